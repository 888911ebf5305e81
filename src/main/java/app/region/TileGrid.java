package app.region;

import java.util.LinkedHashMap;

/**
 * Value object pairing a base tile with a LinkedHashMap of foreground entries. Equality, hash and
 * text are all built from these two fields, and both must be non-null.
 */
public final class TileGrid {
    public final PlayerEvent base;
    public final LinkedHashMap foreground;

    public TileGrid(PlayerEvent base, LinkedHashMap linkedHashMap) {
        this.base = base;
        this.foreground = linkedHashMap;
    }

    @Override
    public final boolean equals(Object object) {
        if (this != object) {
            // Map equality ignores iteration order. Two grids with the same base and the same
            // foreground entries, inserted in different orders, are therefore equal.
            return object instanceof TileGrid && this.base.equals(((TileGrid)object).base) && this.foreground.equals(((TileGrid)object).foreground);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the two hashes with the usual factor of 31, so grids that are equal under
        // equals always produce the same hash.
        return this.base.hashCode() * 31 + this.foreground.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("BitmapRegionTileGrid(base=");
        stringBuilder.append(this.base);
        stringBuilder.append(", foreground=");
        stringBuilder.append(this.foreground);
        stringBuilder.append(')');
        return stringBuilder.toString();
    }
}
