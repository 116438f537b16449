/*
 * Person snapshot bound to one OrgVersion, carrying audit fields plus a position and position
 * grade that are supplied through setters and returned as stored. Organization queries go through
 * a newly created OrgVersionManager per call, passing this person's uuid and the stored OrgVersion
 * to the manager's protected lookups, so they depend on setOrgVersion having been called. Manager
 * failures surface as EntityException with code EC_DAO and the original message.
 */
package com.bralalio.resourceone.sdk.orgversion;

import com.bralalio.resourceone.sdk.framework.EntityException;
import com.bralalio.resourceone.sdk.framework.Organization;
import com.bralalio.resourceone.sdk.framework.Person;
import com.bralalio.resourceone.sdk.framework.Position;
import com.bralalio.resourceone.sdk.framework.PositionGrade;

import java.sql.Timestamp;
import java.util.List;

/**
 *
 * 文件名：HistoryPerson.java
 *
 * 文件描述：历史系统快照员工实体
 *
 */
public class HistoryPerson extends Person {

    /**
     * Snapshot used by every organization lookup in this class; kept in step with versionId only
     * when set through setOrgVersion.
     */
    private OrgVersion orgVersion;
    private Integer versionId;
    /**
     * Held here rather than looked up: getPosition and getPositionGrade return exactly what the
     * setters stored, null until set.
     */
    private Position position;
    private PositionGrade positionGrade;
    private Timestamp updatetime;
    private String updateuser;
    private Timestamp createtime;
    private String createuser;

    public HistoryPerson() {
        super();
    }

    public void getOrgs() {
    }

    public void getOrgBelonged() {
    }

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

    /*
     * (non-Javadoc)
     *
     * @see com.bralalio.resourceone.sdk.framework.Person#getOrganization()
     */
    @Override
    public List getOrganization() throws EntityException {
        // getInstance constructs a new manager on each call, so nothing is cached between calls.
        OrgVersionManager versionManager = OrgVersionManager.getInstance();
        List orgList = null;
        try {
            // Asks for the organizations linked to this person's uuid within the stored snapshot
            // version.
            orgList = versionManager.findOrgsOfPerson(this.getUuid(),
                    this.getOrgVersion());
        } catch (OrgVersionException e) {
            // Only the message of the manager's exception is kept; its cause is not passed on.
            throw new EntityException(e.getMessage(), EntityException.EC_DAO);
        }
        return orgList;
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * com.bralalio.resourceone.sdk.framework.Person#getPrimaryOrg()
     */
    @Override
    public Organization getPrimaryOrg() throws EntityException {
        OrgVersionManager versionManager = OrgVersionManager.getInstance();
        HistoryOrg historyOrg = null;
        try {
            // The primary organization comes from its own manager lookup instead of being picked
            // out of getOrganization's list.
            historyOrg = versionManager
                    .findOrgPersonBelonged(this.getUuid(),
                            this.getOrgVersion());
        } catch (OrgVersionException e) {
            throw new EntityException(e.getMessage(), EntityException.EC_DAO);
        }
        return historyOrg;
    }

    @Override
    public List getPersonGroups() throws EntityException {
        return null;
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * com.bralalio.resourceone.sdk.framework.Person#getPositionGrade()
     */
    @Override
    public PositionGrade getPositionGrade() throws EntityException {
        // Performs no lookup; the value set by setPositionGrade is returned.
        return this.positionGrade;
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * com.bralalio.resourceone.sdk.framework.Person#getPosition()
     */
    @Override
    public Position getPosition() throws EntityException {
        return this.position;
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
        // A null orgVersion fails on getVersionid before either field is assigned, so the two
        // fields never disagree because of a failed call.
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
        // Changes only the id; orgVersion, which the lookups actually use, is left untouched.
        this.versionId = versionId;
    }

    /**
     * @param position
     *            the position to set
     */
    public void setPosition(Position position) {
        this.position = position;
    }

    /**
     * @param positionGrade
     *            the positionGrade to set
     */
    public void setPositionGrade(PositionGrade positionGrade) {
        this.positionGrade = positionGrade;
    }
}
