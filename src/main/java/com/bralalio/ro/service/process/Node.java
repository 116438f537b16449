/*
 * Node action that prints a fixed line to standard output and returns null.
 */
package com.bralalio.ro.service.process;

public class Node  implements IAction {

	public Object handle(Object obj) {
		System.out.println("the auto node");
		return null;
	}

}
