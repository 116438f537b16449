package com.bralalio.ro.de.server.service.db.dao;

import com.bralalio.j2ee.dao.DAO;
import com.bralalio.j2ee.dao.DAOException;

import java.sql.Connection;
import java.sql.Timestamp;

/**
 * Maps a row of MD_SEND_RECORD, keyed by RECORD_ID, holding one send attempt with its target,
 * engine, state and time.
 */
public class MdSendRecordDAO extends DAO
{
    // Model Members

    private String recordId;

    /**
     * Wrapper types let any column be written as null rather than zero.
     */
    private Long messageLength;

    private String nodeId;

    private String clientId;

    /**
     * targetType, engineType and sendState are plain integer codes; no range is checked in this
     * class.
     */
    private Integer targetType;

    private Integer engineType;

    private Integer sendState;

    /**
     * sendTime holds the whole moment, and the year, month, date and hour fields split it for
     * grouping; keeping them consistent is up to the caller.
     */
    private Long sendTime;

    private Integer sendYear;

    private Integer sendMonth;

    private Integer sendDate;

    private Integer sendHour;

    /**
     * The extend fields are spare columns, laid out the same way as in MdMessageDAO.
     */
    private String extend1;

    private String extend2;

    private String extend3;

    private Integer extend4;

    private Long extend5;

    private Long extend6;

    private Timestamp extend7;

    // Constructors

    /**
     * Default constructor.
     */
    public MdSendRecordDAO() {
        super();
    }

    /**
     * Creates a new <code>MdSendRecordDAO</code> instance.
     *
     * @param conn
     *            a <code>Connection</code> value
     */
    public MdSendRecordDAO(final Connection conn) {
        super(conn);
    }

    // Member Accessor Methods

    /**
     * @return a <code>String</code> value
     */
    public String getRecordId() {
        return this.recordId;
    }

    /**
     * @param _recordId
     *            a <code>String</code> value
     */
    public void setRecordId(final String _recordId) {
        // Fires the change event before assigning, so listeners still read the old value from the
        // object.
        this.firePropertyChange("recordId", this.recordId, _recordId);
        this.recordId = _recordId;
    }

    /**
     * @return a <code>Long</code> value
     */
    public Long getMessageLength() {
        return this.messageLength;
    }

    /**
     * @param _messageLength
     *            a <code>Long</code> value
     */
    public void setMessageLength(final Long _messageLength) {
        this.firePropertyChange("messageLength", this.messageLength, _messageLength);
        this.messageLength = _messageLength;
    }

    /**
     * @return a <code>String</code> value
     */
    public String getNodeId() {
        return this.nodeId;
    }

    /**
     * @param _nodeId
     *            a <code>String</code> value
     */
    public void setNodeId(final String _nodeId) {
        this.firePropertyChange("nodeId", this.nodeId, _nodeId);
        this.nodeId = _nodeId;
    }

    /**
     * @return a <code>String</code> value
     */
    public String getClientId() {
        return this.clientId;
    }

    /**
     * @param _clientId
     *            a <code>String</code> value
     */
    public void setClientId(final String _clientId) {
        this.firePropertyChange("clientId", this.clientId, _clientId);
        this.clientId = _clientId;
    }

    /**
     * @return a <code>Integer</code> value
     */
    public Integer getTargetType() {
        return this.targetType;
    }

    /**
     * @param _targetType
     *            a <code>Integer</code> value
     */
    public void setTargetType(final Integer _targetType) {
        this.firePropertyChange("targetType", this.targetType, _targetType);
        this.targetType = _targetType;
    }

    /**
     * @return a <code>Integer</code> value
     */
    public Integer getEngineType() {
        return this.engineType;
    }

    /**
     * @param _engineType
     *            a <code>Integer</code> value
     */
    public void setEngineType(final Integer _engineType) {
        this.firePropertyChange("engineType", this.engineType, _engineType);
        this.engineType = _engineType;
    }

    /**
     * @return a <code>Integer</code> value
     */
    public Integer getSendState() {
        return this.sendState;
    }

    /**
     * @param _sendState
     *            a <code>Integer</code> value
     */
    public void setSendState(final Integer _sendState) {
        this.firePropertyChange("sendState", this.sendState, _sendState);
        this.sendState = _sendState;
    }

    /**
     * @return a <code>Long</code> value
     */
    public Long getSendTime() {
        return this.sendTime;
    }

    /**
     * @param _sendTime
     *            a <code>Long</code> value
     */
    public void setSendTime(final Long _sendTime) {
        // Changing sendTime alone does not update sendYear, sendMonth, sendDate or sendHour.
        this.firePropertyChange("sendTime", this.sendTime, _sendTime);
        this.sendTime = _sendTime;
    }

    /**
     * @return a <code>Integer</code> value
     */
    public Integer getSendYear() {
        return this.sendYear;
    }

    /**
     * @param _sendYear
     *            a <code>Integer</code> value
     */
    public void setSendYear(final Integer _sendYear) {
        this.firePropertyChange("sendYear", this.sendYear, _sendYear);
        this.sendYear = _sendYear;
    }

    /**
     * @return a <code>Integer</code> value
     */
    public Integer getSendMonth() {
        return this.sendMonth;
    }

