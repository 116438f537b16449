/*
 * Builds a search that joins an organization table with an organization-person relation table on
 * ORGUUID, and exposes each joined column as a bean property. setupFields registers every property
 * against a column expression under the fixed aliases RO_ORG and RO_ORGPERSON. getSearchSQL
 * produces the matching SELECT, taking the physical table names from setOrgTable and
 * setOrgPersonTable, so callers must set both before the SQL is built. Of the property setters,
 * only personuuid, isbelong and deltag narrow the query. Each property setter reports the old and
 * new value through firePropertyChange before storing.
 */
package com.bralalio.resourceone.sdkimpl.orgversion.dao;

import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.j2ee.dao.SearchDAO;

import java.sql.Timestamp;

/**
 *
 * Searches organizations joined with their organization-person relations.
 *
 **/
public class UserOrgSearchDAO extends SearchDAO {

    /**
     * Physical name of the organization table. getSearchSQL places it in the FROM clause under the
     * alias RO_ORG, which every RO_ORG column expression in setupFields depends on. If it is never
     * set, the text null is appended in its place.
     */
    private String orgTable;

    /**
     * Physical name of the relation table, aliased RO_ORGPERSON in the FROM clause; if it is never
     * set, the text null appears there instead.
     */
    private String orgPersonTable;

    
    /**
     * The properties from here to isbelong match the addField calls in setupFields one to one;
     * only personuuid, isbelong and deltag are also read by getSearchSQL.
     */
    private String orguuid;

    private String cnname;

    private String orgcode;

    private String enname;

    private String contact;

    private String orggrade;

    private String orgprop;

    private Integer orglevel;

    private Integer serialindex;

    private String memo;

    private String parentorguuid;

    private Integer status;

    private String orglevelcode;

    private Integer sequenceno;

    private String deltag;

    private Timestamp createtime;

    private String createuser;

    private String updateuser;

    private Timestamp updatetime;

    private String personuuid;

    private String isbelong;
    
    public void setOrguuid(String _orguuid) {
        // The old value is read from the field before the assignment below runs; swapping the two
        // lines would pass the new value as both old and new. Every setter in this class that
        // fires an event keeps this same order.
        firePropertyChange("orguuid", this.orguuid, _orguuid);
        this.orguuid = _orguuid;
    }
    
    public String getOrguuid() {
        return this.orguuid;
    }
    
    public void setCnname(String _cnname) {
        firePropertyChange("cnname", this.cnname, _cnname);
        this.cnname = _cnname;
    }
    
    public String getCnname() {
        return this.cnname;
    }
    
    public void setOrgcode(String _orgcode) {
        firePropertyChange("orgcode", this.orgcode, _orgcode);
        this.orgcode = _orgcode;
    }
    
    public String getOrgcode() {
        return this.orgcode;
    }
    
    public void setEnname(String _enname) {
        firePropertyChange("enname", this.enname, _enname);
        this.enname = _enname;
    }
    
    public String getEnname() {
        return this.enname;
    }
    
    public void setContact(String _contact) {
        firePropertyChange("contact", this.contact, _contact);
        this.contact = _contact;
    }
    
    public String getContact() {
        return this.contact;
    }
    
    public void setOrggrade(String _orggrade) {
        firePropertyChange("orggrade", this.orggrade, _orggrade);
        this.orggrade = _orggrade;
    }
    
    public String getOrggrade() {
        return this.orggrade;
    }
    
    public void setOrgprop(String _orgprop) {
        firePropertyChange("orgprop", this.orgprop, _orgprop);
        this.orgprop = _orgprop;
    }
    
    public String getOrgprop() {
        return this.orgprop;
    }
    
    public void setOrglevel(Integer _orglevel) {
        firePropertyChange("orglevel", this.orglevel, _orglevel);
        this.orglevel = _orglevel;
    }
    
    public Integer getOrglevel() {
        return this.orglevel;
    }
    
    public void setSerialindex(Integer _serialindex) {
        firePropertyChange("serialindex", this.serialindex, _serialindex);
        this.serialindex = _serialindex;
    }
    
    public Integer getSerialindex() {
        return this.serialindex;
    }
    
    public void setMemo(String _memo) {
        firePropertyChange("memo", this.memo, _memo);
        this.memo = _memo;
    }
    
    public String getMemo() {
        return this.memo;
    }
    
    public void setParentorguuid(String _parentorguuid) {
        firePropertyChange("parentorguuid", this.parentorguuid, _parentorguuid);
        this.parentorguuid = _parentorguuid;
    }
    
    public String getParentorguuid() {
        return this.parentorguuid;
    }
    
    public void setStatus(Integer _status) {
        firePropertyChange("status", this.status, _status);
        this.status = _status;
    }
    
    public Integer getStatus() {
        return this.status;
    }
    
    public void setOrglevelcode(String _orglevelcode) {
        firePropertyChange("orglevelcode", this.orglevelcode, _orglevelcode);
        this.orglevelcode = _orglevelcode;
    }
    
    public String getOrglevelcode() {
        return this.orglevelcode;
    }
    
    public void setSequenceno(Integer _sequenceno) {
        firePropertyChange("sequenceno", this.sequenceno, _sequenceno);
        this.sequenceno = _sequenceno;
    }
    
    public Integer getSequenceno() {
        return this.sequenceno;
    }
    
    public void setDeltag(String _deltag) {
        firePropertyChange("deltag", this.deltag, _deltag);
        this.deltag = _deltag;
    }
    
    public String getDeltag() {
        return this.deltag;
    }
    
    public void setCreatetime(Timestamp _createtime) {
        firePropertyChange("createtime", this.createtime, _createtime);
        this.createtime = _createtime;
    }
    
