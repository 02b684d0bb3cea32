/*
 * Serves an in-memory byte array through the blocking ServletInputStream API.
 */
package io.github.syvitia.httplog.onserver;

import jakarta.servlet.ReadListener;
import jakarta.servlet.ServletInputStream;

import java.io.ByteArrayInputStream;

public class ByteArrayServletInputStream extends ServletInputStream {

    private final ByteArrayInputStream inputStream;

    public ByteArrayServletInputStream(byte[] bytes) {
        this.inputStream = new ByteArrayInputStream(bytes);
    }

    @Override
    public int read() {
        return inputStream.read();
    }

    @Override
    public int read(byte[] b, int off, int len) {
        return inputStream.read(b, off, len);
    }

    @Override
    public boolean isFinished() {
        // True once every byte has been consumed, and an empty array is finished from the start.
        return inputStream.available() == 0;
    }

    @Override
    public boolean isReady() {
        // The data is already in memory, so a read never has to wait.
        return true;
    }

    @Override
    public void setReadListener(ReadListener readListener) {
        // Non-blocking reading is not supported, so registering a listener throws.
        throw new UnsupportedOperationException();
    }
}
