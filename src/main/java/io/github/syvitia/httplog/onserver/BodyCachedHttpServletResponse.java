package io.github.syvitia.httplog.onserver;

import io.github.syvitia.httplog.core.HttpUtil;

import jakarta.servlet.ServletOutputStream;
import jakarta.servlet.http.HttpServletResponse;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class BodyCachedHttpServletResponse extends ExtendHttpServletResponse {

    private final ByteArrayServletOutputStream outputStream;

    public BodyCachedHttpServletResponse(HttpServletResponse response) throws IOException {
        super(response);
        this.outputStream = new ByteArrayServletOutputStream(response.getOutputStream());
    }

    @Override
    public ServletOutputStream getOutputStream() throws IOException {
        return this.outputStream;
    }

    public String getBodyString() {
        return new String(this.outputStream.toByteArray(), StandardCharsets.UTF_8);
    }

    public String getBodyBrief() {
        return HttpUtil.getStringBodyBrief(getBodyString());
    }
}
