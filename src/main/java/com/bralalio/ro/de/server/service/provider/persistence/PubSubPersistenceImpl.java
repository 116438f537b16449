/*
 * Persists publish/subscribe messages in two places: a header row in the message table, and the
 * XML body in a PubSub XML store through StoreTransfer. A relation row links the message ID to the
 * business key that the store returns. storeMessage runs storeIndex, storeData and storeRelate in
 * that order inside one transaction on one connection. storeRelate needs the key produced by
 * storeData, and any failure triggers a rollback. getMessageById reverses the path: it loads the
 * header row through PersistenceHelper, looks up the business key for the message ID, retrieves
 * the XML through RetrieveTransfer and rebuilds a DEMessage with a DEPubSubHeader. Both public
 * methods close their connection in finally and rethrow failures as MessagePersistenceException.
 */
package com.bralalio.ro.de.server.service.provider.persistence;

import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.j2ee.dao.DAOFactory;
import com.bralalio.ro.de.common.DEMessage;
import com.bralalio.ro.de.common.DEMessageFormatException;
import com.bralalio.ro.de.common.error.ErrorDef;
import com.bralalio.ro.de.common.messageheader.DEPubSubHeader;
import com.bralalio.ro.de.common.util.Debug;
import com.bralalio.ro.de.common.util.transaction.TransactionException;
import com.bralalio.ro.de.common.util.transaction.TransactionUtil;
import com.bralalio.ro.de.server.flow.dao.SchemaRelationDAO;
import com.bralalio.ro.de.server.pubsub.xmldb.PubSubXmlDbException;
import com.bralalio.ro.de.server.pubsub.xmldb.RetrieveTransfer;
import com.bralalio.ro.de.server.pubsub.xmldb.StoreTransfer;
import com.bralalio.ro.de.server.service.db.dao.MdMessageDAO;
import com.bralalio.ro.de.server.service.db.model.MdMessageVO;
import com.bralalio.ro.de.server.service.util.DEMessageHandleException;

import java.sql.Connection;
import java.util.Calendar;

/**
 * A concrete persistence strategy for pub/sub messages under AbstractMessagePersistence, which
 * also supplies the source-type constants used when writing header rows.
 */
public class PubSubPersistenceImpl extends AbstractMessagePersistence {
    /**
     * Logger category passed to every Debug call in this class.
     */
    private final static String module = PubSubPersistenceImpl.class.getName();

    public PubSubPersistenceImpl() {
    }

    public DEMessage getMessageById(String messageId) throws MessagePersistenceException {
        Connection conn = null;
        try {
            conn = TransactionUtil.getConnection();

            // 获得消息基本信息（消息头）
            MdMessageVO vo = PersistenceHelper.getDEMessageBaseInfo(messageId);
            // Topic ID and version are read from the handler ID and version columns that
            // storeIndex filled from the message header.
            String topicId = vo.getMessageHandlerId();
            String topicVersion = vo.getMessageHandlerVer();
            // The set ID lives in the row's extend2 column, where storeIndex put it. It is needed
            // both to look up the body and to rebuild the header.
            String setId = vo.getExtend2();

            // 获得消息体
            String xml = getXmlMessageById(conn, topicId, topicVersion, setId, messageId);
            // The message is rebuilt from stored columns instead of being parsed. The header comes
            // from the row, and the body is set as the raw XML retrieved from the store.
            DEMessage message = new DEMessage();
            DEPubSubHeader header = new DEPubSubHeader();

            header.setMessageId(messageId);

            header.setMessageHandlerId(vo.getMessageHandlerId());
            header.setMessageHandlerVersion(vo.getMessageHandlerVer());
            header.setMessageHandlerType(vo.getMessageHandlerType());

            header.setNodeId(vo.getNodeId());
            header.setClientId(vo.getNodeId());

            header.setSetId(setId);
            message.setMessageHeader(header);
            message.setXmlMessage(xml);
            return message;
        } catch (DAOException e) {
            Debug.error(e, "通过ID获得消息对象失败[messageId : " + messageId + "]", module);
            throw new MessagePersistenceException("通过ID获得消息对象失败[messageId: " + messageId + "]，" + ErrorDef.getErrorDetail(ErrorDef.DB_SELECT_ERROR));
        } catch (TransactionException e) {
            Debug.error(e, "通过ID获得消息对象失败[messageId : " + messageId + "]", module);
            throw new MessagePersistenceException("通过ID获得消息对象失败[messageId: " + messageId + "]，" + ErrorDef.getErrorDetail(ErrorDef.DB_CONN_ERROR));
        } catch (PubSubXmlDbException e) {
            Debug.error("通过ID获得消息对象失败[messageId : " + messageId + "]，" + e.getMessage(), module);
            throw new MessagePersistenceException("通过ID获得消息对象失败[messageId: " + messageId + "]，" + e.getMessage());
        } catch (DEMessageHandleException e) {
            Debug.error(e, "通过ID获得消息对象失败[messageId : " + messageId + "]", module);
            throw new MessagePersistenceException("通过ID获得消息对象失败[messageId: " + messageId + "]，" + e.getMessage());
        } finally {
            TransactionUtil.closeConnection(conn);
        }
    }

