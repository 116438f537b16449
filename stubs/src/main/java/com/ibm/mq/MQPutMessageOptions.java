// Stand-in for IBM MQ classes for Java (com.ibm.mq): options of a put (2 = under syncpoint).
package com.ibm.mq;

public class MQPutMessageOptions {

    public int options = 0;
}
