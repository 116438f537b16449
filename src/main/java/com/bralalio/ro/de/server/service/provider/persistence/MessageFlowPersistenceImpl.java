/*
 * Persists incoming messages and reads them back by id, using DAO objects over connections taken
 * from TransactionUtil. storeMessage writes the serialized message and a metadata row in one
 * transaction. If the message names a schema whose store switch is "true", it then maps the
 * message's XML into tables with InFlowStoreTransfer, using a map text loaded for that schema, and
 * links the resulting key to the message id. Schema ids may be schema-set ids or topic ids, and
 * checkSchemaId resolves both to a schema-set id before each lookup. Failures in the business-data
 * step are printed and swallowed, so they never undo or fail the main store.
 */
package com.bralalio.ro.de.server.service.provider.persistence;

import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.j2ee.dao.DAOFactory;
import com.bralalio.ro.de.common.DEMessage;
import com.bralalio.ro.de.common.DEMessageFormatException;
import com.bralalio.ro.de.common.error.ErrorDef;
import com.bralalio.ro.de.common.util.Debug;
import com.bralalio.ro.de.common.util.StringUtil;
import com.bralalio.ro.de.common.util.transaction.TransactionException;
import com.bralalio.ro.de.common.util.transaction.TransactionUtil;
import com.bralalio.ro.de.server.flow.dao.PsTopicDefDAO;
import com.bralalio.ro.de.server.flow.dao.SchemaDefmapDAO;
import com.bralalio.ro.de.server.flow.dao.SchemaRelationDAO;
import com.bralalio.ro.de.server.flow.dao.SchemaSetDAO;
import com.bralalio.ro.de.server.flow.vo.PsTopicDefVO;
import com.bralalio.ro.de.server.flow.vo.SchemaDefmapVO;
import com.bralalio.ro.de.server.flow.vo.SchemaSetVO;
import com.bralalio.ro.de.server.flow.xmldb.InFlowStoreTransfer;
import com.bralalio.ro.de.server.flow.xmldb.MsgFlowXmlDbException;
import com.bralalio.ro.de.server.service.db.dao.MdMessageContentDAO;
import com.bralalio.ro.de.server.service.db.dao.MdMessageDAO;
import com.bralalio.ro.de.server.service.db.model.MdMessageContentVO;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.sql.Connection;
import java.util.Calendar;

public class MessageFlowPersistenceImpl extends AbstractMessagePersistence {
	/**
	 * Class name passed to every Debug call as the logging module tag.
	 */
	private final static String module = MessageFlowPersistenceImpl.class.getName();

	/**
	 * Loads the content row keyed by the message id, reads its character stream into a string and
	 * parses it as a DEMessage. A missing row, a DAO error, a connection error and a format error
	 * each become a MessagePersistenceException with a different detail.
	 */
	public DEMessage getMessageById(String messageId) throws MessagePersistenceException {

		DEMessage message = null;
		Connection conn = null;
		Reader reader = null;
		try {
			conn = TransactionUtil.getConnection();
			MdMessageContentDAO dao = new MdMessageContentDAO();
			dao.setContentId(messageId);
			DAOFactory factory = new DAOFactory(conn);
			factory.setDAO(dao);
			// The content id set on the DAO above selects the row; a null result means no row has
			// that id.
			MdMessageContentVO vo = (MdMessageContentVO) factory.findByPrimaryKey(new MdMessageContentVO());
			if (vo == null) {
				throw new MessagePersistenceException("通过ID获得消息对象失败[messageId: " + messageId + "]，" + ErrorDef.getErrorDetail(ErrorDef.DB_SELECT_ERROR));
			}
			reader = vo.getMessageContent();
			// The whole stream is read into memory before parsing, so the reader can be closed in
			// finally without affecting the returned message.
			String msgXml = StringUtil.reader2String(reader);
			message = new DEMessage(msgXml);
		} catch (DAOException e) {
			Debug.error(e, "通过ID获得消息对象失败[messageId : " + messageId + "].", module);
			throw new MessagePersistenceException("通过ID获得消息对象失败[messageId: " + messageId + "]，" + ErrorDef.getErrorDetail(ErrorDef.DB_SELECT_ERROR));
		} catch (TransactionException e) {
			Debug.error(e, "通过ID获得消息对象失败[messageId : " + messageId + "].", module);
			throw new MessagePersistenceException("通过ID获得消息对象失败[messageId: " + messageId + "]，" + ErrorDef.getErrorDetail(ErrorDef.DB_CONN_ERROR));
		} catch (DEMessageFormatException e) {
			Debug.error("通过ID获得消息对象失败[messageId : " + messageId + "]，" + e.getMessage(), module);
			throw new MessagePersistenceException("通过ID获得消息对象失败[messageId: " + messageId + "]，" + e.getMessage());
		} finally {
			// The empty catch below swallows any failure while closing the reader, including the
			// case where no reader was obtained.
			TransactionUtil.closeConnection(conn);
			try {
				reader.close();
			} catch (Exception e) {
			}
		}
		return message;
	}

