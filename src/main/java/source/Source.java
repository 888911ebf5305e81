/*
 * Closeable source whose read takes an okio.Buffer sink and a byte count.
 */
package source;

public interface Source extends AutoCloseable {
    long read(okio.Buffer sink, long bytesCount);
}
