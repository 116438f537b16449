/*
 * Organization subtype that adds HR fields and turns itself into manager calls. create, update and
 * the two delete styles wrap the instance in a one-element list and pass it to an
 * HrOrgExtensionManager, while moves, merges and person membership pass it straight through. Each
 * instance takes its own manager from HrOrgExtensionManager.getInstance at construction. The copy
 * constructor fills the inherited fields from a plain Organization, and extra info travels in a
 * map reachable under two accessor names.
 */
package com.bralalio.resourceone.sdk.extension;

import com.bralalio.resourceone.sdk.framework.EntityException;
import com.bralalio.resourceone.sdk.framework.Organization;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HrOrg extends Organization {

	
	/**
	 * A fresh implementation per HrOrg; every persistence method below goes through it.
	 */
	private HrOrgExtensionManager oManager;
	
	/**
	 * Only stored and returned here; nothing in this class reads it.
	 */
	private HrOrg originalOrg;
	

	static public final String EX_BELONG_PERSONS = "ex_belong_persons";
	public String orgGrade;
	public String memo;
	public Integer sequenceno;

	public String deltag;
	
	private Map extInfos;
	

	public HrOrg() throws OrgManageExtendException {
		oManager =HrOrgExtensionManager.getInstance();
	}

	public HrOrg(Organization org) throws OrgManageExtendException {
		this();

		// A null source yields an HrOrg holding only its manager, with no fields copied.
		if (org==null) {
			return ;
		}
		try {

			this.setUuid(org.getUuid());
			this.setContact(org.getContact());
			this.setEnName(org.getEnName());
			this.setName(org.getName());
			this.setParantUuid(org.getParantUuid());

			this.setOrgcode(org.getOrgcode());
			// Grade goes into this class's own orgGrade field; memo, sequenceno and deltag are not
			// copied.
			this.setOrgGrade(org.getOrggrade());
			this.setOrglevel(org.getOrglevel());

			this.setOrgProp(org.getOrgProp());
			this.setOrgLevelCode(org.getOrgLevelCode());
			this.setOrgSerial(org.getOrgSerial());
			this.setOrgStatus(org.getOrgStatus());

			this.setExtendedAttributes(org.getExtendedAttributes());

		} catch (Exception e) {
			// Any failure while copying, including an EntityException from a getter, is rethrown
			// with the cause's message appended to a fixed prefix.
			throw new OrgManageExtendException("构造HrOrg出错:"+e.getMessage(),e);
		}
	}

	public String getDeltag() {
		return deltag;
	}

	public void setDeltag(String deltag) {
		this.deltag = deltag;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public String getOrgGrade() {
		return orgGrade;
	}

	public void setOrgGrade(String orgGrade) {
		this.orgGrade = orgGrade;
	}

	public Integer getSequenceno() {
		return sequenceno;
	}

	public void setSequenceno(Integer sequenceno) {
		this.sequenceno = sequenceno;
	}

	public String create() throws OrgManageExtendException {
		List olist = new ArrayList();
		olist.add(this);

		// The manager returns a list whose first element's org uuid becomes the result, so that
		// list must hold at least one HrOrg.
		olist = oManager.addHrOrg(olist);

		String orguuid = "";

		orguuid = ((HrOrg) olist.get(0)).getOrgUuid();

		return orguuid;
	}

	public void update() throws OrgManageExtendException {
		List olist = new ArrayList();
		olist.add(this);

		// The manager's boolean result is dropped here, as in markDelete and realDelete.
		oManager.updateHrOrg(olist);
	}

	public void markDelete() throws OrgManageExtendException {
		List olist = new ArrayList();
		olist.add(this);

		oManager.markDeleteHrOrg(olist);
	}

	public void realDelete() throws OrgManageExtendException {
		List olist = new ArrayList();
		olist.add(this);

		oManager.realDeleteHrOrg(olist);
	}

	public void moveToOrg(HrOrg parentOrg) throws OrgManageExtendException {
		oManager.moveToOrg(this, parentOrg);
	}

	public void moveToOrgRecursively(HrOrg parentOrg)
			throws OrgManageExtendException {
		oManager.moveToOrgRecursively(this, parentOrg);
	}

	/**
	 * Does not involve this instance: the list and the target are passed on, and the merged HrOrg
	 * the manager returns is dropped.
	 */
	public void mergeOrg(List orgList, HrOrg newOrg)
			throws OrgManageExtendException {
        oManager.mergeOrg(orgList, newOrg);
	}

	public void addHrPerson(HrPerson hperson)
			throws OrgManageExtendException {

		oManager.addHrPersonToOrg(hperson, this);
	}

	public void removeHrPerson(HrPerson hperson)
			throws OrgManageExtendException {

		oManager.removeHrPersonFromOrg(hperson, this);
	}

	public String toString() {
		StringBuffer tempstr = new StringBuffer("");
        // If a getter throws EntityException, the message goes to standard output and the text
        // built up to that point is returned.
        try {
		tempstr.append("orguuid=").append(this.getOrgUuid()).append(",");
		tempstr.append("orgname=").append(this.getName()).append(",");
		tempstr.append("parentuuid=").append(this.getParantUuid()).append(",");
		tempstr.append("orglevel=").append(this.getOrglevel()).append(",");
		tempstr.append("contact=").append(this.getContact()).append(",");
		tempstr.append("orgcode=").append(this.getOrgcode()).append(",");
		tempstr.append("orgserial=").append(this.getOrgSerial()).append(",");
		tempstr.append("orgsequencno=").append(this.getSequenceno()).append(",");
        }catch(EntityException ee){
            System.out.println("Exception :" + ee.toString());
        }
		return tempstr.toString();
	}

	/**
	 * getExInfos and getExtInfos, with their setters, read and write the same map.
	 */
	public Map getExInfos() {
		return extInfos;
	}

	public void setExInfos(Map exInfos) {
		this.extInfos = exInfos;
	}
    public Map getExtInfos() {
        return extInfos;
    }

    public void setExtInfos(Map extInfos) {
        this.extInfos = extInfos;
    }
    

	public HrOrg getOriginalOrg() {
		return originalOrg;
	}

	public void setOriginalOrg(HrOrg originalOrg) {
		this.originalOrg = originalOrg;
	}	
	
	
}
