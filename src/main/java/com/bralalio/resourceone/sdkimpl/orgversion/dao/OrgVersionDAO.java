/*
 * Maps one row of the RO_ORG_VERSION table onto a bean for the DAO base class. setupFields binds
 * each of the nine properties to an unqualified column, names the table and declares VERSIONID as
 * both the key and an auto-incremented column. Each setter fires a property change with the
 * previous value before storing the new one.
 */
package com.bralalio.resourceone.sdkimpl.orgversion.dao;

import com.bralalio.j2ee.dao.DAO;
import com.bralalio.j2ee.dao.DAOException;

import java.sql.Connection;
import java.sql.Timestamp;

public class OrgVersionDAO extends DAO {
    private Integer versionid;
    private String versionCode;
    private String versionName;
    private String versionSuffix;
    private String versionDesc;
    private String createuser;
    private Timestamp createtime;
    private String updateuser;
    private Timestamp updatetime;

    /**
     * Hands a caller-supplied connection to the base constructor; the no-argument form below
     * passes none.
     */
    public OrgVersionDAO(Connection conn) {
        super(conn);
    }

    public OrgVersionDAO() {
    }

    public void setVersionid(Integer _versionid) {
        firePropertyChange("versionid", this.versionid, _versionid);
        this.versionid = _versionid;
    }

    public Integer getVersionid() {
        return this.versionid;
    }

    public void setVersionCode(String _versionCode) {
        firePropertyChange("versionCode", this.versionCode, _versionCode);
        this.versionCode = _versionCode;
    }

    public String getVersionCode() {
        return this.versionCode;
    }

    public void setVersionName(String _versionName) {
        firePropertyChange("versionName", this.versionName, _versionName);
        this.versionName = _versionName;
    }

    public String getVersionName() {
        return this.versionName;
    }

    public void setVersionSuffix(String _versionSuffix) {
        firePropertyChange("versionSuffix", this.versionSuffix, _versionSuffix);
        this.versionSuffix = _versionSuffix;
    }

    public String getVersionSuffix() {
        return this.versionSuffix;
    }

    public void setVersionDesc(String _versionDesc) {
        firePropertyChange("versionDesc", this.versionDesc, _versionDesc);
        this.versionDesc = _versionDesc;
    }

    public String getVersionDesc() {
        return this.versionDesc;
    }

    public void setCreateuser(String _createuser) {
        firePropertyChange("createuser", this.createuser, _createuser);
        this.createuser = _createuser;
    }

    public String getCreateuser() {
        return this.createuser;
    }

    public void setCreatetime(Timestamp _createtime) {
        firePropertyChange("createtime", this.createtime, _createtime);
        this.createtime = _createtime;
    }

    public Timestamp getCreatetime() {
        return this.createtime;
    }

    public void setUpdateuser(String _updateuser) {
        firePropertyChange("updateuser", this.updateuser, _updateuser);
        this.updateuser = _updateuser;
    }

    public String getUpdateuser() {
        return this.updateuser;
    }

    public void setUpdatetime(Timestamp _updatetime) {
        firePropertyChange("updatetime", this.updatetime, _updatetime);
        this.updatetime = _updatetime;
    }

    public Timestamp getUpdatetime() {
        return this.updatetime;
    }

    @Override
    protected void setupFields() throws DAOException {
        // Columns are unqualified here because only one table is involved, unlike the
        // alias-prefixed names in the search DAO.
        addField("versionid", "VERSIONID");
        addField("versionCode", "VERSION_CODE");
        addField("versionName", "VERSION_NAME");
        addField("versionSuffix", "VERSION_SUFFIX");
        addField("versionDesc", "VERSION_DESC");
        addField("createuser", "CREATEUSER");
        addField("createtime", "CREATETIME");
        addField("updateuser", "UPDATEUSER");
        addField("updatetime", "UPDATETIME");
        setTableName("RO_ORG_VERSION");
        // VERSIONID is named three times: as the versionid column, as the key and as the
        // auto-incremented column. Renaming it means changing all three lines.
        addKey("VERSIONID");
        setAutoIncremented("VERSIONID");
    }

}
