package com.bralalio.resourceone.sdkimpl.component;

import com.bralalio.j2ee.log.Log;
import com.bralalio.j2ee.log.LogFactory;
import com.bralalio.resourceone.sdk.component.BizMessage;
import com.bralalio.resourceone.sdk.component.BizSession;
import com.bralalio.resourceone.sdk.component.ReceiveHandler;
import com.bralalio.resourceone.sdk.framework.Person;

/**
* <p>应用的默认业务消息接收处理器
*
* <p>R1ClientService loads this class by name for every BizAnywhere message (flag=ict) that is not
* of the FUC handle type. It records the message, its session and the sending person in the
* application's log.
*
* @see com.bralalio.resourceone.sdk.component.ReceiveHandler
*/
public class AppReceiverHandler implements ReceiveHandler
{
    private static final Log log = LogFactory.getFactory().getInstance( AppReceiverHandler.class );

    private String module = "AppReceiverHandler";

    public void handle(BizSession session, BizMessage message, Person person) throws Exception
    {
        StringBuffer sb = new StringBuffer("received message ");
        // A null message or person is written as "null" rather than throwing. The session goes
        // through String.valueOf, so a null session prints the same way.
        sb.append(message == null ? null : message.getStrMessage());
        sb.append(" session:").append(session);
        sb.append(" person:").append(person == null ? null : person.getUuid());
        log.info(sb.toString(), module + ".handle");
    }
}
