/*
 * Base class for security policies. A subclass implements execute over a context map, reads
 * entries stored under the MAP_KEY constants, and returns one of the EXCUTE_RESULT codes. Name,
 * execution point, state and description are plain bean properties with no validation.
 */
package com.bralalio.resourceone.policy;

import java.util.Map;

public abstract class AbstractSecurityPolicy {
    /**
     * The possible return values of execute.
     */
    public static final int EXCUTE_RESULT_SUCCESS = 1;
    public static final int EXCUTE_RESULT_WARN = 2;
    public static final int EXCUTE_RESULT_FAIL = 3;

    public static final String MAP_KEY_REQUEST = "request";
    public static final String MAP_KEY_PERSONUUID = "personuuid";
    
    public static final String MAP_KEY_USERINFO = "userinfo";
    
    public static final String MAP_KEY_MSG = "MSG";
    public static final String MAP_CONNECTION = "connection";
    
    private String name;
    private String excutepoint;
    private String state;
    private String description;
    
    public String getDescription() {
        return description;
    }
    
    public void setDescription(String description) {
        this.description = description;
    }
    
    /**
     * What the map contains depends on the caller; its keys are the constants above, and failures
     * come out as SecurityException.
     */
    public abstract int execute(Map map) throws SecurityException;
    
    /**
     * 描述: 执行点
     * @return String
     */
    public String getExcutepoint() {
        return excutepoint;
    }
    
    public void setExcutepoint(String excutepoint) {
        this.excutepoint = excutepoint;
    }
    
    public String getName() {
        return name;
    }
    
    public void setName(String name) {
        this.name = name;
    }
    
    public String getState() {
        return state;
    }
    
    public void setState(String state) {
        this.state = state;
    }
}
