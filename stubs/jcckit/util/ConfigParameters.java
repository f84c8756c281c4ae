/*
 * Stand-in for the JCCKit plot library, which no registry serves here: only the
 * members that gui.buildMainPanel calls, and what the stand-in canvas reads.
 */
package jcckit.util;

/**
 * Typed access to the keys of the configuration data
 */
public class ConfigParameters {

	private PropertiesBasedConfigData data;

	public ConfigParameters(PropertiesBasedConfigData data) {
		this.data = data;
	}

	public String get(String key, String defaultValue) {
		String value = data.get(key);
		return value == null ? defaultValue : value;
	}

	public double getDouble(String key, double defaultValue) {
		return Double.parseDouble(get(key, Double.toString(defaultValue)));
	}
}
