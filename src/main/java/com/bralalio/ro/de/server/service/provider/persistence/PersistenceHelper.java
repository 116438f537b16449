/*
 * Provides static helpers shared by the message persistence classes. They classify a message's
 * source and target from its node and client IDs, measure message XML length, load a stored
 * message header row by ID, and write one send record per outgoing message. The classifiers
 * compare a non-empty node ID with the current route node's local name from Router, so they need
 * that router to be available. Both database methods take their connection from TransactionUtil
 * and close it in finally, and each checked failure is logged and rethrown as
 * DEMessageHandleException.
 */
package com.bralalio.ro.de.server.service.provider.persistence;

import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.j2ee.dao.DAOFactory;
import com.bralalio.ro.de.common.DEMessage;
import com.bralalio.ro.de.common.DEMessageFormatException;
import com.bralalio.ro.de.common.error.ErrorDef;
import com.bralalio.ro.de.common.util.Debug;
import com.bralalio.ro.de.common.util.UUIDHexGenerator;
import com.bralalio.ro.de.common.util.transaction.TransactionException;
import com.bralalio.ro.de.common.util.transaction.TransactionUtil;
import com.bralalio.ro.de.connector.route.Router;
import com.bralalio.ro.de.server.service.db.dao.MdMessageDAO;
import com.bralalio.ro.de.server.service.db.dao.MdSendRecordDAO;
import com.bralalio.ro.de.server.service.db.model.MdMessageVO;
import com.bralalio.ro.de.server.service.util.DEMessageHandleException;

import java.sql.Connection;
import java.util.Calendar;

/**
 * <p>Description: 消息持久化的帮助类，用以处理一些公共的数据、方法</p>
 */
public class PersistenceHelper {
    /**
     * Logger category passed to every Debug call in this class.
     */
    private final static String module = PersistenceHelper.class.getName();

    /**
     * The class holds only static helpers, so the private constructor keeps it from being
     * instantiated.
     */
    private PersistenceHelper() {
    }

    /**
     * 获得消息长度
     *
     * @param messageXml -
     * @return -
     */
    protected static int getMessageLength(String messageXml) {
        // A null XML yields -1 rather than 0, so a stored length of -1 marks a message whose XML
        // was absent, while an empty string yields 0.
        if (messageXml == null) {
            return -1;
        } else {
            return messageXml.length();
        }
    }


    /**
     * 获得消息来源类型（nodeId，clientId来自同一个地方）
     * <br/>
     * 来源类型分内部消息（INTERNAL）、客户端（clientId非空）、节点（clientId空，nodeId非空且不是本节点）以及本节点（nodeId为空认为是本节点）
     *
     * @param nodeId   -
     * @param clientId -
     * @return -
     */
    protected static int getMessageSourceType(String nodeId, String clientId) {

        // 判断是否是内部消息
        if (clientId != null && clientId.length() > 0) {
            // A non-empty clientId takes priority over nodeId. If it equals INTERNAL_FLAG the
            // source is internal, any other value means a local client, and nodeId is not
            // examined.
            if (clientId.equals(AbstractMessagePersistence.INTERNAL_FLAG)) {
                // 从内部来
                return AbstractMessagePersistence.MESSAGE_SOURCE_TYPE_INTERNAL;
            }
            else {
                // 从Client来
                return AbstractMessagePersistence.MESSAGE_SOURCE_TYPE_LOCAL_CLIENT;
            }
        } else {
            // 来自本节点的消息
            if (nodeId == null || nodeId.length() == 0) {
                return AbstractMessagePersistence.MESSAGE_SOURCE_TYPE_LOCAL_NODE;
            }
            else {
                // Router is only consulted for a non-empty nodeId, so a blank nodeId is classified
                // as local without a routing lookup.
                String currentNode = Router.getCurrentRouteNode().getLocalRouteName();
                // The literal "_NA_" also counts as this node. For example, an empty clientId with
                // nodeId "_NA_" gives LOCAL_NODE, and any name other than currentNode gives
                // REMOTE_NODE.
                if (nodeId.equals(currentNode) || nodeId.equals("_NA_") || nodeId.equals("")) {
                    // 本节点或路由
                    return AbstractMessagePersistence.MESSAGE_SOURCE_TYPE_LOCAL_NODE;
                }
                // 子节点
                else {
                    return AbstractMessagePersistence.MESSAGE_SOURCE_TYPE_REMOTE_NODE;
                }
            }
        }
    }

    /**
     * 获得消息目标类型（nodeId，clientId来自同一个地方）
     *
     * @param nodeId   -
     * @param clientId -
     * @return -
     */
    protected static int getMessageTargetType(String nodeId, String clientId) {
        // 有客户端标识时，根据节点判断是本节点还是其他节点
        if (clientId != null && clientId.length() != 0) {
            // When a client ID is present, a missing or empty nodeId places that client on this
            // node.
            if (nodeId == null || nodeId.length() == 0) {
                return AbstractMessagePersistence.MESSAGE_SEND_TYPE_LOCAL_CLIENT;
            } else {
                String currentNode = Router.getCurrentRouteNode().getLocalRouteName();
                // Uses the same local test as getMessageSourceType: the current route name or
                // "_NA_" counts as this node.
                if (nodeId.equals(currentNode) || nodeId.equals("_NA_") || nodeId.equals("")) {
                    return AbstractMessagePersistence.MESSAGE_SEND_TYPE_LOCAL_CLIENT;
                } else {
                    return AbstractMessagePersistence.MESSAGE_SEND_TYPE_REMOTE_CLIENT;
                }
            }
        }
        // 没有客户端标识
        else {
            // Without a clientId the target is a remote node whatever nodeId holds, even when
            // nodeId is null or empty.
            return AbstractMessagePersistence.MESSAGE_SEND_TYPE_REMOTE_NODE;
        }
    }

