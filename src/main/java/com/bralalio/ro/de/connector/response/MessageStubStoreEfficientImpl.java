/*
 * Keeps message stub headers in a HashMap keyed by relation key and falls back to the database
 * through MessageStubStoreUtil once the map is full. Every change to the map happens under the
 * map's monitor. checkExpire reports overdue entries through CallbackService and writes them as
 * invalid rows, and persistent moves all remaining entries to the database. The allInMem flag
 * records whether any stub may be in the database, and that decides whether checkExpire also scans
 * it.
 */
package com.bralalio.ro.de.connector.response;

import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.ro.de.common.message.util.MessageWrapper;
import com.bralalio.ro.de.common.util.Debug;
import com.bralalio.ro.de.common.util.transaction.TransactionException;
import com.bralalio.ro.de.common.util.transaction.TransactionUtil;
import com.bralalio.ro.de.connector.callback.CallbackService;
import com.bralalio.ro.service.modelservice.serialize.SerializeException;

import java.sql.Connection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class MessageStubStoreEfficientImpl implements IMessageStubStore {

    private static final String module = MessageStubStoreEfficientImpl.class.getName();
    
    /**
     * Starts true and becomes false once a stub overflows to the database or the map is persisted.
     * Nothing in this class sets it back to true.
     */
    private boolean allInMem = true;
    
    private Map map = new HashMap();

    //store the max number of items in map
    private int size = 100;

    private static MessageStubStoreEfficientImpl mst = null;

    public static MessageStubStoreEfficientImpl getInstance(){
        if(mst==null){
            mst = new MessageStubStoreEfficientImpl();
        }
        return mst;
    }

    public void putMessageStub(MessageWrapper mw) {
        // The timestamp is set before storing, and isDead measures a stub's age from it.
        mw.setMessageTimestamp(System.currentTimeMillis());
        synchronized(map){
        	// The test is strictly greater, so the map can reach 101 entries. At 100 entries, 100
        	// > 100 is false and the stub is cached; at 101 entries, the next stub goes to the
        	// database.
        	if(map.size()>size){
        		MessageStubStoreUtil.storeStub2DB(mw);
        		allInMem = false;
        	}else{
        		// An existing entry with the same relation key is replaced.
        		map.put(mw.getMessageRelationKeyValue(), (mw.getMapHeader()));
        		Debug.debug("Put a message stub into Cache.The message ID = [" + mw.getMessageID() +"] and the RelationKeyValue = ["+mw.getMessageRelationKeyValue()+" ].",module);
        	}
        }

    }

    public void removeMessageStub(String relationKeyValue) {
    	boolean indb = false;
    	synchronized(map){
    		// Only the map lookup runs under the lock. The database delete below runs after the
    		// lock is released, and it is attempted for any key not cached, even one that was
    		// never stored.
    		if(map.containsKey(relationKeyValue)){
    			map.remove(relationKeyValue);
    			Debug.debug("Remove a message stub from Cache.The RelationKeyValue = ["+relationKeyValue+" ].",module);
    		}else{
    			indb = true;
    		}
    	}
    	if(indb){
    		MessageStubStoreUtil.removeMessageStubFromDB(relationKeyValue);
    	}
    }

    public void checkExpire() {
        // One wrapper is reused for every entry by swapping in each header, so mw describes only
        // the header set most recently.
        MessageWrapper mw = new MessageWrapper();
        Set expireSet = new HashSet();
        synchronized(map){
        	Iterator it = map.keySet().iterator();
        	while(it.hasNext()){
        		String key = (String)it.next();
        		Map header = (Map)map.get(key);
        		mw.setMapHeader(header);
        		if(isDead(mw)){
        			Debug.debug("A message stub has been expired in Cache.The message ID = [" + mw.getMessageID() +"] and the RelationKeyValue = ["+mw.getMessageRelationKeyValue()+" ].",module);
        			// The error callback runs while the map lock is held, so puts and removes wait
        			// for it to finish.
        			CallbackService.handleMessageWithError(mw,"Message [ID= "+mw.getMessageID()+" , RelationKeyValue= "+mw.getMessageRelationKeyValue()+" ] expired when waiting for it's response message." ,null);

        			// Keys are collected and removed in a second loop, because removing from the
        			// map while its keySet iterator is running would throw
        			// ConcurrentModificationException.
        			expireSet.add(key);
        		}
        	}
        	if(expireSet.size()>0){
				Connection conn = null;
				boolean beganTransaction=false;
	            
	            try {
	            	beganTransaction= TransactionUtil.begin();
	            	conn= TransactionUtil.getConnection();
	            	Iterator it1 = expireSet.iterator();
	                while(it1.hasNext()){
	                	// Each expired entry leaves the cache and is written with validity N, all
	                	// in one shared transaction, so a later database lookup reports it with
	                	// messageExpired set to true.
	                	Map header = (Map)map.remove(it1.next());
	                	mw.setMapHeader(header);
	                	MessageStubStoreUtil.createStubRecord(mw,"N",conn);
	                }
	                TransactionUtil.commit(beganTransaction);
	            } catch (TransactionException e) {
	                e.printStackTrace();
	                TransactionUtil.rollback(beganTransaction);
	            }catch(DAOException e){
	                e.printStackTrace();
	                TransactionUtil.rollback(beganTransaction);
	            } catch (SerializeException e) {
	                e.printStackTrace();
                    TransactionUtil.rollback(beganTransaction);
	            }finally{
	            	if (conn!=null)
	                    TransactionUtil.closeConnection(conn);
	            }
	            
			}
        	expireSet = null;
        }
        // The database is checked only once a stub has overflowed or the cache has been persisted.
        if(!allInMem)
        	MessageStubStoreUtil.checkExpireFromDB();
    }

    /**
     * @requires mw != null
     * @effects return true if the message has been expired, otherwise return false
     */
    private boolean isDead(MessageWrapper mw) {

        // Age 5000 ms with a deadline of 5000 ms counts as dead; a deadline of zero stands for 10
        // minutes, as in the stubs that MessageStubStoreUtil keeps in the database.
        long deadLine = mw.getCallDeadLine() == 0 ? 10*60*1000 : mw.getCallDeadLine();
        return( (System.currentTimeMillis() - mw.getMessageTimestamp()) >= deadLine);

    }

    /**
     * @effects persistent the map. MUST be called before the server system shut down in order
     * to avoid loss of data.
     */
    public void persistent(){
        synchronized(map){
        	if(map.size()>0){
        		MessageWrapper mw = new MessageWrapper();
        		Connection conn = null;
	            boolean beganTransaction=false;
	            try {
                    beganTransaction= TransactionUtil.begin();
                    conn= TransactionUtil.getConnection();
                    Iterator it = map.keySet().iterator();
                    while(it.hasNext()){
                    	// Remaining stubs are written with validity Y, meaning still awaiting a
                    	// response, all in one transaction.
                    	Map header = (Map)map.get(it.next());
                    	mw.setMapHeader(header);
                    	MessageStubStoreUtil.createStubRecord(mw,"Y",conn);
                    }
                    TransactionUtil.commit(beganTransaction);
	            } catch (TransactionException e) {
	                e.printStackTrace();
                    TransactionUtil.rollback(beganTransaction);
	            }catch(DAOException e){
	                e.printStackTrace();
                    TransactionUtil.rollback(beganTransaction);
	            } catch (SerializeException e) {
	                e.printStackTrace();
                    TransactionUtil.rollback(beganTransaction);
	            }finally{
	            	if (conn!=null)
	                    TransactionUtil.closeConnection(conn);
	            }
	            // Emptying the map and clearing the flag make later lookups and checkExpire go to
	            // the database for these stubs.
	            map.clear();
	            allInMem = false;
        	}
        }

    }
    
    public void destroy(){
        persistent();
        // Dropping the singleton makes the next getInstance build a new, empty store.
        mst = null;
    }

	public void init() {
	}
	public Map getMessageHeader(String relationKeyValue) {
		Map header=null;
		if(relationKeyValue!=null){
			// A cached header is returned as the map object itself, without the messageExpired
			// entry that the database path adds.
			if(map.containsKey(relationKeyValue))
            	return (Map)map.get(relationKeyValue);
			else{
				header = MessageStubStoreUtil.getMessageHeaderFromDB(relationKeyValue);

			}
		}
		return header;
 	}

}
