/*
 * Reads and writes message stub rows through MdMessageStubDAO, one row per relation key, holding
 * the message ID, record time, expire time, a Y/N validity and the serialized header map. Both
 * store implementations call these static methods. createStubRecord works on a connection the
 * caller owns, while the other methods obtain their own connection from TransactionUtil and close
 * it in finally. checkExpireFromDB marks overdue valid rows invalid in one transaction and only
 * afterwards, outside it, deserializes each header and reports it through CallbackService. Checked
 * database and serialization failures are logged and not rethrown, except by createStubRecord.
 */
package com.bralalio.ro.de.connector.response;

import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.j2ee.dao.DAOFactory;
import com.bralalio.ro.de.common.message.util.MessageWrapper;
import com.bralalio.ro.de.common.util.Debug;
import com.bralalio.ro.de.common.util.transaction.TransactionException;
import com.bralalio.ro.de.common.util.transaction.TransactionUtil;
import com.bralalio.ro.de.connector.callback.CallbackService;
import com.bralalio.ro.de.connector.msgstub.dao.MdMessageStubDAO;
import com.bralalio.ro.de.connector.msgstub.model.MdMessageStubVO;
import com.bralalio.ro.service.modelservice.serialize.ObjectSerializer;
import com.bralalio.ro.service.modelservice.serialize.SerializeException;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * @overview: help operate the message stub table in DBMS to store message stubs,
 *            get message header ,remove message stubs and check expire of
 *            message stubs.
 */

public class MessageStubStoreUtil {

    private static final String module = MessageStubStoreUtil.class.getName();

    private MessageStubStoreUtil() {
    }

    public static void storeStub2DB(MessageWrapper mw) {
        Connection conn = null;
        try {
            // Unlike the other writers, this insert begins and commits no transaction of its own,
            // and new stubs are stored as valid (Y).
            conn = TransactionUtil.getConnection();
            createStubRecord(mw,"Y",conn);
        } catch (TransactionException e) {
            Debug.error(e, "Error occured when put a message stub into DBMS.The message ID = [" + mw.getMessageID() +"] and the RelationKeyValue = ["+mw.getMessageRelationKeyValue()+"].", module);
            e.printStackTrace();
        } catch(SerializeException se){
            Debug.error(se, "Error occured when put a message stub into DBMS.The message ID = [" + mw.getMessageID() +"] and the RelationKeyValue = ["+mw.getMessageRelationKeyValue()+"].", module);
            se.printStackTrace();
        }catch(DAOException de){
            Debug.error(de, "Error occured when put a message stub into DBMS.The message ID = [" + mw.getMessageID() +"] and the RelationKeyValue = ["+mw.getMessageRelationKeyValue()+"].", module);
            de.printStackTrace();
        } finally {
            if (conn != null) {
                TransactionUtil.closeConnection(conn);
            }
        }
        Debug.debug("Put a message stub into DBMS.The message ID = [" + mw.getMessageID() +"] and the RelationKeyValue = ["+mw.getMessageRelationKeyValue()+"].", module);
    }

    /**
     * The caller supplies the connection and owns any transaction and the closing. The row is
     * stamped with the current time as its record time.
     */
    public static void createStubRecord(MessageWrapper mw,String validity,Connection conn) throws SerializeException,DAOException{

        MdMessageStubDAO dao = new MdMessageStubDAO();
        dao.setConnection(conn);
        dao.setRelationKey(mw.getMessageRelationKeyValue());
        dao.setMessageId(mw.getMessageID());
        dao.setValidity(validity);
        dao.setRecordTime(new Long(System.currentTimeMillis()));
        long expireTime = mw.getCallDeadLine();
        // A call deadline of 0 means none was set, so 10 * 60 * 1000 = 600000 ms (10 minutes) is
        // stored instead, the same default that the in-memory isDead uses.
        if(expireTime==0){
            expireTime = 10*60*1000;
            Debug.warn("The expire time was not set .The default value is 10 min.",module);
        }
        dao.setExpireTime(new Long(expireTime));
        // The header map is stored in serialized form; getMessageHeaderFromDB and
        // checkExpireFromDB deserialize it back into a Map.
        dao.setMessageHeader(ObjectSerializer.serialize(mw.getMapHeader()));
        dao.create();
    }

