/*
 * Builds the query that lists position-grade rows, optionally narrowed to a list of PGIDs. The
 * bean properties mirror both grade columns and link-table columns, and setupFields maps them.
 * getSearchSQL reads only pgidList: it selects the six RO_POSITIONGRADE columns from that table
 * under its fixed name.
 */
package com.bralalio.ro.framework.usergroup.dao;

import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.j2ee.dao.SearchDAO;
import com.bralalio.ro.framework.util.StringUtil;

import java.util.List;

public class UserGroupPGradeSearchDAO extends SearchDAO {
	private Integer pgid;
    private String pgname;
    private Integer grade;
    private String pgcode;
    private String memo;
    private Integer sequenceno;
    private Integer grpid;
    private String fromType;
    private String fromId;
    
    private String tableName;

	/**
	 * Raw List of PGID values passed to StringUtil.list2SQLCondition. Its setter fires no
	 * property-change event, unlike the other properties.
	 */
	private List pgidList;

	/**
	 * @param pgidList the pgidList to set
	 */
	public void setPgidList(List pgidList) {
		this.pgidList = pgidList;
	}

	
    /**
     * Each property setter passes the previous value and the new one to firePropertyChange before
     * assigning the field.
     */
    public void setPgid(Integer _pgid) {
        this.firePropertyChange("pgid", this.pgid, _pgid);
        this.pgid = _pgid;
    }

    public Integer getPgid() {
        return this.pgid;
    }

    public void setPgname(String _pgname) {
        this.firePropertyChange("pgname", this.pgname, _pgname);
        this.pgname = _pgname;
    }

    public String getPgname() {
        return this.pgname;
    }

    public void setGrade(Integer _grade) {
        this.firePropertyChange("grade", this.grade, _grade);
        this.grade = _grade;
    }

    public Integer getGrade() {
        return this.grade;
    }

    public void setPgcode(String _pgcode) {
        this.firePropertyChange("pgcode", this.pgcode, _pgcode);
        this.pgcode = _pgcode;
    }

    public String getPgcode() {
        return this.pgcode;
    }

    public void setMemo(String _memo) {
        this.firePropertyChange("memo", this.memo, _memo);
        this.memo = _memo;
    }

    public String getMemo() {
        return this.memo;
    }

    public void setSequenceno(Integer _sequenceno) {
        this.firePropertyChange("sequenceno", this.sequenceno, _sequenceno);
        this.sequenceno = _sequenceno;
    }

    public Integer getSequenceno() {
        return this.sequenceno;
    }
    
    public void setGrpid(Integer _grpid) {
        this.firePropertyChange("grpid", this.grpid, _grpid);
        this.grpid = _grpid;
    }

    public Integer getGrpid() {
        return this.grpid;
    }

    public void setFromType(String _fromType) {
        this.firePropertyChange("fromType", this.fromType, _fromType);
        this.fromType = _fromType;
    }

    public String getFromType() {
        return this.fromType;
    }
    
    public void setFromId(String _fromId) {
        this.firePropertyChange("fromId", this.fromId, _fromId);
        this.fromId = _fromId;
    }

    public String getFromId() {
        return this.fromId;
    }

	/**
	 * Stored for callers only. getSearchSQL writes RO_POSITIONGRADE directly instead of reading
	 * this value.
	 */
	public String getTableName() {
		return tableName;
	}

	public void setTableName(String tableName) {
		this.tableName = tableName;
	}

	
    /**
     * Six properties map to RO_POSITIONGRADE columns in the same order as the SELECT list in
     * getSearchSQL. The last three map to RO_UGRP_UNIT columns.
     */
    protected void setupFields() throws DAOException {
        addField("pgid", "RO_POSITIONGRADE.PGID");

        addField("pgname", "RO_POSITIONGRADE.PGNAME");

        addField("grade", "RO_POSITIONGRADE.GRADE");

        addField("pgcode", "RO_POSITIONGRADE.PGCODE");

        addField("memo", "RO_POSITIONGRADE.MEMO");

        addField("sequenceno", "RO_POSITIONGRADE.SEQUENCENO");
        
        addField("grpid", "RO_UGRP_UNIT.GRPID");
        
        addField("fromType", "RO_UGRP_UNIT.FROM_TYPE");
        
        addField("fromId", "RO_UGRP_UNIT.FROM_ID");

    }

    protected String getSearchSQL() {
        StringBuffer sql = new StringBuffer();
        
        sql.append("SELECT ");
        // No space follows SEQUENCENO, because the FROM text appended next begins with one.
        sql.append("RO_POSITIONGRADE.PGID,RO_POSITIONGRADE.PGNAME,RO_POSITIONGRADE.GRADE,RO_POSITIONGRADE.PGCODE,RO_POSITIONGRADE.MEMO,RO_POSITIONGRADE.SEQUENCENO");
        sql.append(" FROM ");
        // WHERE is emitted only when pgidList holds ids.
        sql.append(" RO_POSITIONGRADE");
        if(pgidList!= null&& !pgidList.isEmpty()){
        	// StringUtil decides the form of the condition text, and it is appended right after
        	// the PGID column name. The list must be non-empty by this point.
        	String condition = StringUtil.list2SQLCondition(pgidList, false);
        	sql.append(" WHERE RO_POSITIONGRADE.PGID ").append(condition);
        }
        
        // Returns a new string on each call, reflecting pgidList as it is at that moment.
        return sql.toString();
    }
}
