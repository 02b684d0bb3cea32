/*
 * Implements Part by passing every call on to the part given at construction. Subclasses can then
 * override only what they change, such as the input stream.
 */
package io.github.syvitia.httplog.onserver;

import jakarta.servlet.http.Part;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;

public class HttpServletPartWrapper implements Part {

    private final Part part;

    public HttpServletPartWrapper(Part part) {
        this.part = part;
    }

    /**
     * Every delegating method reaches the part through this getter, not the field, so a subclass
     * that overrides it redirects all of them at once.
     */
    public Part getPart() {
        return part;
    }

    @Override
    public InputStream getInputStream() throws IOException {
        return getPart().getInputStream();
    }

    @Override
    public String getContentType() {
        return getPart().getContentType();
    }

    @Override
    public String getName() {
        return getPart().getName();
    }

    @Override
    public String getSubmittedFileName() {
        return getPart().getSubmittedFileName();
    }

    @Override
    public long getSize() {
        // This is the size BodyOfFileHttpServletPart records when it is built.
        return getPart().getSize();
    }

    @Override
    public void write(String fileName) throws IOException {
        getPart().write(fileName);
    }

    @Override
    public void delete() throws IOException {
        getPart().delete();
    }

    @Override
    public String getHeader(String name) {
        return getPart().getHeader(name);
    }

    @Override
    public Collection<String> getHeaders(String name) {
        return getPart().getHeaders(name);
    }

    @Override
    public Collection<String> getHeaderNames() {
        return getPart().getHeaderNames();
    }
}
