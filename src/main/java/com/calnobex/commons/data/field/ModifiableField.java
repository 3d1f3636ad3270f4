package com.calnobex.commons.data.field;

import com.calnobex.commons.data.field.types.RecordType;

// a field whose value is another record
public class ModifiableField extends RecordBeanField {
	/**
	 * Registers under beanClass like any field, with its own RecordType.
	 */
	public ModifiableField(Class<?> beanClass, String key) {
		super(beanClass, key, new RecordType<>());
	}
}
