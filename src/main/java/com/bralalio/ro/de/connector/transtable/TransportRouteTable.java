/*
 * Keeps a process-wide route table that maps each route node, by its string form, to the transport
 * link a Router resolves for it, and persists that table as one serialized row of DE_ROUTE_TABLE.
 * Lookups go through getTransportLink, which fills the cache on a miss and sets the added and
 * usable flags. initTransportRouteTable is meant to run first, to load or reset the singleton from
 * the database. StoreTransportRouteTable writes the table back when something was added or the
 * cache is flagged invalid, and setDertyDataFlag empties the cache so later lookups resolve again.
 */
package com.bralalio.ro.de.connector.transtable;

import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.j2ee.dao.DAOFactory;
import com.bralalio.ro.de.common.util.Debug;
import com.bralalio.ro.de.common.util.transaction.TransactionException;
import com.bralalio.ro.de.common.util.transaction.TransactionUtil;
import com.bralalio.ro.de.connector.DETransportException;
import com.bralalio.ro.de.connector.route.RouteNode;
import com.bralalio.ro.de.connector.route.Router;
import com.bralalio.ro.de.connector.transtable.dao.DeRouteTableDAO;
import com.bralalio.ro.de.connector.transtable.model.DeRouteTableVO;
import com.bralalio.ro.de.directory.model.TransportLink;
import com.bralalio.ro.service.modelservice.serialize.ObjectSerializer;
import com.bralalio.ro.service.modelservice.serialize.SerializeException;

