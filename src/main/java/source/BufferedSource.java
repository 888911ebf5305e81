/*
 * Source that also exposes its okio.Buffer, byte-count requests and single-byte reads.
 */
package source;

import java.io.EOFException;

public interface BufferedSource extends Source {
    boolean exhausted();

    boolean request(long limit);

    okio.Buffer buffer();

    void require(long byteCount) throws EOFException;

    byte readByte() throws EOFException;
}
