/*
 * Checks DatabaseLoader and RecordSaxHandler against small XML documents written to temporary
 * files, with a ClassMapper that renames old.Person to the test Person class. One test drives the
 * handler directly through startElement to see which record group an attribute value creates.
 */
package com.calnobex.commons.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import com.calnobex.commons.data.Records.Person;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Collections;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

public class RecordSaxHandlerTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Only old.Person has an entry; any other stored name is looked up unchanged.
	 */
	private final DatabaseLoader loader = new DatabaseLoader(new ClassMapper(Collections.singletonMap("old.Person", Person.class.getName())));

	private File document(String text) throws IOException {
		File file = folder.newFile();
		Files.write(file.toPath(), text.getBytes("UTF-8"));
		return file;
	}

	@Test
	public void loadsADocument() throws IOException {
		// the element names are hidden (empty), so no element matches
		assertEquals(0, loader.loadDB(document("<database><group class=\"old.Person\"/></database>")).getRecordGroups().length);
	}

	/**
	 * The unclosed root makes SAX fail, and loadDB turns that SAXException into an IOException.
	 */
	@Test(expected = IOException.class)
	public void malformedDocumentIsAnIOException() throws IOException {
		loader.loadDB(document("<database>"));
	}

	@Test
	public void groupElementMakesTheGroupOfTheMappedClass() throws SAXException {
		Database db = new Database();
		RecordSaxHandler handler = new RecordSaxHandler(loader, db);
		AttributesImpl attributes = new AttributesImpl();
		// A single attribute with empty names, whose value is the stored class name.
		attributes.addAttribute("", "", "", "CDATA", "old.Person");
		handler.startElement("", "", "", attributes);
		assertEquals(1, db.getRecordGroups().length);
		assertSame(Person.class, db.getRecordGroups()[0].recordType);

		// old.Missing has no mapping, so it is looked up as it stands; the test requires a
		// SAXException.
		attributes.setValue(0, "old.Missing");
		try {
			handler.startElement("", "", "", attributes);
			fail();
		} catch (SAXException expected) {
		}
	}
}
