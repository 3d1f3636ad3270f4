/*
 * Serializes a Database to a binary file through a DataOutput. The layout is header bytes, the
 * current version string, a count of non-empty groups, and then each such group with its type
 * name, record count and records. Each record holds its identifier, a kind byte and an entry
 * count, followed by key-tagged fields. A field that refers to another record is stored as that
 * record's identifier; any other field is encoded by its elemental type. An existing target is
 * replaced through a temporary file, and a new target is deleted if writing fails.
 */
package com.calnobex.commons.data;

import com.calnobex.commons.data.field.ModifiableField;
import com.calnobex.commons.data.field.RecordBeanField;
import com.calnobex.commons.data.field.types.ElementalType;
import com.calnobex.commons.data.field.types.RecordType;
import com.calnobex.commons.data.field.types.Type;

import java.io.BufferedOutputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collection;
import java.util.Map;

public class BinaryModifiableWriter extends DatabaseWriter {
	/**
	 * Set once by the constructor and used by every writeDB call.
	 */
	private File file;
	/**
	 * Filled once at class load by decode; writeDB, writeDatabase and writeRecord only index it.
	 */
	private static final String[] STRINGS;

	static {
		String[] encoded = { "", "", "", "", "", "", "" };
		STRINGS = new String[encoded.length];
		for (int i = 0; i < encoded.length; i++) {
			STRINGS[i] = decode(encoded[i]);
		}
	}

	// XORs each character with a repeating five-value key
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			// The key depends on the position modulo 5, so position 7 gives 7 % 5 = 2 and uses 74.
			switch (i % 5) {
			case 0:
				key = 109;
				break;
			case 1:
				key = 16;
				break;
			case 2:
				key = 74;
				break;
			case 3:
				key = 56;
				break;
			default:
				key = 77;
				break;
			}
			// XOR is its own inverse, so decoding a decoded string returns the input.
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

	public BinaryModifiableWriter(File file) {
		this.file = file;
	}

	@Override
	public void writeDB(Database database) throws IOException {
		if (file.exists()) {
			// When the path has no parent part, getParentFile returns null and createTempFile uses
			// the default temporary directory.
			File tempFile = File.createTempFile(STRINGS[2], STRINGS[4], file.getParentFile());
			try {
				// The old file stays untouched until the new content is fully written and closed,
				// so a failed write leaves the previous database in place.
				writeToFile(tempFile, database);
				if (!file.delete()) {
					throw new IOException(STRINGS[3] + file.getAbsolutePath());
				}
				if (!tempFile.renameTo(file)) {
					throw new IOException(STRINGS[5] + tempFile.getAbsolutePath() + STRINGS[6] + file.getAbsolutePath());
				}
			} finally {
				// After a successful rename the temporary path no longer exists and this does
				// nothing; after any failure it removes the leftover temporary file.
				tempFile.delete();
			}
		} else {
			try {
				writeToFile(file, database);
			} catch (RuntimeException | IOException e) {
				// Removes the partial output, then rethrows the same exception.
				file.delete();
				throw e;
			}
		}
	}

	private void writeToFile(File target, Database database) throws IOException {
		// Stays null if the FileOutputStream constructor throws, so finally closes only a stream
		// that was opened.
		DataOutputStream output = null;
		try {
			output = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(target)));
			writeDatabase(output, database);
		} finally {
			if (output != null) {
				// Closing flushes the buffered stream; without it the last bytes might never reach
				// the file.
				output.close();
			}
		}
	}

	private static void writeDatabase(DataOutput output, Database database) throws IOException {
		output.writeBytes(STRINGS[0]);
		output.writeUTF(Database.getCurrentVersion());

		RecordGroup[] groups = database.getRecordGroups();
		// Must match the number of groups that writeGroup emits, because both skip empty groups;
		// groups with 3, 0 and 5 records give 2.
		output.writeInt(countNonEmptyGroups(groups));

		for (RecordGroup<?> group : groups) {
			writeGroup(output, group);
		}
	}

	private static int countNonEmptyGroups(RecordGroup<?>[] groups) {
		int count = 0;
		for (RecordGroup<?> group : groups) {
			if (group.getRecords().length > 0) {
				count++;
			}
		}
		return count;
	}

	private static void writeGroup(DataOutput output, RecordGroup<?> group) throws IOException {
		Record[] records = group.getRecords();
		if (records.length > 0) {
			output.writeUTF(group.recordType.getName());
			output.writeInt(records.length);

			for (Record record : records) {
				writeRecord(output, record);
			}
		}
	}

	private static void writeRecord(DataOutput output, Record record) throws IOException {
		// The kind byte that follows decides how the rest of the record is laid out.
		output.writeUTF(record.getIdentifier().toString());
		final int kind = record.getKind();
		output.writeByte(kind);
		switch (kind) {
		case 1: {
			RecordBean bean = (RecordBean) record;
			Collection<RecordBeanField> fields = bean.getFields();
			output.writeInt(fields.size());
			for (RecordBeanField field : fields) {
				// Values of ModifiableField fields are written as the referenced record's
				// identifier.
				writeField(field instanceof ModifiableField, bean.get(field), output, field.getKey(), field.getType());
			}

			break;
		}
		case 0: {
			RecordList list = (RecordList) record;
			Type<?> itemType = list.getType();
			output.writeInt(list.size());
			// Items are written as references only when the item type is a RecordType, and each
			// item repeats the list's key.
			boolean modifiable = itemType instanceof RecordType;
			for (Object object : list) {
				writeField(modifiable, object, output, list.getKey(), itemType);
			}
			break;
		}
		case 2: {
			RecordMap<?, ?> map = (RecordMap<?, ?>) record;
			RecordBeanField keyField = map.getKeyField();
			RecordBeanField valueField = map.getValueField();
			boolean keyModifiable = keyField instanceof ModifiableField;
			boolean valueModifiable = valueField instanceof ModifiableField;
			// Each entry writes a key field and then a value field, so 3 entries produce 6 field
			// writes after the count.
			output.writeInt(map.size());
			for (Map.Entry<?, ?> entry : map.entrySet()) {
				Object key = entry.getKey();
				Object value = entry.getValue();
				writeField(keyModifiable, key, output, keyField.getKey(), keyField.getType());
				writeField(valueModifiable, value, output, valueField.getKey(), valueField.getType());
			}
			break;
		}
		default:
			// An unknown kind aborts the write, and writeDB then cleans up the file.
			throw new IllegalArgumentException(STRINGS[1] + kind);
		}
	}

	/**
	 * The key goes first, then either an identifier or the elemental encoding; the casts throw
	 * ClassCastException if the object is not a Record or the type is not an ElementalType.
	 */
	private static void writeField(boolean modifiable, Object object, DataOutput output, String key, Type<?> fieldType) throws IOException {
		output.writeUTF(key);
		if(modifiable) {
			output.writeUTF(((Record)object).getIdentifier().toString());
		}
		else {
			((ElementalType)fieldType).writeTo(output, object);
		}
	}
}
