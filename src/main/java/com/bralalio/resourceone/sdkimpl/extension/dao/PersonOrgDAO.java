/*
 * Holds one row of RO_ORGPERSON linking an orguuid to a personuuid with an isBelong string, each
 * setter announcing the old and new value through firePropertyChange before assigning. setupFields
 * registers both uuids as keys, so a row is identified by the pair rather than by either uuid
 * alone.
 */
package com.bralalio.resourceone.sdkimpl.extension.dao;

import com.bralalio.j2ee.dao.DAO;
import com.bralalio.j2ee.dao.DAOException;

public class PersonOrgDAO extends DAO {

	private String orguuid;
	private String personuuid;
	private String isBelong;

	public String getOrguuid() {
		return orguuid;
	}
	public String getPersonuuid() {
		return personuuid;
	}
	public String getIsBelong() {
		return isBelong;
	}
	
	public void setOrguuid(String orguuid) {
		this.firePropertyChange("orguuid", this.orguuid, orguuid);
		this.orguuid = orguuid;
	}
	public void setPersonuuid(String personuuid) {
		this.firePropertyChange("personuuid", this.personuuid, personuuid);
		this.personuuid = personuuid;
	}
	
	public void setIsBelong (String isBelong ){
		this.firePropertyChange("isBelong", this.isBelong, isBelong);
		this.isBelong = isBelong;
	}

	protected void setupFields() throws DAOException {
		addField("orguuid", "ORGUUID");
		addField("personuuid", "PERSONUUID");
		addField("isBelong", "ISBELONG");
		setTableName("RO_ORGPERSON");
		addKey("orguuid");
		addKey("personuuid");
	}
}
