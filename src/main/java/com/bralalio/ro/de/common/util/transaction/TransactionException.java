package com.bralalio.ro.de.common.util.transaction;

/**
 * Checked exception, so callers must catch or declare it; every constructor passes straight to
 * Exception and adds no state of its own.
 */
public class TransactionException extends Exception {

    /**
     * Fixed serial version keeps serialized instances compatible while the class shape stays the
     * same.
     */
    private static final long serialVersionUID = -1863433122500534955L;

    /**
     * Constructs a TransactionException
     */
    public TransactionException() {
        super();
    }

    /**
     * Constructs a TransactionException with the given message.
     * @param message exception message
     */
    public TransactionException(String message) {
        super(message);
    }

    /**
     * Constructs a TransactionException with the given message and Throwable object.
     * @param message exception message
     * @param nested an exception
     */
    public TransactionException(String message, Throwable nested) {
        super(message, nested);
    }

    /**
     * Constructs a new <code>TransactionException</code> which wraps a <code>Throwable</code>.
     * @param nested the <code>Throwable</code> to be wrapped
     */
    public TransactionException(Throwable nested) {
        super(nested);
    }

}
