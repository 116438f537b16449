/*
 * Node for one resource inside a module, holding ids, a state and a list of sub-entries, with
 * JSON-like and line-per-field renderings.
 */
package com.bralalio.ro.framework.role.model;

import com.bralalio.j2ee.vo.ValueObject;

import java.util.List;

public class ResNode extends ValueObject {
    /**
     * 资源编号
     */
    private String resuuid;
    /**
     * 模块编号
     */
    private String muuid;
    /**
     * 节点状态
     */
    private int state;

    /**
     * Read only through its accessors; neither toJson nor toString uses it.
     */
    private List subList;

    public String getResuuid() {
        return resuuid;
    }

    public void setResuuid(String _resuuid) {
        this.resuuid = _resuuid;
    }

    public String getMuuid() {
        return muuid;
    }

    public void setMuuid(String _muuid) {
        this.muuid = _muuid;
    }

    /**
     * Only resuuid and muuid are written, with no null checks, so a null value appears as 'null';
     * state and subList are not included.
     */
    public String toJson() {
        StringBuffer json = new StringBuffer();
        json.append("{");
        json.append("'resuuid':'").append(resuuid).append("',");
        json.append("'muuid':'").append(muuid).append("',");
        json.append("}");

        return json.toString();
    }

    public String toString() {
        StringBuffer voString = new StringBuffer();
        voString.append("resuuid").append(" = ").append(this.resuuid).append(
                "\n");
        voString.append("muuid").append(" = ").append(this.muuid).append("\n");
        return voString.toString();
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public List getSubList() {
        return subList;
    }

    public void setSubList(List subList) {
        this.subList = subList;
    }
}
