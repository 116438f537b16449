/*
 * Pairs a personuuid with a resuuid and resourceurl under an Integer rscid, in a mutable bean with
 * pass-through accessors and default serialization hooks.
 */
package com.bralalio.resourceone.common.login.model;

import com.bralalio.j2ee.vo.ValueObject;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class RightShortCutVO extends ValueObject {

    /**
     * rscid is an Integer that reads as null until set, and the setter also accepts null, so code
     * using it as a number must check for null first.
     */
    private Integer rscid;
    private String resuuid;
    private String personuuid;
    /**
     * resourceurl is held separately from resuuid, and nothing here keeps the two consistent when
     * one of them changes.
     */
    private String resourceurl;

    public Integer getRscid() {
        return this.rscid;
    }

    public String getResuuid() {
        return this.resuuid;
    }

    public String getPersonuuid() {
        return this.personuuid;
    }

    public String getResourceurl() {
        return this.resourceurl;
    }

    public void setRscid(Integer rscid) {
        this.rscid = rscid;
    }

    public void setResuuid(String resuuid) {
        this.resuuid = resuuid;
    }

    public void setPersonuuid(String personuuid) {
        this.personuuid = personuuid;
    }

    public void setResourceurl(String resourceurl) {
        this.resourceurl = resourceurl;
    }

    private void writeObject(ObjectOutputStream stream) throws IOException {
        stream.defaultWriteObject();
    }

    private void readObject(ObjectInputStream stream) throws
            ClassNotFoundException, IOException {
        stream.defaultReadObject();
    }
}