    public void storeMessage(DEMessage message) throws MessagePersistenceException {
        // The ID is read before the try so every catch block can include it in its log and
        // exception text.
        String messageId = message.getMsgID();
        Connection conn = null;
        boolean beganTransaction = false;
        try {
            // 开启事务
            beganTransaction = TransactionUtil.begin();
            // Every step below receives this same connection, so the header row and the relation
            // row share one transaction.
            conn = TransactionUtil.getConnection();
            // 在数据库中存储消息索引（消息头）
            storeIndex(conn, message);

            // 将消息数据部分存储到PubSub XML数据库系统中，并获得唯一的业务主键值
            String businessPkValue = storeData(conn, message);

            // 将业务主键值与消息ID进行关联
            storeRelate(conn, messageId, businessPkValue);

            // 提交事务
            TransactionUtil.commit(beganTransaction);
            Debug.debug("消息存储完成[messageId : " + messageId + "].", module);
        } catch (DAOException e) {
            // Each failure type rolls back with the flag returned by begin. Only the error detail
            // in the rethrown message differs between the catch blocks.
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
        } catch (PubSubXmlDbException e) {
            TransactionUtil.rollback(beganTransaction);
            Debug.error("消息存储过程出现异常[messageId : " + messageId + "]，" + e.getMessage(), module);
            throw new MessagePersistenceException("消息存储过程出现异常[messageId: " + messageId + "]，" + e.getMessage());
        } finally {
            TransactionUtil.closeConnection(conn);
        }
    }

    /**
     * 在数据库中存储消息索引
     *
     * @param conn    -
     * @param message -
     * @throws DEMessageFormatException -
     * @throws DAOException             -
     */
    private void storeIndex(Connection conn, DEMessage message) throws DEMessageFormatException, DAOException {
        // The length is measured on the full message from toXML(), which can throw
        // DEMessageFormatException. The body that storeData stores comes from getXmlMessage()
        // instead.
        String messageId = message.getMsgID();

        // 获得消息XML
        String messageXml = message.toXML();

        // The DAO is built on the caller's connection, so this insert commits or rolls back with
        // the rest of storeMessage.
        MdMessageDAO dao = new MdMessageDAO(conn);
        dao.setMessageId(messageId);

        // 设置消息长度
        dao.setMessageLength(new Long(PersistenceHelper.getMessageLength(messageXml)));

        // 设置消息来源
        int sourceType = PersistenceHelper.getMessageSourceType(message.getNodeId(), message.getClientId());
        dao.setNodeId(message.getNodeId());
        dao.setClientId(message.getClientId());
        // The source type follows PersistenceHelper's rules. For example, an empty clientId with a
        // nodeId other than the current route name gives REMOTE_NODE.
        dao.setSourceType(new Integer(sourceType));

        // 消息标识和处理器
        dao.setMessageHandlerType(message.getMessageHandlerType());
        dao.setMessageHandlerId(message.getMessageHandlerId());
        dao.setMessageHandlerVer(message.getMessageHandlerVersion());

        // 子话题集合ID
        DEPubSubHeader header = (DEPubSubHeader) message.getMessageHeader();
        // Requires the message header to be a DEPubSubHeader. The set ID is kept in extend2 so
        // getMessageById can read it back.
        dao.setExtend2(header.getSetId());

        // The Calendar and the millisecond arrival time come from two separate clock reads, and
        // the split fields use the default time zone.
        Calendar cal = Calendar.getInstance();

        // 设置到达时间
        dao.setArriveTime(new Long(System.currentTimeMillis()));

        // 设置到达年、月、日、小时等
        dao.setArriveYear(new Integer(cal.get(Calendar.YEAR)));
        // Calendar中月份是0-11，所以这里加上1
        dao.setArriveMonth(new Integer(cal.get(Calendar.MONTH) + 1));
        // DATE is the day of the month and HOUR_OF_DAY runs 0-23, matching the send-time fields in
        // PersistenceHelper.
        dao.setArriveDate(new Integer(cal.get(Calendar.DATE)));
        dao.setArriveHour(new Integer(cal.get(Calendar.HOUR_OF_DAY)));

        // 创建
        dao.create();
    }