    /**
     * 通过ID获得消息基本信息（消息头）
     *
     * @param messageId -
     * @return -
     * @throws DEMessageHandleException -
     */
    public static MdMessageVO getDEMessageBaseInfo(String messageId)
            throws DEMessageHandleException {

        Connection conn = null;
        try {
            // This read opens no transaction, and finally closes the connection whether the lookup
            // succeeds or fails.
            conn = TransactionUtil.getConnection();
            MdMessageDAO dao = new MdMessageDAO();
            dao.setMessageId(messageId);
            DAOFactory daoFactory = new DAOFactory(conn);
            daoFactory.setDAO(dao);
            // The lookup is keyed on the messageId set on the DAO. The empty VO passed in gives
            // the result type, and the result is cast back to MdMessageVO.
            return (MdMessageVO) daoFactory.findByPrimaryKey(new MdMessageVO());
        } catch (DAOException e) {
            Debug.error(e, "通过ID获得消息基本信息（消息头）失败[messageId : " + messageId + "]", module);
            // DAO failures are reported with DB_SELECT_ERROR, while connection failures in the
            // next catch use DB_CONN_ERROR, so the text tells the two apart.
            throw new DEMessageHandleException("通过ID获得消息基本信息（消息头）失败[messageId: " + messageId + "]，" + ErrorDef.getErrorDetail(ErrorDef.DB_SELECT_ERROR));
        } catch (TransactionException e) {
            Debug.error(e, "通过ID获得消息基本信息（消息头）失败[messageId : " + messageId + "]", module);
            throw new DEMessageHandleException("通过ID获得消息基本信息（消息头）失败[messageId: " + messageId + "]，" + ErrorDef.getErrorDetail(ErrorDef.DB_CONN_ERROR));
        } finally {
            TransactionUtil.closeConnection(conn);
        }
    }

    /**
     *  记录消息发送
     *
     * @param message -
     * @return -
     * @throws DEMessageHandleException -
     */
    public static String recordMessageSend(DEMessage message)
            throws DEMessageHandleException {
        String recordId = null;
        Connection conn = null;
        // Stays false if begin throws. Otherwise it holds begin's result, which is handed
        // unchanged to commit or rollback.
        boolean beganTransaction = false;
        try {
            // The transaction is begun before the connection is fetched, so the connection is the
            // one TransactionUtil ties to that transaction.
            beganTransaction = TransactionUtil.begin();
            conn = TransactionUtil.getConnection();


            MdSendRecordDAO dao = new MdSendRecordDAO();
            dao.setConnection(conn);

            // 设置ID
            dao.setRecordId((new UUIDHexGenerator()).toString());
            // 设置消息长度
            dao.setMessageLength(new Long(getMessageLength(message.toXML())));

            // 设置消息发送目标
            String nodeId = message.getNodeId();
            String clientId = message.getClientId();
            // The target type is derived from the message's own node and client IDs, and both raw
            // IDs are stored next to it.
            int targetType = getMessageTargetType(nodeId, clientId);
            dao.setNodeId(nodeId);
            dao.setClientId(clientId);
            dao.setTargetType(new Integer(targetType));

            // 设置发送引擎
            dao.setEngineType(new Integer("0"));

            // The Calendar and the millisecond send time come from two separate clock reads, and
            // the split fields use the default time zone.
            Calendar cal = Calendar.getInstance();

            // 设置发送时间
            dao.setSendTime(new Long(System.currentTimeMillis()));

            // 设置发送年、月、日、小时等
            dao.setSendYear(new Integer(cal.get(Calendar.YEAR)));
            // Calendar中月份是0-11，所以这里加上1.
            dao.setSendMonth(new Integer(cal.get(Calendar.MONTH) + 1));
            // DATE is the day of the month and HOUR_OF_DAY runs 0-23. For example, 14:05 on 3
            // March stores month 3, date 3 and hour 14.
            dao.setSendDate(new Integer(cal.get(Calendar.DATE)));
            dao.setSendHour(new Integer(cal.get(Calendar.HOUR_OF_DAY)));


            // 创建
            dao.create();
            // The ID is read back only after create succeeds, so the catch blocks log recordId as
            // null.
            recordId = dao.getRecordId();
            TransactionUtil.commit(beganTransaction);
            Debug.debug("消息发送记录存储完成[recordId : " + recordId + "]", module);
        } catch (DAOException e) {
            TransactionUtil.rollback(beganTransaction);
            Debug.error(e, "消息发送记录存储失败[recordId : " + recordId + "]", module);
            // Insert failures map to DB_CREATE_ERROR, and transaction or connection failures map
            // to DB_CONN_ERROR.
            throw new DEMessageHandleException("消息发送记录存储失败，" + ErrorDef.getErrorDetail(ErrorDef.DB_CREATE_ERROR));
        } catch (TransactionException e) {
            TransactionUtil.rollback(beganTransaction);
            Debug.error(e, "消息发送记录存储失败[recordId : " + recordId + "]", module);
            throw new DEMessageHandleException("消息发送记录存储失败，" + ErrorDef.getErrorDetail(ErrorDef.DB_CONN_ERROR));
        } catch (DEMessageFormatException e) {
            // Format errors come from message.toXML(). Their own text is carried into the rethrown
            // exception instead of an ErrorDef code.
            TransactionUtil.rollback(beganTransaction);
            Debug.error("消息发送记录存储失败[recordId : " + recordId + "]，" + e.getMessage(), module);
            throw new DEMessageHandleException("消息发送记录存储失败，" + e.getMessage());
        } finally {
            TransactionUtil.closeConnection(conn);
        }
        // Reached only when the insert and commit succeeded, because every catch rethrows.
        return recordId;
    }


}
