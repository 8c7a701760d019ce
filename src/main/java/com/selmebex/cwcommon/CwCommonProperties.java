package com.selmebex.cwcommon;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * This class loads the CwCommon property file and provides access to the property values
 */


public class CwCommonProperties {
	// Property constants
	static final String propertyFile = "CwCommon.properties";

	// Properties read from Properties file
	private Properties props = new Properties();

	// Constructor used to get the properties for this framework
	CwCommonProperties() throws IOException {
		// The name has no leading slash, so it is looked up in this class's package, beside
		// CwCommonProperties.class.
		InputStream is = getClass().getResourceAsStream(propertyFile);
		props.load(is);
		is.close();
	}

	// Method used to get property value
	String getProperty(String property) {		
		// Returns null when the key is absent from the file.
		return props.getProperty(property);
		
	}
	
}
