/*
 * Types that write their values straight to a DataOutput; STRING uses writeUTF and INTEGER uses
 * writeInt.
 */
package com.calnobex.commons.data.field.types;

import java.io.DataOutput;
import java.io.IOException;

public interface ElementalType<T> extends Type<T> {
	ElementalType<String> STRING = DataOutput::writeUTF;
	ElementalType<Integer> INTEGER = DataOutput::writeInt;

	void writeTo(DataOutput output, T value) throws IOException;
}
