/*
 * Value object for one topic definition: its id, the category it belongs to, name, description,
 * related schema id, and three string fields for status, reference and association. Every field is
 * a String that starts as null and has a plain getter and setter with no checks.
 */
package com.bralalio.ro.de.server.flow.vo;

import com.bralalio.j2ee.vo.ValueObject;

public class PsTopicDefVO extends ValueObject {
    private static final long serialVersionUID = 1509453330722025388L;
    
    private String topicId;
    private String belongCategId;
    private String topicName;
    private String topicDesc;
    /**
     * Holds the id of a schema linked to this topic, as a plain string with no lookup here.
     */
    private String relSchemaId;
    /**
     * The status, reference and association values are free strings; no allowed values are defined
     * in this class.
     */
    private String status;
    private String referenced;
    private String isAssociated;
    
    public PsTopicDefVO() {
        super();
    }

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String _topicId) {
        topicId = _topicId;
    }

    public String getBelongCategId() {
        return belongCategId;
    }

    public void setBelongCategId(String _belongCategId) {
        belongCategId = _belongCategId;
    }

    public String getTopicName() {
        return topicName;
    }

    public void setTopicName(String _topicName) {
        topicName = _topicName;
    }

    public String getTopicDesc() {
        return topicDesc;
    }

    public void setTopicDesc(String _topicDesc) {
        topicDesc = _topicDesc;
    }

    public String getRelSchemaId() {
        return relSchemaId;
    }

    public void setRelSchemaId(String _relSchemaId) {
        relSchemaId = _relSchemaId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String _status) {
        status = _status;
    }

    public String getReferenced() {
        return referenced;
    }

    public void setReferenced(String _referenced) {
        referenced = _referenced;
    }

    public String getIsAssociated() {
        return isAssociated;
    }

    public void setIsAssociated(String _isAssociated) {
        isAssociated = _isAssociated;
    }
    
}
