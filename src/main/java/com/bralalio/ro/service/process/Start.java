/*
 * Start action that prints a fixed message with no trailing newline and returns null.
 */
package com.bralalio.ro.service.process;

public class Start implements IAction {

    public Object handle(Object obj) {
        System.out.print("the firt node");

        return null;
    }
}
