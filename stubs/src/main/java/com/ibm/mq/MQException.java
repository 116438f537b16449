// Stand-in for IBM MQ classes for Java (com.ibm.mq): the MQ failure with its reason code.
package com.ibm.mq;

import java.io.Writer;

public class MQException extends Exception {

    private static final long serialVersionUID = 1L;

    /** completion code: 2 means the call failed */
    public static final int MQCC_FAILED = 2;

    /** no message in the queue */
    public static final int MQRC_NO_MSG_AVAILABLE = 2033;

    /** the object is not open */
    public static final int MQRC_HOBJ_ERROR = 2019;

    /** the queue manager is not connected */
    public static final int MQRC_HCONN_ERROR = 2018;

    /** where MQ reports its exceptions; null reports nothing */
    public static Writer log = null;

    public int completionCode;

    public int reasonCode;

    public MQException(int completionCode, int reasonCode, Object source) {
        super("MQJE001: Completion Code '" + completionCode + "', Reason '" + reasonCode + "'.");
        this.completionCode = completionCode;
        this.reasonCode = reasonCode;
    }
}
