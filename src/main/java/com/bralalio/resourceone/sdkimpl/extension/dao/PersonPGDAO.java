package com.bralalio.resourceone.sdkimpl.extension.dao;

import com.bralalio.j2ee.dao.DAO;
import com.bralalio.j2ee.dao.DAOException;

import java.sql.Timestamp;

/**
 * Row of RO_PERSONPOSITIONGRADE linking a person uuid to a pgId. setupFields registers no key for
 * it.
 */
public class PersonPGDAO extends DAO {

	/**
	 * pgId is an Integer here, whereas PersonDAO keeps its pgid as a String.
	 */
	private Integer pgId;
	private String personUuid;
	/**
	 * The field, the property string and the column are all spelled cteatetime. The setter,
	 * getter, addField and the table must keep matching spellings, so renaming any one needs all
	 * of them.
	 */
	private Timestamp cteatetime;
	
	public PersonPGDAO() {
		super();
	}

	/**
	 * @return Returns the personUuid.
	 */
	public String getPersonUuid() {
		return personUuid;
	}

	/**
	 * @param personUuid The personUuid to set.
	 */
	public void setPersonUuid(String personUuid) {
		this.firePropertyChange("personUuid", this.personUuid, personUuid);
		this.personUuid = personUuid;
	}

	/**
	 * @return Returns the pgId.
	 */
	public Integer getPgId() {
		return pgId;
	}

	/**
	 * @param pgId The pgId to set.
	 */
	public void setPgId(Integer pgId) {
		this.firePropertyChange("pgId", this.pgId, pgId);
		this.pgId = pgId;
	}

	/**
	 * @return Returns the cteatetime.
	 */
	public Timestamp getCteatetime() {
		return cteatetime;
	}

	/**
	 * @param cteatetime The cteatetime to set.
	 */
	public void setCteatetime(Timestamp cteatetime) {
		this.firePropertyChange("cteatetime", this.cteatetime, cteatetime);
		this.cteatetime = cteatetime;
	}

	protected void setupFields() throws DAOException {
		addField("pgId", "PGID");
		addField("personUuid", "PERSONUUID");
		addField("cteatetime", "CTEATETIME");
		setTableName("RO_PERSONPOSITIONGRADE");

	}
}