    public Timestamp getCreatetime() {
        return this.createtime;
    }
    
    public void setCreateuser(String _createuser) {
        firePropertyChange("createuser", this.createuser, _createuser);
        this.createuser = _createuser;
    }
    
    public String getCreateuser() {
        return this.createuser;
    }
    
    public void setUpdateuser(String _updateuser) {
        firePropertyChange("updateuser", this.updateuser, _updateuser);
        this.updateuser = _updateuser;
    }
    
    public String getUpdateuser() {
        return this.updateuser;
    }
    
    public void setUpdatetime(Timestamp _updatetime) {
        firePropertyChange("updatetime", this.updatetime, _updatetime);
        this.updatetime = _updatetime;
    }
    
    public Timestamp getUpdatetime() {
        return this.updatetime;
    }
    
    public void setPersonuuid(String _personuuid) {
        firePropertyChange("personuuid", this.personuuid, _personuuid);
        this.personuuid = _personuuid;
    }
    
    public String getPersonuuid() {
        return this.personuuid;
    }
    
    public void setIsbelong(String _isbelong) {
        firePropertyChange("isbelong", this.isbelong, _isbelong);
        this.isbelong = _isbelong;
    }
    
    public String getIsbelong() {
        return this.isbelong;
    }
    

    /**
     * Unlike the column properties, the two table-name setters fire no change event; call both
     * before getSearchSQL so the FROM clause names real tables.
     */
    public void setOrgPersonTable(String orgPersonTable){
        this.orgPersonTable = orgPersonTable;
    }
    
    public void setOrgTable(String orgTable){
        this.orgTable = orgTable;
    }   
    
    protected void setupFields() throws DAOException {
        // Each call pairs a property name with a column expression qualified by an alias that
        // getSearchSQL defines, so these expressions only resolve against that SELECT. The set and
        // order of columns here match the SELECT list; keep the two in step when adding a column.
        addField("orguuid", "RO_ORG.ORGUUID");
        addField("cnname", "RO_ORG.CNNAME");
        addField("orgcode", "RO_ORG.ORGCODE");
        addField("enname", "RO_ORG.ENNAME");
        addField("contact", "RO_ORG.CONTACT");
        addField("orggrade", "RO_ORG.ORGGRADE");
        addField("orgprop", "RO_ORG.ORGPROP");
        addField("orglevel", "RO_ORG.ORGLEVEL");
        addField("serialindex", "RO_ORG.SERIALINDEX");
        addField("memo", "RO_ORG.MEMO");
        addField("parentorguuid", "RO_ORG.PARENTORGUUID");
        addField("status", "RO_ORG.STATUS");
        addField("orglevelcode", "RO_ORG.ORGLEVELCODE");
        addField("sequenceno", "RO_ORG.SEQUENCENO");
        addField("deltag", "RO_ORG.DELTAG");
        addField("createtime", "RO_ORG.CREATETIME");
        addField("createuser", "RO_ORG.CREATEUSER");
        addField("updateuser", "RO_ORG.UPDATEUSER");
        addField("updatetime", "RO_ORG.UPDATETIME");
        addField("personuuid", "RO_ORGPERSON.PERSONUUID");
        addField("isbelong", "RO_ORGPERSON.ISBELONG");

    }

    protected String getSearchSQL() {
        StringBuffer sql = new StringBuffer();
        sql.append("SELECT ");
        sql.append("RO_ORG.ORGUUID,RO_ORG.CNNAME,RO_ORG.ORGCODE,RO_ORG.ENNAME,RO_ORG.CONTACT,RO_ORG.ORGGRADE,RO_ORG.ORGPROP,RO_ORG.ORGLEVEL,RO_ORG.SERIALINDEX,RO_ORG.MEMO,RO_ORG.PARENTORGUUID,RO_ORG.STATUS,RO_ORG.ORGLEVELCODE,RO_ORG.SEQUENCENO,RO_ORG.DELTAG,RO_ORG.CREATETIME,RO_ORG.CREATEUSER,RO_ORG.UPDATEUSER,RO_ORG.UPDATETIME,RO_ORGPERSON.PERSONUUID,RO_ORGPERSON.ISBELONG ");
        // The FROM clause lists both tables and the WHERE clause below supplies the join
        // condition, which makes this an inner join: each organization is paired with each of its
        // relation rows, and an organization with no relation row is not returned.
        sql.append(" FROM ").append(orgTable).append(" RO_ORG,").append(orgPersonTable);
        sql.append(" RO_ORGPERSON");
        sql.append(" WHERE ");
        // The join condition always comes first, so each optional filter can begin with AND. A
        // null or empty personuuid, isbelong or deltag adds no filter. Example: with personuuid
        // p1, deltag 1 and isbelong empty, the query ends WHERE
        // RO_ORGPERSON.ORGUUID=RO_ORG.ORGUUID AND RO_ORGPERSON.PERSONUUID='p1' AND
        // RO_ORG.DELTAG='1'.
        sql.append("RO_ORGPERSON.ORGUUID=RO_ORG.ORGUUID");
        // single quotes in values are doubled so they stay inside the SQL literal
        if(personuuid!=null&&!personuuid.equals("")){
            sql.append(" AND RO_ORGPERSON.PERSONUUID=").append("'"+personuuid.replace("'", "''")+"'");
        }
        if(isbelong!=null&&!isbelong.equals("")){
            sql.append(" AND RO_ORGPERSON.ISBELONG=").append("'"+isbelong.replace("'", "''")+"'");
        }   
        // deltag filters the organization side of the join, not the relation table.
        if(deltag!=null&&!deltag.equals("")){
            sql.append(" AND RO_ORG.DELTAG=").append("'"+deltag.replace("'", "''")+"'");
        }
        return sql.toString();
    }
    
}
