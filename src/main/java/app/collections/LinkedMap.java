/*
 * Keeps entries in a doubly linked list of Node2 nodes between head and tail, with the count kept
 * separately in size. find walks the list from head, comparing keys with equals. remove uses find,
 * notifies every registered iterator, then splices the node out. Each call to iterator(),
 * including the ones made inside equals, hashCode and toString, registers the new iterator in a
 * weak map so that later removals can reach it.
 */
package app.collections;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

public class LinkedMap implements Iterable {
    public Node2 head;
    public Node2 tail;
    /**
     * Weakly keyed, so an iterator no one holds any more can be collected and drops out. Keys are
     * cast to RemovalListener in remove.
     */
    public final WeakHashMap iterators = new WeakHashMap();
    public int size = 0;

    /**
     * Returns the first node whose key equals the argument, or null once the walk runs past tail.
     * The cost grows with the length of the list.
     */
    public Node2 find(Object key) {
        Node2 node = this.head;
        while (node != null && !node.getKey().equals(key)) {
            node = node.next;
        }
        return node;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof LinkedMap)) {
            return false;
        }
        LinkedMap linkedHashMap = (LinkedMap) obj;
        // Equality depends on order: both lists are walked in step and compared entry by entry, so
        // {a=1, b=2} and {b=2, a=1} are not equal.
        if (this.size != linkedHashMap.size) {
            return false;
        }
        Iterator temp = iterator();
        Iterator temp2 = linkedHashMap.iterator();
        while (temp.hasNext() && temp2.hasNext()) {
            Map.Entry next = (Map.Entry) temp.next();
            Object next2 = temp2.next();
            if (next == null && next2 != null) {
                return false;
            }
            if (next != null) {
                if (!next.equals(next2)) {
                    return false;
                }
            }
        }
        return (temp.hasNext() || temp2.hasNext()) ? false : true;
    }

    public Object remove(Object key) {
        Node2 find = find(key);
        if (find == null) {
            return null;
        }
        this.size--;
        // Let live iterators step past the node before it is unlinked.
        if (!this.iterators.isEmpty()) {
            Iterator it = this.iterators.keySet().iterator();
            while (it.hasNext()) {
                ((RemovalListener) it.next()).onRemoved(find);
            }
        }
        // Relinks the neighbours. A missing prev means the node was head, and a missing next means
        // it was tail, so removing the only node sets both head and tail to null.
        Node2 node = find.prev;
        if (node != null) {
            node.next = find.next;
        } else {
            this.head = find.next;
        }
        Node2 node2 = find.next;
        if (node2 != null) {
            node2.prev = node;
        } else {
            this.tail = node;
        }
        // Clearing the removed node's links stops it from still pointing into the list.
        find.next = null;
        find.prev = null;
        return find.value;
    }

    @Override
    public final int hashCode() {
        // Sums the entry hashes, so the result does not depend on order: entries a=1 and b=2 give
        // hash(a^1) + hash(b^2) in either order.
        int i = 0;
        final Iterator temp = iterator();
        while (temp.hasNext()) {
            i += ((Map.Entry) temp.next()).hashCode();
        }
        return i;
    }

    @Override // java.lang.Iterable
    public final Iterator iterator() {
        IIterator i = new IIterator(this.head, this.tail, 0);
        this.iterators.put(i, Boolean.FALSE);
        return i;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("[");
        final Iterator temp = iterator();
        while (temp.hasNext()) {
            sb.append(((Map.Entry) temp.next()).toString());
            if (temp.hasNext()) {
                sb.append(", ");
            }
        }
        sb.append("]");
        return sb.toString();
    }
}
