/*
 * Maps one row of RO_SYSAPP, which links an application uuid to a subsystem id and carries a
 * useable flag and an all-resources flag. Setters fire a property change with old and new values
 * before storing.
 */
package com.bralalio.ro.framework.subsystem.dao;

import com.bralalio.j2ee.dao.DAO;
import com.bralalio.j2ee.dao.DAOException;

import java.sql.Connection;

/**
 * 系统应用关系表
 */
public class SubSystemAppDAO extends DAO {

    private String appuuid; //应用UUID
    private Integer sysid; //子系统ID
    /**
     * The stored integers line up with SystemConstants.APPLACATION_USEABLE_NO (0),
     * APPLACATION_USEABLE_YES (1) and APPLACATION_USEABLE_ONLYSELF (2).
     */
    private Integer useable; //可用标识(0=不可用、1=可用,2-仅自身门户可用)
    /**
     * This is a string, not an integer, matching SystemConstants.WITHALLOFRES "1" and
     * WITHOUTALLOFRES "0".
     */
    private String isAllRes; //是否授予了某个系统的所有功能
/*    0：表示该应用没有被这个子系统所有
    1: 表示授予了这个子系统所有的功能*/

    public String getIsAllRes() {
        return isAllRes;
    }

    public void setIsAllRes(String _isAllRes) {
        // The property name "isAllRes" must stay identical to the one registered in setupFields,
        // since both refer to the same property.
        firePropertyChange("isAllRes", isAllRes, _isAllRes);
        isAllRes = _isAllRes;
    }

    public SubSystemAppDAO(Connection conn) {
        super(conn);
    }

    public SubSystemAppDAO() {}

    /**
     * 设置: 应用UUID
     */
    public void setAppuuid(String _appuuid) {
        firePropertyChange("appuuid", appuuid, _appuuid);
        appuuid = _appuuid;
    }

    /**
     * 获取: 应用UUID
     */
    public String getAppuuid() {
        return appuuid;
    }

    /**
     * 设置: 子系统ID
     */
    public void setSysid(Integer _sysid) {
        firePropertyChange("sysid", sysid, _sysid);
        sysid = _sysid;
    }

    /**
     * 获取: 子系统ID
     */
    public Integer getSysid() {
        return sysid;
    }

    /**
     * 设置: 可用标识(0=不可用、1=可用,2-仅自身门户可用)
     */
    public void setUseable(Integer _useable) {
        firePropertyChange("useable", useable, _useable);
        useable = _useable;
    }

    /**
     * 获取: 可用标识(0=不可用、1=可用,2-仅自身门户可用)
     */
    public Integer getUseable() {
        return useable;
    }

    protected void setupFields() throws DAOException {
        addField("appuuid", "APPUUID");
        addField("sysid", "SYSID");
        addField("useable", "USEABLE");
        // The mixed-case property isAllRes maps to the upper-case column ISALLRES.
        addField("isAllRes", "ISALLRES");
        setTableName("RO_SYSAPP");
    }
}
