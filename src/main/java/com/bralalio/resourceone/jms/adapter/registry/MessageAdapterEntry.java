/*
 * Plain bean passed to and returned by IAdapterRegManager; every field is null until set, and
 * nothing checks that className names a loadable class.
 */
package com.bralalio.resourceone.jms.adapter.registry;

import java.util.List;

/**
 * <p>Description: 消息适配器注册项：标识、名称、实现类及其参数（Parameter 列表）</p>
 */
public class MessageAdapterEntry {
    private String id;
    private String name;
    private String className;
    /**
     * The setter keeps the caller's list itself, so later changes through either reference are
     * seen by both.
     */
    private List parameterList;

    public MessageAdapterEntry() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public List getParameterList() {
        return parameterList;
    }

    public void setParameterList(List parameterList) {
        this.parameterList = parameterList;
    }
}
