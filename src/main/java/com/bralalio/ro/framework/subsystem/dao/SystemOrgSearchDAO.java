/*
 * Lists organizations whose RO_ORG.DELTAG is '0' together with their RO_SYSORG system links,
 * sorted by CNNAME ascending. The optional filters cnname, orguuid, sysid and flag each add a
 * condition only when they are non-null. Each setter fires a property change before it stores the
 * new value. setupFields maps the eight selected columns to property names, and getSearchSQL reads
 * the filters when it runs, so set them beforehand.
 */
package com.bralalio.ro.framework.subsystem.dao;

import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.j2ee.dao.SearchDAO;

public class SystemOrgSearchDAO extends SearchDAO {

    private String cnname;
    private String orguuid;
    private Integer sysid;
    private String enname;
    private String contact;
    private String orggrade;
    private String orgprop;
    private String memo;
    private String parentorguuid;
    public String orgcode;
    private Integer flag;
    public String orglevelcode;
    
    public void setParentorguuid(String parentorguuid) {
        firePropertyChange("parentorguuid", this.parentorguuid, parentorguuid);
        this.parentorguuid = parentorguuid;
    }
    public String getParentorguuid() {
        return parentorguuid;
    }
    public void setContact(String contact) {
        firePropertyChange("contact", this.contact, contact);
        this.contact = contact;
    }
    public String getContact() {
        return contact;
    }
    public void setOrggrade(String orggrade) {
        firePropertyChange("orggrade", this.orggrade, orggrade);
        this.orggrade = orggrade;
    }
    public String getOrggrade() {
        return orggrade;
    }
    public void setOrgprop(String orgprop) {
        firePropertyChange("orgprop", this.orgprop, orgprop);
        this.orgprop = orgprop;
    }
    public String getOrgprop() {
        return orgprop;
    }
    public void setMemo(String memo) {
        firePropertyChange("memo", this.memo, memo);
        this.memo = memo;
    }
    public String getMemo() {
        return memo;
    }
    
    public void setCnname(String cnname) {
        firePropertyChange("cnname", this.cnname, cnname);
        this.cnname = cnname;
    }
    public String getCnname() {
        return cnname;
    }
    public void setEnname(String enname) {
        firePropertyChange("enname", this.enname, enname);
        this.enname = enname;
    }
    public String getEnname() {
        return enname;
    }
    
    public void setOrguuid(String orguuid) {
        firePropertyChange("orguuid", this.orguuid, orguuid);
        this.orguuid = orguuid;
    }
    public String getOrguuid() {
        return orguuid;
    }
    public void setSysid(Integer sysid) {
        firePropertyChange("sysid", this.sysid, sysid);
        this.sysid = sysid;
    }
    public Integer getSysid() {
        return sysid;
    }
    public void setFlag(Integer flag) {
        firePropertyChange("flag", this.flag, flag);
        this.flag = flag;
    }
    public Integer getFlag() {
        return flag;
    }
    
    public void setOrgcode(String orgcode) {
        firePropertyChange("orgcode", this.orgcode, orgcode);
        this.orgcode = orgcode;
    }
    public String getOrgcode() {
        return orgcode;
    }
	public void setOrglevelcode(String orglevelcode)
	{
		firePropertyChange("orglevelcode", this.orglevelcode, orglevelcode);
		this.orglevelcode = orglevelcode;
	}
	public String getOrglevelcode()
	{
		return orglevelcode;
	}
	/**
	 * Uses the same eight qualified columns, in the same order, as the SELECT list. orguuid is
	 * read from RO_SYSORG, which equals RO_ORG.ORGUUID through the join.
	 */
	protected void setupFields() throws DAOException {
        addField("cnname", "RO_ORG.CNNAME");
        addField("orgcode", "RO_ORG.ORGCODE");
        addField("enname", "RO_ORG.ENNAME");
        addField("orglevelcode", "RO_ORG.ORGLEVELCODE");
        addField("orguuid", "RO_SYSORG.ORGUUID");
        addField("sysid", "RO_SYSORG.SYSID");
        addField("flag", "RO_SYSORG.FLAG");
        addField("parentorguuid", "RO_ORG.PARENTORGUUID");

    }
    protected String getSearchSQL() {
        StringBuffer sql = new StringBuffer();
        sql.append("SELECT ");
        sql.append("RO_ORG.CNNAME,RO_ORG.ORGCODE,RO_ORG.ENNAME,RO_ORG.ORGLEVELCODE,RO_SYSORG.ORGUUID,RO_SYSORG.SYSID,RO_SYSORG.FLAG,RO_ORG.PARENTORGUUID ");
        sql.append(" FROM ");
        sql.append("RO_ORG,RO_SYSORG ");
        sql.append(" WHERE ");
        // The DELTAG condition is fixed, so RO_ORG rows with any other DELTAG never appear,
        // whatever filters are set. The fragment ends in a space so each optional AND that follows
        // stays separated.
        sql.append("RO_SYSORG.ORGUUID=RO_ORG.ORGUUID AND RO_ORG.DELTAG = '0' ");
        
        // String filters are matched exactly with =, not by pattern.
        if (cnname != null) {
            // Doubling the quotes keeps the value one SQL literal. For example, a'b becomes
            // 'a''b'.
            sql.append("AND RO_ORG.CNNAME = '").append(cnname.replace("'", "''")).append("' ");
        } 
        if (orguuid != null) {
            sql.append("AND RO_SYSORG.ORGUUID = '").append(orguuid.replace("'", "''")).append("' ");
        } 
        if(sysid!=null) {
            // A numeric value goes in without quotes. With sysid 7 this adds "AND RO_SYSORG.SYSID
            // = 7 ".
            sql.append("AND RO_SYSORG.SYSID = ").append(sysid).append(" ");
        }
        if (flag != null) {
            sql.append("AND RO_SYSORG.FLAG = ").append(flag).append(" ");
        }
        
        // ORDER BY must come after every condition, which is why it is appended last, just before
        // the text is returned.
        sql.append("ORDER BY ").append("RO_ORG.CNNAME ASC");
        return sql.toString();
    }
}
