/*
 * Maps RO_SYSTEM rows, keyed by an auto-incremented SYSID, to bean properties. These cover name,
 * description, creation time, guest flag, icon URL, a property code and a deploy node code. The
 * SYSPROP_ constants list string codes for the sysprop property, but nothing in this class
 * compares sysprop against them. Each setter fires a change with the old value before storing the
 * new one.
 */
package com.bralalio.resourceone.common.login.dao;

import com.bralalio.j2ee.dao.DAO;
import com.bralalio.j2ee.dao.DAOException;

import java.sql.Timestamp;

/**
 * <p>Title: SystemDAO</p>
 */


public class SystemDAO extends DAO {
    //SystemDAO table name : RO_SYSTEM
    private Integer sysid;
    private String sysname;
    private String sysdesc;
    private Timestamp createtime;
    private Integer guestenable;
    private String sysiconurl;
    private String sysprop;
    private String limitdeploynodecode;

    //guestenable=1 是否允许匿名用户 --检测匿名登录
    public static final String SYSPROP_TEST = "test";  //没说明任何属性
    public static final String SYSPROP_ADMIN = "admin"; //是管理系统
    public static final String SYSPROP_DEVELOP = "develp"; //系统被禁止使用
    public static final String SYSPROP_APPBS = "appbs"; //有B/S界面
    public static final String SYSPROP_APPCS = "appcs"; //有C/S端

    /**
     * An explicit no-argument constructor. Unlike RoAppgroupDAO, no constructor here takes a
     * connection.
     */
    public SystemDAO() {
    }

    public Integer getSysid() {
        return sysid;
    }

    public String getSysname() {
        return sysname;
    }

    public String getSysdesc() {
        return sysdesc;
    }

    public Timestamp getCreatetime() {
        return createtime;
    }

    public Integer getGuestenable() {
        return guestenable;
    }

    public String getSysiconurl() {
        return sysiconurl;
    }

    public String getSysprop() {
        return sysprop;
    }


    public void setSysid(Integer sysid) {
        firePropertyChange("sysid", this.sysid, sysid);
        this.sysid = sysid;
    }

    public void setSysname(String sysname) {
        firePropertyChange("sysname", this.sysname, sysname);
        this.sysname = sysname;
    }

    public void setSysdesc(String sysdesc) {
        firePropertyChange("sysdesc", this.sysdesc, sysdesc);
        this.sysdesc = sysdesc;
    }

    public void setCreatetime(Timestamp createtime) {
        firePropertyChange("createtime", this.createtime, createtime);
        this.createtime = createtime;
    }

    /**
     * guestenable is an Integer, so a null value stays distinct from 0.
     */
    public void setGuestenable(Integer guestenable) {
        firePropertyChange("guestenable", this.guestenable, guestenable);
        this.guestenable = guestenable;
    }

    public void setSysiconurl(String sysiconurl) {
        firePropertyChange("sysiconurl", this.sysiconurl, sysiconurl);
        this.sysiconurl = sysiconurl;
    }

    public void setSysprop(String sysprop) {
        firePropertyChange("sysprop", this.sysprop, sysprop);
        this.sysprop = sysprop;
    }

    /**
     * The limitdeploynodecode setter sits here, and its getter sits after setupFields. Both are
     * mapped like the other properties.
     */
    public void setLimitdeploynodecode(String limitdeploynodecode) {
        firePropertyChange("limitdeploynodecode", this.limitdeploynodecode, limitdeploynodecode);
        this.limitdeploynodecode = limitdeploynodecode;
    }


    /**
     * All eight properties are mapped, each property name matching the name its setter fires.
     */
    protected void setupFields() throws DAOException {
        addField("sysid", "SYSID");
        addField("sysname", "SYSNAME");
        addField("sysdesc", "SYSDESC");
        addField("createtime", "CREATETIME");
        addField("guestenable", "GUESTENABLE");
        addField("sysiconurl", "SYSICONURL");
        addField("sysprop", "SYSPROP");
        addField("limitdeploynodecode", "LIMITDEPLOYNODECODE");
        this.setTableName("RO_SYSTEM");
        // SYSID is both the key and the auto-incremented column, the same treatment RoAppgroupDAO
        // gives ID.
        addKey("SYSID");
        setAutoIncremented("SYSID");
    }

    /**
     * This is the getter paired with setLimitdeploynodecode above.
     */
    public String getLimitdeploynodecode() {
        return limitdeploynodecode;
    }
}
