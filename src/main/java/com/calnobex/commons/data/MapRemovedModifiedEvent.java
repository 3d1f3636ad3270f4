/*
 * Event for a removed map entry. The constructor hands the map, field and value to
 * MapModifiedEvent. notifyListener calls the listener's mapRecordRemoved, which separates removals
 * from insertions.
 */
package com.calnobex.commons.data;

import com.calnobex.commons.data.field.RecordMapField;

public abstract class MapRemovedModifiedEvent<M extends RecordMap<K, V>, K, V> extends MapModifiedEvent<M, K, V> {

	// Strings are stored XOR-encoded and decoded once at class load
	private static final String[] parts = {
		decode(""),
		decode(""),
		decode("")
	};

	protected MapRemovedModifiedEvent(M map, RecordMapField<M, K, V> field, V value) {
		super(map, field, value);
	}

	@Override
	void notifyListener(MapModifiedListener<M, K, V> listener) {
		listener.mapRecordRemoved(this);
	}

    @Override
    public String toString() {
        // The parts are joined in the order 2, 1, 0, around the source, key and value, and end
        // with a literal bracket.
        return parts[2]+source+parts[1]+getKey()+parts[0]+getValue()+']';
    }

	/**
	 * XORs each char with one of five keys picked by its index modulo 5, then interns the result.
	 * It runs once, at class initialisation.
	 */
	private static String decode(String s) {
		char[] chars = s.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 20;
				break;
			case 1:
				key = 118;
				break;
			case 2:
				key = 90;
				break;
			case 3:
				key = 5;
				break;
			default:
				key = 124;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}
}
