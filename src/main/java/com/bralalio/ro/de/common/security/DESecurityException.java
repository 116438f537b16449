package com.bralalio.ro.de.common.security;

/**
 * Failure of encryption, decryption or authentication. Unchecked, so it passes through methods
 * that do not declare it; the error code names the ErrorDef entry of the failure.
 */
public class DESecurityException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    /**
     * Stays null unless setErrorCode is called, because the constructor takes only the message.
     */
    private String errorCode;

    public DESecurityException(String msg) {
        super(msg);
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }
}
