/*
 * Keeps one listener manager per transport direction and, inside each manager, one listener thread
 * per FTP client ID. getInstance lazily creates the client-to-node or node-to-client subclass by
 * reflection. init asks the subclass for clients and links, both keyed by client ID, builds an
 * FTPNode for each linked client into ftpMap, and createListeners turns each node into a thread in
 * the listeners map. The start and stop methods work on that map, while the per-client start and
 * status calls build a missing listener on demand from fresh subclass lookups. Until init or a
 * per-client call fills the map, startListeners finds nothing to start.
 */
package com.bralalio.ro.de.connector.ftpimpl.listener;

import com.bralalio.ro.de.common.util.Debug;
import com.bralalio.ro.de.connector.ftpimpl.FTPHandler;
import com.bralalio.ro.de.connector.ftpimpl.FTPIProcessor;
import com.bralalio.ro.de.connector.ftpimpl.FTPNode;
import com.bralalio.ro.de.directory.model.DEDirClient;
import com.bralalio.ro.de.directory.model.TransportLink;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * <p>Title: FTP Listener 管理器</p>
 * <p>Description: 管理 FTPListenerThread</p>
 */
public abstract class FTPListenerManager {
    private static String module = FTPListenerManager.class.getName();

    /**
     * One cached manager per direction, shared by all callers; each is created on the first
     * request for its type.
     */
    private static FTPListenerManager mgrin = null;
    private static FTPListenerManager mgrout = null;

    /**
     * Set only after init completes, so a failed init leaves it false and a later init call tries
     * again.
     */
    protected boolean inited = false;

        /** 线程的集合 键为客户端的ID */
        private HashMap listeners = new HashMap();

        /** 启动的BindType */
    private static int bindType;

        /** FTP节点的集合 键为客户端的ID */
    protected HashMap ftpMap = new HashMap();

    /**
     * Returns null for any type other than the two link types, and bindType keeps the last type
     * requested for both managers. Reflection failures are logged and rethrown unchecked. Creating
     * the input manager also runs init, because its constructor calls it.
     */
    public static FTPListenerManager getInstance(int type) {
        FTPListenerManager mgr = null;
        try {
        	if (type == TransportLink.TRANSPORT_LINKTYPE_CLIENT2NODE) {
                	if (mgrin == null) {
                    	mgrin = (FTPListenerManager) Class.forName("com.bralalio.ro.de.connector.ftpimpl.listener.FTPListenerMgrInputImpl").newInstance();
                    	Debug.debug("get a FTPListener instance when Type = TRANSPORT_LINKTYPE_CLIENT2NODE", module);
                	}
                	mgr = mgrin;
        	} else if (type == TransportLink.TRANSPORT_LINKTYPE_NODE2CLIENT) {
                	if (mgrout == null) {
                    	mgrout = (FTPListenerManager) Class.forName("com.bralalio.ro.de.connector.ftpimpl.listener.FTPListenerMgrOutputImpl").newInstance();
			Debug.debug("get a FTPListener instance when Type = TRANSPORT_LINKTYPE_NODE2CLIENT", module);
	                	}
        	        mgr = mgrout;
        		} else {
        	                return null;
        		}
        	bindType = type;
        	return mgr;
        	} catch (InstantiationException e) {
        		Debug.error(e, "Fail to get FTPListenerManager," + e.getMessage(), module);
        	throw new RuntimeException("Fail to get FTPListenerManager," + e.getMessage(), e);
        	} catch (IllegalAccessException e) {
        		Debug.error(e, "Fail to get FTPListenerManager," + e.getMessage(), module);
        	throw new RuntimeException("Fail to get FTPListenerManager," + e.getMessage(), e);
        	} catch (ClassNotFoundException e) {
        		Debug.error(e, "Fail to get FTPListenerManager," + e.getMessage(), module);
        	throw new RuntimeException("Fail to get FTPListenerManager," + e.getMessage(), e);
        	}
    	}

