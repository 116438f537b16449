/*
 * Organization snapshot bound to one OrgVersion: besides plain bookkeeping fields, it answers the
 * Organization navigation calls by asking OrgVersionManager about that snapshot. Each lookup takes
 * this org's uuid and its stored OrgVersion, creates a manager through
 * OrgVersionManager.getInstance(), and calls one of the manager's protected find methods, which
 * this class can reach because it shares the package. The version passed to the manager comes from
 * the orgVersion field, so a navigation call made before setOrgVersion passes a null version. Any
 * OrgVersionException from the manager is rethrown as an EntityException with code EC_DAO, keeping
 * only its message.
 */
package com.bralalio.resourceone.sdk.orgversion;

import com.bralalio.resourceone.sdk.framework.EntityException;
import com.bralalio.resourceone.sdk.framework.Organization;
import com.bralalio.resourceone.sdk.framework.Person;

import java.sql.Timestamp;
import java.util.List;

/**
 * 
 * 文件名：HistoryOrg.java
 * 
 * 文件描述：历史快照组织实体
 * 
 */
public class HistoryOrg extends Organization {

    /**
     * Numeric id of the snapshot; setOrgVersion copies it from the version object, while
     * setVersionId changes only this field and leaves orgVersion as it was.
     */
    private Integer versionId;
    /**
     * Snapshot this org belongs to; OrgVersion builds per-version table names from its versionid,
     * for example RO_ORG_5 for versionid 5, and plain RO_ORG when versionid is null.
     */
    private OrgVersion orgVersion;
    private String orggrade;
    private String memo;
    private Integer sequenceno;
    private Timestamp createtime;
    private String createuser;
    private String updateuser;
    private Timestamp updatetime;

    /**
     * @return the createtime
     */
    public Timestamp getCreatetime() {
        return createtime;
    }

    /**
     * @param createtime
     *            the createtime to set
     */
    public void setCreatetime(Timestamp createtime) {
        this.createtime = createtime;
    }

    /**
     * @return the createuser
     */
    public String getCreateuser() {
        return createuser;
    }

    /**
     * @param createuser
     *            the createuser to set
     */
    public void setCreateuser(String createuser) {
        this.createuser = createuser;
    }

    /**
     * @return the memo
     */
    public String getMemo() {
        return memo;
    }

    /**
     * @param memo
     *            the memo to set
     */
    public void setMemo(String memo) {
        this.memo = memo;
    }

    /**
     * @return the orggrade
     */
    public String getOrggrade() {
        return orggrade;
    }

    /**
     * @param orggrade
     *            the orggrade to set
     */
    public void setOrggrade(String orggrade) {
        this.orggrade = orggrade;
    }

    /**
     * @return the sequenceno
     */
    public Integer getSequenceno() {
        return sequenceno;
    }

    /**
     * @param sequenceno
     *            the sequenceno to set
     */
    public void setSequenceno(Integer sequenceno) {
        this.sequenceno = sequenceno;
    }

    /**
     * @return the updatetime
     */
    public Timestamp getUpdatetime() {
        return updatetime;
    }

    /**
     * @param updatetime
     *            the updatetime to set
     */
    public void setUpdatetime(Timestamp updatetime) {
        this.updatetime = updatetime;
    }

    /**
     * @return the updateuser
     */
    public String getUpdateuser() {
        return updateuser;
    }

    /**
     * @param updateuser
     *            the updateuser to set
     */
    public void setUpdateuser(String updateuser) {
        this.updateuser = updateuser;
    }

    /**
     * @return the orgVersion
     */
    public OrgVersion getOrgVersion() {
        return orgVersion;
    }

    /**
     * @param orgVersion
     *            the orgVersion to set
     */
    public void setOrgVersion(OrgVersion orgVersion) {
        // The id is read before either assignment, so a null orgVersion throws
        // NullPointerException here and leaves both fields unchanged.
        this.versionId = orgVersion.getVersionid();
        this.orgVersion = orgVersion;
    }

    /**
     * @return the versionId
     */
    public Integer getVersionId() {
        return versionId;
    }

    /**
     * @param versionId
     *            the versionId to set
     */
    public void setVersionId(Integer versionId) {
        this.versionId = versionId;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.bralalio.resourceone.sdk.framework.Organization#getParentOrg()
     */
    @Override
    public Organization getParentOrg() throws EntityException {
        HistoryOrg historyOrg = null;
        // getInstance constructs a new OrgVersionManagerImpl on every call, so each lookup works
        // with its own manager object.
        OrgVersionManager manager = OrgVersionManager.getInstance();

        try {
            // Passes this org's uuid together with its stored snapshot version; the manager's
            // HistoryOrg result is returned as the Organization.
            historyOrg = manager.findOrgParent(this.getUuid(),
                    this.getOrgVersion());
        } catch (OrgVersionException e) {
            // Wraps the manager failure as a data-access EntityException; only the message text is
            // carried over, not the original exception.
            throw new EntityException(e.getMessage(), EntityException.EC_DAO);
        }

        return historyOrg;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.bralalio.resourceone.sdk.framework.Organization#getChildOrgs()
     */
    @Override
    public List getChildOrgs() throws EntityException {
        List orgList = null;
        OrgVersionManager manager = OrgVersionManager.getInstance();

        try {
            // Same pattern as getParentOrg, but returns the manager's child list for this uuid and
            // version as given.
            orgList = manager.findOrgChildren(this.getUuid(),
                    this.getOrgVersion());
        } catch (OrgVersionException e) {
            throw new EntityException(e.getMessage(), EntityException.EC_DAO);
        }

        return orgList;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.bralalio.resourceone.sdk.framework.Organization#getChildOrgsRecursively
     * ()
     */
    @Override
    public List getChildOrgsRecursively() throws EntityException {
        return null;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.bralalio.resourceone.sdk.framework.Organization#getPersons()
     */
    @Override
    public List getPersons() throws EntityException {
        List userList = null;
        OrgVersionManager manager = OrgVersionManager.getInstance();

        try {
            // Asks for the persons of this org within the same snapshot version and returns the
            // manager's list unchanged.
            userList = manager.findPersonsInOrg(this.getUuid(),
                    this.getOrgVersion());
        } catch (OrgVersionException e) {
            throw new EntityException(e.getMessage(), EntityException.EC_DAO);
        }

        return userList;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.bralalio.resourceone.sdk.framework.Organization#getPersonsRecursively()
     */
    @Override
    public List getPersonsRecursively() throws EntityException {
        return null;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.bralalio.resourceone.sdk.framework.Organization#getOrgLeader()
     */
    @Override
    public Person getOrgLeader() throws EntityException {
        return null;
    }

}
