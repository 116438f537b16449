/*
 * Holds a role's columns alongside a parentId value, with getters and setters and two text
 * renderings: single-quoted JSON-like text from toJson and a line-per-field string from toString.
 * Its role fields have the same names and types as RoRoleVO's, but it has no defaults, no lists
 * and no flags.
 */
package com.bralalio.ro.framework.role.model;

import com.bralalio.j2ee.vo.ValueObject;

import java.sql.Timestamp;

/**
 * 角色的关系
 */
public class RoleParentVO extends ValueObject {
    /**
     * Spelled parentId here, while RoRoleVO uses parentid; the toJson key follows this class's
     * spelling.
     */
    private Integer parentId;
    private Integer roleid;
    private Integer sysid;
    private String roledesc;
    /**
     * Has no default, unlike RoRoleVO where status starts as "0", so a fresh VO yields 'status':''
     * in toJson and "status = null" in toString.
     */
    private String status;
    private Timestamp createtime;
    private Integer sequenceno;
    private String rolecode;
    private Timestamp updatetime;
    private String createuser;
    private String updateuser;
    private Timestamp starttime;
    private Timestamp endtime;
    private String cnname;
    private String createby;
    /**
     * The accessors below assign and return fields directly with no checks, and every field starts
     * null.
     */
    public Integer getParentId() {
        return parentId;
    }
    public void setParentId(Integer _parentId) {
        parentId = _parentId;
    }
    public Integer getRoleid() {
        return roleid;
    }
    public void setRoleid(Integer _roleid) {
        roleid = _roleid;
    }
    public Integer getSysid() {
        return sysid;
    }
    public void setSysid(Integer _sysid) {
        sysid = _sysid;
    }
    public String getRoledesc() {
        return roledesc;
    }
    public void setRoledesc(String _roledesc) {
        roledesc = _roledesc;
    }
    public String getStatus() {
        return status;
    }
    public void setStatus(String _status) {
        status = _status;
    }
    public Timestamp getCreatetime() {
        return createtime;
    }
    public void setCreatetime(Timestamp _createtime) {
        createtime = _createtime;
    }
    public Integer getSequenceno() {
        return sequenceno;
    }
    public void setSequenceno(Integer _sequenceno) {
        sequenceno = _sequenceno;
    }
    public String getRolecode() {
        return rolecode;
    }
    public void setRolecode(String _rolecode) {
        rolecode = _rolecode;
    }
    public Timestamp getUpdatetime() {
        return updatetime;
    }
    public void setUpdatetime(Timestamp _updatetime) {
        updatetime = _updatetime;
    }
    public String getCreateuser() {
        return createuser;
    }
    public void setCreateuser(String _createuser) {
        createuser = _createuser;
    }
    public String getUpdateuser() {
        return updateuser;
    }
    public void setUpdateuser(String _updateuser) {
        updateuser = _updateuser;
    }
    public Timestamp getStarttime() {
        return starttime;
    }
    public void setStarttime(Timestamp _starttime) {
        starttime = _starttime;
    }
    public Timestamp getEndtime() {
        return endtime;
    }
    public void setEndtime(Timestamp _endtime) {
        endtime = _endtime;
    }
    public String getCnname() {
        return cnname;
    }
    public void setCnname(String _cnname) {
        cnname = _cnname;
    }
    public String getCreateby() {
        return createby;
    }
    public void setCreateby(String _createby) {
        createby = _createby;
    }
    
    /**
     * 将当前 VO 转换为 JSON 格式的 String。
     * 
     * @return 转换后产生的 String 对象。
     */
    public String toJson() {
        StringBuffer json = new StringBuffer();
        // All fifteen fields are always written in declaration order, with null values shown as
        // empty quotes. For example, parentId 1, roleid 2 and the rest null give
        // {'parentId':'1','roleid':'2','sysid':'',...,'createby':''}. Unlike RoRoleVO.toJson, this
        // includes updatetime, createuser and updateuser, and it appends roledesc and cnname
        // without StringUtil.escapeQuoted.
        json.append("{");

        json.append("'parentId':'");
        if (parentId != null) {
            json.append(parentId);
        }
        json.append("',");

        json.append("'roleid':'");
        if (roleid != null) {
            json.append(roleid);
        }
        json.append("',");

        json.append("'sysid':'");
        if (sysid != null) {
            json.append(sysid);
        }
        json.append("',");

        json.append("'roledesc':'");
        if (roledesc != null) {
            json.append(roledesc);
        }
        json.append("',");

        json.append("'status':'");
        if (status != null) {
            json.append(status);
        }
        json.append("',");

        json.append("'createtime':'");
        if (createtime != null) {
            json.append(createtime);
        }
        json.append("',");

        json.append("'sequenceno':'");
        if (sequenceno != null) {
            json.append(sequenceno);
        }
        json.append("',");

        json.append("'rolecode':'");
        // A rolecode holding the text "null" is written as it is here, whereas RoRoleVO.toJson
        // blanks it.
        if (rolecode != null) {
            json.append(rolecode);
        }
        json.append("',");

        json.append("'updatetime':'");
        // Timestamps are written in Timestamp.toString form between the single quotes.
        if (updatetime != null) {
            json.append(updatetime);
        }
        json.append("',");

        json.append("'createuser':'");
        if (createuser != null) {
            json.append(createuser);
        }
        json.append("',");

        json.append("'updateuser':'");
        if (updateuser != null) {
            json.append(updateuser);
        }
        json.append("',");

        json.append("'starttime':'");
        if (starttime != null) {
            json.append(starttime);
        }
        json.append("',");

        json.append("'endtime':'");
        if (endtime != null) {
            json.append(endtime);
        }
        json.append("',");

        json.append("'cnname':'");
        if (cnname != null) {
            json.append(cnname);
        }
        json.append("',");

        json.append("'createby':'");
        if (createby != null) {
            json.append(createby);
        }
        // createby is the last key, so its closing quote is followed by the brace rather than a
        // comma.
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
        // Prints all fifteen fields as "name = value" lines in declaration order, including
        // parentId first; null values print as "null".
        StringBuffer voString = new StringBuffer();

        voString.append("parentId = ").append(parentId).append("\n");
        voString.append("roleid = ").append(roleid).append("\n");
        voString.append("sysid = ").append(sysid).append("\n");
        voString.append("roledesc = ").append(roledesc).append("\n");
        voString.append("status = ").append(status).append("\n");
        voString.append("createtime = ").append(createtime).append("\n");
        voString.append("sequenceno = ").append(sequenceno).append("\n");
        voString.append("rolecode = ").append(rolecode).append("\n");
        voString.append("updatetime = ").append(updatetime).append("\n");
        voString.append("createuser = ").append(createuser).append("\n");
        voString.append("updateuser = ").append(updateuser).append("\n");
        voString.append("starttime = ").append(starttime).append("\n");
        voString.append("endtime = ").append(endtime).append("\n");
        voString.append("cnname = ").append(cnname).append("\n");
        voString.append("createby = ").append(createby).append("\n");
        return voString.toString();
    }
}
