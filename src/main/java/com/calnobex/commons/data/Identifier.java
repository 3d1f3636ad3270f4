/*
 * Wraps an id string; equality is by instance, and toString gives the text.
 */
package com.calnobex.commons.data;

public class Identifier {
	private final String id;

	Identifier(String id) {
		this.id = id;
	}

	@Override
	public String toString() {
		return id;
	}
}
