/*
 * Checks that RecordMap put and remove change the map, and that a registered listener hears each
 * change once, in order: an insert event, then a remove event.
 */
package com.calnobex.commons.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.calnobex.commons.data.Records.Ages;
import com.calnobex.commons.data.Records.Person;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class RecordMapTest {
	@Test
	public void putAndRemoveTellTheListener() {
		Ages ages = new Ages();
		Person ann = new Person();
		// Collects events in arrival order, so index 0 is the first change.
		final List<MapModifiedEvent<?, Person, Integer>> heard = new ArrayList<>();
		ages.addMapModifiedListener(new MapModifiedListener<RecordMap<Person, Integer>, Person, Integer>() {
			@Override
			public void mapRecordInserted(MapInsertedModifiedEvent<RecordMap<Person, Integer>, Person, Integer> event) {
				heard.add(event);
			}

			@Override
			public void mapRecordRemoved(MapRemovedModifiedEvent<RecordMap<Person, Integer>, Person, Integer> event) {
				heard.add(event);
			}
		});

		ages.put(ann, 31);
		assertEquals(Collections.singletonMap(ann, 31).entrySet(), ages.entrySet());
		assertEquals(1, heard.size());
		ages.remove(ann);
		assertEquals(0, ages.size());
		assertEquals(2, heard.size());
		assertTrue(heard.get(0) instanceof MapInsertedModifiedEvent);
		assertTrue(heard.get(1) instanceof MapRemovedModifiedEvent);
		// Both events carry 31, because the remove event gets the value taken out of the map; both
		// name ages as source and ann as key.
		for (MapModifiedEvent<?, Person, Integer> event : heard) {
			assertSame(ages, event.getSource());
			assertSame(ann, event.getKey());
			assertEquals(Integer.valueOf(31), event.getValue());
		}
	}
}