    /*
     * check expired stubs in DBMS and set their validity to 'false'.
     * This method will be called for every other 1 min.
     */
    public static void checkExpireFromDB() {
        MessageWrapper mw = new MessageWrapper();
        List ls = new ArrayList();
        Connection conn = null;
        boolean beganTransaction=false;
        try {
            // Finding and invalidating expired rows share one transaction, so a failure rolls back
            // every validity change made in this pass.
            beganTransaction= TransactionUtil.begin();
            conn= TransactionUtil.getConnection();
            DAOFactory factory = new DAOFactory(conn);
            MdMessageStubDAO dao = new MdMessageStubDAO();
            // The current time goes into the SQL as a literal, and a row is overdue when its age
            // is strictly greater than its expire time. For example, a row recorded at 1000 with
            // expire time 5000 is still valid at 6000 (5000 > 5000 is false) and overdue at 6001,
            // whereas isDead counts an age equal to the deadline as dead. Only rows still marked Y
            // match, so rows already set to N are not found again.
            dao.setWhereClause("("+ System.currentTimeMillis() + "- RECORD_TIME > EXPIRE_TIME ) AND VALIDITY = 'Y' ");
            factory.setDAO(dao);
            ls = factory.find(new MdMessageStubVO());
            Iterator it = ls.iterator();
            while(it.hasNext()){
            	MdMessageStubVO vo = (MdMessageStubVO)it.next();
            	// Each matching row is set to N by its relation key, on the same connection.
            	MdMessageStubDAO newdao = new MdMessageStubDAO(conn);
            	newdao.setRelationKey(vo.getRelationKey());
            	newdao.setValidity("N");
            	newdao.update(true);
            }
            TransactionUtil.commit(beganTransaction);
        } catch (TransactionException e) {
            e.printStackTrace();
            TransactionUtil.rollback(beganTransaction);
            Debug.error(e, "Error occured when checkExpire message stub from DBMS.",module);
        }catch (DAOException de) {
			de.printStackTrace();
            TransactionUtil.rollback(beganTransaction);
            Debug.error(de, "Error occured when checkExpire message stub from DBMS.",module);
		} finally {
                TransactionUtil.closeConnection(conn);
        }

        // Callbacks run after the connection is closed, outside the transaction, using the rows
        // found above. If find failed, ls is still the empty list and nothing is reported.
        Iterator it = ls.iterator();
        while(it.hasNext()){
        	MdMessageStubVO vo = (MdMessageStubVO)it.next();
        	Debug.debug("Get message stub vo==null? : ["+(vo==null)+"]",module);
        	if(vo!=null){
        		Debug.debug("Get message stub relation key value : ["+vo.getRelationKey()+"]",module);
        		Debug.debug("Is message header null? : ["+(vo.getMessageHeader()==null)+"]",module);
        	}
            try {
                // A header that fails to deserialize is logged and skipped, and the remaining rows
                // are still reported. The single wrapper is loaded with each row's header in turn.
                Map header = (Map)ObjectSerializer.deserialize(vo.getMessageHeader());
                mw.setMapHeader(header);
                Debug.debug("A message stub has been expired in DBMS.The message ID = [" + mw.getMessageID() +"] and the RelationKeyValue = ["+mw.getMessageRelationKeyValue()+"].",module);
                CallbackService.handleMessageWithError(mw,"Message [ID= "+mw.getMessageID()+" , RelationKeyValue= "+mw.getMessageRelationKeyValue()+" ] expired when waiting for it's response message." ,null);
            } catch (SerializeException e) {
                Debug.error(e, "Error occured when updat message stub to be invalid.",module);
                e.printStackTrace();
            }
        }
    }

    public static void removeMessageStubFromDB(String relationKeyValue) {
        Connection conn = null;
        boolean beganTransaction = false;
        try {
        	// The delete matches rows by relation key only and runs in its own transaction;
        	// failures are rolled back and logged.
        	beganTransaction = TransactionUtil.begin();
        	Debug.debug("beganTransaction is ["+beganTransaction+"]",module);
            conn = TransactionUtil.getConnection();
            MdMessageStubDAO dao = new MdMessageStubDAO();
            dao.setConnection(conn);
            dao.setRelationKey(relationKeyValue);
            dao.delete();
            TransactionUtil.commit(beganTransaction);
        } catch (TransactionException e) {
            Debug.error(e,"Error occured when remove message stub from DBMS.",module);
            e.printStackTrace();
            TransactionUtil.rollback(beganTransaction);
        } catch(DAOException de){
            Debug.error(de,"Error occured when remove message stub from DBMS.",module);
            de.printStackTrace();
            TransactionUtil.rollback(beganTransaction);
        } finally {

                TransactionUtil.closeConnection(conn);
        }
        Debug.debug("Remove a message stub from DBMS.The RelationKeyValue = ["+relationKeyValue+"].",module);

    }

    public static Map getMessageHeaderFromDB(String relationKeyValue) {
        Map header=null;
        Connection conn = null;
        MdMessageStubDAO dao = new MdMessageStubDAO();
        // The key is set on the DAO, and findByPrimaryKey looks the row up by that key.
        dao.setRelationKey(relationKeyValue);
        try {
            conn = TransactionUtil.getConnection();
            DAOFactory fac = new DAOFactory(conn);
            fac.setDAO(dao);
            // A failed lookup is caught and logged, and a missing stub is found as null; the method
            // then returns null.
            MdMessageStubVO vo = (MdMessageStubVO)fac.findByPrimaryKey(new MdMessageStubVO());
            header = vo == null ? null : (Map)ObjectSerializer.deserialize(vo.getMessageHeader());
            if(header!=null && vo.getValidity()!=null){
            	// "Y" (still valid) stores "false" under messageExpired, otherwise "true", on the
            	// deserialized copy only.
            	if(vo.getValidity().equals("Y")){
            		header.put("messageExpired","false");
            	}else{
            		header.put("messageExpired","true");
            	}
            }
            // The finally block still closes the connection before this return takes effect.
            return header;
        } catch (TransactionException e) {
            Debug.error(e,"Error occured when getting message stub from DBMS.",module);
            e.printStackTrace();
        } catch(DAOException e){
            Debug.error(e,"Error occured when getting message stub from DBMS.",module);
            e.printStackTrace();
        } catch(SerializeException e){
            Debug.error(e,"Error occured when getting message stub from DBMS.",module);
            e.printStackTrace();
        } finally {
            if (conn != null) {
                TransactionUtil.closeConnection(conn);
            }
        }
        return header;
    }
}
