package app.region;

import continuations.SuspendContinuation;

import tasks.SettingsFragment;

/**
 * Tile source backed by a DecoderPool. Each decode hands a new TileDecodeBlock for the tile to the
 * pool's withDecoder. Format and byte size are fixed at construction. release walks the pool's
 * decoders and releases each one.
 */
public final class TileSourceImpl implements TileSource {
    public final long byteSize;
    public final DecoderPool decoder;
    public final ExifOrientation format;

    public TileSourceImpl(long byteSize, ExifOrientation format, DecoderPool decoder) {
        this.byteSize = byteSize;
        this.format = format;
        this.decoder = decoder;
    }

    @Override
    public final Object decode(PlayerEvent tile, SettingsFragment continuation) {
        // The continuation is cast to SuspendContinuation, so a continuation of any other type
        // throws ClassCastException.
        return this.decoder.withDecoder(new TileDecodeBlock(tile, null), (SuspendContinuation) continuation);
    }

    @Override
    public final void release() {
        // Every entry in the pool's decoders must be a TileSource, or the cast throws partway
        // through and the remaining entries are not released.
        for (Object source : this.decoder.decoders) {
            ((TileSource) source).release();
        }
    }

    @Override
    public final ExifOrientation getFormat() {
        return this.format;
    }

    @Override
    public final long getByteSize() {
        return this.byteSize;
    }
}
