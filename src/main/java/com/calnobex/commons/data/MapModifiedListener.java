/*
 * Callbacks for insertions into and removals from a RecordMap, one per kind.
 */
package com.calnobex.commons.data;

public interface MapModifiedListener<M extends RecordMap<K, V>, K, V> {
	void mapRecordInserted(MapInsertedModifiedEvent<M, K, V> event);

	void mapRecordRemoved(MapRemovedModifiedEvent<M, K, V> event);
}
