/*
 * Checks ListRecords, a list view over several RecordLists. The view shows their elements in
 * source order and answers upper and lower lookups, and removals through it reach the source
 * lists. Adding is refused, removeAll(null) is rejected, and an empty view answers null.
 */
package com.calnobex.commons.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.calnobex.commons.data.Records.Person;
import com.calnobex.commons.data.Records.Persons;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

public class ListRecordsTest {
	@Test
	public void viewsAndRemovesTheBeansOfItsSources() {
		Persons first = new Persons();
		Persons second = new Persons();
		Person a = new Person();
		Person b = new Person();
		Person c = new Person();
		first.add(a);
		first.add(b);
		second.add(c);
		ListRecords<Person> view = new ListRecords<>(Arrays.<RecordList<?, Person>>asList(first, second));
		assertEquals(Arrays.asList(a, b, c), view);
		assertSame(a, view.getUpper());
		assertSame(c, view.getLower());
		// With [a, b, c], getUpper(b) gives the element before it, a, and getLower(b) gives the
		// one after it, c.
		assertSame(a, view.getUpper(b));
		assertSame(c, view.getLower(b));

		// Index 1 is b in the first source, so removing it leaves first holding only a.
		assertSame(b, view.remove(1));
		assertEquals(Arrays.asList(a, c), view);
		assertEquals(Arrays.asList(a), first.getList());
		assertTrue(view.remove(c));
		assertEquals(Arrays.asList(a), view);
		assertEquals(0, second.size());

		second.add(b);
		// b was added to a source directly; the view is refreshed with update() before it is
		// checked.
		view.update();
		assertEquals(Arrays.asList(a, b), view);
		assertTrue(view.removeAll(Arrays.asList(b)));
		assertEquals(0, second.size());
		view.update();
		assertEquals(Arrays.asList(a), view);
		// Nothing is left to remove, so removeAll returns false.
		assertFalse(view.removeAll(Arrays.asList(b)));
	}

	@Test
	public void refusesAddingAndNull() {
		ListRecords<Person> view = new ListRecords<>(new ArrayList<RecordList<?, Person>>());
		assertNull(view.getUpper());
		assertNull(view.getLower());
		try {
			view.add(new Person());
			fail();
		} catch (UnsupportedOperationException expected) {
		}
		try {
			view.removeAll(null);
			fail();
		} catch (IllegalArgumentException expected) {
		}
	}
}
