/*
 * Links one orguuid to one personuuid, with an isbelong marker, in a mutable bean. Its three
 * getters and setters pass values through unchanged, and its serialization hooks use Java's
 * default form.
 */
package com.bralalio.resourceone.common.login.model;

import com.bralalio.j2ee.vo.ValueObject;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class OrgPersonVO extends ValueObject {

    private String orguuid;
    private String personuuid;
    /**
     * isbelong is a String, so compare it with equals rather than ==, which tests reference
     * identity and can be false for equal text.
     */
    private String isbelong;

    public String getOrguuid() {
        return this.orguuid;
    }

    public String getPersonuuid() {
        return this.personuuid;
    }

    public String getIsbelong() {
        return this.isbelong;
    }

    public void setOrguuid(String orguuid) {
        this.orguuid = orguuid;
    }

    public void setPersonuuid(String personuuid) {
        this.personuuid = personuuid;
    }

    public void setIsbelong(String isbelong) {
        this.isbelong = isbelong;
    }

    /**
     * This hook writes orguuid, personuuid and isbelong with defaultWriteObject whenever Java
     * serializes the object.
     */
    private void writeObject(ObjectOutputStream stream) throws IOException {
        stream.defaultWriteObject();
    }

    private void readObject(ObjectInputStream stream) throws
            ClassNotFoundException, IOException {
        stream.defaultReadObject();
    }
}
