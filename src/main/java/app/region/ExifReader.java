/*
 * One suspending call that takes a MetadataListener and a continuation and returns an untyped
 * result.
 */
package app.region;

import app.prefs.MetadataListener;

import continuations.SuspendContinuation;

public interface ExifReader {
    public Object readExif(MetadataListener listener, SuspendContinuation continuation);
}
