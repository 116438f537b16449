/*
 * Provides the server-side MQ listener manager's link and client lookups. getAllMQLink asks
 * TLinkManager for MQ transport links whose target is the local route node and keys them by
 * source. getMQLinkClient takes a map of id to TransportLink and keeps only client-to-node
 * entries. It then loads the matching DEDirClientVO records in one DAO query on a pooled
 * connection, keyed by client id.
 */
package com.bralalio.ro.de.connector.mqimpl.listener;

import com.bralalio.j2ee.dao.DAOFactory;
import com.bralalio.ro.de.common.util.Debug;
import com.bralalio.ro.de.common.util.transaction.TransactionUtil;
import com.bralalio.ro.de.connector.route.Router;
import com.bralalio.ro.de.directory.dao.DEDirClientSearchDAO;
import com.bralalio.ro.de.directory.manager.TLinkManager;
import com.bralalio.ro.de.directory.model.DEDirClientVO;
import com.bralalio.ro.de.directory.model.TransportLink;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MQListenerMgrServerImpl extends MQListenerManager {
    private static String module = MQListenerMgrServerImpl.class.getName();
    public MQListenerMgrServerImpl() {
        super();
        init();
    }
    /**
     * Keys of mqlink are read as client ids. The result maps client id to its DEDirClientVO, and
     * is empty when no entry is a client-to-node link.
     */
    public HashMap getMQLinkClient(Map mqlink) {
		HashMap result = new HashMap();
		//获取所有mq客户端Id
		List clientIds = new ArrayList();
		Iterator itr = mqlink.entrySet().iterator();
		while(itr.hasNext()){
			Map.Entry entry = (Map.Entry)itr.next();
			String clientID = (String)entry.getKey();
			TransportLink tl = (TransportLink)entry.getValue();
			// link type 3: client link
			if(tl.getLtype().intValue()==TransportLink.TRANSPORT_LINKTYPE_CLIENT2NODE)clientIds.add(clientID);
		}
		// Returning here skips opening a connection when there is nothing to look up.
		if(clientIds.isEmpty())return result;
		List clients = null;
		Connection conn = null;
		try{
		    conn = TransactionUtil.getConnection();
		    DEDirClientSearchDAO dao = new DEDirClientSearchDAO();
		    dao.setClientIDs(clientIds);
		    DAOFactory factory = new DAOFactory(conn);
		    factory.setDAO(dao);
		    // The empty DEDirClientVO is the search example; the id list set on the DAO above
		    // drives the query.
		    clients = factory.find(new DEDirClientVO());
		}catch(Exception e){
		    Debug.error(e,"Fail to find client,"+e.getMessage(),module);
		    // Any lookup failure is logged and rethrown unchecked, so callers never get a partial
		    // map.
		    throw new RuntimeException(e);
		}finally{
		    // Runs on success and failure alike, so the connection is always handed back.
		    TransactionUtil.closeConnection(conn);
		}
		if(clients!=null)
			for(int i=0;i<clients.size();i++){
				DEDirClientVO vo = (DEDirClientVO)clients.get(i);
				// If two records share a client id, the later one overwrites the earlier.
				result.put(vo.getClientID(),vo);
			}
		return result;
	}

	public HashMap getAllMQLink() {
	    TransportLink tl = new TransportLink();
	    tl.setTarget(Router.getCurrentRouteNode().getLocalRouteName());
	    tl.setTranstype(new Integer(TransportLink.TRANSPORT_TYPE_MQ));
	    List links = TLinkManager.getInstance().find(tl,true);
	    HashMap map = new HashMap();
	    if(links!=null)
			for(int i=0;i<links.size();i++){
	            TransportLink link = (TransportLink)links.get(i);
	            // Keyed by fromSource, so when two links share a source only the last one found is
	            // kept.
	            map.put(link.getFromSource(),link);
	        }
	    return map;
	}
}
