/*
 * Finds the FTP clients in the directory and, for a given client map, the transport links that
 * lead to them from the local route node. getAllFTPClient queries client bindings of the FTP
 * client type over a transaction connection. It returns a map from clientID to the full client
 * record, reloaded by uuid. getAllFTPLink takes a map keyed by clientID, such as that result, and
 * keeps the first node-to-client link found for each key.
 */
package com.bralalio.ro.de.connector.ftpimpl.listener;

import com.bralalio.j2ee.dao.DAOFactory;
import com.bralalio.ro.de.common.error.ErrorDef;
import com.bralalio.ro.de.common.util.Debug;
import com.bralalio.ro.de.common.util.transaction.TransactionException;
import com.bralalio.ro.de.common.util.transaction.TransactionUtil;
import com.bralalio.ro.de.connector.route.Router;
import com.bralalio.ro.de.directory.DEDirException;
import com.bralalio.ro.de.directory.dao.DeDirBindDeDirClientSearchDAO;
import com.bralalio.ro.de.directory.manager.DEDirClientManager;
import com.bralalio.ro.de.directory.manager.TLinkManager;
import com.bralalio.ro.de.directory.model.DEDirClient;
import com.bralalio.ro.de.directory.model.TransportLink;

import java.sql.Connection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class FTPListenerMgrOutputImpl extends FTPListenerManager {
   /**
    * Static tag passed to every Debug call in this class.
    */
   private static String module = FTPListenerMgrOutputImpl.class.getName();

   public FTPListenerMgrOutputImpl(){
      super();
      // Runs the superclass init before the start is logged, so the manager is set up once
      // construction returns.
      init();
           
      Debug.info("start a ",module);
   }
   
   
   /**
    * get all ftp-client from DEDirectory
    * @return HashMap of clientID to client
    */
   public HashMap getAllFTPClient(){
      // Stays empty when the search returns null, so callers get an empty map rather than null.
      HashMap result = new HashMap();
       java.util.List clients= null;
       Connection conn=null;
       try{
         conn = TransactionUtil.getConnection();
         DeDirBindDeDirClientSearchDAO dao = new DeDirBindDeDirClientSearchDAO();
         dao.setBindType("2");
         dao.setConnectorType("client");
         dao.setClienttype(DEDirClient.CLIENT_TYPE_FTP);
           DAOFactory factory = new DAOFactory(conn);
           factory.setDAO(dao);
           // The DEDirClient instance is only the type to map rows onto; the filters come from the
           // DAO set above.
           clients =  factory.find(new DEDirClient());
            if (clients!=null){
               Debug.info("find ("+clients.size()+") out-client",module);
               for (int i=0;i<clients.size();i++){
                  DEDirClient client = (DEDirClient)clients.get(i);
                  // The value is the client looked up again by uuid; if two rows share a clientID,
                  // the later one overwrites the earlier.
                  result.put(client.getClientID(), DEDirClientManager.getInstance().findByUuid(client.getCuuid()));
                  Debug.info(client.getClientID(),module);
               }
            } else {
               Debug.info("find no ftp-out-client",module);
            }
         }catch(TransactionException e){
           Debug.error(e,"DB Connection error,"+e.getMessage(),module);
           // Connection failures get the configured db.conn.error detail, while any other
           // exception is wrapped with its own message.
           throw new DEDirException("Fail to find client,"+ErrorDef.getErrorDetail("db.conn.error"));
         }catch (Exception e) {
           Debug.error(e,"Fail to find client,"+e.getMessage(),module);
           throw new DEDirException("Fail to find client"+e.getMessage());
         }finally{
           // Runs on success and on both throw paths, so the connection is returned even when a
           // DEDirException escapes.
           TransactionUtil.closeConnection(conn);
         }
      
      return result;
   }
   
   /**
    * get the links from the local route node to each client of the map
    * @param cmap map keyed by clientID
    * @return HashMap of clientID to its first found link
    */
   public HashMap getAllFTPLink(Map cmap){
      HashMap result = new HashMap();
      Iterator itr = cmap.entrySet().iterator();
      Debug.info("output-cmap.isEmpty():"+cmap.isEmpty(),module);
      String clientID;
      while (itr.hasNext()){
         java.util.Map.Entry entry = (java.util.Map.Entry)itr.next();
         // Keys are cast to String, so the map must be keyed by clientID strings.
         clientID = (String)entry.getKey();
         Debug.info("clientID="+clientID,module);
         TransportLink tl = new TransportLink();
  		   tl.setLtype(new Integer(TransportLink.TRANSPORT_LINKTYPE_NODE2CLIENT));
         tl.setFromSource(Router.getCurrentRouteNode().getLocalRouteName());
         tl.setTarget(clientID);
          java.util.List links = TLinkManager.getInstance().find(tl,true);
          // This log line runs before the null check below, so it treats a null list as empty.
          Debug.info("get links.isEmpty():"+(links==null || links.isEmpty()),module);
          if (links!=null && links.size()>0){
              // Only the first link is kept, and clients with no link are left out of the result
              // entirely.
              TransportLink link = (TransportLink)links.get(0);
              result.put(clientID,link);
              Debug.info("find a sc-link of ftp,type="+link.getLtype(),module);
          }

      }
      return result;
   }

}
