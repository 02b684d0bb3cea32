/*
 * Sends everything the application writes, through either the output stream or the writer, into
 * one ByteArrayServletOutputStream built over the real response stream, then turns those bytes
 * into text for logging. The writer sits on that same stream, so both paths fill one buffer.
 */
package io.github.syvitia.httplog.onserver;

import io.github.syvitia.httplog.core.HttpUtil;

import jakarta.servlet.ServletOutputStream;
import jakarta.servlet.http.HttpServletResponse;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;

public class BodyCachedHttpServletResponse extends ExtendHttpServletResponse {

    private final ByteArrayServletOutputStream outputStream;

    private PrintWriter writer;

    public BodyCachedHttpServletResponse(HttpServletResponse response) throws IOException {
        super(response);
        this.outputStream = new ByteArrayServletOutputStream(response.getOutputStream());
    }

    @Override
    public ServletOutputStream getOutputStream() throws IOException {
        return this.outputStream;
    }

    @Override
    public PrintWriter getWriter() throws IOException {
        if (this.writer == null) {
            // The writer is created once and then reused, and its encoding is fixed by whatever
            // character encoding is set at the first call.
            this.writer = new PrintWriter(new OutputStreamWriter(this.outputStream, getCharacterEncoding()));
        }
        return this.writer;
    }

    public String getBodyString() {
        if (this.writer != null) {
            // Pushes characters still held in the writer's buffer into the stream, since
            // toByteArray would not include them otherwise.
            this.writer.flush();
        }
        String contentType = getContentType();
        return HttpUtil.newString(this.outputStream.toByteArray(),
                contentType != null && contentType.contains("charset=") ? getCharacterEncoding() : null);
    }

    public String getBodyBrief() {
        return HttpUtil.getStringBodyBrief(getBodyString());
    }
}
