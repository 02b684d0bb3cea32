/*
 * Tees every byte written to a servlet output stream into an in-memory copy, so the client still
 * receives the whole body while toByteArray returns what has been written so far.
 */
package io.github.syvitia.httplog.onserver;

import jakarta.servlet.ServletOutputStream;
import jakarta.servlet.WriteListener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class ByteArrayServletOutputStream extends ServletOutputStream {

    private final ServletOutputStream outputStream;

    private final ByteArrayOutputStream copy = new ByteArrayOutputStream();

    public ByteArrayServletOutputStream(ServletOutputStream outputStream) {
        this.outputStream = outputStream;
    }

    @Override
    public void write(int b) throws IOException {
        outputStream.write(b);
        // The wrapped stream is written first, so if it throws, the byte is not added to the copy.
        copy.write(b);
    }

    @Override
    public void write(byte[] b, int off, int len) throws IOException {
        outputStream.write(b, off, len);
        copy.write(b, off, len);
    }

    @Override
    public void flush() throws IOException {
        outputStream.flush();
    }

    @Override
    public boolean isReady() {
        return outputStream.isReady();
    }

    @Override
    public void setWriteListener(WriteListener writeListener) {
        outputStream.setWriteListener(writeListener);
    }

    /**
     * Returns a new array holding everything written up to this call, and later writes are not
     * reflected in it.
     */
    public byte[] toByteArray() {
        return copy.toByteArray();
    }
}
