/*
 * A record of kind 0 wrapping an ordered list of elements, with a key and an element Type fixed by
 * the subclass constructor. Changes go straight to the backing ArrayList.
 */
package com.calnobex.commons.data;

import com.calnobex.commons.data.field.types.Type;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class RecordList<B, E> extends Record implements Iterable<E> {
	private final String key;
	private final Type<E> type;
	private final List<E> list = new ArrayList<>();

	protected RecordList(String key, Type<E> type) {
		this.key = key;
		this.type = type;
	}

	@Override
	public int getKind() {
		return 0;
	}

	public String getKey() {
		return key;
	}

	public Type<E> getType() {
		return type;
	}

	/**
	 * Returns the backing list itself, so changes through it change the record.
	 */
	public List<E> getList() {
		return list;
	}

	public int size() {
		return list.size();
	}

	public int indexOf(E item) {
		return list.indexOf(item);
	}

	public boolean add(E item) {
		return list.add(item);
	}

	/**
	 * Removes only the first equal element; returns false if none matches.
	 */
	public boolean remove(E item) {
		return list.remove(item);
	}

	@Override
	public Iterator<E> iterator() {
		return list.iterator();
	}
}
