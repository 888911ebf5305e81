package app.collections;

import java.util.HashMap;

// Looks entries up through a hash index instead of walking the linked list.
public final class IndexedLinkedMap extends LinkedMap {
    public final HashMap nodeMap = new HashMap();

    @Override // app.collections.LinkedMap
    public final Node2 find(Object key) {
        return (Node2) nodeMap.get(key);
    }

    @Override // app.collections.LinkedMap
    public final Object remove(Object key) {
        // super.remove finds the node through find, which dispatches to the index lookup above.
        // The index entry is dropped afterwards.
        Object obj = super.remove(key);
        nodeMap.remove(key);
        return obj;
    }
}
