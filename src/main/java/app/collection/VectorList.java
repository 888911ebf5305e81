/*
 * A list backed directly by an array whose length is its size, with EMPTY as a shared zero-length
 * instance. Lookups search that array, and listIterator hands it to SingleOrArrayIterator. The
 * builder method starts a VectorBuilder from this list and its elements.
 */
package app.collection;

import app.support.State;

import app.util.ArrayUtils;

import app.lists.Items;

import java.util.ListIterator;

public final class VectorList extends AbstractVector implements Items
{
	public static final VectorList EMPTY = new VectorList(new Object[0]);
	public final Object[]elements;

	public VectorList(Object[]elements)
	{
		super();
		this.elements = elements;
	}

	@Override
	public final int size()
	{
		return this.elements.length;
	}

	@Override
	public final Object get(int index)
	{
		State.checkElementIndex(index, this.size());
		return this.elements[index];
	}

	@Override
	public final int indexOf(Object element)
	{
		return ArrayUtils.indexOf(element, elements);
	}

	public final VectorBuilder builder()
	{
		return new VectorBuilder(this, null, elements, 0);
	}

	@Override
	public final int lastIndexOf(Object element)
	{
		return ArrayUtils.lastIndexOf(element, elements);
	}

	@Override
	public final ListIterator listIterator(int index)
	{
		Object[] elements = this.elements;
		State.checkPositionIndex(index, elements.length);
		return new SingleOrArrayIterator(elements, index, elements.length);
	}
}
