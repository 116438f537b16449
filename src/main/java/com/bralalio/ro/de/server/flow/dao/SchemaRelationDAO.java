/*
 * Maps a row of the SCHEMA_RELATION table that pairs a message id with a business id, keyed on
 * MESSAGE_ID; each setter raises firePropertyChange with the old value before assigning the new
 * one.
 */
package com.bralalio.ro.de.server.flow.dao;

import com.bralalio.j2ee.dao.DAO;
import com.bralalio.j2ee.dao.DAOException;

import java.sql.Connection;

public class SchemaRelationDAO extends DAO
{
  /**
   * Holds MESSAGE_ID, the only key column registered in setupFields.
   */
  private String messageId;
  private String businessId;

  public SchemaRelationDAO()
  {
  }

  //----------------------------------
  // 用 DAO 中 dbconnection 构造 SchemaRelationDAO 对象
  //----------------------------------
  public SchemaRelationDAO( Connection conn )
  {
    super(conn);
  }

  //----------------------------------
  // 特性MESSAGE_ID的取值函数
  //----------------------------------
  public String getMessageId()
  {
     return this.messageId;
  }

  //----------------------------------
  // 特性MESSAGE_ID的赋值函数
  //----------------------------------
  public void setMessageId(String _messageId)
  {
    firePropertyChange("messageId",this.messageId,_messageId);
    this.messageId=_messageId ;
  }

  //----------------------------------
  // 特性BUSINESS_ID的取值函数
  //----------------------------------
  public String getBusinessId()
  {
     return this.businessId;
  }

  //----------------------------------
  // 特性BUSINESS_ID的赋值函数
  //----------------------------------
  public void setBusinessId(String _businessId)
  {
    firePropertyChange("businessId",this.businessId,_businessId);
    this.businessId=_businessId ;
  }

  //----------------------------------
  // 域和表对应的函数
  //----------------------------------
  protected void setupFields() throws DAOException
  {
    addField("messageId","MESSAGE_ID");
    // BUSINESS_ID is not part of the key; only the message id identifies a row to the DAO base
    // class.
    addField("businessId","BUSINESS_ID");

    setTableName("SCHEMA_RELATION");
    addKey("MESSAGE_ID");

  }
}
