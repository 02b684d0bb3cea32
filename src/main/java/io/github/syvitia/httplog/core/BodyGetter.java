/*
 * Exposes a short text summary of an HTTP message body.
 */
package io.github.syvitia.httplog.core;

public interface BodyGetter {

    String getBodyBrief();
}
