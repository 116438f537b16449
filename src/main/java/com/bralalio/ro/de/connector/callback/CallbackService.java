/*
 * Handles a message coming back to this node. When the message has no callback process id, it is
 * sent on as a plain response. Otherwise the message is saved to the DB, dropped from the pool it
 * came from, and a job is run to resume the waiting workflow activity. handleMessage returns 1 on
 * success, 2 when the resume job fails and 3 when the message should go to the error pool, and it
 * records the error-pool reason on the message before each return of 3. handleMessageWithError
 * runs an error-resume job instead. Both public methods publish audit events through event.
 */
package com.bralalio.ro.de.connector.callback;

import com.bralalio.ro.de.common.error.ErrorDef;
import com.bralalio.ro.de.common.event.TransportAuditEvent;
import com.bralalio.ro.de.common.message.util.MessageWrapper;
import com.bralalio.ro.de.common.util.Debug;
import com.bralalio.ro.de.common.util.StringUtil;
import com.bralalio.ro.de.connector.DETransport;
import com.bralalio.ro.de.connector.DETransportException;
import com.bralalio.ro.de.connector.msgpool.DETMessagePoolFactory;
import com.bralalio.ro.de.connector.route.RouteNode;
import com.bralalio.ro.de.server.flow.engine.service.ResumeWfActivityJob;
import com.bralalio.ro.de.server.flow.engine.service.ResumeWfActivityWithErrorJob;
import com.bralalio.ro.service.modelservice.component.JobManagerHolder;
import com.bralalio.ro.service.modelservice.engine.GenericEngineManager;
import com.bralalio.ro.de.server.service.factroy.ServiceFactory;
import com.bralalio.ro.service.modelservice.job.Job;
import com.bralalio.ro.service.modelservice.job.JobException;
import com.bralalio.ro.de.server.service.persistence.MessagePersistence;

public class CallbackService{

    /**
     * Used as the log source tag for the Debug calls in this class.
     */
    private static String module = CallbackService.class.getName();
    /**
     * Each audit event carries one of these two handle types. It shows whether the message was
     * handled as a resumed long call or as a plain response send.
     */
    public static final String HANDLE_TYPE_LONG_CALL = "handleType.longCall";
    public static final String HANDLE_TYPE_SEND_RES = "handleType.sendResponse";

