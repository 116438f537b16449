/*
 * A directory organisation (department) entry holding its code, management function, level,
 * contact, enabled state, name, sequence number and memo. It can also attach a person to itself
 * through the directory manager from the base class. Both addPerson overloads call
 * contactManager() and set the person's orgUuid to this org's inherited uuid. They then save the
 * person with the manager's updatePerson.
 */
package com.bralalio.resourceone.sdk.directory;

import com.bralalio.resourceone.directory.AbstractDirectory;
import com.bralalio.resourceone.directory.DirectoryException;

public class DirectoryOrg extends AbstractDirectory  {

	/**
	 * 管理职能
	 */
    private String function;
    private Integer level;
    private String contact;
    /**
     * New orgs start enabled. The manager's findEnabledOrgs uses an org with enabled set to true
     * as its query.
     */
    private boolean enabled = true;
    private String orgCode;
    
    private String parentDN;
    
    private String DN;
    
    /**
     * Separate from the inherited uuid. addPerson links persons through getUuid(), not through
     * this field.
     */
    private String orgUuid;
    private String orgName;
    private String orgSequenceNO;
    private String orgMemo;
    
    public String getOrgCode() {
        return orgCode;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public AbstractDirectory getDirectory() {
        return null;
    }
	
	

    /**
     * 添加用户
     * @param _personUuid String 用户id
     * @throws DirectoryException
     * @throws ClassNotFoundException
     */
    public void addPerson(String _personUuid)
    	throws DirectoryException, ClassNotFoundException  {
        // The person is fetched from the manager by uuid and its org link is replaced with this
        // org's uuid. The whole record is then written back with updatePerson.
        contactManager();
        DirectoryPerson person = getDirManager().findPersonByUuid(_personUuid);
        //设置现在person的组织关系
        person.setOrgUuid(getUuid());
        getDirManager().updatePerson(person);

    }


  /**
   * 添加用户
   * @param _DirectoryPerson DirectoryPerson
   * @throws DirectoryException
   * @throws ClassNotFoundException
   */

  public void addPerson(DirectoryPerson _DirectoryPerson)
      throws DirectoryException, ClassNotFoundException {
      // The caller's object is changed in place before contactManager() and the save run. It
      // therefore already carries the new org link even if either call throws.
      _DirectoryPerson.setOrgUuid(this.getUuid());
      contactManager();
      getDirManager().updatePerson(_DirectoryPerson);
  }

  /**
   * 获得管理职能
   * @return String
   */
  public String getFunction() {
      return function;
  }

  /**
   * 设置管理职能
   * @param _function String
   */
  public void setFunction(String _function) {
      function = _function;
  }

  /**
   * 获得部门层次
   * @return Integer
   */
  public Integer getLevel() {
      return level;
  }

  /**
   *  设置部门层次
   * @param level Integer
   */
  public void setLevel(Integer level) {
      this.level = level;
  }

  /**
   * 是否有效
   * @return boolean
   */
  public boolean isEnabled() {
      return enabled;
  }

  /**
   * 设置部门的有效性
   * @param enabled boolean
   */
  public void setEnabled(boolean enabled) {
      this.enabled = enabled;
  }

    public void setContact(String contactStr) {
        this.contact = contactStr;
    }

    public String getContact() {
        return contact;
    }

    public void setParentDN(String parentDN) {
        this.parentDN = parentDN;
    }

    public String getParentDN() {
        return parentDN;
    }

    public void setDN(String DN) {
        this.DN = DN;
    }
    public String getDN() {
        return DN;
    }

    /**
     * Multi-line text form: an "org:{" header, then one key=value pair per line for name, code,
     * contact, DN, enabled, function, uuid, level and parentDN. orgName, orgUuid, orgSequenceNO
     * and orgMemo are not included.
     */
    public String toString()
    {
        StringBuffer sb = new StringBuffer();
        sb.append("org:{\n")
        .append("name=").append(name).append("\n")
        .append("code=").append(orgCode).append("\n")
        .append("contact=").append(contact).append("\n")
        .append("DN=").append(DN).append("\n")
        .append("enabled=").append(enabled).append("\n")
        .append("function=").append(function).append("\n")
        .append("uuid=").append(uuid).append("\n")
        .append("level=").append(level).append("\n")
        .append("parentDN=").append(parentDN);
        return sb.toString();
    }

	public String getOrgMemo() {
		return orgMemo;
	}

	public void setOrgMemo(String orgMemo) {
		this.orgMemo = orgMemo;
	}

	public String getOrgName() {
		return orgName;
	}

	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}

	public String getOrgUuid() {
		return orgUuid;
	}

	public void setOrgUuid(String orgUuid) {
		this.orgUuid = orgUuid;
	}

	public String getOrgSequenceNO() {
		return orgSequenceNO;
	}

	public void setOrgSequenceNO(String orgSequenceNO) {
		this.orgSequenceNO = orgSequenceNO;
	}
}
