package app.collections;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Walks a {@link LinkedMap}'s nodes from {@code next} to {@code expectedEnd}, head to tail
 * ({@code descending} 0) or tail to head (1). A node removed meanwhile is stepped past, so the
 * walk survives removals made while it runs.
 */
public final class IIterator implements Iterator, RemovalListener {
    public Node2 next;
    public Node2 expectedEnd;
    public final int descending;

    public IIterator(Node2 start, Node2 expectedEnd, int descending) {
        this.next = start;
        this.expectedEnd = expectedEnd;
        this.descending = descending;
    }

    private Node2 forward(Node2 node) {
        return descending == 0 ? node.next : node.prev;
    }

    private Node2 backward(Node2 node) {
        return descending == 0 ? node.prev : node.next;
    }

    private Node2 nextNode() {
        // The walk ends at the end it was made with, even if nodes were added after it.
        if (next == expectedEnd || expectedEnd == null) {
            return null;
        }
        return forward(next);
    }

    @Override
    public boolean hasNext() {
        return next != null;
    }

    @Override
    public Object next() {
        Node2 result = next;
        if (result == null) {
            throw new NoSuchElementException();
        }
        next = nextNode();
        return result;
    }

    @Override
    public void onRemoved(Node2 node) {
        if (expectedEnd == node && node == next) {
            next = null;
            expectedEnd = null;
        }
        if (expectedEnd == node) {
            expectedEnd = backward(expectedEnd);
        }
        if (next == node) {
            next = nextNode();
        }
    }
}
