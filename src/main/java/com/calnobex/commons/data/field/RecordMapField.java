package com.calnobex.commons.data.field;

import com.calnobex.commons.data.RecordMap;

// the bean field that holds a map
public class RecordMapField<M extends RecordMap<K, V>, K, V> extends ModifiableField {
	/**
	 * The type parameters only tie the field to its map type.
	 */
	public RecordMapField(Class<?> beanClass, String key) {
		super(beanClass, key);
	}
}
