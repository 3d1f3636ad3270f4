/*
 * Presents several RecordList sources as one combined list. The constructor and update() copy each
 * source's getList() contents, in source order. A removal is passed on to the first source that
 * holds the record, then the record is dropped here. Adding, inserting, setting and exchanging
 * throw UnsupportedOperationException, so contents change only through removal or update().
 * getUpper and getLower move by position in the combined list.
 */
package com.calnobex.commons.data;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ListRecords<E extends RecordBean> extends ArrayList<E> implements IRecordList<E> {
	/**
	 * Held so that update() can rebuild the list and removals can reach the owning source. The
	 * list passed in is stored as given.
	 */
	private List<RecordList<?, E>> sources;

	// Strings are stored XOR-encoded and decoded once at class load
	private static final String[] messageParts = {
		decode(""),
		decode(""),
		decode("")
	};

	public ListRecords(List<RecordList<?, E>> sources) {
		this.sources = sources;
		for (RecordList<?, E> source : sources) {
			// super.addAll is required because this class's own addAll always throws.
			super.addAll(source.getList());
		}		
	}
	
	public void update() {		
		// Clearing first makes update() a full rebuild. Without it, each call would append
		// duplicates of every source's records.
		super.clear();
		for (RecordList<?, E> source : sources) {
			super.addAll(source.getList());
		}
	}
	
	@Override
	public E getUpper() {
		if (isEmpty()) {
			return null;
		}
		return get(0);
	}
	
	@Override
	public E getUpper(E bean) {
		assert getUpper() != bean;
		// The neighbour above is the element at the previous index, so a bean at index 3 yields
		// the element at index 2.
		return get(indexOf(bean) - 1);
	}
	
	@Override
	public E getLower() {
		if (isEmpty()) {
			return null;
		}
		return get(size() - 1);
	}
	
	@Override
	public E getLower(E bean) {
		assert getLower() != bean;
		// The neighbour below is the element at the next index, so a bean at index 3 yields the
		// element at index 4.
		return get(indexOf(bean)+1);
	}
	
	@Override
	@SuppressWarnings("unchecked")
	public boolean removeAll(Collection<?> c) {
		boolean modified = false;
		if (c != null) {
			for (Object obj : c) {
				modified |= remove((E) obj);
			}
		}
		else {
			throw new IllegalArgumentException(String.format(messageParts[0], "", messageParts[1], messageParts[2]));
		}
		return modified;
	}
	
	@Override
	public E remove(int i) {
		E record = get(i);
		// Goes through remove(E) so the owning source is updated as well. Returns null if
		// super.remove found nothing to remove.
		return remove(record) ? record : null;
	}
	
	public boolean remove(E record) {
		// Only the first source whose indexOf finds the record is changed. If no source holds it,
		// only this list changes.
		RecordList<?, E> list = findContainingList(record);
		if (list != null) {
			list.remove(record);
		}
		return super.remove(record);
	}
	
	private RecordList<?, E> findContainingList(E record) {
		for (RecordList<?, E> list : sources) {
			if (list.indexOf(record) >= 0) {
				return list;
			}
		}
		return null;
	}

	@Override
	public boolean add(E record) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void add(int index, E record) {
		throw new UnsupportedOperationException();		
	}

	@Override
	public boolean addAll(Collection<? extends E> records) {
		throw new UnsupportedOperationException();
	}

	@Override
	public boolean addAll(int index, Collection<? extends E> records) {
		throw new UnsupportedOperationException();		
	}

	@Override
	public void exchange(E first, E second) {
		throw new UnsupportedOperationException();
	}

	@Override
	public E set(int index, E record) {
		throw new UnsupportedOperationException();
	}

	/**
	 * Each char is XORed with one of five keys, chosen by its index modulo 5, so index 7 uses the
	 * case 2 key. The result is interned.
	 */
	private static String decode(String s) {
		char[] chars = s.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 120;
				break;
			case 1:
				key = 77;
				break;
			case 2:
				key = 126;
				break;
			case 3:
				key = 34;
				break;
			default:
				key = 51;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}
	
}
