/*
 * Checks the binary layout that BinaryModifiableWriter produces by reading the file back value by
 * value with DataInputStream. A second test checks that a record of unknown kind aborts the write.
 */
package com.calnobex.commons.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import com.calnobex.commons.data.Records.Ages;
import com.calnobex.commons.data.Records.Names;
import com.calnobex.commons.data.Records.Person;
import com.calnobex.commons.data.Records.Persons;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class BinaryModifiableWriterTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	public static class Unknown extends Record {
		@Override
		public int getKind() {
			// Outside the kinds 0, 1 and 2 that the record classes here use.
			return 7;
		}
	}

	@Test
	public void writesEveryRecordOfTheNonEmptyGroups() throws Exception {
		Database db = new Database();
		Person ann = RecordFactory.createRecord(db, db.getIdentifier("ann"), Person.class);
		Names names = RecordFactory.createRecord(db, db.getIdentifier("n1"), Names.class);
		Ages ages = RecordFactory.createRecord(db, db.getIdentifier("m1"), Ages.class);
		ann.set(Person.NAME, "Ann");
		ann.set(Person.AGES, ages);
		names.add("Annie");
		ages.put(ann, 31);
		db.getRecordGroup(Person.class).addRecord(ann);
		// Creates the Persons group but adds nothing, so it is left out: four groups exist, yet
		// the expected count is 3.
		db.getRecordGroup(Persons.class);
		db.getRecordGroup(Names.class).addRecord(names);
		db.getRecordGroup(Ages.class).addRecord(ages);
		File file = new File(folder.getRoot(), "people.db");
		new BinaryModifiableWriter(file).writeDB(db);

		// the version, the count of groups that hold records, then each group and its records
		Object[] expected = { Database.getCurrentVersion(), 3,
				Person.class.getName(), 1, "ann", (byte) 1, 2, "name", "Ann", "ages", "m1",
				Names.class.getName(), 1, "n1", (byte) 0, 1, "nickname", "Annie",
				Ages.class.getName(), 1, "m1", (byte) 2, 1, "person", "ann", "age", 31 };
		// In the Person record, fields come in set order, name before ages, and the map-valued
		// field appears as the map's identifier m1.
		try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
			for (Object value : expected) {
				// Strings are read with readUTF, bytes with readByte and every other value with
				// readInt, so each expected element's type fixes the width read.
				assertEquals(value, value instanceof String ? in.readUTF() : value instanceof Byte ? (Object) in.readByte() : in.readInt());
			}
			// End of stream here proves no bytes follow the last record.
			assertEquals(-1, in.read());
		}
	}

	@Test
	public void unknownKindLeavesNoFile() throws Exception {
		Database db = new Database();
		db.getRecordGroup(Unknown.class).addRecord(RecordFactory.createRecord(db, db.getIdentifier("u"), Unknown.class));
		File file = new File(folder.getRoot(), "unknown.db");
		try {
			new BinaryModifiableWriter(file).writeDB(db);
			fail();
		} catch (IllegalArgumentException expected) {
			// The write must fail with IllegalArgumentException and leave no file behind.
			assertFalse(file.exists());
		}
	}
}
