/*
 * Builds a small schema at run time and checks that storing a message of that schema writes its
 * body into that schema's own tables. MapManager turns the DTD into an XML-DBMS map and SqlManager
 * turns the map into create-table SQL. The map and a schema set with its store switch on are then
 * saved through the DAOs, and only after that is DEMessageUtil.storeMessage called. The finally
 * block drops the tables, closes the connection and deletes every row the test made.
 */
package com.bralalio.ro.de.server.service.util;

import static org.junit.Assert.assertEquals;

import com.bralalio.ro.de.DETestNode;
import com.bralalio.ro.de.common.DEMessage;
import com.bralalio.ro.de.common.messageheader.DEMessageFlowHeader;
import com.bralalio.ro.de.common.util.transaction.TransactionUtil;
import com.bralalio.ro.de.common.xmldb.extension.DEMsgFlowMapCustomizer;
import com.bralalio.ro.de.common.xmldb.map.MapManager;
import com.bralalio.ro.de.common.xmldb.sql.SqlManager;
import com.bralalio.ro.de.server.flow.dao.SchemaDefmapDAO;
import com.bralalio.ro.de.server.flow.dao.SchemaSetDAO;
import com.bralalio.ro.de.server.service.provider.persistence.MessagePersistenceException;

import java.io.StringReader;
import java.sql.Connection;
import java.util.Properties;

import org.junit.Test;

/**
 * A message whose schema set has its store switch on keeps its body in the business tables
 * made from the schema's DTD (through XML-DBMS), related to the message in SCHEMA_RELATION.
 */
public class BusinessDataTest {

    @Test
    public void bodyIsStoredIntoTheTablesOfItsSchema() throws Exception {
        DETestNode.start();
        // The table names are "t15o" and "t15l" followed by the node id from its fourth character
        // on, so they vary with the node.
        String order = "t15o" + DETestNode.NODE.substring(3), line = "t15l" + DETestNode.NODE.substring(3);
        Connection c = TransactionUtil.getConnection();
        MapManager maps = new MapManager();
        maps.setCustomizer(new DEMsgFlowMapCustomizer());
        // An order holds a no and any number of lines, and each line holds an item and a qty; the
        // queries below read these as tables named after the order and the line.
        String map = maps.createMap(c, new Properties(), "<!ELEMENT " + order + " (no, " + line + "*)><!ELEMENT no (#PCDATA)><!ELEMENT "
                + line + " (item, qty)><!ELEMENT item (#PCDATA)><!ELEMENT qty (#PCDATA)>");
        SqlManager ddl = new SqlManager();
        ddl.executeCreateTableSql(new Properties(), c, ddl.generateCreateTableSql(new Properties(), map));
        try {
            SchemaSetDAO set = new SchemaSetDAO(c);
            set.setSchemasetId(order);
            // The store switch is the text "true"; the set and the defmap both use the same id
            // that the header below gives as the message's schema id.
            set.setStoreSwitch("true");
            set.create();
            SchemaDefmapDAO defmap = new SchemaDefmapDAO(c);
            defmap.setSchemaId(order);
            defmap.setSchemaDefmap(new StringReader(map));
            defmap.create();

            DEMessageFlowHeader header = new DEMessageFlowHeader();
            header.setMessageId("t15-business");
            header.setNodeId(DETestNode.NODE);
            header.setMessageHandlerType(DEMessage.MESSAGE_HANDLER_TYPE_MSGFLOW);
            header.setMessageSchemaId(order);
            DEMessage message = new DEMessage();
            message.setMessageHeader(header);
            message.setXmlMessage("<" + order + "><no>7</no><" + line + "><item>pen</item><qty>2</qty></" + line + "><" + line
                    + "><item>ink</item><qty>5</qty></" + line + "></" + order + ">");
            // The body has order no 7 and two lines, pen with qty 2 and ink with qty 5.
            DEMessageUtil.storeMessage(message);

            // SCHEMA_RELATION gives the key of the stored order row; that key selects the order's
            // NO and, of its two lines, the one with QTY 5.
            Object key = DETestNode.query("SELECT BUSINESS_ID FROM SCHEMA_RELATION WHERE MESSAGE_ID=?", "t15-business");
            assertEquals("7", DETestNode.query("SELECT NO FROM " + order + " WHERE " + order + "_ID=?", key));
            assertEquals("ink", DETestNode.query("SELECT ITEM FROM " + line + " WHERE " + order + "_ID=? AND QTY='5'", key));
        } finally {
            ddl.executeDropTableSql(new Properties(), c, ddl.generateDropTableSql(new Properties(), map));
            c.close();
            DETestNode.sql("DELETE FROM SCHEMA_SET WHERE SCHEMASET_ID=?", order);
            DETestNode.sql("DELETE FROM SCHEMA_DEFMAP WHERE SCHEMA_ID=?", order);
            DETestNode.sql("DELETE FROM SCHEMA_RELATION WHERE MESSAGE_ID=?", "t15-business");
            DETestNode.cleanMessages();
        }
    }

    @Test(expected = MessagePersistenceException.class)
    public void readingAMessageWithoutContentIsAnError() throws Exception {
        DETestNode.start();
        // No message with this id exists, so the read must throw MessagePersistenceException.
        DEMessageUtil.getDEMessageById("t15-no-content", DEMessage.MESSAGE_HANDLER_TYPE_MSGFLOW);
    }
}
