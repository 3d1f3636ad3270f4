/*
 * Base for writers that save a whole Database, failing with IOException.
 */
package com.calnobex.commons.data;

import java.io.IOException;

public abstract class DatabaseWriter {
	public abstract void writeDB(Database database) throws IOException;
}