    /**
     * 返回值： '1'代表success;
     *                           '2'代表恢复流程活动失败
     *                           '3'代表消息将进入error池
     */
    public static int handleMessage(MessageWrapper message) {
        //判断message中有没有callbackProcessId,
        //如没有，则只是正常返回给调用者.
        if (message.getCallbackProcessId() == null
            || message.getCallbackProcessId().trim().equals("")) {

            //发送返回消息
            CallbackService.event("in.callback.handle", null, null, null, message,
                                  CallbackService.HANDLE_TYPE_SEND_RES);
            try {

                // The transport is chosen by the message's destination node and client ids.
                RouteNode routeNode =
                    new RouteNode(message.getMessageDestinationNodeId(),
                                  message.getMessageDestinationClientId());
                //设置不要扔的消息池里面
                message.setIsUseMessagePool("false");
                DETransport det = DETransport.getInstance(routeNode);
                det.send(message);
                
            } catch (DETransportException ex) {
                // When the send fails, the method returns 3 and leaves a reason on the message, so
                // the caller can route it to the error pool.
                Debug.error(ex, ex.getMessage() + ",sendMessage error.",
                            module);
                CallbackService.event("in.callback.handle", "error",
                                      "CallbackService send response msg error.",
                                      ex, message,
                                      HANDLE_TYPE_SEND_RES);
                message.setWhyIntoErrorPool("CallbackService failed to call DETransport to transit message.");
                return 3;
            }

        } else {

            // The engine check comes before any event, field change or DB write. If the engine is
            // stopped, the only change made to the message is its error-pool reason.
            Debug.debug("begin to resume process...............", module);
            //判断引擎的状态,如果引擎处于非running状态，则直接返回失败
            //引擎名称为:"messageflow"
            if (!isRunning("messageflow")) {
                Debug.warn("[service Engine : messageflow]," +
                                     ErrorDef.getErrorDetail("server.service.engine.notrunning"),
                                     module);
                message.setWhyIntoErrorPool("Service engine[messageflow] is not running.");
                return 3;
            }

            CallbackService.event("in.callback.handle", null, null, null,
                                  message, HANDLE_TYPE_LONG_CALL);
            //给此message设置为req类型
            message.setMessageDirection("messageExchangeDirection_req");
            
            //如果此msg是从msgpool中拿出来的，则清除其来源池名称
            String poolName = message.getMessageSourcePoolName();        
            // The source pool name is cleared before the save below. The local poolName keeps the
            // original name, which is needed for the pool removal that follows the save.
            if(poolName != null && !poolName.trim().equals(""))
                message.setMessageSourcePoolName("");
                
            //将消息存入DB
            try {
                Debug.debug("save message in db", module);
                // The message is persisted through the "db" persistence before the activity is
                // resumed. A failure here returns 3 before the pool removal runs, so the message
                // stays in its pool.
                ServiceFactory sf = ServiceFactory.newInstance();
                MessagePersistence mp = sf.getMessagePersistence("db", false);
                mp.saveMessage(message.getMessage());
            } catch (Exception ex) {
                //收到消息后入库时发现异常
                Debug.error(ex, ex.getMessage() +
                            ",error:can't save message to db,maybe will save to error pool,messageID=" +
                            message.getMessageID(), module);
                CallbackService.event("in.callback.handle", "error",
                                      "can't save message to db.", ex, message,
                                      HANDLE_TYPE_LONG_CALL);
                message.setWhyIntoErrorPool("CallbackService can't save message to db.");
                return 3;
            }
            
            //如果此msg是从msgpool中拿出来的，则从msgpool中删除之
            if(poolName != null && !poolName.trim().equals("")) {
                // Errors while removing the message from its pool are ignored. A message that
                // cannot be removed still goes on to the resume job.
                try {          
                    DETMessagePoolFactory.getInstance().getMsgPool(poolName).removeMsg(message.getMessageID());
                }catch(Exception e) {
                    
                }
            }                   
        
            
            //存入DB成功
            //构造job
            Debug.debug("get resumed job.....", module);
            Debug.debug("getCallbackProcessId:" +
                                 message.getCallbackProcessId(), module);
            Debug.debug("getCallbackActivityId:" +
                               message.getCallbackActivityId());

            // The job name is built from the callback ids. For example, process "P1" and activity
            // "A3" give "resumeWfActivity[P1,A3]".
            Job job =
                    new ResumeWfActivityJob(message,
                                            "resumeWfActivity[" +
                                            message.getCallbackProcessId() +
                                            "," +
                                            message.getCallbackActivityId() +
                                            "]");

            try {
                // The job runs through the job manager registered for the "wfProcessRoute"
                // component.
                Debug.debug("run resumed job.....", module);
                //call Job Manager Service
                JobManagerHolder.getJobManagerByComponent("wfProcessRoute").runJob(job);
                Debug.debug("end running job......", module);
            } catch (JobException ex) {
                // By this point the message is already saved and taken out of its pool. A resume
                // failure is audited and reported as 2, not as an error-pool case.
                Debug.error(ex, ex.getMessage() +
                            ",ResumeWfActivity error:processId=" +
                            message.getCallbackProcessId() + "," +
                            message.getCallbackActivityId(), module);
                CallbackService.event("in.callback.handle", "error",
                                      "CallbackService resume activity error.",
                                      ex, message, HANDLE_TYPE_LONG_CALL);
                return 2;
            }
        }

        // This is reached after a successful response send or after a successful resume job run.
        return 1;
    }

