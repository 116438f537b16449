/*
 * Checks engine services after DETestNode.start has brought up this JVM's data-exchange node:
 * error texts looked up by key, a log line reaching the node's log file, a property stored in
 * CG_PROPERTY, and an audit event published when a message enters a pool. All tests share that
 * single node, whose home is kept in home.
 */
package com.bralalio.ro.de.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bralalio.ro.de.DETestNode;
import com.bralalio.ro.de.common.config.DEProperty;
import com.bralalio.ro.de.common.error.ErrorDef;
import com.bralalio.ro.de.common.event.AuditEvent;
import com.bralalio.ro.de.common.i18n.I18N;
import com.bralalio.ro.de.common.util.Debug;
import com.bralalio.ro.de.common.util.SpringUtil;
import com.bralalio.ro.de.connector.msgpool.DETMessagePoolFactory;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.ApplicationEvent;
import org.springframework.context.ApplicationListener;
import org.springframework.context.ConfigurableApplicationContext;

/**
 * Error definitions with their codes and texts, the log file of the engine, properties written
 * back to CG_PROPERTY, and audit events published through Spring.
 */
public class EngineServicesTest {

    static File home;

    @BeforeClass
    public static void start() throws Exception {
        // DETestNode.start is synchronized and starts the node only once per JVM, so other test
        // classes share the same home.
        home = DETestNode.start();
    }

    @Test
    public void errorDetailGivesCodeAndText() {
        assertEquals("错误代码：DE-TRANS-003,错误说明：transport error: trans no link", ErrorDef.getErrorDetail("trans.no.link"));
        // An unknown key gives the fallback text, which ends with the key itself.
        assertEquals("未得到匹配错误码. 错误说明:t15.unknown", ErrorDef.getErrorDetail("t15.unknown"));
        assertEquals("Error", I18N.getMessage("message.error.tooltip"));
    }

    @Test
    public void logGoesToTheEngineLogFile() throws Exception {
        Debug.info("t15 log line", "t15");
        // The log path is relative to the home that DETestNode.start returned.
        File log = new File(home, "DataExchange/logs/deserver/deserver.rode.log");
        assertTrue(new String(Files.readAllBytes(log.toPath()), "UTF-8").contains("t15 log line"));
    }

    @Test
    public void propertyIsWrittenBack() throws Exception {
        try {
            DEProperty.setProperty("t15", "t15.p", "v1");
            assertEquals("v1", DETestNode.query("SELECT PVALUE FROM CG_PROPERTY WHERE PID=? AND GROUP_ID=?", "t15.p", "t15"));
        } finally {
            // Runs even when the assertion fails, so the t15.p row never outlives the test.
            DETestNode.sql("DELETE FROM CG_PROPERTY WHERE PID=?", "t15.p");
        }
    }

    @Test
    public void poolAuditEventIsPublishedThroughSpring() throws Exception {
        final List events = new ArrayList();
        ((ConfigurableApplicationContext) SpringUtil.getContext()).addApplicationListener(new ApplicationListener() {
            public void onApplicationEvent(ApplicationEvent e) {
                // Only events for this test's message id are kept, so audit events from other
                // messages are ignored.
                if (e instanceof AuditEvent && "t15-audit".equals(((AuditEvent) e).getMessageId()))
                    events.add(((AuditEvent) e).getEventType());
            }
        });
        // The pool must be created before getMsgPool can return it.
        DETMessagePoolFactory.getInstance().createPool("rec_t15c4");
        DETMessagePoolFactory.getInstance().getMsgPool("rec_t15c4").putMsg(DETestNode.message("t15-audit", DETestNode.NODE).getMessage());
        // Read right after putMsg without waiting, so the event has to be delivered during that
        // call.
        assertEquals("in.message.to.pool", events.get(0));
    }
}
