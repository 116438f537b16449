package com.bralalio.ro.de.connector.msgstub.model;

import com.bralalio.j2ee.vo.ValueObject;

import java.io.InputStream;
import java.sql.Timestamp;

/**
 * Value object for one row of the message stub table, as read back by the expiry check and header
 * lookup in MessageStubStoreUtil.
 */
public class MdMessageStubVO extends ValueObject
{
    /**
    * default constructor.
    */
    public MdMessageStubVO()
    {
        super();
    }

    private static final long serialVersionUID = 654552500997669407L;

    /**
     * Primary key of the stub row; lookups, deletes and validity updates all go by this value
     * alone.
     */
    private String relationKey;
    private String messageId;
    /**
     * Milliseconds a stub may wait; a deadline of zero is written as ten minutes (600000) when the
     * row is created.
     */
    private Long expireTime;
    /**
     * Serialized header map; it is passed straight to the deserializer, so it is read once and
     * cannot be reread from the same object.
     */
    private InputStream messageHeader;
    /**
     * Epoch milliseconds at row creation; a row expires once now minus recordTime exceeds
     * expireTime.
     */
    private Long recordTime;
    /**
     * "Y" while the stub waits for a response, "N" once expired.
     */
    private String validity;
    private String extend1;
    private String extend2;
    private Long extend3;
    private Timestamp extend4;

    /**
     * @return Returns the relationKey.
     */
    public String getRelationKey()
    {
        return relationKey;
    }

    /**
     * @param _relationKey
     *            The relationKey to set.
     */
    public void setRelationKey( String _relationKey )
    {
        this.relationKey = _relationKey;
    }

    /**
     * @return Returns the messageId.
     */
    public String getMessageId()
    {
        return messageId;
    }

    /**
     * @param _messageId
     *            The messageId to set.
     */
    public void setMessageId( String _messageId )
    {
        this.messageId = _messageId;
    }

    /**
     * @return Returns the expireTime.
     */
    public Long getExpireTime()
    {
        return expireTime;
    }

    /**
     * @param _expireTime
     *            The expireTime to set.
     */
    public void setExpireTime( Long _expireTime )
    {
        this.expireTime = _expireTime;
    }

    /**
     * @return Returns the messageHeader.
     */
    public InputStream getMessageHeader()
    {
        return messageHeader;
    }

    /**
     * @param _messageHeader
     *            The messageHeader to set.
     */
    public void setMessageHeader( InputStream _messageHeader )
    {
        this.messageHeader = _messageHeader;
    }

    /**
     * @return Returns the recordTime.
     */
    public Long getRecordTime()
    {
        return recordTime;
    }

    /**
     * @param _recordTime
     *            The recordTime to set.
     */
    public void setRecordTime( Long _recordTime )
    {
        this.recordTime = _recordTime;
    }

    /**
     * @return Returns the validity.
     */
    public String getValidity()
    {
        return validity;
    }

    /**
     * @param _validity
     *            The validity to set.
     */
    public void setValidity( String _validity )
    {
        this.validity = _validity;
    }

    /**
     * @return Returns the extend1.
     */
    public String getExtend1()
    {
        return extend1;
    }

    /**
     * @param _extend1
     *            The extend1 to set.
     */
    public void setExtend1( String _extend1 )
    {
        this.extend1 = _extend1;
    }

    /**
     * @return Returns the extend2.
     */
    public String getExtend2()
    {
        return extend2;
    }

    /**
     * @param _extend2
     *            The extend2 to set.
     */
    public void setExtend2( String _extend2 )
    {
        this.extend2 = _extend2;
    }

    /**
     * @return Returns the extend3.
     */
    public Long getExtend3()
    {
        return extend3;
    }

    /**
     * @param _extend3
     *            The extend3 to set.
     */
    public void setExtend3( Long _extend3 )
    {
        this.extend3 = _extend3;
    }

    /**
     * @return Returns the extend4.
     */
    public java.sql.Timestamp getExtend4()
    {
        return extend4;
    }

    /**
     * @param _extend4
     *            The extend4 to set.
     */
    public void setExtend4( java.sql.Timestamp _extend4 )
    {
        this.extend4 = _extend4;
    }

}
