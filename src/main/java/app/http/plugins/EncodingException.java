/*
 * An IOException that wraps another throwable as its cause.
 */
package app.http.plugins;

import java.io.IOException;

public final class EncodingException extends IOException {
    public EncodingException(Throwable th) {
        super(th);
    }
}
