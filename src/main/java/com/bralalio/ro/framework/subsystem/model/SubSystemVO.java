/*
 * Holds one system record: id, name, description, guest flag, icon URL, a property string, a sort
 * number, a deploy node code, and audit user and time pairs. It also holds the system's place in a
 * tree (parent id, level code and level), a deletable flag, and counts of organizations and
 * applications under it. toJson writes every one of these fields, while toString leaves out
 * deletable, orgNum and appNum. The counts are primitive ints, so they start at zero and are
 * always written as numbers; every other field is an object and may be null.
 */
package com.bralalio.ro.framework.subsystem.model;

import com.bralalio.j2ee.vo.ValueObject;

/**
 * Value Object SubSystemVO.
 */
public class SubSystemVO extends ValueObject{
    /**
     * Boxed Integer, so the id can stay null until set; toJson then writes an empty value for it.
     */
    private java.lang.Integer sysid;
    private java.lang.String sysname;
    private java.lang.String sysdesc;
    /**
     * guestenable is an Integer rather than a boolean, and toJson writes its digits, such as 0.
     */
    private java.lang.Integer guestenable;
    private java.lang.String sysiconurl;
    private java.lang.String sysprop;
    private java.lang.Integer sequenceno;
    private java.lang.String limitdeploynodecode;
    private java.lang.String createuser;
    /**
     * createtime and updatetime are java.sql.Timestamp values. Both serializers append them
     * through Timestamp.toString, which gives the yyyy-mm-dd hh:mm:ss.fffffffff form.
     */
    private java.sql.Timestamp createtime;
    private java.lang.String updateuser;
    private java.sql.Timestamp updatetime;
    private java.lang.Integer parentSysId; //父系统id
    private java.lang.String sysLevelCode; //父系统标识树形
    private java.lang.Integer sysLevel; //系统级别: 1:一级 2:二级 以此类推。。。
    /**
     * Set to the string "1" on construction, so an object built without calling setDeletable still
     * reports "1" in toJson. Only setDeletable(null) makes the value empty.
     */
    private java.lang.String deletable = "1"; //是否可以删除
    /**
     * Primitive int defaulting to 0. Unlike the boxed fields it cannot be null, so toJson always
     * writes a number for it.
     */
    private int orgNum;//系统下组织架构数量
    private int appNum;//系统下应用数量
    /**
     * The getters and setters for the two counts do no bounds check, so a negative value is stored
     * and written as given.
     */
    public int getOrgNum() {
        return orgNum;
    }

    public void setOrgNum(int orgNum) {
        this.orgNum = orgNum;
    }

    public int getAppNum() {
        return appNum;
    }

    public void setAppNum(int appNum) {
        this.appNum = appNum;
    }

    /** sysid */
    public java.lang.Integer getSysid() {
        return sysid;
    }

    public void setSysid(final java.lang.Integer _sysid) {
        this.sysid = _sysid;
    }

    /** sysname */
    public java.lang.String getSysname() {
        return sysname;
    }

    public void setSysname(final java.lang.String _sysname) {
        this.sysname = _sysname;
    }

    /** sysdesc */
    public java.lang.String getSysdesc() {
        return sysdesc;
    }

    public void setSysdesc(final java.lang.String _sysdesc) {
        this.sysdesc = _sysdesc;
    }

    /** guestenable */
    public java.lang.Integer getGuestenable() {
        return guestenable;
    }

    public void setGuestenable(final java.lang.Integer _guestenable) {
        this.guestenable = _guestenable;
    }

    /** sysiconurl */
    public java.lang.String getSysiconurl() {
        return sysiconurl;
    }

    public void setSysiconurl(final java.lang.String _sysiconurl) {
        this.sysiconurl = _sysiconurl;
    }

    /** sysprop */
    public java.lang.String getSysprop() {
        return sysprop;
    }

    public void setSysprop(final java.lang.String _sysprop) {
        this.sysprop = _sysprop;
    }

    /** sequenceno */
    public java.lang.Integer getSequenceno() {
        return sequenceno;
    }

    public void setSequenceno(final java.lang.Integer _sequenceno) {
        this.sequenceno = _sequenceno;
    }

    /** limitdeploynodecode */
    public java.lang.String getLimitdeploynodecode() {
        return limitdeploynodecode;
    }

    public void setLimitdeploynodecode(final java.lang.String _limitdeploynodecode) {
        this.limitdeploynodecode = _limitdeploynodecode;
    }

    /** createuser */
    public java.lang.String getCreateuser() {
        return createuser;
    }

    public void setCreateuser(final java.lang.String _createuser) {
        this.createuser = _createuser;
    }

    /** createtime */
    public java.sql.Timestamp getCreatetime() {
        return createtime;
    }

    public void setCreatetime(final java.sql.Timestamp _createtime) {
        this.createtime = _createtime;
    }

    /** updateuser */
    public java.lang.String getUpdateuser() {
        return updateuser;
    }

    public void setUpdateuser(final java.lang.String _updateuser) {
        this.updateuser = _updateuser;
    }

    /** updatetime */
    public java.sql.Timestamp getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(final java.sql.Timestamp _updatetime) {
        this.updatetime = _updatetime;
    }

    public Integer getParentSysId() {
        return parentSysId;
    }

    public void setParentSysId(Integer parentSysId) {
        this.parentSysId = parentSysId;
    }

