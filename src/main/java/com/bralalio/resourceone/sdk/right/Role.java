/*
 * Holds one role's attributes and performs role operations by handing itself to a RightManager
 * fetched in the constructor. The assignment methods walk a caller's list and make one manager
 * call per element, while create, update, delete and the lookups pass the role as a whole. If the
 * manager cannot be obtained, the exception is only printed to standard output and rmanager is
 * left null, so every delegating method relies on construction having succeeded.
 */
package com.bralalio.resourceone.sdk.right;

import com.bralalio.resourceone.sdk.framework.Person;

import java.sql.Timestamp;
import java.util.Iterator;
import java.util.List;

public class Role {
	private Integer roleid;
	private Integer sysid;
	private String cnname;
	private String roledesc;
	private String status;
	private Timestamp createtime;
	private Integer sequenceno;
	private String createby;
	private String rolecode;
	/**
	 * Obtained once per Role in the constructor and used by every method below that reaches
	 * storage.
	 */
	private RightManager rmanager;

	public Role() {
		try {
			rmanager = RightManager.getInstance();
		} catch (RightException e) {
			e.fillInStackTrace();
			System.out.println(e);
		}
	}

	public Integer getRoleid() {
		return roleid;
	}

	public void setRoleid(Integer _roleid) {
		roleid = _roleid;
	}

	public Integer getSysid() {
		return sysid;
	}

	public void setSysid(Integer _sysid) {
		sysid = _sysid;
	}

	public String getCnname() {
		return cnname;
	}

	public void setCnname(String _cnname) {
		cnname = _cnname;
	}

	public String getRoledesc() {
		return roledesc;
	}

	public void setRoledesc(String _roledesc) {
		roledesc = _roledesc;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String _status) {
		status = _status;
	}

	public Timestamp getCreatetime() {
		return createtime;
	}

	public void setCreatetime(Timestamp _createtime) {
		createtime = _createtime;
	}

	public Integer getSequenceno() {
		return sequenceno;
	}

	public void setSequenceno(Integer _sequenceno) {
		sequenceno = _sequenceno;
	}

	public String getCreateby() {
		return createby;
	}

	public void setCreateby(String createby) {
		this.createby = createby;
	}

	public String getRolecode() {
		return rolecode;
	}

	public void setRolecode(String rolecode) {
		this.rolecode = rolecode;
	}

	/**
	 * Elements must be Person objects or the cast fails; processing stops at the first
	 * RightException, after the persons before it have already been passed to the manager.
	 */
	public void removePersons(List persons) throws RightException {
		Iterator personIt = persons.iterator();
		while (personIt.hasNext()) {
			Person person = (Person) personIt.next();
			rmanager.removeRoleFromPerson(this, person);
		}
	}

	public void addPersons(List persons) throws RightException {
		Iterator personIt = persons.iterator();
		while (personIt.hasNext()) {
			Person person = (Person) personIt.next();
			rmanager.assignRoleToPerson(this, person);
		}
	}

	/**
	 * Same per-element loop, but the manager takes the resource first and the role second, the
	 * reverse of the person methods.
	 */
	public void addModuleResources(List reslist) throws RightException {
		Iterator resIt = reslist.iterator();
		while (resIt.hasNext()) {
			ModuleResource resource = (ModuleResource) resIt.next();
			rmanager.assignModuleResToRole(resource, this);
		}
	}

	public void removeModuleResources(List reslist) throws RightException {
		Iterator resIt = reslist.iterator();
		while (resIt.hasNext()) {
			ModuleResource resource = (ModuleResource) resIt.next();
			rmanager.removeModuleResFromRole(resource, this);
		}
	}

	/**
	 * The manager receives this role itself as the search input.
	 */
	public Role getInstanceByKey() throws RightException {
		return rmanager.findSysRoleByKey(this);
	}

	/**
	 * Returns the manager's result without storing it in roleid.
	 */
	public Integer create() throws RightException {
		return rmanager.createRole(this);
	}

	public void update() throws RightException {
		rmanager.updateRole(this);
	}

	public void delete() throws RightException {
		rmanager.deleteRole(this);
	}

	public List getOwnModuleResources() throws RightException {
		return rmanager.findModuleResources(this);
	}

	public List getPrivilegedPersons() throws RightException {
		return rmanager.findPrivilegedPersons(this);
	}

	/**
	 * Only five fields are printed and nulls appear as text, e.g.
	 * {SysID=1,RoleID=5,RoleName=Admin,RoleCode=ADM,CreateBy=null}.
	 */
	public String toString() {
		StringBuffer tempstr = new StringBuffer("{");
		tempstr.append("SysID=").append(sysid).append(",");
		tempstr.append("RoleID=").append(roleid).append(",");
		tempstr.append("RoleName=").append(cnname).append(",");
		tempstr.append("RoleCode=").append(rolecode).append(",");
		tempstr.append("CreateBy=").append(createby);
		tempstr.append("}");
		return tempstr.toString();
	}

}
