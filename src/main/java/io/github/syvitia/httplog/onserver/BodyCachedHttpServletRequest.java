/*
 * Buffers the whole request body when the wrapper is built. The logging filter can then read it,
 * and later code can still read it again, as bytes through getInputStream or as decoded text
 * through getReader.
 */
package io.github.syvitia.httplog.onserver;

import io.github.syvitia.httplog.core.HttpUtil;

import jakarta.servlet.ServletInputStream;
import jakarta.servlet.http.HttpServletRequest;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;

import org.springframework.util.StreamUtils;

public class BodyCachedHttpServletRequest extends ExtendHttpServletRequest {

    private final byte[] bytes;

    public BodyCachedHttpServletRequest(HttpServletRequest request) throws IOException {
        super(request);
        this.bytes = StreamUtils.copyToByteArray(request.getInputStream());
    }

    @Override
    public ServletInputStream getInputStream() throws IOException {
        return new ByteArrayServletInputStream(bytes);
    }

    @Override
    public BufferedReader getReader() throws IOException {
        // The reader decodes the cached bytes with the request's character encoding, so it gives
        // the same text as getBodyString.
        return new BufferedReader(new StringReader(getBodyString()));
    }

    public String getBodyString() {
        return HttpUtil.newString(bytes, super.getCharacterEncoding());
    }

    @Override
    public String getBodyBrief() {
        return HttpUtil.getStringBodyBrief(getBodyString());
    }
}
