package com.bralalio.resourceone.sdk.orgversion;

import com.bralalio.resourceone.sdk.extension.HrOrg;
import com.bralalio.resourceone.sdk.extension.HrPerson;
import com.bralalio.resourceone.sdkimpl.orgversion.OrgVersionManagerImpl;

import java.util.Date;
import java.util.List;

/**
 * 
 * 文件名：OrgVersionManager.java
 * 
 * 文件描述：组织机构历史快照管理类
 * 
 */
public abstract class OrgVersionManager {

    /**
     * Get a new OrgVersionManager instance
     * 
     * @return OrgVersionManager
     */
    public static OrgVersionManager getInstance() {
        // Returns a fresh implementation on every call rather than a shared instance, so no state
        // is kept between lookups.
        return new OrgVersionManagerImpl();
    }

    /**
     * Get person history info
     * 
     * @param person
     * @return
     */
    public abstract List getHistoryPersons(HrPerson person)
            throws OrgVersionException;

    /**
     * Get person history info
     * 
     * @param person
     * @param startDate
     * @param endDate
     * @return
     */
    public abstract List getHistoryPersons(HrPerson person, Date startDate,
            Date endDate) throws OrgVersionException;

    /**
     * Get org history info
     * 
     * @param org
     * @param startDate
     * @param endDate
     * @return
     */
    public abstract List getHistoryOrgs(HrOrg org, Date startDate, Date endDate)
            throws OrgVersionException;

    /**
     * Get org history info
     * 
     * @param org
     * @return
     */
    public abstract List getHistoryOrgs(HrOrg org) throws OrgVersionException;

    /**
     * get org version list
     * 
     * @return List
     * @throws OrgVersionException
     */
    public abstract List getOrgVersions(Date startDate, Date endDate)
            throws OrgVersionException;

    /**
     * Get a history person at a special time
     * 
     * @param person
     * @param startDate
     * @return HistoryPerson
     * @throws OrgVersionException
     */
    public abstract HistoryPerson getHistoryPerson(HrPerson person,
            Date startDate) throws OrgVersionException;

    /**
     * Get a history org at a special time
     * 
     * @param org
     * @param startDate
     * @return HistoryOrg
     * @throws OrgVersionException
     */
    public abstract HistoryOrg getHistoryOrg(HrOrg org, Date startDate)
            throws OrgVersionException;

    /**
     * Get a version snapshot at a special time
     * 
     * @param startTime
     * @return OrgVersion
     * @throws OrgVersionException
     */
    public abstract OrgVersion getOrgVersion(Date startTime)
            throws OrgVersionException;

    /**
     * find org parent
     * 
     * @param orgUUID
     * @param orgVersion
     * @return
     * @throws OrgVersionException
     */
    protected abstract HistoryOrg findOrgParent(String orgUUID,
            OrgVersion orgVersion) throws OrgVersionException;

    /**
     * find org children
     * 
     * @param orgUUID
     * @param orgVersion
     * @return
     * @throws OrgVersionException
     */
    protected abstract List findOrgChildren(String orgUUID,
            OrgVersion orgVersion) throws OrgVersionException;

    /**
     * find org belonged person
     * 
     * @param orgUUID
     * @param orgVersion
     * @return
     * @throws OrgVersionException
     */
    protected abstract List findPersonsInOrg(String orgUUID,
            OrgVersion orgVersion) throws OrgVersionException;

    /**
     * find person belonged org
     * 
     * @param personUUID
     * @param orgVersion
     * @return
     * @throws OrgVersionException
     */
    protected abstract List findOrgsOfPerson(String personUUID,
            OrgVersion orgVersion) throws OrgVersionException;

    /**
     * find person belonged primary org
     * 
     * @param personUUID
     * @param orgVersion
     * @return
     * @throws OrgVersionException
     */
    protected abstract HistoryOrg findOrgPersonBelonged(String personUUID,
            OrgVersion orgVersion) throws OrgVersionException;
}
