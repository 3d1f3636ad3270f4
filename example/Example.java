/*
 * Builds an in-memory Database of two Person beans, a Nicknames list and an Ages map, edits the
 * map under a listener, then writes the database to the file named by the first argument. Records
 * come from RecordFactory with identifiers from the database and must be added to their class's
 * group by hand. Bean fields are set through the static field constants, and FRIEND and AGES hold
 * other records.
 */
import com.calnobex.commons.data.BinaryModifiableWriter;
import com.calnobex.commons.data.Database;
import com.calnobex.commons.data.MapInsertedModifiedEvent;
import com.calnobex.commons.data.MapModifiedListener;
import com.calnobex.commons.data.MapRemovedModifiedEvent;
import com.calnobex.commons.data.RecordBean;
import com.calnobex.commons.data.RecordFactory;
import com.calnobex.commons.data.RecordList;
import com.calnobex.commons.data.RecordMap;
import com.calnobex.commons.data.field.ModifiableField;
import com.calnobex.commons.data.field.RecordBeanField;
import com.calnobex.commons.data.field.RecordMapField;
import com.calnobex.commons.data.field.types.ElementalType;

import java.io.File;

public class Example {
	public static class Person extends RecordBean {
		static final RecordBeanField NAME = new RecordBeanField(Person.class, "name", ElementalType.STRING);
		static final ModifiableField FRIEND = new ModifiableField(Person.class, "friend");
		static final RecordMapField<RecordMap<Person, Integer>, Person, Integer> AGES = new RecordMapField<>(Person.class, "ages");
	}

	public static class Nicknames extends RecordList<Person, String> {
		public Nicknames() {
			super("nickname", ElementalType.STRING);
		}
	}

	public static class Ages extends RecordMap<Person, Integer> {
		static final ModifiableField PERSON = new ModifiableField(Ages.class, "person");
		static final RecordBeanField AGE = new RecordBeanField(Ages.class, "age", ElementalType.INTEGER);

		public Ages() {
			super(Person.AGES, PERSON, AGE);
		}
	}

	public static void main(String[] args) throws Exception {
		Database db = new Database();
		// Equal strings give the same Identifier instance.
		Person ann = RecordFactory.createRecord(db, db.getIdentifier("ann"), Person.class);
		Person bob = RecordFactory.createRecord(db, db.getIdentifier("bob"), Person.class);
		Nicknames nicknames = RecordFactory.createRecord(db, db.getIdentifier("nicknames"), Nicknames.class);
		Ages ages = RecordFactory.createRecord(db, db.getIdentifier("ages"), Ages.class);
		ann.set(Person.NAME, "Ann");
		// The bean keeps a reference to the map, so entries put later are visible through ann.
		ann.set(Person.AGES, ages);
		bob.set(Person.NAME, "Bob");
		bob.set(Person.FRIEND, ann);
		nicknames.add("Annie");
		nicknames.add("Bobby");
		db.getRecordGroup(Person.class).addRecord(ann);
		db.getRecordGroup(Person.class).addRecord(bob);
		db.getRecordGroup(Nicknames.class).addRecord(nicknames);
		db.getRecordGroup(Ages.class).addRecord(ages);

		// Registered before the edits, because RecordMap notifies only the listeners present at
		// each change.
		ages.addMapModifiedListener(new MapModifiedListener<RecordMap<Person, Integer>, Person, Integer>() {
			@Override
			public void mapRecordInserted(MapInsertedModifiedEvent<RecordMap<Person, Integer>, Person, Integer> event) {
				System.out.println("inserted: " + event.getKey().getIdentifier() + " -> " + event.getValue() + "  " + event);
			}

			@Override
			public void mapRecordRemoved(MapRemovedModifiedEvent<RecordMap<Person, Integer>, Person, Integer> event) {
				System.out.println("removed: " + event.getKey().getIdentifier() + " -> " + event.getValue() + "  " + event);
			}
		});
		// Prints inserted for ann -> 31 and bob -> 29, then removed for bob -> 29; the map ends
		// holding only ann.
		ages.put(ann, 31);
		ages.put(bob, 29);
		ages.remove(bob);

		// writeDB onto a file that already exists fails (see README), so the old file goes first
		File file = new File(args[0]);
		// The result is ignored, so an absent file is no error; a missing argument already fails
		// on args[0] above.
		file.delete();
		new BinaryModifiableWriter(file).writeDB(db);
		System.out.println("saved " + file + ": " + file.length() + " bytes");
	}
}
