/*
 * Holds one person account record: the personuuid and userid identifiers, the password,
 * passquestion and passanswer fields, status and counter fields, and three time-related fields.
 * Every accessor copies the reference in or out without checks, so the object keeps whatever the
 * caller supplies, and the getters hand back the same Timestamp instances they hold. All fourteen
 * fields, including password and passanswer, are written by the default serialization hook, so a
 * serialized copy holds them exactly as they are stored here.
 */
package com.bralalio.resourceone.common.login.model;

import com.bralalio.j2ee.vo.ValueObject;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.sql.Timestamp;

public class PersonAccountVO extends ValueObject {

    private String personuuid;
    /**
     * flag, accountstat and ttlflag are Integers and start as null, so status checks that unbox
     * them throw NullPointerException on an account object where they were not filled in.
     */
    private Integer flag;
    private String userid;
    private String password;
    private Integer accountstat;
    /**
     * loginfailnum is an Integer, so setLoginfailnum(getLoginfailnum() + 1) throws
     * NullPointerException when the count was never set; the addition also wraps to
     * Integer.MIN_VALUE if the value is already Integer.MAX_VALUE.
     */
    private Integer loginfailnum;
    private String lastloginip;
    /**
     * lastlogindate and createtime are mutable Timestamps returned by reference, so changing the
     * result of a getter changes the account object too.
     */
    private Timestamp lastlogindate;
    private String passquestion;
    private String passanswer;
    private Integer ttlflag;
    /**
     * accountttl is a nullable Integer like ttlflag; the class keeps no link between the two, so
     * either can be set without the other.
     */
    private Integer accountttl;
    private Timestamp createtime;
    private String deltag;

    public String getPersonuuid() {
        return this.personuuid;
    }

    public Integer getFlag() {
        return this.flag;
    }

    public String getUserid() {
        return this.userid;
    }

    public String getPassword() {
        return this.password;
    }

    public Integer getAccountstat() {
        return this.accountstat;
    }

    public Integer getLoginfailnum() {
        return this.loginfailnum;
    }

    public String getLastloginip() {
        return this.lastloginip;
    }

    public Timestamp getLastlogindate() {
        return this.lastlogindate;
    }

    public String getPassquestion() {
        return this.passquestion;
    }

    public String getPassanswer() {
        return this.passanswer;
    }

    public Integer getTtlflag() {
        return this.ttlflag;
    }

    public Integer getAccountttl() {
        return this.accountttl;
    }

    public Timestamp getCreatetime() {
        return this.createtime;
    }

    public void setPersonuuid(String personuuid) {
        this.personuuid = personuuid;
    }

    public void setFlag(Integer flag) {
        this.flag = flag;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setAccountstat(Integer accountstat) {
        this.accountstat = accountstat;
    }

    public void setLoginfailnum(Integer loginfailnum) {
        this.loginfailnum = loginfailnum;
    }

    public void setLastloginip(String lastloginip) {
        this.lastloginip = lastloginip;
    }

    public void setLastlogindate(Timestamp lastlogindate) {
        this.lastlogindate = lastlogindate;
    }

    public void setPassquestion(String passquestion) {
        this.passquestion = passquestion;
    }

    public void setPassanswer(String passanswer) {
        this.passanswer = passanswer;
    }

    public void setTtlflag(Integer ttlflag) {
        this.ttlflag = ttlflag;
    }

    public void setAccountttl(Integer accountttl) {
        this.accountttl = accountttl;
    }

    public void setCreatetime(Timestamp createtime) {
        this.createtime = createtime;
    }

    /**
     * This hook writes all fourteen instance fields, including deltag declared further down,
     * through defaultWriteObject.
     */
    private void writeObject(ObjectOutputStream stream) throws IOException {
        stream.defaultWriteObject();
    }

    private void readObject(ObjectInputStream stream) throws
            ClassNotFoundException, IOException {
        stream.defaultReadObject();
    }

	public String getDeltag() {
		return deltag;
	}

	/**
	 * deltag is a String, so compare it with equals; null is stored as given.
	 */
	public void setDeltag(String deltag) {
		this.deltag = deltag;
	}
}
