/*
 * A named, typed bean field. Each constructor call files the new field in a static registry under
 * its bean class and key; getField reads it back, giving null for an unknown class or key.
 */
package com.calnobex.commons.data.field;

import com.calnobex.commons.data.field.types.Type;

import java.util.HashMap;
import java.util.Map;

public class RecordBeanField {
	// the fields of each bean class, by key
	private static final Map<Class<?>, Map<String, RecordBeanField>> FIELDS = new HashMap<>();

	private final String key;
	private final Type<?> type;

	public RecordBeanField(Class<?> beanClass, String key, Type<?> type) {
		this.key = key;
		this.type = type;
		// A later field with the same class and key replaces the earlier one; fields are filed
		// only once their declaring class is initialized.
		FIELDS.computeIfAbsent(beanClass, c -> new HashMap<>()).put(key, this);
	}

	public String getKey() {
		return key;
	}

	public Type<?> getType() {
		return type;
	}

	public static RecordBeanField getField(Class<?> beanClass, String key) {
		Map<String, RecordBeanField> fields = FIELDS.get(beanClass);
		return fields == null ? null : fields.get(key);
	}
}
