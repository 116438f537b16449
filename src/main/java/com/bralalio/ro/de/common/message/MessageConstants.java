/*
 * Gathers string keys and fixed values for message headers and settings: routing and handler
 * fields, exchange modes, call types, pool and packer options, and web-service resource names.
 * Every member is a compile-time constant, so classes compiled against them hold copies of the
 * values and must be recompiled when a value changes. Two keys take a version suffix from
 * MessageVersion.
 */
package com.bralalio.ro.de.common.message;

public class MessageConstants
{
  /**
   * Resolves to "messageHead_V4.0" with the current suffix, so a new version suffix produces a
   * different key.
   */
  public final static String MESSAGE_HEAD="messageHead"+MessageVersion.messageVesion;
  
  public final static String CALLBACK_PROCESSID="callbackProcessId";
  
  public final static String CALLBACK_ACTIVITYID="callbackActivityId";

  public final static String MESSAGE_DIRECTION="messageExchangeDirection";
  public final static String MESSAGE_DIRECTION_REQUEST="messageExchangeDirection_req";
  public final static String MESSAGE_DIRECTION_RESPONSE="messageExchangeDirection_res";

  public final static String EXCHANGE_MODE = "MessageExchangeMode";
  /**
   * Mode values are built from EXCHANGE_MODE, for example "MessageExchangeMode_InOnly".
   */
  public final static String EXCHANGE_MODE_INONLY=EXCHANGE_MODE+"_InOnly";
  public final static String EXCHANGE_MODE_INOUT_MESSAGE=EXCHANGE_MODE+"_InOutMessage";
  public final static String EXCHANGE_MODE_INOUT_DESTATUS_FS=EXCHANGE_MODE+"_InOutDeStatus_FS";

  public final static String CALL_TYPE = "MessageCallType";
  /**
   * Call type values follow the same pattern, giving "MessageCallType_sync",
   * "MessageCallType_sync_long_callback" and "MessageCallType_async_callback".
   */
  public final static String CALL_TYPE_SYNC=CALL_TYPE+"_sync";
  public final static String CALL_TYPE_SYNC_LONG_CALLBACK=CALL_TYPE+"_sync_long_callback";
  public final static String CALL_TYPE_ASYNC_CALLBACK=CALL_TYPE+"_async_callback";
  /**
   * Like MESSAGE_TIMESTAMP, this key starts with a double underscore, which no other key here
   * does.
   */
  public final static String CALL_DEADLINE="__callDeadLine";

  public final static String MESSAGE_MESSAGE_ID="messageID";
  public final static String MESSAGE_FOW_HANDLER_ID="messageHandlerId";
  public final static String MESSAGE_FOW_HANDLER_VERSION="messageHandlerVersion";
  public final static String MESSAGE_FOW_HANDLER_TYPE="messageHandlerType";
  public final static String MESSAGE_RESPONSE_HANDLER_ID="messageResponseHanderId";
  public final static String MESSAGE_RESPONSE_HANDLER_TYPE="messageResponseHanderType";
  public final static String MESSAGE_SCHEMA_ID="messageSchemaId";
  public final static String MESSAGE_PROCESS_LINK_ID="messageProcessLinkID";
  public final static String MESSAGE_RELATION_KEY_VALUE="messageRelationKeyValue";
  public final static String MESSAGE_TIMESTAMP="__messageTimestamp";
  public final static String MESSAGE_RELATION_XPATH="messageXpath";
  public final static String MESSAGE_DESTINATION_CLIENT_ID="messageDestinationClientId";
  public final static String MESSAGE_SOURCE_CLIENT_ID="messageSourceClientId";
  public final static String MESSAGE_DESTINATION_NODE_ID="messageDestinationNodeId";
  public final static String MESSAGE_NEXT_NODE_TYPE="messageNextNodeType";
  public final static String MESSAGE_NEXT_NODE="messageNextNode";
  public final static String MESSAGE_SOURCE_NODE_ID="messageSourcenodeId";
  public final static String MESSAGE_PREVIOUS="messagePrevious";

  public final static String MESSAGE_PERSISTENCE_TYPE_DB = "db";
  public final static String MESSAGE_PERSISTENCE_TYPE_URI = "uri";

  /**
   * Versioned like MESSAGE_HEAD, giving "messageBody_V4.0", which differs from
   * MESSAGE_CONNECTION_WS_BODY, the unversioned "messageBody".
   */
  public final static String MESSAGE_BODY="messageBody"+MessageVersion.messageVesion;
  public final static String MESSAGE_ATTACHMENTS="messageAttachments";
  /**
   * The web-service connection names below carry no version suffix.
   */
  public final static String MESSAGE_CONNECTION_WS_RECEIVER="MessageReceiver";
  public final static String MESSAGE_CONNECTION_WS_ATTACHMENTS="attachments";
  public final static String MESSAGE_CONNECTION_WS_ATTACHMENT_NAME="name";
  public final static String MESSAGE_CONNECTION_WS_ATTACHMENT_ID="id";
  public final static String MESSAGE_CONNECTION_WS_HEADER="messageHeader";
  public final static String MESSAGE_CONNECTION_WS_BODY="messageBody";

  public final static String SERVER_NODE_ID = "nodeId";

  public final static String MESSAGE_MERGE ="DEMergedMessage";

  public final static String MESSAGE_RESPONSE_CODE ="messageResponseCode";

  public final static String MSG_SOURCE_POOL_NAME="msgSourcePoolName";
  public final static String MSG_POOL_FILE_NAME="msgPoolFileName";
  public final static String MSG_ERROR_POOL_NAME="msgErrorPoolName";
  public final static String MSG_IS_USE_POOL="isUseMessagePool";
  public final static String MSG_PACKER_WORK="msgPackerWork";
  /**
   * These three values are written out in full, not built from MSG_PACKER_WORK the way the mode
   * and call-type values are built from their keys.
   */
  public final static String MSG_PACKER_WORK_PACK="pack";
  public final static String MSG_PACKER_WORK_UNPACK="unpack";
  public final static String MSG_PACKER_WORK_NO="no";
  public final static String COUNT_INTO_ERROR_POOL="countOfIntoErrorPool";
  public final static String WHY_INTO_ERROR_POOL="whyIntoErrorPool";
  public final static String RELATION_NODE_ID="relationNodeID";

  /**
   * The only int constant in the class; every other member is a String.
   */
  public final static int HTTPConnector_ResponseCode_Fail = 70;

  public final static String ACTIVITY_ID_TO_START_PROCESS="activityIdToStartProcess";

  public final static String RESOURCE_CLIENT_WS_NAME="wsName";
  public final static String RESOURCE_CLIENT_WS_VERSION="wsVersion";
  public final static String RESOURCE_CLIENT_WS_OPERATION="wsOperation";

  public final static String MESSAGE_DESTINATION_URL="destinationURL";
  public final static String MESSAGE_TRANSPORNT_TYPE="transportType";


  public final static String MESSAGE_SIGNATURE="messageSignature";
  public final static String MESSAGE_EXPIRED="messageExpired";
  public final static String MESSAGE_SOURCE_SERVER="messageSourceServer";
  public final static String MESSAGE_RESENDER="messageReSender";

  public final static String MESSAGE_IS_FTP_CONTROL_MSG="isFTPMessage";

  public final static String MESSAGE_IS_TEST_MSG="isTestMessage";
  public final static String MESSAGE_TEST_RELATION_KEY_VALUE="TestMsgRelationKeyValue";

  public final static String MESSAGE_INPUT_TYPE="messageInputType";

}
