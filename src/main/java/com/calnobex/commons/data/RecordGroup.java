/*
 * Holds the records of one class in the order added, duplicates included; getRecords returns a
 * fresh array copy.
 */
package com.calnobex.commons.data;

import java.util.ArrayList;
import java.util.List;

public class RecordGroup<T extends Record> {
	final Class<T> recordType;
	private final List<T> records = new ArrayList<>();

	RecordGroup(Class<T> recordType) {
		this.recordType = recordType;
	}

	public Record[] getRecords() {
		return records.toArray(new Record[records.size()]);
	}

	public void addRecord(T record) {
		records.add(record);
	}
}
