/*
 * Lists an object's public fields, inherited ones included, as name, separator and value. Each
 * entry is preceded by the line separator only when newLine is true. Without it, fields x=5 and
 * y=6 with separator '=' give "x=5y=6".
 */
package com.android.library.utils;

import java.lang.reflect.Field;

public class Reflection {
	
	public static String getPublicFieldsWithValues(Object object, char separator, boolean newLine) {
		String line = System.getProperty("line.separator");
		Class<?> c = object.getClass();
		Field[] members = c.getFields();
		StringBuffer sb = new StringBuffer();
		try {
			for (Field m : members) {
				String name = m.getName();
				Object value = m.get(object);
				// A null value is listed as null.
				sb.append((newLine ? line : "") + name + separator + value);
			}
			return sb.toString();
		} catch (Exception e) {
			e.printStackTrace();
			return sb.toString();
		}
	}

}
