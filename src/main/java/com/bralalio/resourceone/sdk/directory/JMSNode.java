/*
 * A serializable value holding a JMS node's id, name and destination JNDI name. The String
 * constructor parses the text form id#name#destineJndi, and toString writes the fields back in
 * that same form.
 */
package com.bralalio.resourceone.sdk.directory;

import com.bralalio.j2ee.util.StringUtil;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class JMSNode implements Serializable
{
  private Integer id;
  private String name;
  private String destineJndi;

  public JMSNode()
  {
  }
  
  /**
   * Parses, for example, "3#nodeA#queue/in" into id 3, name "nodeA" and destineJndi "queue/in". At
   * least three parts are read, and the first must be a decimal integer or Integer.valueOf throws
   * NumberFormatException.
   */
  public JMSNode(String jmsNode)
  {
      String[] jmsInfor = StringUtil.split(jmsNode,"#");
    this.id = Integer.valueOf(jmsInfor[0]);
    this.name = jmsInfor[1];
    this.destineJndi = jmsInfor[2];
  }

  public String getDestineJndi()
  {
    return destineJndi;
  }

  public Integer getId()
  {
    return id;
  }

  public String getName()
  {
    return name;
  }

  public void setDestineJndi(String destineJndi)
  {
    this.destineJndi = destineJndi;
  }

  public void setId(Integer id)
  {
    this.id = id;
  }

  public void setName(String name)
  {
    this.name = name;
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
   * Requires a non-null id, since id.toString() is called. A null name or destineJndi is appended
   * as "null".
   */
  public String toString()
  {
    return new StringBuffer().append(id.toString()).append("#").append(name)
        .append("#").append(destineJndi).toString();
  }
}
