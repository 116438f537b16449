/*
 * Pairs a content id with a Reader for the message body; the getter returns the same Reader that
 * was set.
 */
package com.bralalio.ro.de.server.service.db.model;

import com.bralalio.j2ee.vo.ValueObject;

import java.io.Reader;

public class MdMessageContentVO extends ValueObject {

    private static final long serialVersionUID = -7940648581144252908L;

    private String contentId;

    private Reader messageContent;

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String _contentId) {
        this.contentId = _contentId;
    }

    public Reader getMessageContent() {
        return messageContent;
    }

    /**
     * Reading the returned Reader consumes it; this class never opens or closes it.
     */
    public void setMessageContent(Reader _messageContent) {
        this.messageContent = _messageContent;
    }

}
