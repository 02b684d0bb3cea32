/*
 * Receives each finished request record and each response record for output.
 */
package io.github.syvitia.httplog.core;

public interface HttpLogger {

    void log(RequestVO requestVO);

    void log(ResponseVO responseVO);
}