	/**
	 * 判断通过XMLDBMS存储业务数据的开关是否打开
	 * 
	 * @param schemaId
	 */
	private boolean storeSwitchOn(String schemaId) {

		Connection conn = null;
		try {
			conn = TransactionUtil.getConnection();
			// A topic id is first resolved to its schema-set id; if neither table has the id,
			// checkSchemaId throws DAOException and this method returns false.
			schemaId = checkSchemaId(conn, schemaId);
			SchemaSetDAO schemaDao = new SchemaSetDAO();
			schemaDao.setSchemasetId(schemaId);
			DAOFactory fac = new DAOFactory(conn);
			fac.setDAO(schemaDao);
			SchemaSetVO schemaVo = (SchemaSetVO) fac.findByPrimaryKey(new SchemaSetVO());
			// A missing schema-set row also ends in false, through the DAOException catch below.
			if (schemaVo == null) {
				throw new DAOException("没有找到消息Schema");
			}
			//消息是否需要将业务数据通过XML-DBMS存入数据库
			if (schemaVo.getStoreSwitch() == null || schemaVo.getStoreSwitch().equalsIgnoreCase("false")) {
				Debug.debug("消息是否需要将业务数据通过XML-DBMS存入数据库:No", module);
				return false;
			} else if (schemaVo.getStoreSwitch().equalsIgnoreCase("true")) {
				Debug.debug("消息是否需要将业务数据通过XML-DBMS存入数据库:Yes", module);
				return true;
			} else {
				Debug.debug("消息是否需要将业务数据通过XML-DBMS存入数据库:No", module);
			}
			
		} catch (TransactionException e) {

			// Lookup and connection failures are printed and reported as switch off, so the caller
			// skips business-data storage instead of failing.
			e.printStackTrace();
			return false;
		} catch (DAOException e) {

			e.printStackTrace();
			return false;
		} finally {
			TransactionUtil.closeConnection(conn);
		}
		return false;

	}

	/**
	 * 通过SchemaId返回对应的mapFile数据
	 * @return mapFile字符串数据
	 * @throws DAOException
	 * @throws TransactionException 
	 */
	private String getMapString(String schemaId) throws DAOException, TransactionException {

		Debug.debug("准备获取DBMS_MAP", module);
		String xmlMap = null;
		// The connection is taken outside the try, so a TransactionException here reaches the
		// caller with nothing to close.
		Connection conn = TransactionUtil.getConnection();
		Reader mapReader = null;
		try {
			// Same resolution as in storeSwitchOn: a topic id becomes its related schema-set id,
			// which is the key of the map table.
			schemaId = checkSchemaId(conn, schemaId);
			SchemaDefmapDAO dao = new SchemaDefmapDAO();
			dao.setSchemaId(schemaId);
			DAOFactory fac = new DAOFactory(conn);
			fac.setDAO(dao);
			SchemaDefmapVO vo = (SchemaDefmapVO) fac.findByPrimaryKey(new SchemaDefmapVO());
			if (vo == null) {
				throw new DAOException("未找到相应 Schema生成的XMLDBMS MAP。");
			}
			mapReader = vo.getSchemaDefmap();
			Debug.debug("成功获取DBMS_MAP", module);
			// The map text is returned whole and handed to InFlowStoreTransfer.store together with
			// the message XML.
			xmlMap = StringUtil.reader2String(mapReader);
		} finally {
			try {
			  if (mapReader!=null)  mapReader.close();
			} catch (Exception e) {}
			// The connection is closed together with the reader, whether or not the map was read.
			TransactionUtil.closeConnection(conn);
		}
		return xmlMap;

	}

	/**
	 * 消息通过XMLDBMS存储业务数据
	 * 
	 * @param message
	 *            DepMessage消息
	 * @return 业务数据主键
	 * @throws DAOException
	 * @throws TransactionException
	 */
	private String storeBissinessData(DEMessage message) throws DAOException, MsgFlowXmlDbException, TransactionException {

		try {
			// Stores the text from getXmlMessage, which is separate from the toXML form that
			// storeDEMessage writes to the content table.
			String xmlMsg = message.getXmlMessage();
			String map = getMapString(message.getMessageSchemaId());
			InFlowStoreTransfer store = new InFlowStoreTransfer();
			// storeXmlDBMSData treats the returned string as the business-data key.
			return store.store(map, xmlMsg);

		} catch (Throwable e) {

			// Every failure, checked or not, is printed and turned into an empty string.
			// storeXmlDBMSData reads that as no key, so no relation row is written.
			e.printStackTrace();
			return "";
		}

	}