    /**
     * @param _sendMonth
     *            a <code>Integer</code> value
     */
    public void setSendMonth(final Integer _sendMonth) {
        this.firePropertyChange("sendMonth", this.sendMonth, _sendMonth);
        this.sendMonth = _sendMonth;
    }

    /**
     * @return a <code>Integer</code> value
     */
    public Integer getSendDate() {
        return this.sendDate;
    }

    /**
     * @param _sendDate
     *            a <code>Integer</code> value
     */
    public void setSendDate(final Integer _sendDate) {
        this.firePropertyChange("sendDate", this.sendDate, _sendDate);
        this.sendDate = _sendDate;
    }

    /**
     * @return a <code>Integer</code> value
     */
    public Integer getSendHour() {
        return this.sendHour;
    }

    /**
     * @param _sendHour
     *            a <code>Integer</code> value
     */
    public void setSendHour(final Integer _sendHour) {
        this.firePropertyChange("sendHour", this.sendHour, _sendHour);
        this.sendHour = _sendHour;
    }

    /**
     * @return a <code>String</code> value
     */
    public String getExtend1() {
        return this.extend1;
    }

    /**
     * @param _extend1
     *            a <code>String</code> value
     */
    public void setExtend1(final String _extend1) {
        this.firePropertyChange("extend1", this.extend1, _extend1);
        this.extend1 = _extend1;
    }

    /**
     * @return a <code>String</code> value
     */
    public String getExtend2() {
        return this.extend2;
    }

    /**
     * @param _extend2
     *            a <code>String</code> value
     */
    public void setExtend2(final String _extend2) {
        this.firePropertyChange("extend2", this.extend2, _extend2);
        this.extend2 = _extend2;
    }

    /**
     * @return a <code>String</code> value
     */
    public String getExtend3() {
        return this.extend3;
    }

    /**
     * @param _extend3
     *            a <code>String</code> value
     */
    public void setExtend3(final String _extend3) {
        this.firePropertyChange("extend3", this.extend3, _extend3);
        this.extend3 = _extend3;
    }

    /**
     * @return a <code>Integer</code> value
     */
    public Integer getExtend4() {
        return this.extend4;
    }

    /**
     * @param _extend4
     *            a <code>Integer</code> value
     */
    public void setExtend4(final Integer _extend4) {
        this.firePropertyChange("extend4", this.extend4, _extend4);
        this.extend4 = _extend4;
    }

    /**
     * @return a <code>Long</code> value
     */
    public Long getExtend5() {
        return this.extend5;
    }

    /**
     * @param _extend5
     *            a <code>Long</code> value
     */
    public void setExtend5(final Long _extend5) {
        this.firePropertyChange("extend5", this.extend5, _extend5);
        this.extend5 = _extend5;
    }

    /**
     * @return a <code>Long</code> value
     */
    public Long getExtend6() {
        return this.extend6;
    }

    /**
     * @param _extend6
     *            a <code>Long</code> value
     */
    public void setExtend6(final Long _extend6) {
        this.firePropertyChange("extend6", this.extend6, _extend6);
        this.extend6 = _extend6;
    }

    /**
     * @return a <code>Timestamp</code> value
     */
    public Timestamp getExtend7() {
        return this.extend7;
    }

    /**
     * @param _extend7
     *            a <code>Timestamp</code> value
     */
    public void setExtend7(final Timestamp _extend7) {
        this.firePropertyChange("extend7", this.extend7, _extend7);
        this.extend7 = _extend7;
    }

    // Methods

    /**
     * This method provides a mechanism for the inheriting
     * classes to establish which fields are to be handled for
     * basic persistence operations. Table data members are
     * inserted through use of the addField method.
     *
     * @throws com.bralalio.j2ee.dao.DAOException
     *             if an error occurs
     */
    protected void setupFields() throws DAOException {
        // Property names must match the accessors above exactly for the base class to bind each
        // column.
        addField("recordId", "RECORD_ID");
        addField("messageLength", "MESSAGE_LENGTH");
        addField("nodeId", "NODE_ID");
        addField("clientId", "CLIENT_ID");
        addField("targetType", "TARGET_TYPE");
        addField("engineType", "ENGINE_TYPE");
        addField("sendState", "SEND_STATE");
        addField("sendTime", "SEND_TIME");
        addField("sendYear", "SEND_YEAR");
        addField("sendMonth", "SEND_MONTH");
        // sendDate maps to SEND_DATE and holds the day part only, together with the year, month
        // and hour columns.
        addField("sendDate", "SEND_DATE");
        addField("sendHour", "SEND_HOUR");
        addField("extend1", "EXTEND_1");
        addField("extend2", "EXTEND_2");
        addField("extend3", "EXTEND_3");
        addField("extend4", "EXTEND_4");
        addField("extend5", "EXTEND_5");
        addField("extend6", "EXTEND_6");
        addField("extend7", "EXTEND_7");

        // RECORD_ID is the only key column, so each record id must be unique within
        // MD_SEND_RECORD.
        this.setTableName("MD_SEND_RECORD");
        this.addKey("RECORD_ID");

    }
}
