package com.bralalio.ro.de.server.service.db.dao;

import com.bralalio.j2ee.dao.DAO;
import com.bralalio.j2ee.dao.DAOException;

import java.sql.Connection;
import java.sql.Timestamp;

/**
 * Maps a row of MD_MESSAGE, keyed by MESSAGE_ID, holding size, arrival time, source node, client,
 * handler details and state of a message.
 */
public class MdMessageDAO extends DAO
{
    // Model Members

    private String messageId;

    /**
     * Wrapper types are used throughout so a column can be left null instead of defaulting to
     * zero.
     */
    private Long messageLength;

    /**
     * Arrival time is held as a long number, and the year, month, date and hour fields below split
     * the same moment out for grouping.
     */
    private Long arriveTime;

    private String nodeId;

    private String clientId;

    private String messageHandlerType;

    private String messageHandlerId;

    private String messageHandlerVer;

    /**
     * Nothing here keeps these parts in step with arriveTime; whoever sets arriveTime must set
     * them as well.
     */
    private Integer arriveYear;

    private Integer arriveMonth;

    private Integer arriveDate;

    private Integer arriveHour;

    /**
     * Stored as a plain integer code; this class does not check which values are valid.
     */
    private Integer messageState;

    private Integer sourceType;

    /**
     * The extend fields are general spare columns with no meaning fixed in this class.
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
    public MdMessageDAO() {
        super();
    }

    /**
     * Creates a new <code>MdMessageDAO</code> instance.
     *
     * @param conn
     *            a <code>Connection</code> value
     */
    public MdMessageDAO(final Connection conn) {
        super(conn);
    }

    // Member Accessor Methods

    /**
     * @return a <code>String</code> value
     */
    public String getMessageId() {
        return messageId;
    }

    /**
     * @param _messageId
     *            a <code>String</code> value
     */
    public void setMessageId(final String _messageId) {
        // The property change event fires before the field is assigned, so listeners still read
        // the previous value from the object.
        firePropertyChange("messageId", this.messageId, _messageId);
        this.messageId = _messageId;
    }

    /**
     * @return a <code>Long</code> value
     */
    public Long getMessageLength() {
        return messageLength;
    }

    /**
     * @param _messageLength
     *            a <code>Long</code> value
     */
    public void setMessageLength(final Long _messageLength) {
        firePropertyChange("messageLength", this.messageLength, _messageLength);
        this.messageLength = _messageLength;
    }

    /**
     * @return a <code>Long</code> value
     */
    public Long getArriveTime() {
        return arriveTime;
    }

    /**
     * @param _arriveTime
     *            a <code>Long</code> value
     */
    public void setArriveTime(final Long _arriveTime) {
        // Setting the same value again still calls firePropertyChange; whether an event is
        // actually delivered is up to the base class.
        firePropertyChange("arriveTime", this.arriveTime, _arriveTime);
        this.arriveTime = _arriveTime;
    }

    /**
     * @return a <code>String</code> value
     */
    public String getNodeId() {
        return nodeId;
    }

    /**
     * @param _nodeId
     *            a <code>String</code> value
     */
    public void setNodeId(final String _nodeId) {
        firePropertyChange("nodeId", this.nodeId, _nodeId);
        this.nodeId = _nodeId;
    }

    /**
     * @return a <code>String</code> value
     */
    public String getClientId() {
        return clientId;
    }

    /**
     * @param _clientId
     *            a <code>String</code> value
     */
    public void setClientId(final String _clientId) {
        firePropertyChange("clientId", this.clientId, _clientId);
        this.clientId = _clientId;
    }

    /**
     * @return a <code>String</code> value
     */
    public String getMessageHandlerType() {
        return messageHandlerType;
    }

    /**
     * @param _messageHandlerType
     *            a <code>String</code> value
     */
    public void setMessageHandlerType(final String _messageHandlerType) {
        firePropertyChange("messageHandlerType", this.messageHandlerType, _messageHandlerType);
        this.messageHandlerType = _messageHandlerType;
    }

    /**
     * @return a <code>String</code> value
     */
    public String getMessageHandlerId() {
        return messageHandlerId;
    }

    /**
     * @param _messageHandlerId
     *            a <code>String</code> value
     */
    public void setMessageHandlerId(final String _messageHandlerId) {
        firePropertyChange("messageHandlerId", this.messageHandlerId, _messageHandlerId);
        this.messageHandlerId = _messageHandlerId;
    }

    /**
     * @return a <code>String</code> value
     */
    public String getMessageHandlerVer() {
        return messageHandlerVer;
    }

    /**
     * @param _messageHandlerVer
     *            a <code>String</code> value
     */
    public void setMessageHandlerVer(final String _messageHandlerVer) {
        firePropertyChange("messageHandlerVer", this.messageHandlerVer, _messageHandlerVer);
        this.messageHandlerVer = _messageHandlerVer;
    }

    /**
     * @return a <code>Integer</code> value
     */
    public Integer getArriveYear() {
        return arriveYear;
    }

    /**
     * @param _arriveYear
     *            a <code>Integer</code> value
     */
    public void setArriveYear(final Integer _arriveYear) {
        firePropertyChange("arriveYear", this.arriveYear, _arriveYear);
        this.arriveYear = _arriveYear;
    }

    /**
     * @return a <code>Integer</code> value
     */
    public Integer getArriveMonth() {
        return arriveMonth;
    }

    /**
     * @param _arriveMonth
     *            a <code>Integer</code> value
     */
    public void setArriveMonth(final Integer _arriveMonth) {
        firePropertyChange("arriveMonth", this.arriveMonth, _arriveMonth);
        this.arriveMonth = _arriveMonth;
    }

