// Stand-in for IBM MQ classes for Java (com.ibm.mq): a token that keeps the connection pool in use.
package com.ibm.mq;

public class MQPoolToken {
}
