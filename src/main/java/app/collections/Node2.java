/*
 * Map entry with a fixed key and value, plus the prev and next links that LinkedMap rewires. Two
 * entries are equal only when both their keys and their values are equal, and the hash is the key
 * hash XOR the value hash, so both key and value must be non-null. setValue always throws, so a
 * value can't change in place.
 */
package app.collections;

import java.util.Map;

public final class Node2 implements Map.Entry {
    public final Object key;
    public final Object value;
    public Node2 next;
    public Node2 prev;

    public Node2(Object key, Object value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof Node2)) {
            return false;
        }
        Node2 node = (Node2) obj;
        return key.equals(node.key) && value.equals(node.value);
    }

    @Override // java.util.Map.Entry
    public final Object getKey() {
        return key;
    }

    @Override // java.util.Map.Entry
    public final Object getValue() {
        return value;
    }

    @Override
    public final int hashCode() {
        return key.hashCode() ^ value.hashCode();
    }

    @Override // java.util.Map.Entry
    public final Object setValue(Object obj) {
        throw new UnsupportedOperationException("An entry modification is not supported");
    }

    @Override
    public final String toString() {
        return key + "=" + value;
    }
}
