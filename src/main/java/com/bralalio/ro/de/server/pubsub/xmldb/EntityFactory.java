/*
 * Builds the XML-DBMS objects that store a publish/subscribe topic's business XML in the database
 * and read it back. These are a map bound to the DataSource that TransactionFactory returns, the
 * default store actions for a map, a DOM-to-database converter keyed by PubSubKeyGenerator, a
 * database-to-DOM converter on the Xerces parser utilities, and a filter that picks one root row
 * by key. The factory keeps no state of its own, and each call returns new objects.
 */
package com.bralalio.ro.de.server.pubsub.xmldb;

import com.bralalio.ro.de.common.util.transaction.TransactionFactory;
import com.bralalio.ro.de.common.xmldb.extension.PubSubKeyGenerator;

import org.xmlmiddleware.xmldbms.maps.DBEnabledMap;
import org.xmlmiddleware.xmldbms.DBMSToDOM;
import org.xmlmiddleware.xmldbms.DOMToDBMS;
import org.xmlmiddleware.xmldbms.actions.Actions;
import org.xmlmiddleware.xmldbms.datahandlers.GenericHandler;
import org.xmlmiddleware.xmldbms.filters.FilterConditions;
import org.xmlmiddleware.xmldbms.filters.FilterSet;
import org.xmlmiddleware.xmldbms.filters.RootFilter;
import org.xmlmiddleware.xmldbms.maps.ClassTableMap;
import org.xmlmiddleware.xmldbms.maps.Column;
import org.xmlmiddleware.xmldbms.maps.XMLDBMSMap;
import org.xmlmiddleware.xmlutils.external.ParserUtilsXerces;

/**
 * Makes the XML-DBMS objects that store and read the business data of messages of a publish/subscribe topic, over the
 * engine's DataSource, with keys from PubSubKeyGenerator.
 */
public class EntityFactory {

    private static final EntityFactory instance = new EntityFactory();

    private EntityFactory() {
    }

    public static EntityFactory getInstance() {
        return instance;
    }

    /**
     * A new GenericHandler on each call, bound to the DataSource that TransactionFactory returns
     * at that moment.
     */
    public DBEnabledMap createDbEnabledMap(XMLDBMSMap map) {
        GenericHandler handler = new GenericHandler();
        handler.setDataSource(TransactionFactory.getDataSource());
        return new DBEnabledMap(map, handler);
    }

    public Actions createDefaultStoreActions(XMLDBMSMap map) {
        return new Actions(map);
    }

    public DOMToDBMS createDefaultDOMToDBMS() {
        DOMToDBMS domToDbms = new DOMToDBMS();
        // A fresh PubSubKeyGenerator for each converter supplies the keys of the rows it stores.
        domToDbms.setKeyGenerator(new PubSubKeyGenerator());
        return domToDbms;
    }

    public DBMSToDOM createDefaultDBMSToDOM() {
        return new DBMSToDOM(new ParserUtilsXerces());
    }

    /**
     * Selects the root row whose key is id.
     */
    public FilterSet createSelectByIdFilter(XMLDBMSMap map, String id) {
        // Uses only the first primary key column of the root table. With a key column named ID and
        // an id of "t7", the condition text is ID = 't7', and it is wrapped in a RootFilter on the
        // root table's name.
        ClassTableMap root = map.getRootClassTableMap();
        FilterConditions conditions = new FilterConditions();
        conditions.addCondition(((Column) root.getTable().getPrimaryKey().getColumns().get(0)).getName() + " = '" + id + "'");
        FilterSet filters = new FilterSet();
        filters.addFilter(new RootFilter(root.getTable().getTableName(), conditions));
        return filters;
    }
}
