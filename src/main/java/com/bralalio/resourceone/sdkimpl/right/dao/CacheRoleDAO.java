/*
 * Maps the ROLEID, SYSID and ROLECODE columns of RO_ROLE for the role cache; SdkRightCache hands
 * an instance to DAOFactory and reads the rows back as CacheRoleVO.
 */
package com.bralalio.resourceone.sdkimpl.right.dao;

import com.bralalio.j2ee.dao.DAO;
import com.bralalio.j2ee.dao.DAOException;

import java.sql.Connection;

public class CacheRoleDAO extends DAO {
	Integer roleid;
	Integer sysid;
	String rolecode;

	public CacheRoleDAO() {

	}

	public CacheRoleDAO(Connection con) {
		super(con);
	}


	public Integer getRoleid() {
		return roleid;
	}

	public void setRoleid(Integer roleid) {
		this.firePropertyChange("roleid",this.roleid,roleid);
		this.roleid = roleid;
	}

	public Integer getSysid() {
		return sysid;
	}

	public void setSysid(Integer sysid) {
		this.firePropertyChange("sysid",this.sysid,sysid);
		this.sysid = sysid;
	}

	public String getRolecode() {
		return rolecode;
	}

	public void setRolecode(String rolecode) {
		this.firePropertyChange("rolecode",this.rolecode,rolecode);
		this.rolecode = rolecode;
	}

	protected void setupFields() throws DAOException{
		addField("roleid","ROLEID");
		addField("sysid","SYSID");
		addField("rolecode","ROLECODE");
		setTableName("RO_ROLE");
		addKey("ROLEID");
		// Sorting by rolecode then sysid places rows that share a code next to each other, and the
		// early-stopping role-code scans in SdkRightCache rely on that.
		this.addOrderBy("rolecode",true);
		this.addOrderBy("sysid",true);
   }
}
