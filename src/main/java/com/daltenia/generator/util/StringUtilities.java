package com.daltenia.generator.util;

/**
 *<p>Title: String Utilities</p>
 *<p>Description: 对象名与类名之间的转换</p>
 */

public class StringUtilities {

	/**
	 * First letter lower case: "CustomerId" gives "customerId". Null or empty comes back as it is.
	 */
	public static String parseObjectName(String name){
		if(name == null || name.length() == 0){
			return name;
		}
		return name.substring(0, 1).toLowerCase() + name.substring(1);
	}

	/**
	 * First letter upper case: "customerId" gives "CustomerId". Null or empty comes back as it is.
	 */
	public static String parseClassName(String name){
		if(name == null || name.length() == 0){
			return name;
		}
		return name.substring(0, 1).toUpperCase() + name.substring(1);
	}
}