	/**
	 * 将messageId与相应的业务数据主键关系存储至表中
	 * @param messageId 消息ID
	 * @param busiDataPK 业务数据主键
	 * @throws DAOException
	 */
	private void StoreRelation(String messageId, String busiDataPK) throws DAOException {

		//业务数据存储成功时才存储关系  
		//否则关系为空 业务数据重新发送时可以通过消息ID进行查找
		Connection conn = null;
		try {
			// A null or blank key writes nothing and opens no connection. For example, the empty
			// string returned after a failed store leaves the message without a relation row.
			if (busiDataPK != null && !busiDataPK.trim().equals("")) {
				conn = TransactionUtil.getConnection();
				SchemaRelationDAO dao = new SchemaRelationDAO();
				dao.setConnection(conn);
				dao.setMessageId(messageId);
				dao.setBusinessId(busiDataPK);
				// create uses the connection set on the DAO. A DAOException from it propagates to
				// storeXmlDBMSData, while a connection failure is only printed.
				dao.create();
			}
		} catch (TransactionException e) {
			e.printStackTrace();
		} finally {
			TransactionUtil.closeConnection(conn);
		}
	}

	/**
	 * 存储XML数据
	 * 
	 * @param message
	 * @throws MessagePersistenceException
	 */
	private void storeDEMessage(DEMessage message) throws MessagePersistenceException {

		String messageId = message.getMsgID();
		//增加读取XML的Reader，存储完后关闭
		Reader xmlReader = null;
		Connection conn = null;
		boolean beganTransaction = false;
		try {
			// The flag returned by begin is passed to commit and to rollback on each failure path,
			// so all of them act on the same transaction state.
			beganTransaction = TransactionUtil.begin();
			conn = TransactionUtil.getConnection();
			String messageXml = message.toXML();

			Debug.trace("存储XML消息:demsg=" + messageXml, module);
			Debug.trace("存储XML消息:xmlMsg=" + message.getXmlMessage(), module);
			MdMessageContentDAO contentdao = new MdMessageContentDAO();
			contentdao.setConnection(conn);
			// The serialized message is streamed from a StringReader into the content row keyed by
			// the message id; the reader is closed in finally.
			xmlReader = new StringReader(messageXml);
			contentdao.setMessageContent(xmlReader);
			contentdao.setContentId(messageId);
			contentdao.create();

			MdMessageDAO dao = new MdMessageDAO();
			dao.setConnection(conn);
			dao.setMessageId(messageId);
			// PersistenceHelper derives the length from the serialized text, the same string
			// written to the content row.
			dao.setMessageLength(new Long(PersistenceHelper.getMessageLength(messageXml)));

			// The source type is computed from the node and client ids and stored alongside them.
			int sourceType = PersistenceHelper.getMessageSourceType(message.getNodeId(), message.getClientId());

			dao.setNodeId(message.getNodeId());
			dao.setClientId(message.getClientId());
			dao.setSourceType(new Integer(sourceType));
			dao.setMessageHandlerType(message.getMessageHandlerType());
			dao.setMessageHandlerId(message.getMessageHandlerId());
			dao.setMessageHandlerVer(message.getMessageHandlerVersion());

			// 更新消息的统计信息
			Calendar cal = Calendar.getInstance();

			// Arrival time is in epoch milliseconds; the fields below split the current time in
			// the default time zone into calendar parts for statistics.
			dao.setArriveTime(new Long(System.currentTimeMillis()));
			dao.setArriveYear(new Integer(cal.get(Calendar.YEAR)));
			// Calendar.MONTH counts from zero, so one is added: a message arriving in March stores
			// 2 + 1 = 3.
			dao.setArriveMonth(new Integer(cal.get(Calendar.MONTH) + 1));
			dao.setArriveDate(new Integer(cal.get(Calendar.DATE)));
			dao.setArriveHour(new Integer(cal.get(Calendar.HOUR_OF_DAY)));
			// Both rows are created on the same connection and committed together; a failure in
			// either reaches a catch that rolls back.
			dao.create();
			TransactionUtil.commit(beganTransaction);

			Debug.debug("消息存储完成[messageId : " + messageId + "].", module);
		} catch (DAOException e) {
			TransactionUtil.rollback(beganTransaction);
			Debug.error(e, "消息存储过程出现异常[messageId : " + messageId + "].", module);
			throw new MessagePersistenceException("消息存储过程出现异常[messageId: " + messageId + "]，" + ErrorDef.getErrorDetail(ErrorDef.DB_CREATE_ERROR));
		} catch (TransactionException e) {
			TransactionUtil.rollback(beganTransaction);
			Debug.error(e, "消息存储过程出现异常[messageId : " + messageId + "].", module);
			throw new MessagePersistenceException("消息存储过程出现异常[messageId: " + messageId + "]，" + ErrorDef.getErrorDetail(ErrorDef.DB_CONN_ERROR));
		} catch (DEMessageFormatException e) {
			TransactionUtil.rollback(beganTransaction);
			Debug.error("消息存储过程出现异常[messageId : " + messageId + "]，" + e.getMessage(), module);
			throw new MessagePersistenceException("消息存储过程出现异常[messageId: " + messageId + "]，" + e.getMessage());
		} finally {
			try {
				if (xmlReader != null)
					xmlReader.close();
				else
					Debug.debug("xmlReader=null", module);
			} catch (IOException e) {
			}
			// The connection is closed after commit or rollback, on every path.
			TransactionUtil.closeConnection(conn);
		}
	}

