/*
 * Maps class names as stored to their current names; a name without an entry is returned
 * unchanged.
 */
package com.calnobex.commons.data;

import java.util.Map;

public class ClassMapper {
	private final Map<String, String> currentNames;

	public ClassMapper(Map<String, String> currentNames) {
		this.currentNames = currentNames;
	}

	public String getCurrentMappedClassName(String storedName) {
		return currentNames.getOrDefault(storedName, storedName);
	}
}
