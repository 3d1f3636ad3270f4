/*
 * Base of all records: a package-set identifier, null unless assigned, as RecordFactory does.
 */
package com.calnobex.commons.data;

public abstract class Record {
	Identifier identifier;

	public Identifier getIdentifier() {
		return identifier;
	}

	// 0 list, 1 bean, 2 map
	public abstract int getKind();
}
