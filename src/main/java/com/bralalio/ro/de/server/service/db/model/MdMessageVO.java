/*
 * Carries one message's record: identifiers, arrival time with broken-out calendar parts, handler
 * details, state codes and seven extension slots of mixed types. Every getter returns its field
 * and every setter stores its argument without checks, so fields stay null until set.
 */
package com.bralalio.ro.de.server.service.db.model;

import com.bralalio.j2ee.vo.ValueObject;

import java.sql.Timestamp;

public class MdMessageVO extends ValueObject {

    /**
     * If instances are serialized, changing this value breaks reading back ones written before the
     * change.
     */
    private static final long serialVersionUID = 7019258308455834111L;

    private String messageId;

    private Long messageLength;

    /**
     * Held as a Long independently of the year, month, date and hour fields; setting one does not
     * update the others, so callers must keep them consistent.
     */
    private Long arriveTime;

    private String nodeId;

    private String clientId;

    private String messageHandlerType;

    private String messageHandlerId;

    private String messageHandlerVer;

    /**
     * Wrapper Integers, null when not set; no range check, so a month of 0 or 13 is stored as
     * given.
     */
    private Integer arriveYear;

    private Integer arriveMonth;

    private Integer arriveDate;

    private Integer arriveHour;

    /**
     * State and source type are plain Integer codes; this class does not restrict them to any set
     * of values.
     */
    private Integer messageState;

    private Integer sourceType;

    /**
     * The extend slots differ in type: three String, one Integer, two Long and one Timestamp, so
     * code moving data into them must match each slot's type.
     */
    private String extend1;

    private String extend2;

    private String extend3;

    private Integer extend4;

    private Long extend5;

    private Long extend6;

    /**
     * Timestamp is mutable and the getter returns the stored instance itself, so a caller changing
     * it alters this object too.
     */
    private Timestamp extend7;

    public String getMessageId() {
        return messageId;
    }

    /**
     * No null or format check on the id.
     */
    public void setMessageId(String _messageId) {
        this.messageId = _messageId;
    }

    public Long getMessageLength() {
        return messageLength;
    }

    public void setMessageLength(Long _messageLength) {
        this.messageLength = _messageLength;
    }

    public Long getArriveTime() {
        return arriveTime;
    }

    public void setArriveTime(Long _arriveTime) {
        this.arriveTime = _arriveTime;
    }

    public String getNodeId() {
        return nodeId;
    }

    public void setNodeId(String _nodeId) {
        this.nodeId = _nodeId;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String _clientId) {
        this.clientId = _clientId;
    }

    public String getMessageHandlerType() {
        return messageHandlerType;
    }

    public void setMessageHandlerType(String _messageHandlerType) {
        this.messageHandlerType = _messageHandlerType;
    }

    public String getMessageHandlerId() {
        return messageHandlerId;
    }

    public void setMessageHandlerId(String _messageHandlerId) {
        this.messageHandlerId = _messageHandlerId;
    }

    public String getMessageHandlerVer() {
        return messageHandlerVer;
    }

    public void setMessageHandlerVer(String _messageHandlerVer) {
        this.messageHandlerVer = _messageHandlerVer;
    }

    public Integer getArriveYear() {
        return arriveYear;
    }

    public void setArriveYear(Integer _arriveYear) {
        this.arriveYear = _arriveYear;
    }

    public Integer getArriveMonth() {
        return arriveMonth;
    }

    public void setArriveMonth(Integer _arriveMonth) {
        this.arriveMonth = _arriveMonth;
    }

    public Integer getArriveDate() {
        return arriveDate;
    }

    public void setArriveDate(Integer _arriveDate) {
        this.arriveDate = _arriveDate;
    }

    public Integer getArriveHour() {
        return arriveHour;
    }

    public void setArriveHour(Integer _arriveHour) {
        this.arriveHour = _arriveHour;
    }

    public Integer getMessageState() {
        return messageState;
    }

    public void setMessageState(Integer _messageState) {
        this.messageState = _messageState;
    }

    public Integer getSourceType() {
        return sourceType;
    }

    public void setSourceType(Integer _sourceType) {
        this.sourceType = _sourceType;
    }

    public String getExtend1() {
        return extend1;
    }

    public void setExtend1(String _extend1) {
        this.extend1 = _extend1;
    }

    public String getExtend2() {
        return extend2;
    }

    public void setExtend2(String _extend2) {
        this.extend2 = _extend2;
    }

    public String getExtend3() {
        return extend3;
    }

    public void setExtend3(String _extend3) {
        this.extend3 = _extend3;
    }

    public Integer getExtend4() {
        return extend4;
    }

    public void setExtend4(Integer _extend4) {
        this.extend4 = _extend4;
    }

    public Long getExtend5() {
        return extend5;
    }

    public void setExtend5(Long _extend5) {
        this.extend5 = _extend5;
    }

    public Long getExtend6() {
        return extend6;
    }

    public void setExtend6(Long _extend6) {
        this.extend6 = _extend6;
    }

    public Timestamp getExtend7() {
        return extend7;
    }

    /**
     * Keeps the caller's Timestamp reference rather than a copy; later changes by the caller show
     * up here.
     */
    public void setExtend7(Timestamp _extend7) {
        this.extend7 = _extend7;
    }
}
