/*
 * Person subtype that carries HR account data such as password, account lifetime, creation time,
 * deletion tag and owning org. It delegates its own persistence: create, update and delete each
 * wrap the instance in a one-element list for an HrUserExtensionManager. Each constructor takes
 * the manager from the factory, but it can be swapped through either of two setter pairs. The copy
 * constructor fills inherited Person fields from an existing Person, and several values are
 * exposed under two accessor names that share one field.
 */
package com.bralalio.resourceone.sdk.extension;

import com.bralalio.resourceone.sdk.framework.EntityException;
import com.bralalio.resourceone.sdk.framework.Person;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;



public class HrPerson extends Person {
	
	private String password;
	private Integer accountTTL;
	private String deltag;
	private java.util.Date createTime;
	private Integer flag;
	private String orgUUID;
	private String orgCode;
	private String pgid;
	private Integer positionId;
	
	/**
	 * Used by create, update and delete. getLManager/setLManager and
	 * getHrUserExtensionManager/setHrUserExtensionManager both read and write this field, so a
	 * replacement set through either pair affects later calls.
	 */
	private HrUserExtensionManager lManager;
	
	/**
	 * Shared by getExInfos and getExtInfos and their setters.
	 */
	private Map extInfos;

	public HrPerson() throws UserManageExtendException {
		lManager =HrUserExtensionManager.getInstance();
	}

	/**
	 * Takes the manager as the no-argument constructor does. Password, org fields and extension
	 * info are not copied.
	 */
	public HrPerson(Person person) throws UserManageExtendException {
		// A null person fails on the first getter inside the try, and the resulting
		// NullPointerException is wrapped in UserManageExtendException like any other copy
		// failure.
		lManager =HrUserExtensionManager.getInstance();
		try{
		this.setFullName(person.getFullName());
		this.setEnName(person.getEnName());
		this.setAccountStatus(person.getAccountStatus());
		this.setAccountType(person.getAccountType());
		this.setFirstName(person.getFirstName());
		this.setLastName(person.getLastName());
		this.setLoginName(person.getLoginName());
		this.setLastloginip(person.getLastloginip());
		this.setLoginfailnum(person.getLoginfailnum());
		this.setSequenceno(person.getSequenceno());
		this.setUuid(person.getUuid());
		this.setPersoncode(person.getPersoncode());
		this.setIdnum(person.getIdnum());
		this.setCardtypeid(person.getCardtypeid());
		this.setMarriageid(person.getMarriageid());
		this.setHometel(person.getHometel());
		this.setOfficetel(person.getOfficetel());
		this.setOfficefax(person.getOfficefax());
		this.setMobile(person.getMobile());
		this.setEmail1(person.getEmail1());
		this.setEduid(person.getEduid());
		this.setDegreeid(person.getDegreeid());
        // Sex is set only when present; a null leaves this field as it was after construction.
        if (person.getSex()!=null ){
		  this.setSex(person.getSex());
        }
		this.setPoliticalid(person.getPoliticalid());
		this.setJob(person.getJob());
		this.setSignature(person.getSignature());
		
		} catch (Exception e) {
			throw new UserManageExtendException("构造Hrperson出错",e);
		}

	}

	public Integer getAccountTTL() {
		return accountTTL;
	}

	public void setAccountTTL(Integer accountTTL) {
		this.accountTTL = accountTTL;
	}

	
	/**
	 * getCreatTime and getCreateTime, with their setters, share the createTime field.
	 */
	public Date getCreatTime() {
		return createTime;
	}
	
	public void setCreatTime( Date creatTime){
		this.createTime = creatTime;
	}
	
	public Date getCreateTime() {
		return createTime;
	}
	
	public void setCreateTime( Date creatTime){
		this.createTime = creatTime;
	}

	public String getDeltag() {
		return deltag;
	}

	public void setDeltag(String deltag) {
		this.deltag = deltag;
	}
    
	
	
	public Integer getFlag() {
		return flag;
	}
	public void setFlag(Integer flag) {
		this.flag = flag;
	}
    
    
	public String getOrgUUID() {
		return orgUUID;
	}
	public void setOrgUUID(String orgUUID) {
		this.orgUUID = orgUUID;
	}
	public String getOrgCode() {
		return orgCode;
	}
	public void setOrgCode(String orgCode) {
		this.orgCode = orgCode;
	}
	
    public String getPassword() {
        return password;
    }
    public void setPassword(String password) {
        this.password = password;
    }
    public String getPgid() {
        return pgid;
    }
    public void setPgid(String pgid) {
        this.pgid = pgid;
    }
    
	
	public String create() throws UserManageExtendException {
		List plist = new ArrayList();
		plist.add(this);
		// The manager's returned list replaces the local one, and the uuid of its first element,
		// which must exist and be an HrPerson, is the result.
		plist = lManager.addHrPerson(plist);
		
		String personuuid = "";
		try {
			personuuid = ((HrPerson) plist.get(0)).getUuid();
		} catch (EntityException ee) {
			// getUuid can throw EntityException, which is rethrown with its text appended to a
			// fixed prefix.
			throw new UserManageExtendException("人员添加异常："+ee.toString(),ee);
		}

		return personuuid;
	}

	public void update() throws UserManageExtendException {
		List plist;
		plist = new ArrayList();
		plist.add(this);
		lManager.updateHrPerson(plist);
	}

	public void delete() throws UserManageExtendException {
		List plist;
		plist = new ArrayList();
		plist.add(this);

		// Goes through deleteHrPerson rather than the manager's markDeleteHrPerson or
		// realkDeleteHrPerson.
		lManager.deleteHrPerson(plist);
	}

	public String toString() {
		StringBuffer tempstr = new StringBuffer("");
        // Inherited fields are read inside the try. On EntityException the message is printed, and
        // the fields from accountttl onward are still appended, so some earlier entries can be
        // missing from the output.
        try {
		tempstr.append("personuuid=").append(super.getUuid()).append(",");
		tempstr.append("accountstatus=").append(
				super.getAccountStatus()).append(",");
		tempstr.append("accounttype=").append(super.getAccountType()).append(
				",");
		tempstr.append("fullname=").append(super.getFullName()).append(",");
		tempstr.append("job=").append(super.getJob()).append(",");
		tempstr.append("loginname=").append( super.getLoginName()).append(",");
		tempstr.append("sex=").append(super.getSex()).append(",");
        } catch(EntityException ee) {
            System.out.println("Exception :"+ee.toString());
        }
		tempstr.append("accountttl=").append(accountTTL).append(",");
		tempstr.append("aliasname=").append(super.getAliasname()).append(",");
		tempstr.append("deltag=").append(deltag).append(",");
		tempstr.append("orguuid=").append(orgUUID);

		return tempstr.toString();
	}

	public Map getExInfos() {
		return extInfos;
	}
	public void setExInfos(Map exInfos) {
		this.extInfos = exInfos;
	}
    
    public Map getExtInfos() {
        return extInfos;
    }

    public void setExtInfos(Map exInfos) {
        this.extInfos = exInfos;
    }

	public HrUserExtensionManager getLManager() {
		return lManager;
	}

	public void setLManager(HrUserExtensionManager manager) {
		lManager = manager;
	}

	public HrUserExtensionManager getHrUserExtensionManager() {
		return lManager;
	}
	public void setHrUserExtensionManager(HrUserExtensionManager manager) {
		lManager = manager;
	}
    public Integer getPositionId() {
        return positionId;
    }
    public void setPositionId(Integer positionId) {
        this.positionId = positionId;
    }
}
