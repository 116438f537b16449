/*
 * Records a personuuid, resuuid and sysid together with an Integer status and a starttime and
 * endtime pair, as a mutable serializable bean with pass-through accessors. Nothing relates the
 * two timestamps, so an endtime before starttime, or either one being null, is stored as given and
 * must be handled by whatever reads the object.
 */
package com.bralalio.resourceone.common.login.model;

import com.bralalio.j2ee.vo.ValueObject;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.sql.Timestamp;

public class RightDisableVO extends ValueObject implements Serializable{

    private Integer sysid;
    private String resuuid;
    private String personuuid;
    /**
     * status is an Integer, so unboxing it in a check throws NullPointerException when it was
     * never set.
     */
    private Integer status;
    private Timestamp starttime;
    /**
     * The declaration spans two lines but is one ordinary Timestamp field, and it is serialized
     * like the others.
     */
    private 
    Timestamp endtime;

    public Integer getSysid() {
        return this.sysid;
    }

    public String getResuuid() {
        return this.resuuid;
    }

    public String getPersonuuid() {
        return this.personuuid;
    }

    public Integer getStatus() {
        return this.status;
    }

    /**
     * starttime and endtime are mutable Timestamps returned by reference, so a caller changing one
     * changes this object's period as well.
     */
    public Timestamp getStarttime() {
        return this.starttime;
    }

    public Timestamp getEndtime() {
        return this.endtime;
    }

    public void setSysid(Integer sysid) {
        this.sysid = sysid;
    }

    public void setResuuid(String resuuid) {
        this.resuuid = resuuid;
    }

    public void setPersonuuid(String personuuid) {
        this.personuuid = personuuid;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setStarttime(Timestamp starttime) {
        this.starttime = starttime;
    }

    public void setEndtime(Timestamp endtime) {
        this.endtime = endtime;
    }

    /**
     * The class implements Serializable, so this hook always runs on serialization and writes all
     * six fields with defaultWriteObject.
     */
    private void writeObject(ObjectOutputStream stream) throws IOException {
        stream.defaultWriteObject();
    }

    private void readObject(ObjectInputStream stream) throws
            ClassNotFoundException, IOException {
        stream.defaultReadObject();
    }
}
