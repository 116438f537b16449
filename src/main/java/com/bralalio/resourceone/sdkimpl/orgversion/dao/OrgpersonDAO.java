package com.bralalio.resourceone.sdkimpl.orgversion.dao;

import com.bralalio.j2ee.dao.DAO;
import com.bralalio.j2ee.dao.DAOException;

import java.sql.Connection;

/**
  * This class is the data access object.<br>
  * <br>
  * The data dictionary is shown as bellow:
  * <table border="1" cellpadding="0" cellspacing="0">
  *		<tr>
  *			<td><b>Field Name</b></td>
  *			<td><b>dataType</b></td>
  *			<td><b>Column Name</b></td>
  *			<td><b>ComponentType</b></td>
  *			<td><b>isPK</b></td>
  *			<td><b>PK Genrator</b></td>
  *			<td><b>Description</b></td>
  *			<td><b>Mandatory</b></td>
  *			<td><b>DefaultValue</b></td>
  *			<td><b>length</b></td>
  *		</tr>
  *		<tr>
  *			<td>orguuid</td>
  *			<td>String</td>
  *			<td>ORGUUID</td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *		</tr>
  *		<tr>
  *			<td>personuuid</td>
  *			<td>String</td>
  *			<td>PERSONUUID</td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *		</tr>
  *		<tr>
  *			<td>isbelong</td>
  *			<td>String</td>
  *			<td>ISBELONG</td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *		</tr>
  *  </table>
  */
public class OrgpersonDAO extends DAO{
	/**
	  *The field orguuid.
	  */
	private String orguuid;
	/**
	  *The field personuuid.
	  */
	private String personuuid;
	/**
	  *The field isbelong.
	  */
	private String isbelong;

	/**
	  *Constructor
	  */
	public OrgpersonDAO(Connection conn) {
		// The connection is passed to the DAO base class; this class keeps no reference of its
		// own.
		super(conn);
	}

	/**
	  *The constructor.
	  *
	  */
	public OrgpersonDAO() {
	}

	/**
	  *set the orguuid
	  */	
	public void setOrguuid(String _orguuid) {
		// The event is fired before the assignment, so this.orguuid still holds the previous value
		// and listeners receive both the old and the new value. Swapping these two lines would
		// report the new value as the old one.
		firePropertyChange("orguuid", this.orguuid, _orguuid);
		this.orguuid = _orguuid;
	}

	/**
	  * get the orguuid
	  */	
	public String getOrguuid() {
		return orguuid;
	}

	/**
	  *set the personuuid
	  */	
	public void setPersonuuid(String _personuuid) {
		// The event is fired before the field is overwritten, so the old value is still available
		// to report.
		firePropertyChange("personuuid", this.personuuid, _personuuid);
		this.personuuid = _personuuid;
	}

	/**
	  * get the personuuid
	  */	
	public String getPersonuuid() {
		return personuuid;
	}

	/**
	  *set the isbelong
	  */	
	public void setIsbelong(String _isbelong) {
		// Same order as the other setters: the old value is reported first, then replaced. A null
		// argument is passed through unchanged.
		firePropertyChange("isbelong", this.isbelong, _isbelong);
		this.isbelong = _isbelong;
	}

	/**
	  * get the isbelong
	  */	
	public String getIsbelong() {
		return isbelong;
	}

	/**
	  *initilize the fields
	  *@exception DAOException if error occures.
	  */
	protected void setupFields() throws DAOException {
		// Each call pairs a property name with a column name. The first string is the same one
		// each setter passes to firePropertyChange, and the second is the column in the table
		// above. Renaming a field means changing both places together.
		addField("orguuid", "ORGUUID");
		addField("personuuid", "PERSONUUID");
		addField("isbelong", "ISBELONG");
	}

}
