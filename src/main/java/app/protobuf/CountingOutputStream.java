/*
 * Discards every byte and only counts it, so an encoder can measure a message's length before
 * writing it.
 */
package app.protobuf;

import java.io.OutputStream;

public final class CountingOutputStream extends OutputStream {
    public long bytesWritten;

    @Override
    public void write(int single) {
        bytesWritten++;
    }

    @Override
    public void write(byte[] data) {
        bytesWritten += data.length;
    }

    @Override
    public void write(byte[] data, int offset, int length) {
        // These bounds follow OutputStream's contract, and the last test catches int overflow of
        // offset + length.
        if (offset < 0 || offset > data.length || length < 0 || offset + length > data.length || offset + length < 0) {
            throw new IndexOutOfBoundsException();
        }
        bytesWritten += length;
    }
}
