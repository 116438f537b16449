package com.bralalio.ro.de.common.security.impl;

import com.bralalio.ro.de.common.security.DESignature;

/**
 * Holds a plain text and its serial. Both fields start null unless set.
 */
public class DeftDESignature extends DESignature {

    private String serial;
    private String plainText;

    /**
     * Constructor for DeftDESignature
     */
    public DeftDESignature() {
    }

    /**
     * The serial stays null until setSerial is called.
     */
    public DeftDESignature(String plainText) {
        this.plainText = plainText;
    }

    /**
     * Returns the serial.
     * @return String
     */
    public String getSerial() {
        return serial;
    }

    /**
     * Sets the serial.
     * @param serialNO The serial to set
     */
    public void setSerial(String serialNO) {
        this.serial = serialNO;
    }

    /**
     * Returns the plainText.
     * @return String
     */
    public String getPlainText() {
        return plainText;
    }

    /**
     * Sets the plainText.
     * @param plainText The plainText to set
     */
    public void setPlainText(String plainText) {
        this.plainText = plainText;
    }

    public String toString() {
        StringBuffer sb = new StringBuffer();
        // Either field that is still null prints as the word "null". The two parts are separated
        // by a newline.
        sb.append("plain text:").append(this.plainText).append("\nserial:").append(this.serial);
        return sb.toString();
    }
}
