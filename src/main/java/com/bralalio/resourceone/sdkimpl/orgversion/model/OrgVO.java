/*
 * Carries one org row of an org-version table as a plain bean. It holds the org's identifiers,
 * names, hierarchy and ordering values, status, three free extension columns and audit columns.
 * Each column has exactly one getter and one setter, with no checks, defaults or derived values of
 * its own.
 */
package com.bralalio.resourceone.sdkimpl.orgversion.model;

import com.bralalio.j2ee.vo.ValueObject;

import java.sql.Timestamp;

/**
 * An org of one org version (RO_ORG_<versionid>, see OrgDAO).
 */
public class OrgVO extends ValueObject {
    /**
     * Each field starts as null and is only changed through its setter. This class does no
     * validation, so any string, including an empty one, is stored as given.
     */
    private String orguuid;
    private String cnname;
    private String orgcode;
    private String enname;
    private String contact;
    private String orggrade;
    private String orgprop;
    /**
     * Boxed Integer rather than int, so a column with no value stays null instead of turning into
     * 0. The same holds for serialindex, status and sequenceno.
     */
    private Integer orglevel;
    private Integer serialindex;
    private String memo;
    private String parentorguuid;
    private Integer status;
    private String orglevelcode;
    private Integer sequenceno;
    /**
     * Kept as text, unlike status, which is an Integer. Any comparison made on this field has to
     * use string values.
     */
    private String deltag;
    private String extend1;
    private String extend2;
    private String extend3;
    /**
     * A java.sql.Timestamp is mutable. The setter keeps the caller's object itself, so a later
     * change to that object also shows through this getter. The same applies to updatetime.
     */
    private Timestamp createtime;
    private String createuser;
    private String updateuser;
    private Timestamp updatetime;

    /**
     * Builds an empty bean whose fields are all null. Callers fill it field by field through the
     * setters.
     */
    public OrgVO() {
    }

    public String getOrguuid() {
        return orguuid;
    }

    /**
     * Stores the reference unchanged. Null is accepted here and by every other setter in this
     * class.
     */
    public void setOrguuid(String orguuid) {
        this.orguuid = orguuid;
    }

    public String getCnname() {
        return cnname;
    }

    public void setCnname(String cnname) {
        this.cnname = cnname;
    }

    public String getOrgcode() {
        return orgcode;
    }

    public void setOrgcode(String orgcode) {
        this.orgcode = orgcode;
    }

    public String getEnname() {
        return enname;
    }

    public void setEnname(String enname) {
        this.enname = enname;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getOrggrade() {
        return orggrade;
    }

    public void setOrggrade(String orggrade) {
        this.orggrade = orggrade;
    }

    public String getOrgprop() {
        return orgprop;
    }

    public void setOrgprop(String orgprop) {
        this.orgprop = orgprop;
    }

    public Integer getOrglevel() {
        return orglevel;
    }

    public void setOrglevel(Integer orglevel) {
        this.orglevel = orglevel;
    }

    public Integer getSerialindex() {
        return serialindex;
    }

    public void setSerialindex(Integer serialindex) {
        this.serialindex = serialindex;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getParentorguuid() {
        return parentorguuid;
    }

    /**
     * Holds another org's uuid as a plain string. Nothing here checks that such an org exists or
     * that the links form no cycle.
     */
    public void setParentorguuid(String parentorguuid) {
        this.parentorguuid = parentorguuid;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getOrglevelcode() {
        return orglevelcode;
    }

    public void setOrglevelcode(String orglevelcode) {
        this.orglevelcode = orglevelcode;
    }

    public Integer getSequenceno() {
        return sequenceno;
    }

    public void setSequenceno(Integer sequenceno) {
        this.sequenceno = sequenceno;
    }

    public String getDeltag() {
        return deltag;
    }

    public void setDeltag(String deltag) {
        this.deltag = deltag;
    }

    public String getExtend1() {
        return extend1;
    }

    public void setExtend1(String extend1) {
        this.extend1 = extend1;
    }

    public String getExtend2() {
        return extend2;
    }

    public void setExtend2(String extend2) {
        this.extend2 = extend2;
    }

    public String getExtend3() {
        return extend3;
    }

    public void setExtend3(String extend3) {
        this.extend3 = extend3;
    }

    public Timestamp getCreatetime() {
        return createtime;
    }

    /**
     * Stores the reference without copying it, so the caller should not reuse the Timestamp
     * afterwards.
     */
    public void setCreatetime(Timestamp createtime) {
        this.createtime = createtime;
    }

    public String getCreateuser() {
        return createuser;
    }

    public void setCreateuser(String createuser) {
        this.createuser = createuser;
    }

    public String getUpdateuser() {
        return updateuser;
    }

    public void setUpdateuser(String updateuser) {
        this.updateuser = updateuser;
    }

    public Timestamp getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(Timestamp updatetime) {
        this.updatetime = updatetime;
    }
}