	private void storeXmlDBMSData(DEMessage message) throws MessagePersistenceException {

		try {
			// A null or empty key means the business data was not stored; only a non-blank key
			// links the message to its business rows.
			String busiDataPK = storeBissinessData(message);
			if (busiDataPK != null && !busiDataPK.trim().equals(""))
				//记录messageId，与业务数据的主键的关系

				StoreRelation(message.getMsgID(), busiDataPK);
		} catch (TransactionException e) {
			e.printStackTrace();
		} catch (DAOException e) {
			e.printStackTrace();
			Debug.error(e, "消息存储过程出现异常[messageId : " + message.getMsgID() + "].", module);
			throw new MessagePersistenceException("消息存储过程出现异常[messageId: " + message.getMsgID() + "]，" + ErrorDef.getErrorDetail(ErrorDef.DB_CREATE_ERROR));
		} catch (MsgFlowXmlDbException e) {
			Debug.error("消息通过XMLDB存储过程中出现异常[messageId:" + message.getMsgID() + "]," + e.getMessage(), module);
			e.printStackTrace();
			throw new MessagePersistenceException("消息通过XMLDB存储过程中出现异常[messageId:" + message.getMsgID() + "]," + e.getMessage());
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Returns the schema-set id for schemaId. If a schema-set row has that key, its id is
	 * returned; otherwise a topic row with that key supplies its related schema id; otherwise
	 * DAOException is thrown. Both lookups use the caller's connection, which this method does not
	 * close.
	 */
	private String checkSchemaId(Connection conn, String schemaId) throws DAOException{
		SchemaSetDAO schemaDao = new SchemaSetDAO();
		schemaDao.setSchemasetId(schemaId);
		DAOFactory fac = new DAOFactory(conn);
		fac.setDAO(schemaDao);
		SchemaSetVO schemaVo = (SchemaSetVO) fac.findByPrimaryKey(new SchemaSetVO());
		if (schemaVo == null) {
			PsTopicDefDAO dao = new PsTopicDefDAO();
			dao.setTopicId(schemaId);
			DAOFactory factory = new DAOFactory(conn);
			factory.setDAO(dao);
			PsTopicDefVO vo = (PsTopicDefVO) factory.findByPrimaryKey(new PsTopicDefVO());
			if (vo == null)
				throw new DAOException("没有找到消息Schema");
			else
				schemaId = vo.getRelSchemaId();
		} else
			schemaId = schemaVo.getSchemasetId();
		return schemaId;
	}

	/**
	 * Writes the content and metadata rows only; business-data storage and the relation row are
	 * not repeated.
	 */
	public void storeMessageAgain(DEMessage message) throws MessagePersistenceException {
		storeDEMessage(message);
	}

	/**
	 * The message rows are committed first. The business-data step that follows never throws, so
	 * its failure cannot affect the stored message.
	 */
	public void storeMessage(DEMessage message) throws MessagePersistenceException {
		storeDEMessage(message);
		readyStoreXmldbmsData(message);
	}

	private void readyStoreXmldbmsData(DEMessage message) {

		String msgSchemaId = message.getMessageSchemaId();
		// The schema id must be non-null, non-empty and not the literal "_NA_"; otherwise only a
		// warning is logged.
		if (msgSchemaId != null && !msgSchemaId.equals("_NA_") && msgSchemaId.length() != 0) {
			try {
				if (storeSwitchOn(msgSchemaId)) {
					Debug.debug("准备通过XMLDBMS存储业务数据,msgSchemaId=[" + msgSchemaId + "]", module);
					storeXmlDBMSData(message);
					Debug.debug("通过XMLDBMS存储业务数据成功完成,msgSchemaId=[" + msgSchemaId + "]", module);
				}
			} catch (MessagePersistenceException e) {
				// Failures, including the MessagePersistenceException from storeXmlDBMSData, are
				// printed and dropped so that storeMessage still completes.
				e.printStackTrace();
			} catch (Throwable e) {
				e.printStackTrace();
			}
		} else {
			Debug.warn("输入节点没有设置消息SchemaId，消息被默认为不需要存储为业务数据。", module);
		}
	}

}
