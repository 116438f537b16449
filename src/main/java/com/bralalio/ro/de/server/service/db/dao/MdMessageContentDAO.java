package com.bralalio.ro.de.server.service.db.dao;

import com.bralalio.j2ee.dao.DAO;
import com.bralalio.j2ee.dao.DAOException;

import java.io.Reader;
import java.sql.Connection;

/**
 * Maps a row of MD_MESSAGE_CONTENT, keyed by CONTENT_ID, with the message body held as a character
 * stream.
 */
public class MdMessageContentDAO extends DAO
{
    // Model Members

    private String contentId;

    /**
     * The Reader is stored as given, not copied; whoever supplies it must keep it open until the
     * DAO has written it.
     */
    private Reader messageContent;

    // Constructors

    /**
     * Default constructor.
     */
    public MdMessageContentDAO() {
        super();
    }

    /**
     * Creates a new <code>MdMessageContentDAO</code> instance.
     *
     * @param conn
     *            a <code>Connection</code> value
     */
    public MdMessageContentDAO(final Connection conn) {
        super(conn);
    }

    // Member Accessor Methods

    /**
     * @return a <code>String</code> value
     */
    public String getContentId() {
        return contentId;
    }

    /**
     * @param _contentId
     *            a <code>String</code> value
     */
    public void setContentId(final String _contentId) {
        // The change event is fired before assignment, so listeners still see the old value in the
        // field when notified.
        firePropertyChange("contentId", this.contentId, _contentId);
        this.contentId = _contentId;
    }

    /**
     * @return a <code>Reader</code> value
     */
    public Reader getMessageContent() {
        return messageContent;
    }

    /**
     * @param _messageContent
     *            a <code>Reader</code> value
     */
    public void setMessageContent(final Reader _messageContent) {
        // Listeners receive the old and new Reader objects themselves, not their contents.
        firePropertyChange("messageContent", this.messageContent, _messageContent);
        this.messageContent = _messageContent;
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
        // The first argument of addField must match a property name with getter and setter on this
        // class, and the second is the column name.
        addField("contentId", "CONTENT_ID");
        addField("messageContent", "MESSAGE_CONTENT");

        // Table name and key must be set here so the base class can build its persistence
        // statements for this table.
        setTableName("MD_MESSAGE_CONTENT");
        addKey("CONTENT_ID");

    }
}
