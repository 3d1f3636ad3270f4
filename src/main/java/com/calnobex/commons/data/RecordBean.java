/*
 * A record of kind 1 holding field values keyed by RecordBeanField instances, kept in order of
 * first set.
 */
package com.calnobex.commons.data;

import com.calnobex.commons.data.field.RecordBeanField;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class RecordBean extends Record {
	private final Map<RecordBeanField, Object> values = new LinkedHashMap<>();

	@Override
	public int getKind() {
		return 1;
	}

	/**
	 * Live view in first-set order; setting a field again keeps its place, and fields match by
	 * instance.
	 */
	public Collection<RecordBeanField> getFields() {
		return values.keySet();
	}

	public Object get(RecordBeanField field) {
		return values.get(field);
	}

	public void set(RecordBeanField field, Object value) {
		values.put(field, value);
	}
}
