/*
 * Identifies a right by application and module ids and carries a level code, with JSON-like and
 * line-per-field renderings.
 */
package com.bralalio.ro.framework.role.model;

import com.bralalio.j2ee.vo.ValueObject;

public class RightNode extends ValueObject {

    /**
     * 分系统编号
     */
    private String appuuid;
    /**
     * 节点编号
     */
    private String muuid;

    /**
     * 级别编码
     */
    private String levelCode;

    public String getAppuuid() {
        return appuuid;
    }

    public String getLevelCode() {
        return levelCode;
    }

    public void setLevelCode(String levelCode) {
        this.levelCode = levelCode;
    }

    public void setAppuuid(String _appuuid) {
        this.appuuid = _appuuid;
    }

    public String getMuuid() {
        return muuid;
    }

    public void setMuuid(String _muuid) {
        this.muuid = _muuid;
    }

    /**
     * Without null checks, a null id is written as 'null' inside the quotes.
     */
    public String toJson() {
        StringBuffer json = new StringBuffer();
        json.append("{");
        json.append("'appuuid':'").append(appuuid).append("',");
        json.append("'muuid':'").append(muuid).append("'");
        json.append("}");
        return json.toString();
    }

    public String toString() {
        StringBuffer voString = new StringBuffer();
        voString.append("appuuid").append(" = ").append(this.appuuid).append(
                "\n");
        voString.append("muuid").append(" = ").append(this.muuid).append("\n");
        return voString.toString();
    }
}
