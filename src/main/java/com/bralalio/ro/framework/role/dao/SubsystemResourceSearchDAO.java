/*
 * Builds a filtered search of resources by system. It joins system-to-application links,
 * application modules and module resources, then narrows the result with whichever filter
 * properties are set. Each filter is optional and adds one AND clause. The numeric sysid goes in
 * as digits, string filters are quoted, and resourceName matches as a substring. setupFields pairs
 * each property with the qualified column it reads, in the order getSearchSQL selects them.
 */
package com.bralalio.ro.framework.role.dao;

import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.j2ee.dao.SearchDAO;

public class SubsystemResourceSearchDAO extends SearchDAO {

    private String appuuid; //应用系统uuid
    private String muuid; //模块uuid
    private String resuuid; //资源uuid
    private String resourceName; //资源名称
    private String resparentuuid; //上级资源uuid
    private String status; //资源状态
    private String needright; //权限标识
    private Integer sysid; //系统标识

    public void setAppuuid(String _appuuid) {
        firePropertyChange("appuuid", this.appuuid, _appuuid);
        this.appuuid = _appuuid;
    }

    public String getAppuuid() {
        return appuuid;
    }

    public void setMuuid(String _muuid) {
        firePropertyChange("muuid", this.muuid, _muuid);
        this.muuid = _muuid;
    }

    public String getMuuid() {
        return muuid;
    }

    public void setResuuid(String _resuuid) {
        firePropertyChange("resuuid", this.resuuid, _resuuid);
        this.resuuid = _resuuid;
    }


    public String getResuuid() {
        return resuuid;
    }

    public void setResourceName(String _resourceName) {
        firePropertyChange("resourceName", this.resourceName, _resourceName);
        this.resourceName = _resourceName;
    }

    public String getResourceName() {
        return resourceName;
    }

    public void setResparentuuid(String _resparentuuid) {
        firePropertyChange("resparentuuid", this.resparentuuid, _resparentuuid);
        this.resparentuuid = _resparentuuid;
    }


    public String getResparentuuid() {
        return resparentuuid;
    }

    public void setStatus(String _status) {
        firePropertyChange("status", this.status, _status);
        this.status = _status;
    }

    public String getStatus() {
        return status;
    }

    public void setNeedright(String _needright) {
        firePropertyChange("needright", this.needright, _needright);
        this.needright = _needright;
    }


    public String getNeedright() {
        return needright;
    }

    public void setSysid(Integer _sysid) {
        firePropertyChange("sysid", this.sysid, _sysid);
        this.sysid = _sysid;
    }

    public Integer getSysid() {
        return sysid;
    }

    /**
     * muuid reads RO_APPMODULE.MUUID, the value the join equates with RO_MODULERES.MUUID, so
     * either column would give the same result.
     */
    protected void setupFields() throws DAOException {
        addField("appuuid", "RO_APPMODULE.APPUUID");
        addField("muuid", "RO_APPMODULE.MUUID");
        addField("resuuid", "RO_MODULERES.RESUUID");
        addField("resourceName", "RO_MODULERES.RESOURCE_NAME");
        addField("resparentuuid", "RO_MODULERES.RESPARENTUUID");
        addField("status", "RO_MODULERES.STATUS");
        addField("needright", "RO_MODULERES.NEEDRIGHT");
        addField("sysid", "RO_SYSAPP.SYSID");
    }

    /**
     * With no filter set, the query returns every resource of every module linked to any system.
     * Each filter is ANDed, so adding filters only ever narrows the result.
     */
    protected String getSearchSQL() {
        StringBuffer sql = new StringBuffer();
        sql.append("SELECT ");
        sql.append("RO_APPMODULE.APPUUID,RO_APPMODULE.MUUID,RO_MODULERES.RESUUID,RO_MODULERES.RESOURCE_NAME,RO_MODULERES.RESPARENTUUID,RO_MODULERES.STATUS,RO_MODULERES.NEEDRIGHT,RO_SYSAPP.SYSID ");
        sql.append(" FROM ");
        sql.append("RO_APPMODULE,RO_MODULERES,RO_SYSAPP ");
        // Inner joins drop modules with no RO_SYSAPP link and resources whose MUUID matches no
        // module.
        sql.append(" WHERE RO_SYSAPP.APPUUID = RO_APPMODULE.APPUUID AND RO_APPMODULE.MUUID= RO_MODULERES.MUUID");
        // string values have their quotes doubled so they stay inside the SQL literals
        if (sysid != null) {
            // sysid 3 gives " AND RO_SYSAPP.SYSID=3", and null skips the clause.
            sql.append(" AND RO_SYSAPP.SYSID=").append(sysid);
        }
        // Every string filter treats an empty string the same as null, so "" cannot be used to
        // match an empty column value.
        if (appuuid != null && !appuuid.equals("")) {
            sql.append(" AND RO_APPMODULE.APPUUID='").append(appuuid.replace("'", "''")).append("'");
        }
        if (muuid != null && !muuid.equals("")) {
            sql.append(" AND RO_APPMODULE.MUUID='").append(muuid.replace("'", "''")).append("'");
        }
        if (resuuid != null && !resuuid.equals("")) {
            sql.append(" AND RO_MODULERES.RESUUID='").append(resuuid.replace("'", "''")).append("'");
        }
        if (resourceName != null && !resourceName.equals("")) {
            // resourceName "Order" becomes LIKE '%Order%', which matches any name containing it. A
            // % or _ in the given name still acts as a LIKE wildcard.
            sql.append(" AND RO_MODULERES.RESOURCE_NAME like '%").append(resourceName.replace("'", "''")).append("%'");
        }
        if (status != null && !status.equals("")) {
            sql.append(" AND RO_MODULERES.STATUS='").append(status.replace("'", "''")).append("'");
        }
        if (needright != null && !needright.equals("")) {
            sql.append(" AND RO_MODULERES.NEEDRIGHT='").append(needright.replace("'", "''")).append("'");
        }
        // Limits results to resources whose parent UUID equals the given one, that is, the direct
        // children of that resource.
        if (resparentuuid != null && !resparentuuid.equals("")) {
            sql.append(" AND RO_MODULERES.RESPARENTUUID='").append(resparentuuid.replace("'", "''")).append("'");
        }
        return sql.toString();
    }
}
