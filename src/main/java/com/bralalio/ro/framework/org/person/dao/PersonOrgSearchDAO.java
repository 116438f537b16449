/*
 * Lists the ids and names of people belonging to one org by joining RO_ORGPERSON, RO_PERSONACCOUNT
 * and RO_PERSON. Only orguuid affects the query. The personuuid and fullName fields are stored but
 * never read by getSearchSQL.
 */
package com.bralalio.ro.framework.org.person.dao;

import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.j2ee.dao.SearchDAO;

public class PersonOrgSearchDAO extends SearchDAO {
	private String orguuid;
	private String personuuid; 
	private String fullName;
		
	protected void setupFields() throws DAOException {
		this.addField("orguuid", "RO_ORGPERSON.ORGUUID");
		this.addField("personuuid", "RO_PERSON.PERSONUUID");
		this.addField("fullName","RO_PERSON.FULL_NAME");
	}

	protected String getSearchSQL() {
		StringBuffer sql = new StringBuffer();
		sql.append("SELECT ");
		sql.append(" RO_ORGPERSON.ORGUUID,RO_PERSON.PERSONUUID,RO_PERSON.FULL_NAME ");
		sql.append(" FROM ");
		sql.append(" RO_ORGPERSON,RO_PERSONACCOUNT,RO_PERSON ");
		sql.append(" WHERE ");
		sql.append(" RO_PERSON.PERSONUUID=RO_PERSONACCOUNT.PERSONUUID ");
		sql.append(" AND RO_ORGPERSON.PERSONUUID=RO_PERSONACCOUNT.PERSONUUID ");
		// 转义单引号
		sql.append(" AND RO_ORGPERSON.ORGUUID='").append(this.orguuid == null ? null : this.orguuid.replace("'", "''")).append("' ");
		// ORDER BY is added only when _orderByFields is set, and it always comes after the org
		// filter.
		if (_orderByFields != null) {
			sql.append(" ORDER BY ");
			sql.append(_orderByFields);
		}
			return sql.toString();
	}
	public String getFullName() {
		return fullName;
	}
	public void setFullName(String fullName) {
		this.fullName = fullName;
	}
	public String getOrguuid() {
		return orguuid;
	}
	public void setOrguuid(String orguuid) {
		this.orguuid = orguuid;
	}
	public String getPersonuuid() {
		return personuuid;
	}
	public void setPersonuuid(String personuuid) {
		this.personuuid = personuuid;
	}

}
