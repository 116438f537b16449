/*
 * Maps the RO_VARIABLE table onto a bean for the j2ee DAO layer, with one property per column and
 * setters that report every change through firePropertyChange. The inherited DAO code calls
 * setupFields to learn the property-to-column mapping, the table name and the key. VariableBuilder
 * creates an instance without a connection and hands it to a DAOFactory for querying.
 */
package com.bralalio.resourceone.variable.dao;

import com.bralalio.j2ee.dao.DAO;
import com.bralalio.j2ee.dao.DAOException;

import java.sql.Connection;

public class VariableDAO extends DAO {

	/**
	 *ro_variable.VUUID
	 */
	private String vuuid;

	/**
	 *ro_variable.VNAME
	 */
	private String vname;

	/**
	 *ro_variable.VVALUE
	 */
	private String vvalue;

	/**
	 *ro_variable.VTYPE
	 */
	private Short vtype;

	/**
	 *ro_variable.VREMARK
	 */
	private String vremark;

	/**
	 *ro_variable.VUUID getter
	 */
	public String getVuuid() {
		return vuuid;
	}

	/**
	 *ro_variable.VUUID setter
	 */
	public void setVuuid(String vuuid){
		// The change is fired before the assignment so the current field goes out as the old
		// value; swapping the two lines would report the new value as both old and new.
		this.firePropertyChange("vuuid", this.vuuid,vuuid);
		this.vuuid = vuuid;
	}

	/**
	 *ro_variable.VNAME getter
	 */
	public String getVname() {
		return vname;
	}

	/**
	 *ro_variable.VNAME setter
	 */
	public void setVname(String vname){
		this.firePropertyChange("vname", this.vname,vname);
		this.vname = vname;
	}

	/**
	 *ro_variable.VVALUE getter
	 */
	public String getVvalue() {
		return vvalue;
	}

	/**
	 *ro_variable.VVALUE setter
	 */
	public void setVvalue(String vvalue){
		this.firePropertyChange("vvalue", this.vvalue,vvalue);
		this.vvalue = vvalue;
	}

	/**
	 *ro_variable.VTYPE getter
	 */
	public Short getVtype() {
		return vtype;
	}

	/**
	 *ro_variable.VTYPE setter
	 */
	public void setVtype(Short vtype){
		this.firePropertyChange("vtype", this.vtype,vtype);
		this.vtype = vtype;
	}

	/**
	 *ro_variable.VREMARK getter
	 */
	public String getVremark() {
		return vremark;
	}

	/**
	 *ro_variable.VREMARK setter
	 */
	public void setVremark(String vremark){
		this.firePropertyChange("vremark", this.vremark,vremark);
		this.vremark = vremark;
	}

	/**
	 * Registers each bean property under its column name, then names the table and declares VUUID
	 * both as the key and through addUUID.
	 */
	protected void setupFields() throws DAOException {
		addField("vuuid", "VUUID");
		addField("vname", "VNAME");
		addField("vvalue", "VVALUE");
		addField("vtype", "VTYPE");
		addField("vremark", "VREMARK");
		this.setTableName("RO_VARIABLE");
		this.addKey("VUUID");
		this.addUUID("VUUID");
	}

	public VariableDAO(Connection con) {
		super(con);
	}

	public VariableDAO() {
	}
}