    /**
     * 将消息数据部分存储到PubSub XML数据库系统中，并获得唯一的业务主键值
     *
     * @param conn    -
     * @param message -
     * @return -
     * @throws PubSubXmlDbException -
     * @throws DAOException         -
     */
    private String storeData(Connection conn, DEMessage message) throws PubSubXmlDbException, DAOException {
        // 获得消息XML
        String xml = message.getXmlMessage();
        // The topic ID, version and set ID are read from the pub/sub header. They select the map
        // string that is passed to the store together with the body XML.
        DEPubSubHeader header = (DEPubSubHeader) message.getMessageHeader();
        String topicId = header.getMessageHandlerId();
        String topicVersion = header.getMessageHandlerVersion();
        String setId = header.getSetId();
        String map = getMapString(conn, topicId, topicVersion, setId);

        StoreTransfer store = new StoreTransfer();
        // The string returned by the store becomes the business key that storeRelate saves against
        // the message ID.
        return store.store(map, xml);
    }

    /**
     * 将业务主键值与消息ID进行关联
     *
     * @param conn            -
     * @param messageId       -
     * @param businessPkValue -
     * @throws DAOException -
     */
    private void storeRelate(Connection conn, String messageId, String businessPkValue) throws DAOException {
        // Writes one relation row per message, pairing messageId with the business key.
        // getBusinessPkValue later reads it back by messageId.
        SchemaRelationDAO dao = new SchemaRelationDAO(conn);
        dao.setMessageId(messageId);
        dao.setBusinessId(businessPkValue);
        dao.create();
    }

    /**
     * 获得MAP字符串
     *
     * @param conn         -
     * @param topicId      -
     * @param topicVersion -
     * @param setId        -
     * @return -
     */
    private String getMapString(Connection conn, String topicId, String topicVersion, String setId) throws DAOException {
        return null;
    }

    /**
     * 获得消息的XML数据
     *
     * @param conn         -
     * @param topicId      -
     * @param topicVersion -
     * @param setId        -
     * @param messageId    -
     * @return -
     * @throws DAOException -
     */
    private String getXmlMessageById(Connection conn, String topicId, String topicVersion, String setId,
                                     String messageId) throws DAOException, PubSubXmlDbException {
        // Retrieval mirrors storeData: the same map-string lookup is used, plus the business key
        // recorded for this message.
        RetrieveTransfer retrieve = new RetrieveTransfer();
        // 获得映射串
        String mapString = getMapString(conn, topicId, topicVersion, setId);
        String businessPkValue = getBusinessPkValue(conn, messageId);
        // The map string and business key go to RetrieveTransfer, and the XML text it returns is
        // what getMessageById sets as the message body.
        return retrieve.retriveString(mapString, businessPkValue);
    }

    /**
     * 通过消息ID获得业务主键值
     *
     * @param conn      -
     * @param messageId -
     * @return -
     * @throws DAOException -
     */
    private String getBusinessPkValue(Connection conn, String messageId) throws DAOException {
        DAOFactory daoFactory = new DAOFactory(conn);
        SchemaRelationDAO dao = new SchemaRelationDAO();
        daoFactory.setDAO(dao);
        dao.setMessageId(messageId);
        // findByPrimaryKey uses the messageId set on the prototype DAO. The cast rebinds dao to
        // the returned DAO, which holds the found row's business ID.
        dao = (SchemaRelationDAO) daoFactory.findByPrimaryKey();
        return dao.getBusinessId();
    }

    public void storeMessageAgain(DEMessage message) throws MessagePersistenceException {
    }


}
