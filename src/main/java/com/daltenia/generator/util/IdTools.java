/*
 * Builds an id string from the current epoch milliseconds.
 */
package com.daltenia.generator.util;

import java.util.Calendar;

public class IdTools {
	public static synchronized String genId(){
		Calendar calendar = Calendar.getInstance();
		return calendar.getTime().getTime()+"";
	}
}
