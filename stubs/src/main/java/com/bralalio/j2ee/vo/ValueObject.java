// Stand-in for the maker's framework library (com.bralalio.j2ee), written from its callers.
package com.bralalio.j2ee.vo;

import com.bralalio.j2ee.util.SystemUtil;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/** Base of the value objects (plain beans); it holds no state of its own. */
public abstract class ValueObject implements Serializable, Cloneable {
    private static final long serialVersionUID = 1L;

    public ValueObject() {
    }

    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /** Turns page scroll processing back on, so the next query on this thread pages by the thread's settings. */
    public static void resumeProcessPageScroll() {
        SystemUtil.setCurThreadAttribute("_j2ee_pagescroll_process", Boolean.TRUE);
    }

    /** The class name and the bean properties, e.g. UserVO{name=a, age=3}. */
    public String toString() {
        StringBuffer sb = new StringBuffer(getClass().getName()).append('{');
        Method[] methods = getClass().getMethods();
        boolean first = true;
        for (int i = 0; i < methods.length; i++) {
            Method m = methods[i];
            String n = m.getName();
            if (m.getParameterTypes().length != 0 || Modifier.isStatic(m.getModifiers()) || m.getDeclaringClass() == Object.class
                    || m.getDeclaringClass() == ValueObject.class || !n.startsWith("get") || n.length() < 4)
                continue;
            try {
                Object v = m.invoke(this);
                sb.append(first ? "" : ", ").append(Character.toLowerCase(n.charAt(3))).append(n.substring(4)).append('=').append(v);
                first = false;
            } catch (Exception e) {
                // a property that cannot be read is left out
            }
        }
        return sb.append('}').toString();
    }
}
