package source;

/**
 * As an AutoCloseable, any Source works in try-with-resources.
 */
public interface Source extends AutoCloseable {
    long read(a_2 sink, long bytesCount);
}
