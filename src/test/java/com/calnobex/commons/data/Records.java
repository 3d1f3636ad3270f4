/*
 * Defines a bean with a name and an ages map, a Person list, a string list and a Person-to-Integer
 * map. The keys given here are the strings the writer test reads back.
 */
package com.calnobex.commons.data;

import com.calnobex.commons.data.field.ModifiableField;
import com.calnobex.commons.data.field.RecordBeanField;
import com.calnobex.commons.data.field.RecordMapField;
import com.calnobex.commons.data.field.types.ElementalType;
import com.calnobex.commons.data.field.types.RecordType;

// record classes that the tests share
public class Records {
	public static class Person extends RecordBean {
		static final RecordBeanField NAME = new RecordBeanField(Person.class, "name", ElementalType.STRING);
		static final RecordMapField<RecordMap<Person, Integer>, Person, Integer> AGES = new RecordMapField<>(Person.class, "ages");
	}

	public static class Persons extends RecordList<Object, Person> {
		public Persons() {
			super("person", new RecordType<>());
		}
	}

	public static class Names extends RecordList<Person, String> {
		public Names() {
			super("nickname", ElementalType.STRING);
		}
	}

	public static class Ages extends RecordMap<Person, Integer> {
		static final ModifiableField PERSON = new ModifiableField(Ages.class, "person");
		static final RecordBeanField AGE = new RecordBeanField(Ages.class, "age", ElementalType.INTEGER);

		public Ages() {
			// Uses Person.AGES as the map's own field, PERSON as the key field and AGE as the
			// value field, matching the person and age keys in the writer test.
			super(Person.AGES, PERSON, AGE);
		}
	}
}
