/*
 * Loads a Database from an XML file: loadDB starts a fresh Database and hands it, with this
 * loader, to a RecordSaxHandler for the SAX parse, then returns it. Parser setup and SAX errors,
 * like a missing class in getClass, come out as IOException.
 */
package com.calnobex.commons.data;

import java.io.File;
import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;

public class DatabaseLoader {
	final ClassMapper classMapper;

	public DatabaseLoader(ClassMapper classMapper) {
		this.classMapper = classMapper;
	}

	Class getClass(String className) throws IOException {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new IOException(e);
		}
	}

	public Database loadDB(File file) throws IOException {
		Database database = new Database();
		try {
			SAXParserFactory.newInstance().newSAXParser().parse(file, new RecordSaxHandler(this, database));
		} catch (ParserConfigurationException | SAXException e) {
			throw new IOException(e);
		}
		return database;
	}
}
