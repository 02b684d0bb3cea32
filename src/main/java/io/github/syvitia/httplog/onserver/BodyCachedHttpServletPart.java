/*
 * Reads a multipart part's whole body into memory once, at construction, so its content can be
 * read again any number of times and shown as text for logging in the encoding the caller
 * supplies.
 */
package io.github.syvitia.httplog.onserver;

import io.github.syvitia.httplog.core.HttpUtil;

import jakarta.servlet.http.Part;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.springframework.util.FileCopyUtils;

public class BodyCachedHttpServletPart extends ExtendHttpServletPart {

    private final byte[] bytes;

    private final String characterEncoding;

    public BodyCachedHttpServletPart(Part part, String characterEncoding) throws IOException {
        super(part);
        this.bytes = FileCopyUtils.copyToByteArray(part.getInputStream());
        this.characterEncoding = characterEncoding;
    }

    public InputStream getInputStream() throws IOException {
        // Each call returns a new stream over the cached array, so every caller reads the full
        // body from its start.
        return new ByteArrayInputStream(this.bytes);
    }

    public String getBodyString() {
        return HttpUtil.newString(bytes, characterEncoding);
    }

    @Override
    public String getBodyBrief() {
        return HttpUtil.getStringBodyBrief(getBodyString());
    }
}
