/*
 * Base for part wrappers that adds BodyGetter to the delegating wrapper, so the multipart request
 * can ask any part for a brief.
 */
package io.github.syvitia.httplog.onserver;

import io.github.syvitia.httplog.core.BodyGetter;

import jakarta.servlet.http.Part;

public abstract class ExtendHttpServletPart extends HttpServletPartWrapper implements BodyGetter {

    public ExtendHttpServletPart(Part part) {
        super(part);
    }
}