    public String getSysLevelCode() {
        return sysLevelCode;
    }

    public void setSysLevelCode(String sysLevelCode) {
        this.sysLevelCode = sysLevelCode;
    }

    public Integer getSysLevel() {
        return sysLevel;
    }

    public void setSysLevel(Integer sysLevel) {
        this.sysLevel = sysLevel;
    }

    public String getDeletable() {
        return deletable;
    }

    public void setDeletable(String deletable) {
        this.deletable = deletable;
    }

    /**
     * Returns a JSON representation for object SubSystemVO
     */
    public String toJson() {
        // For each field, appends the quoted key, then the value only when it is non-null, then
        // the closing quote and comma; a null field therefore gives 'sysdesc':''. Fields go in
        // declaration order up to deletable. After that, appNum comes before orgNum, even though
        // orgNum is declared first.
        StringBuffer json = new StringBuffer();
        json.append("{");
        json.append("'sysid':'");
        if (sysid != null) {
            json.append(sysid);
        }
        json.append("',");
        json.append("'sysname':'");
        if (sysname != null) {
            json.append(sysname);
        }
        json.append("',");
        json.append("'sysdesc':'");
        if (sysdesc != null) {
            json.append(sysdesc);
        }
        json.append("',");
        json.append("'guestenable':'");
        if (guestenable != null) {
            json.append(guestenable);
        }
        json.append("',");
        json.append("'sysiconurl':'");
        if (sysiconurl != null) {
            json.append(sysiconurl);
        }
        json.append("',");
        json.append("'sysprop':'");
        if (sysprop != null) {
            json.append(sysprop);
        }
        json.append("',");
        json.append("'sequenceno':'");
        if (sequenceno != null) {
            json.append(sequenceno);
        }
        json.append("',");
        json.append("'limitdeploynodecode':'");
        if (limitdeploynodecode != null) {
            json.append(limitdeploynodecode);
        }
        json.append("',");
        json.append("'createuser':'");
        if (createuser != null) {
            json.append(createuser);
        }
        json.append("',");
        json.append("'createtime':'");
        // A Timestamp value is written through its toString, including the fractional-second part.
        if (createtime != null) {
            json.append(createtime);
        }
        json.append("',");
        json.append("'updateuser':'");
        if (updateuser != null) {
            json.append(updateuser);
        }
        json.append("',");
        json.append("'updatetime':'");
        if (updatetime != null) {
            json.append(updatetime);
        }
        json.append("',");
        json.append("'parentSysId':'");
        if (parentSysId != null) {
            json.append(parentSysId);
        }
        json.append("',");
        json.append("'sysLevelCode':'");
        if (sysLevelCode != null) {
            json.append(sysLevelCode);
        }
        json.append("',");
        json.append("'sysLevel':'");
        if (sysLevel != null) {
            json.append(sysLevel);
        }
        json.append("',");
        json.append("'deletable':'");
        if (deletable != null) {
        	json.append(deletable);
        }
        json.append("',");
        // The counts are built in a nested StringBuffer and appended without a null guard, because
        // ints cannot be null. With appNum 3 and orgNum 0 the tail reads
        // 'appNum':'3','orgNum':'0'}.
        json.append(new StringBuffer().append("'appNum':'")
                .append(appNum).append("'").toString());
        // Only a comma is added here, because the nested buffer above ends with the closing quote
        // and no comma.
        json.append(",");
        json.append(new StringBuffer().append("'orgNum':'")
                .append(orgNum).append("'").toString());
        json.append("}");

        return json.toString();
    }

    /**
     *  Format like this:
     * sysid = 105
     * sysname = sysname
     * sysdesc = sysdesc
     * guestenable = 0
     * sysiconurl = sysiconurl
     * sysprop = sysprop
     * sequenceno = 1
     * limitdeploynodecode = limitdeploynodecode
     * createuser = createuser
     * createtime = 20080815
     * updateuser = updateuser
     * updatetime = 20080815
     * parentSysId = 1
     * sysLevelCode = '00B001C001'
     * sysLevel = 2
     */
    public String toString() {
        // Unlike toJson, nulls print as the word null here: an unset parentSysId gives the line
        // parentSysId = null.
        StringBuffer voString = new StringBuffer();
        voString.append("sysid = ").append(sysid).append("\n");
        voString.append("sysname = ").append(sysname).append("\n");
        voString.append("sysdesc = ").append(sysdesc).append("\n");
        voString.append("guestenable = ").append(guestenable).append("\n");
        voString.append("sysiconurl = ").append(sysiconurl).append("\n");
        voString.append("sysprop = ").append(sysprop).append("\n");
        voString.append("sequenceno = ").append(sequenceno).append("\n");
        voString.append("limitdeploynodecode = ").append(limitdeploynodecode)
                .append("\n");
        voString.append("createuser = ").append(createuser).append("\n");
        voString.append("createtime = ").append(createtime).append("\n");
        voString.append("updateuser = ").append(updateuser).append("\n");
        voString.append("updatetime = ").append(updatetime).append("\n");
        voString.append("parentSysId = ").append(parentSysId).append("\n");
        voString.append("sysLevelCode = ").append(sysLevelCode).append("\n");
        voString.append("sysLevel = ").append(sysLevel).append("\n");
        return voString.toString();
    }
}
