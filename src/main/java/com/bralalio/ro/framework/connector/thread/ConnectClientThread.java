/*
 * Runnable that hands a batch of application identifiers and an action code to the ClientMonitor
 * singleton on its own thread, logging before and after the call. initThread must be called before
 * run, because run passes both fields on unchanged.
 */
package com.bralalio.ro.framework.connector.thread;

import com.bralalio.j2ee.log.Log;
import com.bralalio.j2ee.log.LogFactory;
import com.bralalio.ro.framework.agent.manager.ClientMonitor;

public class ConnectClientThread implements Runnable {

    private static final String module = "ConnectClientThread";

    private static Log log = LogFactory.getFactory().getInstance(ConnectClientThread.class);

    private String[] appuuids;

    private Integer action;

    public void initThread(String[] appuuids, Integer action) {
        this.appuuids = appuuids;
        this.action = action;
    }

    public void run() {
        String method = module + ".run()";
        log.debug("changeAppStatus start", method);
        // 通知客户端监控器更改应用状态
        ClientMonitor.getInstance().changeAppStatus(appuuids, action);
        log.debug("changeAppStatus end", method);
    }

}
