/*
 * Handles an acknowledgement request by taking the ack request parameter as a message key. It then
 * drops that key's resend record from OutMessageList, so later scans stop counting it toward
 * failure.
 */
package com.bralalio.ro.de.connector.ack;

import com.bralalio.j2ee.servlet.ServletBase;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class ACKServlet extends ServletBase{
  private static final long serialVersionUID = -805380692290287294L;
  private static final String module = ACKServlet.class.getName();
  
  @Override
  protected void performTask(HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException {
    String ackInfo = req.getParameter("ack");
    // The raw parameter value becomes the key. A missing parameter gives a null key.
    ACKMessage ackMsg = new ACKMessage(ackInfo);
    String ackMsgId = ackMsg.getMsgRelationKey();
    //Remove the Message resend status 
    OutMessageList.removeMsgResendStatus(ackMsgId);
  }

}
