/*
 * Single-step action that takes any object and returns any object.
 */
package com.bralalio.ro.service.process;

public interface IAction {

    public abstract Object handle(Object obj);

}
