package app.region;

import tasks.SettingsFragment;

/**
 * Contract for decoding a tile in a suspending call, releasing held resources, and reporting a
 * format and a byte size.
 */
public interface TileSource {
    public Object decode(PlayerEvent tile, SettingsFragment continuation);

    public void release();

    public ExifOrientation getFormat();

    public long getByteSize();
}
