/*
 * Holds one database's record groups, keyed by record class, and its identifiers, keyed by text;
 * both are created on first request and kept.
 */
package com.calnobex.commons.data;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class Database {
	private final Map<Class<?>, RecordGroup<?>> groups = new LinkedHashMap<>();
	private final Map<String, Identifier> identifiers = new HashMap<>();

	public static String getCurrentVersion() {
		return "1.0";
	}

	public RecordGroup[] getRecordGroups() {
		return groups.values().toArray(new RecordGroup[groups.size()]);
	}

	@SuppressWarnings("unchecked")
	public <T extends Record> RecordGroup<T> getRecordGroup(Class<T> recordType) {
		return (RecordGroup<T>) groups.computeIfAbsent(recordType, type -> new RecordGroup<>(recordType));
	}

	public Identifier getIdentifier(String id) {
		// Equal strings get the same Identifier instance, which matters because Identifier
		// compares by instance.
		return identifiers.computeIfAbsent(id, Identifier::new);
	}
}
