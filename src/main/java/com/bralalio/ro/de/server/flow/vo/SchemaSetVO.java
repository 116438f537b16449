/*
 * Value object describing one schema set: id, name, version, location, description, creation time,
 * a store switch, a topic association value, and six generic extra fields. Each field is only
 * held, with a plain getter and setter and no checks.
 */
package com.bralalio.ro.de.server.flow.vo;

import com.bralalio.j2ee.vo.ValueObject;

import java.sql.Timestamp;

public class SchemaSetVO extends ValueObject {
    private static final long serialVersionUID = 2315960329896645114L;
    
    private String schemasetId;
    private String schemasetName;
    private String schemasetVersion;
    private String schemasetLocation;
    private String schemasetDesc;
    /**
     * A SQL Timestamp, so it carries the precision of the database column.
     */
    private Timestamp createTime;
    /**
     * The store switch and topic association are kept as strings; their allowed values are not
     * defined here.
     */
    private String storeSwitch;
    private String topicAssociated;
    /**
     * The extra fields ext1 to ext6 have no meaning in this class: three strings, two integers and
     * one timestamp.
     */
    private String ext1;
    private String ext2;
    private String ext3;
    /**
     * Integer rather than int, so an unset value stays null and is told apart from zero.
     */
    private Integer ext4;
    private Integer ext5;
    private Timestamp ext6;

    public SchemaSetVO() {
        super();
    }

    public String getSchemasetId() {
        return schemasetId;
    }

    public void setSchemasetId(String _schemasetId) {
        schemasetId = _schemasetId;
    }

    public String getSchemasetName() {
        return schemasetName;
    }

    public void setSchemasetName(String _schemasetName) {
        schemasetName = _schemasetName;
    }

    public String getSchemasetVersion() {
        return schemasetVersion;
    }

    public void setSchemasetVersion(String _schemasetVersion) {
        schemasetVersion = _schemasetVersion;
    }

    public String getSchemasetLocation() {
        return schemasetLocation;
    }

    public void setSchemasetLocation(String _schemasetLocation) {
        schemasetLocation = _schemasetLocation;
    }

    public String getSchemasetDesc() {
        return schemasetDesc;
    }

    public void setSchemasetDesc(String _schemasetDesc) {
        schemasetDesc = _schemasetDesc;
    }

    public Timestamp getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Timestamp _createTime) {
        createTime = _createTime;
    }

    public String getStoreSwitch() {
        return storeSwitch;
    }

    public void setStoreSwitch(String _storeSwitch) {
        storeSwitch = _storeSwitch;
    }

    public String getTopicAssociated() {
        return topicAssociated;
    }

    public void setTopicAssociated(String _topicAssociated) {
        topicAssociated = _topicAssociated;
    }

    public String getExt1() {
        return ext1;
    }

    public void setExt1(String _ext1) {
        ext1 = _ext1;
    }

    public String getExt2() {
        return ext2;
    }

    public void setExt2(String _ext2) {
        ext2 = _ext2;
    }

    public String getExt3() {
        return ext3;
    }

    public void setExt3(String _ext3) {
        ext3 = _ext3;
    }

    public Integer getExt4() {
        return ext4;
    }

    public void setExt4(Integer _ext4) {
        ext4 = _ext4;
    }

    public Integer getExt5() {
        return ext5;
    }

    public void setExt5(Integer _ext5) {
        ext5 = _ext5;
    }

    public Timestamp getExt6() {
        return ext6;
    }

    public void setExt6(Timestamp _ext6) {
        ext6 = _ext6;
    }
}