import java.io.InputStream;
import java.io.Serializable;
import java.sql.Connection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TransportRouteTable implements Serializable {
  private static final long serialVersionUID = -6147802081987978828L;
  private static final String module = TransportRouteTable.class.getName();

  /**
   * Keyed by RouteNode.toString(), so nodes with equal string forms share one entry and a later
   * put replaces the earlier link.
   */
  private Map loaderCache=new HashMap();
  /**
   * While false, every lookup skips the map and resolves through a Router; the next lookup that
   * goes through a Router sets it back to true.
   */
  private boolean cacheUsable=true;
  private static TransportRouteTable transportRouteTable = new TransportRouteTable();

  /**
   * Read by StoreTransportRouteTable to decide whether a write is needed.
   */
  private boolean isAdded=false;


  public static final String TTABLE_STATE_USEABLE="1";
  public static final String TTABLE_STATE_UNABLE="0";
  private TransportRouteTable() {
  }

  /**
   * Replaces the singleton with an empty table whose cache is marked usable; the local variable
   * shadows the static field until setInstance assigns it.
   */
  private static void init() {
    TransportRouteTable transportRouteTable = new TransportRouteTable();
    transportRouteTable.cacheUsable=true;
    setAdded(true);
    transportRouteTable.loaderCache = new HashMap();
    setInstance(transportRouteTable);
  }

  private static void setInstance(TransportRouteTable tRouteTable) {
    transportRouteTable = tRouteTable;
  }


  private static TransportRouteTable getInstance() {
    return transportRouteTable;
  }


  /**
   * Returns without storing when the node or the link is null, so a failed Router lookup leaves no
   * cache entry and the next call for that node resolves again.
   */
  private static void addTransportLink(RouteNode routeNode,TransportLink transportLink) {
    if(routeNode==null){
      Debug.error("Failed  to addTansportLink ,routeNode is null" ,module);
      return;
    }
    if(transportLink==null){
      Debug.error("Failed  to addTansportLink ,transportLink is null" ,module);
      return;
    }
    getInstance().loaderCache.put(routeNode.toString(),transportLink);
  }


  /**
   * 读取指定的路由节点的相关连接器
   * @param routeNode RouteNode
   * @return TransportLink
   */
  public static TransportLink getTransportLink(RouteNode routeNode) {
    if (routeNode == null) {
      return null;
    }
    TransportLink tsl=null;
    if(!transportRouteTable.cacheUsable
       || transportRouteTable.loaderCache.get(routeNode.toString()) == null){
      try{
      Router router = new Router(routeNode);
      Debug.debug("router = "+router.toString()+",routerNode="+routeNode.toString(),module);
      tsl = router.getTransportLink();
      Debug.debug("router.getTransportLink = "+tsl.toString(),module);
    }
      catch (DETransportException e) {
        Debug.error("Failed to find the Link："
                    , module + routeNode.getLocalRouteName());
      }
    // Locks on the class object so cache writes and flag updates from concurrent lookups do not
    // interleave.
    synchronized(TransportRouteTable.class){
      // addTransportLink drops a null link, but the flags below are still set, so a failed lookup
      // also marks the table as added and usable.
      addTransportLink(routeNode ,tsl);
      setAdded(true);
      setValid(true);
    }
  }
    else{
      // Cache hit path: no Router is built and the stored link is returned as is.
      tsl=(TransportLink)transportRouteTable.loaderCache.get(routeNode.toString());
    }
    return tsl;
  }

  /**
   * Swaps in a new map rather than clearing the old one.
   */
  private static void clearCache(){
    transportRouteTable.loaderCache=new HashMap();
    transportRouteTable.cacheUsable=false;
  }

  private static boolean isValid(){
    return transportRouteTable.cacheUsable;
  }
  private static void setValid(boolean fg){
    transportRouteTable.cacheUsable=fg;
  }

  /**
   * Discards all entries and marks the cache unusable, so a following StoreTransportRouteTable
   * call writes even if nothing was added, unless a lookup has set the flag back first.
   */
  public static void setDertyDataFlag(){
    setValid(false);
    clearCache();
  }

  /**
   * Resets the singleton, then reads the stored table. With no row the empty table stays. A row
   * whose VALID is "1" is deserialized and installed. Any other VALID value deletes the stored
   * rows and keeps a fresh empty table. Errors are logged, leave the table from the first init()
   * in place, and the connection is closed in every case.
   */
  public static void initTransportRouteTable(){
    init();
    TransportRouteTable trt = null;
    Connection conn = null;
    try {
      conn = TransactionUtil.getConnection();
      DAOFactory fact = new  DAOFactory(conn);
      DeRouteTableDAO deRouteTableDao = new DeRouteTableDAO();
      fact.setDAO(deRouteTableDao);
      DeRouteTableVO deRouteTableVO=new DeRouteTableVO();
      List list=fact.find(deRouteTableVO);
      if(list.isEmpty()) {
        init();
      } else {
      // Only the first row returned is read.
      deRouteTableVO=(DeRouteTableVO)list.get(0);
      trt = (TransportRouteTable) ObjectSerializer.
             deserialize(deRouteTableVO.getTrasroutetable());
        if(deRouteTableVO.getValid().equals(TTABLE_STATE_USEABLE))   {
          setInstance(trt);
          setValid(true);
        }else{
          fact.batchDelete();
          init();
          setValid(true);
        }
      }
    }catch (TransactionException e) {
             Debug.error(e,
                         "Failed to init TransportRouteTable",module);
             return;
           } catch (DAOException e) {
             Debug.error(e,
                         "Failed to init TransportRouteTable",module);
             return;
           }catch (SerializeException e) {
             Debug.error(e,
                         "Failed to init TransportRouteTable",module);
             return;
           } finally {
              TransactionUtil.closeConnection(conn) ;
           }
  }
/**
 * Writes only when entries were added or the cache is flagged invalid. Serialization happens
 * before the transaction begins, so a SerializeException needs no rollback. The delete and the
 * insert share one transaction, so all stored rows are replaced by one row marked "1".
 */
public static void StoreTransportRouteTable(){
  if(isAdded()||!isValid()){
    Connection conn = null;
    boolean beganTransaction = false;
    TransportRouteTable trt = getInstance();
    try{
         InputStream  inps= ObjectSerializer.serialize(trt);
         beganTransaction = TransactionUtil.begin();
         conn = TransactionUtil.getConnection();
        DeRouteTableDAO deRouteTableDao = new DeRouteTableDAO();
        DAOFactory factory = new  DAOFactory(conn);
           factory.setDAO(deRouteTableDao);
           factory.batchDelete();
           deRouteTableDao.setTrasroutetable(inps);
           deRouteTableDao.setValid(TTABLE_STATE_USEABLE);
           deRouteTableDao.create();
           TransactionUtil.commit(beganTransaction);

     } catch (TransactionException e) {
        Debug.error(e,"Failed to save TransportRouteTable",
                                 module);
       // Undoes the delete and insert when either fails; beganTransaction is passed back unchanged
       // from begin().
       TransactionUtil.rollback(beganTransaction);
       return;
     } catch (DAOException e) {
         Debug.error(e,
                     "Failed to save TransportRouteTable",module);
       TransactionUtil.rollback(beganTransaction);
         return;
       }catch (SerializeException e) {
            Debug.error(e,
                        "Failed to save TransportRouteTable",module);
            return;
          }
       finally {
         TransactionUtil.closeConnection(conn);
       }
  }
}

  /**
   * Both flags live on the current singleton instance, so setInstance and init swap them together
   * with the cache.
   */
  private static void setAdded(boolean isAdd){
    transportRouteTable.isAdded=isAdd;
  }
  private static boolean isAdded(){
     return transportRouteTable.isAdded;
  }

}
