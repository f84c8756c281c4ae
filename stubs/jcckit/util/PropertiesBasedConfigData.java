/*
 * Stand-in for the JCCKit plot library, which no registry serves here: only the
 * members that gui.buildMainPanel calls.
 */
package jcckit.util;

import java.util.Properties;

/**
 * Configuration data read from a Properties object, which is kept itself, so
 * that keys put after construction are seen too
 */
public class PropertiesBasedConfigData {

	private Properties properties;

	public PropertiesBasedConfigData(Properties properties) {
		this.properties = properties;
	}

	String get(String key) {
		return properties.getProperty(key);
	}
}
