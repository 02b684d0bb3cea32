/*
 * Base for the request wrappers that combines the servlet request wrapper with BodyGetter, so the
 * filter can ask whichever variant wrap returns for a body brief.
 */
package io.github.syvitia.httplog.onserver;

import io.github.syvitia.httplog.core.BodyGetter;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletRequestWrapper;

public abstract class ExtendHttpServletRequest extends HttpServletRequestWrapper implements BodyGetter {

    public ExtendHttpServletRequest(HttpServletRequest request) {
        super(request);
    }
}
