package com.brarotra.framework.utilities;

/**
 * A ring buffer of fixed capacity: added at the front, taken from the back, and walked from front
 * to back by one cursor. getLast and next return null at the ends.
 */
public class CirculateList<T>
{
	private Object[] items;
	private int first, size, cursor;

	public CirculateList(int capacity)
	{
		items = new Object[capacity];
	}

	public void addFirst(T item)
	{
		first = (first - 1 + items.length) % items.length;
		items[first] = item;
		++size;
	}

	@SuppressWarnings("unchecked")
	public T getLast()
	{
		return size == 0 ? null : (T) items[(first + size - 1) % items.length];
	}

	public void removeLast()
	{
		if (size == 0)
			return;
		items[(first + size - 1) % items.length] = null;
		--size;
	}

	public void pepareIterate()
	{
		cursor = 0;
	}

	@SuppressWarnings("unchecked")
	public T next()
	{
		return cursor < size ? (T) items[(first + cursor++) % items.length] : null;
	}

	public void clear()
	{
		for (int i = 0; i < items.length; ++i)
			items[i] = null;
		first = size = cursor = 0;
	}
}