    /**
     * Publishes an error audit event, then runs a ResumeWfActivityWithErrorJob that carries
     * errorMsg and the throwable for the message's callback process and activity. If the message
     * has no callback process id, it only logs a warning. A job failure is logged and audited but
     * not rethrown, and the method returns nothing.
     */
    public static void handleMessageWithError(MessageWrapper message,
                                              String errorMsg, Throwable e) {
        Debug.debug("message is null? "+(message==null),module);
        // A null message throws NullPointerException here, after its null state has been logged on
        // the line above.
        Debug.debug("message id:"+message.getMessageID(),module);
        
        if (message.getCallbackProcessId() == null
            || message.getCallbackProcessId().trim().equals(""))
            Debug.warn("here shouldn't be executed",module);
        else {
            CallbackService.event("in.callback.handle", "error",
                                  "CallbackService.handleMessageWithError:" +
                                  errorMsg, e, message, HANDLE_TYPE_LONG_CALL);
            Job job =
                    new ResumeWfActivityWithErrorJob(message, errorMsg, e,
                                                     "resumeWfActivity[" +
                                                     message.getCallbackProcessId() +
                                                     "," +
                                                     message.getCallbackActivityId() +
                                                     "]");
            try {
                //call Job Manager Service
                JobManagerHolder.getJobManagerByComponent("wfProcessRoute").runJob(job);
            } catch (JobException ex) {
                Debug.error(ex, ex.getMessage() +
                            ",ResumeWfActivity error:processId=" +
                            message.getCallbackProcessId() + "," +
                            message.getCallbackActivityId(), module);
                CallbackService.event("in.callback.handle", "error",
                                      "CallbackService.handleMessageWithError resume activity error.",
                                      ex, message,
                                      HANDLE_TYPE_LONG_CALL);
            }
        }

    }

    /**
     * Uses CallbackService.class as the event source for the events raised inside this class.
     */
    private static void event(String type, String level, String description,
                              Throwable throwable, MessageWrapper message,
                              String handleType) {

        event(type, level, description, throwable, message, handleType,
              CallbackService.class);
    }

    /**
     * Builds the description from the given text and the throwable. With text "can't save message
     * to db." and an exception whose message is "timeout", the result is "can't save message to
     * db.\ntimeout\n" followed by the stack trace. When description is null, only the stack trace
     * is used.
     */
    public static void event(String type, String level, String description,
                             Throwable throwable, MessageWrapper message,
                             String handleType, Object eventSource) {
        TransportAuditEvent event =
                new TransportAuditEvent(eventSource);

        //为description准备
        if (description == null)
            description = StringUtil.getStackTrace(throwable);
        else {
            if (throwable != null)
                description = description + "\n" + throwable.getMessage();
            description = description + "\n" +
                            StringUtil.getStackTrace(throwable);
        }

        //填充type, description
        event.setDescription(description);
        // Direction and exchange mode are fixed to response and in-out, whatever the handle type.
        event.setDirection("messageExchangeDirection_res");
        event.setEventType(type);
        event.setExchangeMode("MessageExchangeMode_InOutMessage");

        //填充messageId
        event.setMessageId(message.getMessageID());

        //填充relationKey
        event.setRelationKey(message.getMessageRelationKeyValue());

        event.setCallbackHandleType(handleType);
        
        // The level is set only when StringUtil.checkNull does not flag it. Calls from this class
        // pass null for success events and "error" for failures.
        if(!StringUtil.checkNull(level)) {
        	event.setLevel(level);
        }
        
        event.setInputType(message.getMsgInputType());

        //publish event
        event.publish();
    }

    /**
     * Asks the GenericEngineManager singleton whether the named engine is running.
     */
    private static boolean isRunning(String engineName) {
        GenericEngineManager manager =
            GenericEngineManager.getInstance();
        return manager.isEngineRunning(engineName);
    }
}
