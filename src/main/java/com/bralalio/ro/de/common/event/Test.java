/*
 * Holds only an empty main method; running it does nothing.
 */
package com.bralalio.ro.de.common.event;

/**
 * 测试用
 * 
 * 
 */
public class Test {
	public static void main(String[] args) {
	}
}
