// Stand-in for IBM MQ classes for Java (com.ibm.mq): options of a get (1 = wait, 2 = under syncpoint, 16 = browse first) and the wait in milliseconds (-1 = unlimited).
package com.ibm.mq;

public class MQGetMessageOptions {

    public int options = 0;

    public int waitInterval = 0;
}
