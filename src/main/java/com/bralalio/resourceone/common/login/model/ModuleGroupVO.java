/*
 * Holds one module group record as a mutable bean of twelve fields, each with a getter and a
 * setter that only store or return the value, plus serialization hooks that use Java's default
 * field-by-field form. Nothing is checked, converted or defaulted, so every field reads as null
 * until its setter runs and callers must allow for that.
 */
package com.bralalio.resourceone.common.login.model;

import com.bralalio.j2ee.vo.ValueObject;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class ModuleGroupVO extends ValueObject {

    private String appuuid;
    private Integer mgid;
    private String cnname;
    private String enname;
    private String funcurl;
    private String navurl;
    /**
     * The Integer flag fields can be null, so a comparison with an int literal unboxes them and
     * throws NullPointerException when unset; for example, getEnabled() == 1 on a fresh object
     * fails, while Integer.valueOf(1).equals(getEnabled()) simply returns false.
     */
    private Integer leftframeenabled;
    private Integer enabled;
    private Integer adminflag;
    /**
     * serialindex is also an Integer, so a comparator that unboxes it fails on any group whose
     * value was never set.
     */
    private Integer serialindex;
    private String memo;
    private Integer useAppRes;

    public String getAppuuid() {
        return appuuid;
    }

    public Integer getMgid() {
        return mgid;
    }

    public String getCnname() {
        return cnname;
    }

    public String getEnname() {
        return enname;
    }

    public String getFuncurl() {
        return funcurl;
    }

    public String getNavurl() {
        return navurl;
    }

    public Integer getLeftframeenabled() {
        return leftframeenabled;
    }

    public Integer getEnabled() {
        return enabled;
    }

    public Integer getAdminflag() {
        return adminflag;
    }

    public Integer getSerialindex() {
        return serialindex;
    }

    public String getMemo() {
        return memo;
    }

    public void setAppuuid(String appuuid) {
        this.appuuid = appuuid;
    }

    public void setMgid(Integer mgid) {
        this.mgid = mgid;
    }

    public void setCnname(String cnname) {
        this.cnname = cnname;
    }

    public void setEnname(String enname) {
        this.enname = enname;
    }

    public void setFuncurl(String funcurl) {
        this.funcurl = funcurl;
    }

    public void setNavurl(String navurl) {
        this.navurl = navurl;
    }

    public void setLeftframeenabled(Integer leftframeenabled) {
        this.leftframeenabled = leftframeenabled;
    }

    public void setEnabled(Integer enabled) {
        this.enabled = enabled;
    }

    public void setAdminflag(Integer adminflag) {
        this.adminflag = adminflag;
    }

    public void setSerialindex(Integer serialindex) {
        this.serialindex = serialindex;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    /**
     * Java serialization calls this private hook only when the class is serializable;
     * defaultWriteObject writes every non-static, non-transient field declared here, so adding or
     * removing a field changes what goes into the stream.
     */
    private void writeObject(ObjectOutputStream stream) throws IOException {
        stream.defaultWriteObject();
    }

    /**
     * defaultReadObject restores the fields in the form defaultWriteObject wrote them; the class
     * declares no serialVersionUID, so Java computes one from the class shape, and changing its
     * members can make earlier streams fail with InvalidClassException.
     */
    private void readObject(ObjectInputStream stream) throws
            ClassNotFoundException, IOException {
        stream.defaultReadObject();
    }

	/**
	 * This accessor sits after the hooks, but useAppRes is an ordinary instance field and is
	 * written and read by the default hooks like every other field.
	 */
	public Integer getUseAppRes() {
		return useAppRes;
	}

	public void setUseAppRes(Integer useAppRes) {
		this.useAppRes = useAppRes;
	}
}