    /**
     * @return a <code>Integer</code> value
     */
    public Integer getArriveDate() {
        return arriveDate;
    }

    /**
     * @param _arriveDate
     *            a <code>Integer</code> value
     */
    public void setArriveDate(final Integer _arriveDate) {
        firePropertyChange("arriveDate", this.arriveDate, _arriveDate);
        this.arriveDate = _arriveDate;
    }

    /**
     * @return a <code>Integer</code> value
     */
    public Integer getArriveHour() {
        return arriveHour;
    }

    /**
     * @param _arriveHour
     *            a <code>Integer</code> value
     */
    public void setArriveHour(final Integer _arriveHour) {
        firePropertyChange("arriveHour", this.arriveHour, _arriveHour);
        this.arriveHour = _arriveHour;
    }

    /**
     * @return a <code>Integer</code> value
     */
    public Integer getMessageState() {
        return messageState;
    }

    /**
     * @param _messageState
     *            a <code>Integer</code> value
     */
    public void setMessageState(final Integer _messageState) {
        firePropertyChange("messageState", this.messageState, _messageState);
        this.messageState = _messageState;
    }

    /**
     * @return a <code>Integer</code> value
     */
    public Integer getSourceType() {
        return sourceType;
    }

    /**
     * @param _sourceType
     *            a <code>Integer</code> value
     */
    public void setSourceType(final Integer _sourceType) {
        firePropertyChange("sourceType", this.sourceType, _sourceType);
        this.sourceType = _sourceType;
    }

    /**
     * @return a <code>String</code> value
     */
    public String getExtend1() {
        return extend1;
    }

    /**
     * @param _extend1
     *            a <code>String</code> value
     */
    public void setExtend1(final String _extend1) {
        firePropertyChange("extend1", this.extend1, _extend1);
        this.extend1 = _extend1;
    }

    /**
     * @return a <code>String</code> value
     */
    public String getExtend2() {
        return extend2;
    }

    /**
     * @param _extend2
     *            a <code>String</code> value
     */
    public void setExtend2(final String _extend2) {
        firePropertyChange("extend2", this.extend2, _extend2);
        this.extend2 = _extend2;
    }

    /**
     * @return a <code>String</code> value
     */
    public String getExtend3() {
        return extend3;
    }

    /**
     * @param _extend3
     *            a <code>String</code> value
     */
    public void setExtend3(final String _extend3) {
        firePropertyChange("extend3", this.extend3, _extend3);
        this.extend3 = _extend3;
    }

    /**
     * @return a <code>Integer</code> value
     */
    public Integer getExtend4() {
        return extend4;
    }

    /**
     * @param _extend4
     *            a <code>Integer</code> value
     */
    public void setExtend4(final Integer _extend4) {
        firePropertyChange("extend4", this.extend4, _extend4);
        this.extend4 = _extend4;
    }

    /**
     * @return a <code>Long</code> value
     */
    public Long getExtend5() {
        return extend5;
    }

    /**
     * @param _extend5
     *            a <code>Long</code> value
     */
    public void setExtend5(final Long _extend5) {
        firePropertyChange("extend5", this.extend5, _extend5);
        this.extend5 = _extend5;
    }

    /**
     * @return a <code>Long</code> value
     */
    public Long getExtend6() {
        return extend6;
    }

    /**
     * @param _extend6
     *            a <code>Long</code> value
     */
    public void setExtend6(final Long _extend6) {
        firePropertyChange("extend6", this.extend6, _extend6);
        this.extend6 = _extend6;
    }

    /**
     * @return a <code>Timestamp</code> value
     */
    public Timestamp getExtend7() {
        return extend7;
    }

    /**
     * @param _extend7
     *            a <code>Timestamp</code> value
     */
    public void setExtend7(final Timestamp _extend7) {
        firePropertyChange("extend7", this.extend7, _extend7);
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
        // Each property name must match its getter and setter exactly, or the base class cannot
        // move the value to the column.
        addField("messageId", "MESSAGE_ID");
        addField("messageLength", "MESSAGE_LENGTH");
        addField("arriveTime", "ARRIVE_TIME");
        addField("nodeId", "NODE_ID");
        addField("clientId", "CLIENT_ID");
        addField("messageHandlerType", "MESSAGE_HANDLER_TYPE");
        addField("messageHandlerId", "MESSAGE_HANDLER_ID");
        addField("messageHandlerVer", "MESSAGE_HANDLER_VER");
        addField("arriveYear", "ARRIVE_YEAR");
        addField("arriveMonth", "ARRIVE_MONTH");
        // The property arriveDate maps to ARRIVE_DATE and holds a day value alongside year, month
        // and hour, not a full date.
        addField("arriveDate", "ARRIVE_DATE");
        addField("arriveHour", "ARRIVE_HOUR");
        addField("messageState", "MESSAGE_STATE");
        addField("sourceType", "SOURCE_TYPE");
        addField("extend1", "EXTEND_1");
        addField("extend2", "EXTEND_2");
        addField("extend3", "EXTEND_3");
        addField("extend4", "EXTEND_4");
        addField("extend5", "EXTEND_5");
        addField("extend6", "EXTEND_6");
        // EXTEND_7 is the only column of timestamp type in this table.
        addField("extend7", "EXTEND_7");

        // The table name and the single key column set here tell the base class how to find and
        // update one row.
        setTableName("MD_MESSAGE");
        addKey("MESSAGE_ID");

    }
}
