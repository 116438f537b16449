/*
 * Keeps a static, process-wide list of ValueObject entries. put(ValueObject) appends to it,
 * get(int) reads by position, and size, isEmpty, iterator and clear expose or reset the list.
 * getStackTrace turns an exception's printed stack trace into a String, which ExceptionObj uses
 * for its stackTrace field.
 */
package com.bralalio.resourceone.util;

import com.bralalio.j2ee.vo.ValueObject;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class InitExceptionStruct {

	private static List INIT_EXCEPTION_STRUCT = new ArrayList();

	public static void put(String key, ValueObject value) {
		
	}

	public static void put(ValueObject value) {
		INIT_EXCEPTION_STRUCT.add(value);
	}

	public static ValueObject get(String key) {
		return null;
	}
	public static ValueObject get(int i) {
		return (ValueObject) INIT_EXCEPTION_STRUCT.get(i);
	}

	public static void clear() {
		INIT_EXCEPTION_STRUCT.clear();
	}

	public static int size() {
		return INIT_EXCEPTION_STRUCT.size();
	}

	public static boolean isEmpty() {
		return INIT_EXCEPTION_STRUCT.isEmpty();
	}

	public static Iterator iterator() {
		return INIT_EXCEPTION_STRUCT.iterator();
	}
	public static String getStackTrace(Exception e){
		StringWriter writer = new StringWriter();
		PrintWriter pw = new PrintWriter(writer);
		e.printStackTrace(pw);
		// Closing the PrintWriter flushes it, so the StringWriter holds the full trace before it
		// is read.
		pw.close();
		return writer.toString();
	}
	
	
}
