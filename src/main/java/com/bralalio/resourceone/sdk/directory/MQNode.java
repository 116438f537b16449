/*
 * A serializable value describing an MQ endpoint by ip, port, queue manager name and queue name.
 * The String constructor parses the text form ip#port#qmName#queueName, and toString writes the
 * fields back in that same order.
 */
package com.bralalio.resourceone.sdk.directory;

import com.bralalio.j2ee.util.StringUtil;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class MQNode implements Serializable
{
  private String ip;
  private Integer port;
  private String qmName;
  private String queueName;

  public MQNode()
  {
  }

  /**
   * Parses, for example, "hostA#5000#QM1#IN.Q" into ip "hostA", port 5000, qmName "QM1" and
   * queueName "IN.Q". Four parts are read, and the second must be a decimal integer or
   * Integer.valueOf throws NumberFormatException.
   */
  public MQNode(String mqNode)
  {
      String[] mqNodeInfor = StringUtil.split(mqNode,"#");    
    this.ip = mqNodeInfor[0];
    this.port = Integer.valueOf(mqNodeInfor[1]);
    this.qmName = mqNodeInfor[2];
    this.queueName = mqNodeInfor[3];
  }

  public String getIp()
  {
    return ip;
  }

  public Integer getPort()
  {
    return port;
  }

  public String getQmName()
  {
    return qmName;
  }

  public String getQueueName()
  {
    return queueName;
  }

  public void setIp(String ip)
  {
    this.ip = ip;
  }

  public void setPort(Integer port)
  {
    this.port = port;
  }

  public void setQmName(String qmName)
  {
    this.qmName = qmName;
  }

  public void setQueueName(String queueName)
  {
    this.queueName = queueName;
  }

  /**
   * Uses only default field serialization, with no custom encoding.
   */
  private void writeObject(ObjectOutputStream oos) throws IOException
  {
    oos.defaultWriteObject();
  }

  private void readObject(ObjectInputStream ois) throws ClassNotFoundException,
      IOException
  {
    ois.defaultReadObject();
  }

  /**
   * port must be set, since port.toString() is called. Any other null field appears as "null" in
   * the result.
   */
  public String toString()
  {
    return new StringBuffer().append(ip).append("#").append(port.toString())
        .append("#").append(qmName).append("#").append(queueName).toString();
  }
}
