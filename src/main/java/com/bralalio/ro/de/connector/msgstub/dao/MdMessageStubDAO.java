/*
 * Maps one row of the MD_MESSAGE_STUB table onto bean properties through the inherited DAO base.
 * Each setter passes the property name, the old value and the new value to firePropertyChange
 * before storing the new value. setupFields tells the base which column backs each property and
 * which column is the key, and the connection constructor hands its JDBC connection to the base.
 */
package com.bralalio.ro.de.connector.msgstub.dao;

public class MdMessageStubDAO extends com.bralalio.j2ee.dao.DAO {
    private String relationKey;
    private String messageId;
    private Long expireTime;
    private java.io.InputStream messageHeader;
    private Long recordTime;
    private String validity;
    private String extend1;
    private String extend2;
    private Long extend3;
    private java.sql.Timestamp extend4;

    public MdMessageStubDAO() {
        super();
    }

    public MdMessageStubDAO(java.sql.Connection conn) {
        super(conn);
    }

    public String getRelationKey() {
        return relationKey;
    }

    public void setRelationKey(String _relationKey) {
        // The old value is read before the assignment; swapping these two lines would report the
        // new value as both old and new.
        firePropertyChange("relationKey", this.relationKey, _relationKey);
        this.relationKey = _relationKey;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String _messageId) {
        firePropertyChange("messageId", this.messageId, _messageId);
        this.messageId = _messageId;
    }

    public Long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(Long _expireTime) {
        firePropertyChange("expireTime", this.expireTime, _expireTime);
        this.expireTime = _expireTime;
    }

    public java.io.InputStream getMessageHeader() {
        return messageHeader;
    }

    /**
     * The header is kept as an InputStream, mapped below to MESSAGE_HEADER, and the setter stores
     * the stream object itself.
     */
    public void setMessageHeader(java.io.InputStream _messageHeader) {
        firePropertyChange("messageHeader", this.messageHeader, _messageHeader);
        this.messageHeader = _messageHeader;
    }

    public Long getRecordTime() {
        return recordTime;
    }

    public void setRecordTime(Long _recordTime) {
        firePropertyChange("recordTime", this.recordTime, _recordTime);
        this.recordTime = _recordTime;
    }

    public String getValidity() {
        return validity;
    }

    public void setValidity(String _validity) {
        firePropertyChange("validity", this.validity, _validity);
        this.validity = _validity;
    }

    public String getExtend1() {
        return extend1;
    }

    public void setExtend1(String _extend1) {
        firePropertyChange("extend1", this.extend1, _extend1);
        this.extend1 = _extend1;
    }

    public String getExtend2() {
        return extend2;
    }

    public void setExtend2(String _extend2) {
        firePropertyChange("extend2", this.extend2, _extend2);
        this.extend2 = _extend2;
    }

    public Long getExtend3() {
        return extend3;
    }

    public void setExtend3(Long _extend3) {
        firePropertyChange("extend3", this.extend3, _extend3);
        this.extend3 = _extend3;
    }

    public java.sql.Timestamp getExtend4() {
        return extend4;
    }

    public void setExtend4(java.sql.Timestamp _extend4) {
        firePropertyChange("extend4", this.extend4, _extend4);
        this.extend4 = _extend4;
    }

    /**
     * Each addField pairs a property name, spelled as in its getter and setter (extend1 for
     * getExtend1), with its column (EXTEND_1).
     */
    protected void setupFields() throws com.bralalio.j2ee.dao.DAOException {
        this.addField("relationKey", "RELATION_KEY");
        this.addField("messageId", "MESSAGE_ID");
        this.addField("expireTime", "EXPIRE_TIME");
        this.addField("messageHeader", "MESSAGE_HEADER");
        this.addField("recordTime", "RECORD_TIME");
        this.addField("validity", "VALIDITY");
        this.addField("extend1", "EXTEND_1");
        this.addField("extend2", "EXTEND_2");
        this.addField("extend3", "EXTEND_3");
        this.addField("extend4", "EXTEND_4");
        // addKey takes the column name RELATION_KEY, not the property name relationKey, unlike the
        // first argument of addField.
        this.addKey("RELATION_KEY");
        this.setTableName("MD_MESSAGE_STUB");
    }

}