    /**
     * init manager
     */
    public void init() {

        if (inited) {
            return;
        }

        try {
            // Clients are loaded first because getAllFTPLink looks up links per client; a client
            // without a link is absent from lMap and gets no node.
            HashMap cMap = getAllFTPClient();
            HashMap lMap = getAllFTPLink(cMap);
            Iterator itr = lMap.entrySet().iterator();
            while (itr.hasNext()) {
                Map.Entry entry = (Map.Entry) itr.next();
                String clientId = (String) entry.getKey();
                TransportLink tl = (TransportLink) entry.getValue();
                // The client is taken from cMap under the same ID that keys the link.
                FTPNode ftpnode = createFTPNode(tl, (DEDirClient)cMap.get(clientId));
                Debug.info("find a ftp client:"+clientId, module);
                ftpMap.put(clientId, ftpnode);
            }
            // An exception anywhere above is logged, not thrown, and may leave ftpMap partly
            // filled.
            createListeners();
            inited = true;
        } catch (Exception e) {
            Debug.error(e, "FTP Listener mgr init failed.", module);
        }
    }

    /**
     * create an ftp node from a transport link and its client
     * @param tl
     * @param client
     * @return
     */

    private FTPNode createFTPNode(TransportLink tl, DEDirClient client) {
        // This blank node is replaced by one parsed from the client's settings, using the
        // "UploadMode" section for client-to-node links and "DownloadMode" for node-to-client; any
        // other link type keeps the blank node. The routing IDs and link type are then copied from
        // the link, and a processor bound to the finished node is attached.
        FTPNode ftpnode = new FTPNode();
        if (tl.getLtype().intValue() == TransportLink.TRANSPORT_LINKTYPE_CLIENT2NODE) {
        		ftpnode = FTPHandler.parseNode(client, "UploadMode");
        } else if (tl.getLtype().intValue() == TransportLink.TRANSPORT_LINKTYPE_NODE2CLIENT) {
                ftpnode = FTPHandler.parseNode(client, "DownloadMode");
        }
        ftpnode.setClient(client);
        ftpnode.setSourceId(tl.getFromSource());
        ftpnode.setDestinationId(tl.getTarget());
        ftpnode.setType(tl.getLtype());
        Debug.info("----node type="+ftpnode.getType(), module);
        FTPIProcessor p = new FTPIProcessor(ftpnode);//设置FTP信息到内存，然后创建FTP监听器进行文件输入
        ftpnode.setProcessor(p);
        return ftpnode;
    }

        /**
         * 创建连接器监听线程
         */
    public void createListeners(){
    	Iterator itr = ftpMap.entrySet().iterator();
    	while (itr.hasNext()) {
    		Map.Entry entry = (Map.Entry) itr.next();
    		FTPNode fnode = (FTPNode) entry.getValue();
            	// listeners belongs to this manager and is keyed by client ID, so a later put with
            	// the same ID replaces only this manager's earlier thread.
            	listeners.put(fnode.getClient().getClientID(), createListener(fnode));
    		}
    	}

    /**
     * create listener by bindtype
     */
    private FTPListenerThread createListener(FTPNode fnode) {
    	// FTPListenerThread.getInstance picks the concrete thread for the node.
    	return FTPListenerThread.getInstance(fnode);
    }

    /**
     * 启动所有连接器监听线程
     * 线程假定启动
     *
     */
    public void startListeners() {
        Debug.debug("startListeners call.listeners size=" + listeners.size(), module);
        Debug.debug("listeners size=" + listeners.size(), module);
        // Start and stop go through every thread in this manager's map.
        Iterator itr = listeners.entrySet().iterator();
        while (itr.hasNext()) {
            Map.Entry entry = (Map.Entry) itr.next();
            Debug.debug("entry.getValue()=" + entry.getValue(), module);
            Debug.debug("entry.getValue().class=" + entry.getValue().getClass(), module);
            FTPListenerThread listener = (FTPListenerThread) entry.getValue();
            // A null entry is skipped, here and in stopListeners.
            if (listener != null) {
                Debug.debug("startListener", module);
                listener.startListener();
             }
         }
     }

