/*
 * Iterates as a list over either an Object array of the given length or one value treated as a
 * one-element list. The kind field picks which, and both paths move the same cursor, checked
 * against the size held by the base class.
 */
package app.collection;

import java.util.NoSuchElementException;

public final class SingleOrArrayIterator extends BaseListIterator
{
	// 0: walks the elements of an array, otherwise yields a single value
	public final int       kind;
	public final Object items;

	public SingleOrArrayIterator(Object[]items, int index, int length)
	{
		super(index, length, 0);
		kind = 0;
		this.items = items;
	}

	public SingleOrArrayIterator(int index, Object value)
	{
		super(index, 1, 0);
		kind = 1;
		this.items = value;
	}

	@Override
	public final Object next()
	{
		switch (kind)
		{
		case 0:
			if (!hasNext()) throw new NoSuchElementException();
			return ((Object[])items)[index++];
		default:
			if (!hasNext()) throw new NoSuchElementException();
			index++;
			return items;
		}
	}

	@Override
	public final Object previous()
	{
		switch (kind)
		{
		case 0:
			if (!hasPrevious()) throw new NoSuchElementException();
			// The cursor is decremented before the read, so previous returns the same element that
			// the preceding next returned.
			return ((Object[])items)[--index];
		default:
			if (!hasPrevious()) throw new NoSuchElementException();
			index--;
			return items;
		}
	}
}
