/*
 * Creates a record through its no-argument constructor and gives it the identifier; it joins no
 * group until added.
 */
package com.calnobex.commons.data;

public class RecordFactory {
	public static <T extends Record> T createRecord(Database database, Identifier identifier, Class<T> recordClass) throws ReflectiveOperationException {
		T record = recordClass.getDeclaredConstructor().newInstance();
		record.identifier = identifier;
		return record;
	}
}
