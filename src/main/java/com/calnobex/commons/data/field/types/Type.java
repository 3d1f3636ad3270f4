/*
 * Marker for field and element types; declares no methods.
 */
package com.calnobex.commons.data.field.types;

public interface Type<T> {
}
