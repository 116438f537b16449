/*
 * Holds one record of system-level fields (sysid, sysname, sysdesc, sysiconurl, sysprop and
 * limitdeploynodecode) plus createtime and guestenable, as a mutable bean. Its accessors only
 * store or return their fields, and its serialization hooks use Java's default form for all eight
 * fields.
 */
package com.bralalio.resourceone.common.login.model;

import com.bralalio.j2ee.vo.ValueObject;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.sql.Timestamp;

public class SystemVO extends ValueObject {

    private Integer sysid;
    private String sysname;
    private String sysdesc;
    private Timestamp createtime;
    /**
     * guestenable is an Integer, so a check such as getGuestenable() == 1 throws
     * NullPointerException when it was never set.
     */
    private Integer guestenable;
    private String sysiconurl;
    /**
     * sysprop is held as a single String; this class parses nothing out of it.
     */
    private String sysprop;
    private String limitdeploynodecode;

    public Integer getSysid() {
        return this.sysid;
    }

    public String getSysname() {
        return this.sysname;
    }

    public String getSysdesc() {
        return this.sysdesc;
    }

    /**
     * createtime is a mutable Timestamp returned by reference, so changing the result changes this
     * object too.
     */
    public Timestamp getCreatetime() {
        return this.createtime;
    }

    public Integer getGuestenable() {
        return this.guestenable;
    }

    public String getSysiconurl() {
        return this.sysiconurl;
    }

    public String getSysprop() {
        return sysprop;
    }

    public void setSysid(Integer sysid) {
        this.sysid = sysid;
    }

    public void setSysname(String sysname) {
        this.sysname = sysname;
    }

    public void setSysdesc(String sysdesc) {
        this.sysdesc = sysdesc;
    }

    public void setCreatetime(Timestamp createtime) {
        this.createtime = createtime;
    }

    public void setGuestenable(Integer guestenable) {
        this.guestenable = guestenable;
    }

    public void setSysiconurl(String sysiconurl) {
        this.sysiconurl = sysiconurl;
    }

    public void setSysprop(String sysprop) {
        this.sysprop = sysprop;
    }

    /**
     * This hook writes all eight instance fields, including limitdeploynodecode declared after it,
     * through defaultWriteObject.
     */
    private void writeObject(ObjectOutputStream stream) throws IOException {
        stream.defaultWriteObject();
    }

    private void readObject(ObjectInputStream stream) throws
            ClassNotFoundException, IOException {
        stream.defaultReadObject();
    }

	public String getLimitdeploynodecode() {
		return limitdeploynodecode;
	}

	public void setLimitdeploynodecode(String limitdeploynodecode) {
		this.limitdeploynodecode = limitdeploynodecode;
	}
}
