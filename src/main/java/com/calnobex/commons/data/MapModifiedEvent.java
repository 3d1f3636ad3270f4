/*
 * Base of map change events: the source is the changed map, and each event carries the map's field
 * and the value involved, with the key left to subclasses.
 */
package com.calnobex.commons.data;

import com.calnobex.commons.data.field.RecordMapField;

import java.util.EventObject;

public abstract class MapModifiedEvent<M extends RecordMap<K, V>, K, V> extends EventObject {
	private final RecordMapField<M, K, V> field;
	private final V value;

	protected MapModifiedEvent(M map, RecordMapField<M, K, V> field, V value) {
		super(map);
		this.field = field;
		this.value = value;
	}

	public abstract K getKey();

	public V getValue() {
		return value;
	}

	/**
	 * Package-private, so only classes in this package can implement it; the event, not the
	 * caller, picks the listener method.
	 */
	abstract void notifyListener(MapModifiedListener<M, K, V> listener);
}
