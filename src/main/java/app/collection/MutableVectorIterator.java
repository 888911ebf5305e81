/*
 * Walks a VectorBuilder in both directions, reading elements below the tail through a LeafIterator
 * over the root trie and reading the rest straight from the tail array. Every operation first
 * checks the builder's modification count. The iterator's own add, remove and set resync that
 * count and rebuild the leaf with resetLeaf, so only outside changes throw.
 */
package app.collection;

import java.util.ConcurrentModificationException;
import java.util.NoSuchElementException;

public final class MutableVectorIterator extends BaseListIterator
{
	public int expectedModCount;
	/**
	 * Position of the element last returned by next or previous, or -1 when there is none, which
	 * makes remove and set throw.
	 */
	public int lastReturned;
	public final VectorBuilder vector;
	/**
	 * Null when the builder has no root, so all elements sit in the tail.
	 */
	public LeafIterator leaf;

	public MutableVectorIterator(VectorBuilder builder, int index)
	{
		super(index, builder.count, 0);
		vector = builder;
		expectedModCount = builder.getModCount();
		lastReturned = -1;
		resetLeaf();
	}

	public final void checkForComodification()
	{
		if (expectedModCount != vector.getModCount()) throw new ConcurrentModificationException();
	}

	@Override
	public final void add(Object value)
	{
		this.checkForComodification();
		vector.add(index, value);
		index++;
		size = vector.size();
		expectedModCount = vector.getModCount();
		lastReturned = -1;
		resetLeaf();
	}

	public final void resetLeaf()
	{
		Object[]root = vector.root;
		if (root == null)
		{
			leaf = null;
			return;
		}
		// index of the first element held in the tail array
		int leafStart = (vector.count-1) & ~0x1f;
		// With count 70, leafStart is 64: elements 0 to 63 are in the trie and 64 to 69 are in the
		// tail, and the leaf cursor is clamped to 64.
		int index = Math.min(this.index, leafStart);
		int depth = vector.rootShift / 5 + 1;
		if (leaf == null)
		{
			leaf = new LeafIterator(root, index, leafStart, depth);
			return;
		}
		leaf.index = index;
		leaf.size = leafStart;
		leaf.height = depth;
		if (leaf.path.length < depth)
		{
			leaf.path = new Object[depth];
		}
		leaf.path[0] = root;
		// At leafStart the path is filled for the element before it and flagged as at end, so the
		// leaf can step back but not forward.
		boolean rootSize = index == leafStart;
		boolean isPreviousIterator = rootSize;
		leaf.isAtEnd = isPreviousIterator;
		leaf.fillPath(index - (rootSize ? 1 : 0), 1);
	}

	@Override
	public final Object next()
	{
		this.checkForComodification();
		if (!hasNext()) throw new NoSuchElementException();
		lastReturned = this.index;
		LeafIterator leaf = this.leaf;
		if (leaf == null)
		{
			Object[]tail = vector.tail;
			int index = this.index;
			this.index = index + 1;
			return tail[index];
		}
		else if (leaf.hasNext())
		{
			this.index++;
			return leaf.next();
		}
		else
		{
			Object[]tail = vector.tail;
			int index = this.index;
			this.index = index + 1;
			// With leafStart 64 and cursor 66, this reads tail[2].
			return tail[index - leaf.size];
		}
	}

	@Override
	public final Object previous()
	{
		this.checkForComodification();
		if (!hasPrevious()) throw new NoSuchElementException();
		lastReturned = this.index-1;
		LeafIterator leaf = this.leaf;
		if (leaf == null)
		{
			Object[]tail = vector.tail;
			int index = this.index-1;
			this.index = index;
			return tail[index];
		}
		else
		{
			int leafStart = leaf.size;
			if (this.index <= leafStart)
			{
				int index = this.index-1;
				this.index = index;
				return leaf.previous();
			}
			else
			{
				Object[]tail = vector.tail;
				int index = this.index-1;
				this.index = index;
				return tail[index - leafStart];
			}
		}
	}

	@Override
	public final void remove()
	{
		this.checkForComodification();
		if (lastReturned == -1) throw new IllegalStateException();
		vector.removeAt(lastReturned);
		// After next, the cursor steps back onto the removed slot; after previous, the cursor
		// already equals it.
		if (lastReturned < index) index = lastReturned;
		size = vector.size();
		expectedModCount = vector.getModCount();
		lastReturned = -1;
		resetLeaf();
	}

	@Override
	public final void set(Object value)
	{
		this.checkForComodification();
		int index = lastReturned;
		if (index == -1) throw new IllegalStateException();
		vector.set(index, value);
		expectedModCount = vector.getModCount();
		resetLeaf();
	}
}
