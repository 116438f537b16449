// Stand-in for the maker's framework library (com.bralalio.j2ee), written from its callers.
package com.bralalio.j2ee.message;

import java.io.Serializable;

public class Message implements Serializable {
    private static final long serialVersionUID = 1L;
    private int level;
    private String title;
    private String msgCode;
    private String msgDesc;

    public Message(int level, String code, String desc) {
        this(level, null, code, desc);
    }

    public Message(int level, String title, String code, String desc) {
        this.level = level;
        this.title = title;
        this.msgCode = code;
        this.msgDesc = desc;
    }

    public String getMsgCode() {
        return msgCode;
    }

    public String getMsgDesc() {
        return msgDesc;
    }
}
