/*
 * Carries one role-rights row: a right id, a String resource id, a role id, a toproleid value, a
 * system id and a creation time. Beyond its getters and setters, it renders the row as
 * single-quoted JSON-like text through toJson and as a debug string through toString.
 */
package com.bralalio.ro.framework.role.model;

import com.bralalio.j2ee.vo.ValueObject;

import java.sql.Timestamp;

public class RoRolerightVO extends ValueObject {
    private Integer rightid;

    /**
     * Unlike the Integer ids around it, this is a String, and toJson writes it between single
     * quotes as given.
     */
    private String resuuid;

    private Integer roleid;

    private Timestamp createtime;

    private Integer toproleid;

    private Integer sysid;

    public Integer getRightid() {
        return this.rightid;
    }

    /**
     * 设置 rightid 值
     * 
     * @param _rightid
     */
    public void setRightid(Integer _rightid) {
        this.rightid = _rightid;
    }

    public String getResuuid() {
        return this.resuuid;
    }

    /**
     * 设置 resuuid 值
     * 
     * @param _resuuid
     */
    public void setResuuid(String _resuuid) {
        this.resuuid = _resuuid;
    }

    public Integer getRoleid() {
        return this.roleid;
    }

    /**
     * 设置 roleid 值
     * 
     * @param _roleid
     */
    public void setRoleid(Integer _roleid) {
        this.roleid = _roleid;
    }

    public Timestamp getCreatetime() {
        return this.createtime;
    }

    /**
     * 设置 createtime 值
     * 
     * @param _createtime
     */
    public void setCreatetime(Timestamp _createtime) {
        this.createtime = _createtime;
    }

    public Integer getToproleid() {
        return this.toproleid;
    }

    /**
     * 设置 toproleid 值
     * 
     * @param _toproleid
     */
    public void setToproleid(Integer _toproleid) {
        this.toproleid = _toproleid;
    }

    public Integer getSysid() {
        return this.sysid;
    }

    /**
     * 设置 sysid 值
     * 
     * @param _sysid
     */
    public void setSysid(Integer _sysid) {
        this.sysid = _sysid;
    }

    /**
     * 将当前 VO 转换为 JSON 格式的 String。
     * 
     * @return 转换后产生的 String 对象。
     */
    public String toJson() {
        StringBuffer json = new StringBuffer();
        // All six keys are always written in declaration order, with single-quoted values and an
        // empty value for null. For example, rightid 3, resuuid "r1", roleid 7 and the rest null
        // give
        // {'rightid':'3','resuuid':'r1','roleid':'7','createtime':'','toproleid':'','sysid':''}.
        // createtime appears in Timestamp.toString form.
        json.append("{");

        json.append("'rightid':'");
        if (rightid != null) {
            json.append(rightid);
        }
        json.append("',");

        json.append("'resuuid':'");
        if (resuuid != null) {
            json.append(resuuid);
        }
        json.append("',");

        json.append("'roleid':'");
        if (roleid != null) {
            json.append(roleid);
        }
        json.append("',");

        json.append("'createtime':'");
        if (createtime != null) {
            json.append(createtime);
        }
        json.append("',");

        json.append("'toproleid':'");
        if (toproleid != null) {
            json.append(toproleid);
        }
        json.append("',");

        json.append("'sysid':'");
        if (sysid != null) {
            json.append(sysid);
        }
        // sysid is the last key, so its closing quote has no comma after it.
        json.append("'");
        json.append("}");

        return json.toString();
    }

    /**
     * 将对象的客户端值输出(把所有的字段值用字符串表现形式返回,	在修改的情况下,可以很方便的知道改变内容).
     * 
     * @return 将对象中的详细内容用一个字符串表示
     */
    public String toString() {
        // One "name = value" line per field in declaration order, with null values printed as
        // "null".
        StringBuffer voString = new StringBuffer();

        voString.append("rightid = ").append(rightid).append("\n");
        voString.append("resuuid = ").append(resuuid).append("\n");
        voString.append("roleid = ").append(roleid).append("\n");
        voString.append("createtime = ").append(createtime).append("\n");
        voString.append("toproleid = ").append(toproleid).append("\n");
        voString.append("sysid = ").append(sysid).append("\n");
        return voString.toString();
    }
}
