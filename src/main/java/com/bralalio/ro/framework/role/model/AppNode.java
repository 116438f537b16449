/*
 * Tree node for one application (appuuid) that carries a state and an optional list of module
 * entries, and renders itself as a single-quoted JSON-like string.
 */
package com.bralalio.ro.framework.role.model;

import com.bralalio.j2ee.vo.ValueObject;
import com.bralalio.ro.framework.util.JSonUtil;

import java.util.List;

public class AppNode extends ValueObject {
    /**
     * 分系统编号
     */
    private String appuuid;
    /**
     * 节点状态
     */
    private int state;

    private List modList;

    public String getAppuuid() {
        return appuuid;
    }

    public void setAppuuid(String _appuuid) {
        this.appuuid = _appuuid;
    }

    public String toJson() {
        StringBuffer json = new StringBuffer();
        json.append("{");
        // The id is "a:" followed by appuuid's hash code rather than appuuid itself; a null
        // appuuid throws NullPointerException here.
        json.append("'id':'").append("a:").append(appuuid.hashCode()).append("',");
        json.append("'state':").append(state).append("");
        // The 'mod' key is left out when modList is null or empty, and otherwise serialised
        // through JSonUtil.toJSON.
        if(modList != null && !modList.isEmpty()) {
            json.append(",'mod':");
            json.append(JSonUtil.toJSON(modList));
        }
        json.append("}");

        return json.toString();
    }

    /**
     * Only appuuid is printed; state and modList are left out.
     */
    public String toString() {
        StringBuffer voString = new StringBuffer();
        voString.append("appuuid").append(" = ").append(this.appuuid).append(
                "\n");
        return voString.toString();
    }

    public List getModList() {
        return modList;
    }

    public void setModList(List modList) {
        this.modList = modList;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
