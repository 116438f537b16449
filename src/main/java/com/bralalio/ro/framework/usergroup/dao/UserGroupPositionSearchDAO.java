/*
 * Builds the query that lists the positions linked to one user group through a link table for one
 * link type. tableName names the physical link table, aliased RO_UGRP_UNIT, while grpid and
 * fromType supply the filters, so all three should be set before getSearchSQL runs. Each setter
 * except setTableName fires a property-change event before storing, and setupFields maps the eight
 * properties to the eight selected columns.
 */
package com.bralalio.ro.framework.usergroup.dao;

import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.j2ee.dao.SearchDAO;

public class UserGroupPositionSearchDAO extends SearchDAO {
	private Integer pid;
    private String pcode;
    private String orguuid;
    private String pname;
    private String remark;
    private Integer grpid;
    private String fromType;
    private String fromId;

    /**
     * Physical link-table name pasted into FROM. If it is null, the word null is appended.
     */
    private String tableName;
    
    /**
     * Each criteria setter passes the previous value and the new one to firePropertyChange before
     * assigning the field.
     */
    public void setPid(Integer _pid) {
        this.firePropertyChange("pid", this.pid, _pid);
        this.pid = _pid;
    }

    public Integer getPid() {
        return this.pid;
    }

    public void setPcode(String _pcode) {
        this.firePropertyChange("pcode", this.pcode, _pcode);
        this.pcode = _pcode;
    }

    public String getPcode() {
        return this.pcode;
    }

    public void setOrguuid(String _orguuid) {
        this.firePropertyChange("orguuid", this.orguuid, _orguuid);
        this.orguuid = _orguuid;
    }

    public String getOrguuid() {
        return this.orguuid;
    }

    public void setPname(String _pname) {
        this.firePropertyChange("pname", this.pname, _pname);
        this.pname = _pname;
    }

    public String getPname() {
        return this.pname;
    }

    public void setRemark(String _remark) {
        this.firePropertyChange("remark", this.remark, _remark);
        this.remark = _remark;
    }

    public String getRemark() {
        return this.remark;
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

	public String getTableName() {
		return tableName;
	}

	public void setTableName(String tableName) {
		this.tableName = tableName;
	}

	/**
	 * The column references use the same table names and aliases that getSearchSQL declares, so
	 * setupFields and the SELECT list stay aligned.
	 */
	protected void setupFields() throws DAOException {
		
        addField("pid", "RO_POSITION.PID");

        addField("pcode", "RO_POSITION.PCODE");

        addField("orguuid", "RO_POSITION.ORGUUID");

        addField("pname", "RO_POSITION.PNAME");

        addField("remark", "RO_POSITION.REMARK");

        addField("grpid", "RO_UGRP_UNIT.GRPID");

        addField("fromType", "RO_UGRP_UNIT.FROM_TYPE");

        addField("fromId", "RO_UGRP_UNIT.FROM_ID");
    }

    protected String getSearchSQL() {
        StringBuffer sql = new StringBuffer();
        sql.append("SELECT ");
        sql.append("RO_POSITION.PID,RO_POSITION.PCODE,RO_POSITION.ORGUUID,RO_POSITION.PNAME,RO_POSITION.REMARK,RO_UGRP_UNIT.GRPID,RO_UGRP_UNIT.FROM_TYPE,RO_UGRP_UNIT.FROM_ID ");
        sql.append(" FROM ");
        // The position table keeps its own name, while the link table gets the fixed alias, so the
        // column references work for any link table named in tableName.
        sql.append(new StringBuffer().append("RO_POSITION,").append(this.tableName).append(" RO_UGRP_UNIT").toString());
        sql.append(" WHERE ");
        
        // PID, an Integer in this bean, is cast to character so it can be compared with FROM_ID,
        // which the other search DAOs filter with quoted string literals.
        sql.append("CAST(RO_POSITION.PID AS CHAR)= RO_UGRP_UNIT.FROM_ID "); 
        // grpid is appended unquoted as a number. A null grpid becomes the word null.
        sql.append(new StringBuffer().append(" and RO_UGRP_UNIT.GRPID=").append(this.grpid).toString());
        // single quotes are doubled so the value stays inside its SQL string literal
        sql.append(new StringBuffer().append(" and RO_UGRP_UNIT.FROM_TYPE='").append(String.valueOf(this.fromType).replace("'", "''")).append("'").toString());
        // pid, pcode, orguuid, pname, remark and fromId are not read here, so only grpid and
        // fromType narrow the result.
        return sql.toString();
    }
}
