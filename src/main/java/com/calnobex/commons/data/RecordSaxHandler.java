/*
 * SAX handler that rebuilds a Database from saved XML. One element kind carries a stored class
 * name: it is mapped to the current name, loaded through the DatabaseLoader, and its record group
 * is looked up. Another element kind creates a record with the given identifier through
 * RecordFactory and adds it to that group. A third looks up a field by name. Record elements must
 * sit inside a class element, since they use className and currentGroup set there, and end tags
 * reset className and currentRecord.
 */
package com.calnobex.commons.data;

import com.calnobex.commons.data.field.RecordBeanField;

import java.io.IOException;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Implementation of SAX Handler for parsing saved database
 */
class RecordSaxHandler extends DefaultHandler {

    // Strings are stored XOR-encoded and decoded once at class load
    private static final String[] elementNames = {
        decode(""),
        decode(""),
        decode(""),
        decode(""),
        decode(""),
        decode(""),
        decode(""),
        decode(""),
        decode(""),
        decode("")
    };


    private Database database;

    /**
     * Set together with className and used to resolve field names in nested elements.
     */
    private Class recordClass;

    private String className;

    private RecordGroup currentGroup;

    private Record currentRecord;

    final DatabaseLoader loader;

    RecordSaxHandler(DatabaseLoader loader, Database database) {
        this.loader = loader;
        this.database = database;
    }


    @Override
    public void startElement(String uri, String localName,
                             String qName, Attributes attributes) throws SAXException {
        if (qName.equals(elementNames[3])) {
            String storedClassName = attributes.getValue(elementNames[2]);
            // The stored name goes through the class mapper, so a saved name can resolve to a
            // different current class name.
            className = loader.classMapper.getCurrentMappedClassName(storedClassName);
            try {
                recordClass = loader.getClass(className);
            } catch (IOException e) {
                // The IOException is wrapped because startElement may only throw SAXException.
                throw new SAXException(e);
            }
            currentGroup = database.getRecordGroup(recordClass);

        } else if (qName.equals(elementNames[1])) {
            String recordId = attributes.getValue(elementNames[6]);
            try {
                Class cls = loader.getClass(className);
                database.getRecordGroup(cls);
                Identifier id = database.getIdentifier(recordId);
                // Any failure while loading the class, resolving the identifier or creating the
                // record is wrapped as a SAXException, which aborts the parse.
                currentRecord = RecordFactory.createRecord(database, id, cls);
            } catch (Exception e) {
                throw new SAXException(e);
            }
            // Requires currentGroup to have been set by an enclosing class element earlier in the
            // document.
            currentGroup.addRecord(currentRecord);
        } else if (qName.equals(elementNames[5])) {
            String fieldName = attributes.getValue(elementNames[4]);
            RecordBeanField.getField(recordClass, fieldName);
        } else if (qName.equals(elementNames[0])) {
            return;
        }
    }


    @Override
    public void endElement(String uri, String localName,
                           String qName) throws SAXException {
        if (qName.equals(elementNames[9])) {
            // Only className is cleared here. recordClass and currentGroup keep their values until
            // the next class element.
            className = null;
        } else if (qName.equals(elementNames[7])) {
            currentRecord = null;
        } else if (qName.equals(elementNames[8])) {
            return;
        }
    }

    /**
     * Each char is XORed with a key chosen by its index modulo 5, then interned. It runs once,
     * while elementNames is built.
     */
    private static String decode(String s) {
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 111;
                    break;
                case 1:
                    key = 103;
                    break;
                case 2:
                    key = 32;
                    break;
                case 3:
                    key = 76;
                    break;
                default:
                    key = 117;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }


}
