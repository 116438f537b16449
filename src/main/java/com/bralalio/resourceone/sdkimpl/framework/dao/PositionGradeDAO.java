/*
 * Maps one RO_POSITIONGRADE row, keyed by PGID, onto id, name, grade, memo and a fractional
 * sequence number. Each setter fires a property change with the old and new values before it
 * assigns. setupFields pairs each property with its column and registers the table and key.
 */
package com.bralalio.resourceone.sdkimpl.framework.dao;

import com.bralalio.j2ee.dao.DAO;
import com.bralalio.j2ee.dao.DAOException;

public class PositionGradeDAO extends DAO {

	private Integer pgid;

	private String pgname;

	private Integer grade;

	private String memo;

	private Float sequenceno;

	public PositionGradeDAO() {

	}

	public Integer getPgid() {
		return pgid;
	}

	public String getPgname() {
		return pgname;
	}

	public Integer getGrade() {
		return grade;
	}

	public String getMemo() {
		return memo;
	}

	public Float getSequenceno() {
		return sequenceno;
	}

	public void setPgid(Integer pgid) {
		// Firing first passes the value the field held before this call as the old value.
		this.firePropertyChange("pgid", this.pgid, pgid);
		this.pgid = pgid;
	}

	public void setPgname(String pgname) {
		this.firePropertyChange("pgname", this.pgname, pgname);
		this.pgname = pgname;
	}

	/**
	 * The numeric grade stored here is what a PersonDAO FIND_PGLEADER condition compares against.
	 */
	public void setGrade(Integer grade) {
		this.firePropertyChange("grade", this.grade, grade);
		this.grade = grade;
	}

	public void setMemo(String memo) {
		this.firePropertyChange("memo", this.memo, memo);
		this.memo = memo;
	}

	public void setSequenceno(Float sequenceno) {
		this.firePropertyChange("sequenceno", this.sequenceno, sequenceno);
		this.sequenceno = sequenceno;
	}

	/**
	 * Maps the five properties to columns of the same name and marks PGID as the key.
	 */
	protected void setupFields() throws DAOException {

		this.addField("pgid", "PGID");
		this.addField("pgname", "PGNAME");
		this.addField("grade", "GRADE");
		this.addField("memo", "MEMO");
		this.addField("sequenceno", "SEQUENCENO");
		this.setTableName("RO_POSITIONGRADE");
		this.addKey("PGID");
	}

}
