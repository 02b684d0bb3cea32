/*
 * Base for response wrappers that combines the servlet response wrapper with BodyGetter, so the
 * filter can read a body brief back after the chain has run.
 */
package io.github.syvitia.httplog.onserver;

import io.github.syvitia.httplog.core.BodyGetter;

import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpServletResponseWrapper;

public abstract class ExtendHttpServletResponse extends HttpServletResponseWrapper implements BodyGetter {

    public ExtendHttpServletResponse(HttpServletResponse response) {
        super(response);
    }
}