     /**
      * 停止所有连接器负责人的线程
      *
      */
     public void stopListeners() {
         Iterator itr = listeners.entrySet().iterator();
         while (itr.hasNext()) {
             Map.Entry entry = (Map.Entry) itr.next();
             FTPListenerThread listener = (FTPListenerThread) entry.getValue();
             if (listener != null) {
                  listener.stopListener();
              }
          }
      }
     /**
      * 按客户端ID开启一个连接器
      */
    public void startListener(String who) {
        // A null ID does nothing.
        if (who != null) {
        	FTPListenerThread fl = (FTPListenerThread) listeners.get(who);
	        // A stopped listener ends after its current pass, and a new one takes its place.
	        if (fl != null && fl.isBreakFlag()) {
	        	try {
	        		// Waits for the stopped thread to finish its current pass before a replacement
	        		// is built, so the old and new thread do not poll the same client together.
	        		fl.join();
	        	} catch (InterruptedException e) {
	        		Debug.error(e, e.getMessage(), module);
	        	}
	        	fl = null;
	        }
	        // A client with no listener yet is created on demand from fresh client and link lists.
	        if (fl == null) {
	        	// Clients and links are looked up again instead of read from ftpMap, so a client
	        	// configured after init can still be started; an ID with no link leaves fl null
	        	// and nothing starts. Errors from these lookups are not caught here and reach the
	        	// caller.
	        	HashMap cmap = getAllFTPClient();
	        	Map lmap = getAllFTPLink(cmap);
	        	TransportLink tl = (TransportLink) lmap.get(who);
	        	if (tl != null) {
	    			lmap.clear();
					lmap.put(who, tl);
					// create ftp node
					DEDirClient client = (DEDirClient) cmap.get(who);
					// The new node is recorded only in the listeners map, not in ftpMap.
					FTPNode mqnode = createFTPNode(tl, client);
					fl = createListener(mqnode);
					listeners.put(mqnode.getClient().getClientID(), fl);
	        	}
		 	}
	        if (fl != null)
	        	fl.startListener();
 		}
     }

    /**
     * 按客户端ID停止一个连接器
     */
    public void stopListener(String who) {
       if (who != null) {
           FTPListenerThread listener = (FTPListenerThread) listeners.get(who);
           if (listener != null) {
               // Only signals the thread and leaves its entry in the map; startListener replaces
               // the entry once isBreakFlag reports the thread stopped.
               listener.stopListener();
           }
       }
    }

    /**
     * 获取一个监听器的状态
     */
    public int getListenerStatus(String who) {
		// Returns the thread's getState_2 value, or -1 for a null ID or a client with no link. A
		// missing listener is created and stored here just as in startListener, but it is not
		// started and a stopped thread is not replaced.
		if (who != null) {
			FTPListenerThread fl = (FTPListenerThread) listeners.get(who);
			if (fl == null) {
	        	HashMap cmap = getAllFTPClient();
	        	Map lmap = getAllFTPLink(cmap);
	        	TransportLink tl = (TransportLink) lmap.get(who);
	        	if (tl != null) {
	    	           	lmap.clear();
	    			lmap.put(who, tl);
	    			// create ftp node
			    	DEDirClient client = (DEDirClient) cmap.get(who);
		                FTPNode mqnode = createFTPNode(tl, client);
			    	fl = createListener(mqnode);
			    	listeners.put(mqnode.getClient().getClientID(), fl);
	        	}
		 	}
			if (fl != null) {
				return fl.getState_2();
			} else {
				return -1;
			}
		} else {
				return -1;
		}
    }

    /**
     * Must map client ID to TransportLink for clients in cmap; init looks up each link's client in
     * cmap under that same key.
     */
    abstract public HashMap getAllFTPLink(Map cmap);

    /**
     * Must map client ID to DEDirClient for the clients this manager serves.
     */
    abstract public HashMap getAllFTPClient();

}
