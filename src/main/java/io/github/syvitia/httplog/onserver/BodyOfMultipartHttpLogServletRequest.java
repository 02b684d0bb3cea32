/*
 * On construction, puts a logging wrapper around each part of a multipart request. A part with a
 * submitted file name keeps only its size, and every other part is cached in memory with the
 * request's encoding. The brief lists each part's headers and body brief between boundary lines.
 */
package io.github.syvitia.httplog.onserver;

import io.github.syvitia.httplog.core.HttpUtil;

import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.Part;

import java.io.IOException;
import java.util.Collection;
import java.util.LinkedList;
import java.util.stream.Collectors;

public class BodyOfMultipartHttpLogServletRequest extends ExtendHttpServletRequest {

    private final Collection<Part> parts = new LinkedList<>();

    public BodyOfMultipartHttpLogServletRequest(HttpServletRequest request) throws IOException, ServletException {
        super(request);
        for (Part part : request.getParts()) {
            if (part.getSubmittedFileName() != null) {
                parts.add(new BodyOfFileHttpServletPart(part));
            } else {
                parts.add(new BodyCachedHttpServletPart(part, request.getCharacterEncoding()));
            }
        }
    }

    @Override
    public Collection<Part> getParts() {
        return parts;
    }

    @Override
    public String getBodyBrief() {
        String boundary = HttpUtil.getBoundary(getContentType());
        // With boundary b and parts A and B this gives "b\r\nA\r\nb\r\nB\r\nb", and with no parts
        // just "b\r\n\r\nb". The cast holds because the constructor adds only
        // ExtendHttpServletPart subtypes.
        return parts.stream().map(ExtendHttpServletPart.class::cast)
                .map(part -> HttpUtil.getHeaderString(part.getHeaderNames(), part::getHeaders) + "\r\n\r\n" + part.getBodyBrief())
                .collect(Collectors.joining("\r\n" + boundary + "\r\n", boundary + "\r\n", "\r\n" + boundary));
    }
}
