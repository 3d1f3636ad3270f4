/*
 * A List that adds upper and lower lookups and swapping two elements.
 */
package com.calnobex.commons.data;

import java.util.List;

public interface IRecordList<E> extends List<E> {
	E getUpper();

	E getUpper(E record);

	E getLower();

	E getLower(E record);

	void exchange(E first, E second);
}
