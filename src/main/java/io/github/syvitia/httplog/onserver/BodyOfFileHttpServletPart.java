/*
 * Stands in for an uploaded file part in the log and shows only its byte count, for example "(2048
 * bytes)", never its content.
 */
package io.github.syvitia.httplog.onserver;

import jakarta.servlet.http.Part;

public class BodyOfFileHttpServletPart extends ExtendHttpServletPart {

    /**
     * Field initializers run after super(part), so getSize already reaches the wrapped part and
     * the size is fixed at construction.
     */
    private final long length = getSize();

    public BodyOfFileHttpServletPart(Part part) {
        super(part);
    }

    @Override
    public String getBodyBrief() {
        return "(" + length + " bytes)";
    }
}
