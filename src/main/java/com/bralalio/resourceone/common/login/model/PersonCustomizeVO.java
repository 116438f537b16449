/*
 * Holds personuuid and sysid alongside eight String settings in a mutable bean. Every getter
 * returns the stored value and every setter replaces it with no checks. Serialization uses the
 * default hooks, which cover all ten fields, including fontmode, menustatus and isdefault, whose
 * accessors come after the hooks.
 */
package com.bralalio.resourceone.common.login.model;

import com.bralalio.j2ee.vo.ValueObject;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class PersonCustomizeVO extends ValueObject {

    private String personuuid;
    private Integer sysid;
    private String lasturl;
    /**
     * The mode fields are plain Strings and the class limits them to no set of values, so code
     * reading them must decide what null, empty or unrecognised values mean.
     */
    private String switchmode;
    private String loginmode;
    private String accessappuuid;
    private String reloginmode;
    private String fontmode;
    private String menustatus;
    private String isdefault;

    public String getPersonuuid() {
        return this.personuuid;
    }

    /**
     * sysid is an Integer and reads as null until set, so unboxing it, for instance to compare
     * with an int, throws NullPointerException on a fresh object.
     */
    public Integer getSysid() {
        return this.sysid;
    }

    public String getLasturl() {
        return this.lasturl;
    }

    public String getSwitchmode() {
        return this.switchmode;
    }

    public String getLoginmode() {
        return this.loginmode;
    }

    public String getAccessappuuid() {
        return this.accessappuuid;
    }

    public String getReloginmode() {
        return this.reloginmode;
    }

    public void setPersonuuid(String personuuid) {
        this.personuuid = personuuid;
    }

    public void setSysid(Integer sysid) {
        this.sysid = sysid;
    }

    public void setLasturl(String lasturl) {
        this.lasturl = lasturl;
    }

    public void setSwitchmode(String switchmode) {
        this.switchmode = switchmode;
    }

    public void setLoginmode(String loginmode) {
        this.loginmode = loginmode;
    }

    public void setAccessappuuid(String accessappuuid) {
        this.accessappuuid = accessappuuid;
    }

    public void setReloginmode(String reloginmode) {
        this.reloginmode = reloginmode;
    }

    private void writeObject(ObjectOutputStream stream) throws IOException {
        stream.defaultWriteObject();
    }

    private void readObject(ObjectInputStream stream) throws
            ClassNotFoundException, IOException {
        stream.defaultReadObject();
    }

	public String getFontmode() {
		return fontmode;
	}

	public String getMenustatus() {
		return menustatus;
	}

	public void setFontmode(String fontmode) {
		this.fontmode = fontmode;
	}

	public void setMenustatus(String menustatus) {
		this.menustatus = menustatus;
	}

	/**
	 * isdefault is a String, so a check such as "1".equals(getIsdefault()) stays false rather than
	 * throwing when it is null.
	 */
	public String getIsdefault() {
		return isdefault;
	}

	public void setIsdefault(String isdefault) {
		this.isdefault = isdefault;
	}
}
