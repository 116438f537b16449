package com.bralalio.ro.framework.org.version.dao;

import com.bralalio.j2ee.dao.DAO;
import com.bralalio.j2ee.dao.DAOException;

import java.sql.Connection;
import java.sql.Timestamp;

/**
* 类名: OrgVersionDAO 描述: 表名：RO_ORG_VERSION 全名：ro_org_version
*/
public class OrgVersionDAO extends DAO
{
    // 表字段
    private Integer versionid;
    /**
     * Column VERSION_CODE; the mapping from field names to columns is in setupFields.
     */
    private String versionCode;
    private String versionName;
    private String versionSuffix;
    private String versionDesc;
    private String createuser;
    private Timestamp createtime;
    private String updateuser;
    private Timestamp updatetime;

    /**
     * 构造方法
     * @param conn Connection
     */
    public OrgVersionDAO(Connection conn)
    {
        // Keeps the given connection for the base DAO's database work.
        super(conn);
    }

    /**
     * 构造方法
     */
    public OrgVersionDAO()
    {
    }

    /**
     * @param _versionid the versionid to set
     */
    public void setVersionid(Integer _versionid)
    {
        // Fires before the assignment so listeners get the old value and the new one. Every setter
        // in these classes follows this order.
        firePropertyChange("versionid", this.versionid, _versionid);
        this.versionid = _versionid;
    }

    /**
     * @return the versionid
     */
    public Integer getVersionid()
    {
        // Null until set or loaded; the key is left to the database because VERSIONID is
        // auto-incremented.
        return versionid;
    }

    /**
     * @param _versionCode the versionCode to set
     */
    public void setVersionCode(String _versionCode)
    {
        firePropertyChange("versionCode", this.versionCode, _versionCode);
        this.versionCode = _versionCode;
    }

    /**
     * @return the versionCode
     */
    public String getVersionCode()
    {
        return versionCode;
    }

    /**
     * @param _versionName the versionName to set
     */
    public void setVersionName(String _versionName)
    {
        firePropertyChange("versionName", this.versionName, _versionName);
        this.versionName = _versionName;
    }

    /**
     * @return the versionName
     */
    public String getVersionName()
    {
        return versionName;
    }

    /**
     * @param _versionSuffix the versionSuffix to set
     */
    public void setVersionSuffix(String _versionSuffix)
    {
        firePropertyChange("versionSuffix", this.versionSuffix, _versionSuffix);
        this.versionSuffix = _versionSuffix;
    }

    /**
     * @return the versionSuffix
     */
    public String getVersionSuffix()
    {
        return versionSuffix;
    }

    /**
     * @param _versionDesc the versionDesc to set
     */
    public void setVersionDesc(String _versionDesc)
    {
        firePropertyChange("versionDesc", this.versionDesc, _versionDesc);
        this.versionDesc = _versionDesc;
    }

    /**
     * @return the versionDesc
     */
    public String getVersionDesc()
    {
        return versionDesc;
    }

    /**
     * @param _createuser the createuser to set
     */
    public void setCreateuser(String _createuser)
    {
        firePropertyChange("createuser", this.createuser, _createuser);
        this.createuser = _createuser;
    }

    /**
     * @return the createuser
     */
    public String getCreateuser()
    {
        return createuser;
    }

    /**
     * @param _createtime the createtime to set
     */
    public void setCreatetime(Timestamp _createtime)
    {
        firePropertyChange("createtime", this.createtime, _createtime);
        this.createtime = _createtime;
    }

    /**
     * @return the createtime
     */
    public Timestamp getCreatetime()
    {
        return createtime;
    }

    /**
     * @param _updateuser the updateuser to set
     */
    public void setUpdateuser(String _updateuser)
    {
        firePropertyChange("updateuser", this.updateuser, _updateuser);
        this.updateuser = _updateuser;
    }

    /**
     * @return the updateuser
     */
    public String getUpdateuser()
    {
        return updateuser;
    }

    /**
     * @param _updatetime the updatetime to set
     */
    public void setUpdatetime(Timestamp _updatetime)
    {
        firePropertyChange("updatetime", this.updatetime, _updatetime);
        this.updatetime = _updatetime;
    }

    /**
     * @return the updatetime
     */
    public Timestamp getUpdatetime()
    {
        return updatetime;
    }

    /**
     * Maps each bean property to its RO_ORG_VERSION column. The first argument must match the
     * property name used in firePropertyChange, or the change is not tied to the column.
     */
    protected void setupFields() throws DAOException
    {
        // VERSIONID is both the key and auto-incremented (see below), so callers do not need to
        // set versionid before an insert.
        addField("versionid", "VERSIONID");
        addField("versionCode", "VERSION_CODE");
        addField("versionName", "VERSION_NAME");
        addField("versionSuffix", "VERSION_SUFFIX");
        addField("versionDesc", "VERSION_DESC");
        addField("createuser", "CREATEUSER");
        addField("createtime", "CREATETIME");
        addField("updateuser", "UPDATEUSER");
        addField("updatetime", "UPDATETIME");
        // Table name, key and auto-increment are declared after all fields, so each one names a
        // column already added above.
        setTableName("RO_ORG_VERSION");
        // Key column of the table; it must match a column added above.
        addKey("VERSIONID");
        // The database assigns VERSIONID, so a value set through setVersionid is not the source of
        // new keys.
        setAutoIncremented("VERSIONID");
    }
}
