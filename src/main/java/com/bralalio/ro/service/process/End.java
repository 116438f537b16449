/*
 * End action that prints a fixed message without a newline and returns null.
 */
package com.bralalio.ro.service.process;

public class End  implements IAction {

	public Object handle(Object obj) {
		System.out.print("the end node");
		return null;
	}

}
