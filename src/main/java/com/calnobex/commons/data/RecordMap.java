/*
 * A record of kind 2 wrapping a LinkedHashMap, plus the bean field that holds the map and the bean
 * fields naming its key and value. Every put and remove changes the map first and then notifies
 * each registered listener in registration order, so listeners see the new state. Entries keep
 * first insertion order.
 */
package com.calnobex.commons.data;

import com.calnobex.commons.data.field.RecordBeanField;
import com.calnobex.commons.data.field.RecordMapField;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class RecordMap<K, V> extends Record {
	private final RecordMapField<RecordMap<K, V>, K, V> field;
	private final RecordBeanField keyField;
	private final RecordBeanField valueField;
	private final Map<K, V> map = new LinkedHashMap<>();
	private final List<MapModifiedListener<RecordMap<K, V>, K, V>> listeners = new ArrayList<>();

	protected RecordMap(RecordMapField<RecordMap<K, V>, K, V> field, RecordBeanField keyField, RecordBeanField valueField) {
		this.field = field;
		this.keyField = keyField;
		this.valueField = valueField;
	}

	@Override
	public int getKind() {
		return 2;
	}

	public RecordBeanField getKeyField() {
		return keyField;
	}

	public RecordBeanField getValueField() {
		return valueField;
	}

	public int size() {
		return map.size();
	}

	public Set<Map.Entry<K, V>> entrySet() {
		return map.entrySet();
	}

	public void addMapModifiedListener(MapModifiedListener<RecordMap<K, V>, K, V> listener) {
		listeners.add(listener);
	}

	/**
	 * Fires an insert event even when replacing: put(ann, 31) then put(ann, 40) returns 31, leaves
	 * one entry and sends two events, the second with 40.
	 */
	public V put(final K key, V value) {
		V old = map.put(key, value);
		notifyListeners(new MapInsertedModifiedEvent<RecordMap<K, V>, K, V>(this, field, value) {
			@Override
			public K getKey() {
				return key;
			}
		});
		return old;
	}

	/**
	 * Notifies even when the key is absent, then with a null value.
	 */
	public V remove(final K key) {
		V value = map.remove(key);
		notifyListeners(new MapRemovedModifiedEvent<RecordMap<K, V>, K, V>(this, field, value) {
			@Override
			public K getKey() {
				return key;
			}
		});
		return value;
	}

	private void notifyListeners(MapModifiedEvent<RecordMap<K, V>, K, V> event) {
		for (MapModifiedListener<RecordMap<K, V>, K, V> listener : listeners) {
			event.notifyListener(listener);
		}
	}
}
