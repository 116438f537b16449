// Stand-in for IBM MQ classes for Java (com.ibm.mq): the connection pool tokens in use.
package com.ibm.mq;

import java.util.HashSet;
import java.util.Set;

public class MQEnvironment {

    private static final Set tokens = new HashSet();

    public static MQPoolToken addConnectionPoolToken() {
        MQPoolToken token = new MQPoolToken();
        synchronized (tokens) {
            tokens.add(token);
        }
        return token;
    }

    public static void removeConnectionPoolToken(MQPoolToken token) {
        synchronized (tokens) {
            tokens.remove(token);
        }
    }
}
