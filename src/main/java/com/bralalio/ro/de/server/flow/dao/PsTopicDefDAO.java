/*
 * Holds one row of the PS_TOPIC_DEF table as eight string properties and tells the DAO base class
 * how to map them. Each setter reports the change through firePropertyChange before storing the
 * new value. setupFields binds every property name to its column, names the table, and registers
 * TOPIC_ID both as the key and through addUUID.
 */
package com.bralalio.ro.de.server.flow.dao;

import com.bralalio.j2ee.dao.DAO;
import com.bralalio.j2ee.dao.DAOException;

import java.sql.Connection;

public class PsTopicDefDAO extends DAO
{
  /**
   * Holds the TOPIC_ID column, the key registered in setupFields.
   */
  private String topicId;
  private String belongCategId;
  private String topicName;
  private String topicDesc;
  private String relSchemaId;
  private String status;
  private String referenced;
  private String isAssociated;
  public PsTopicDefDAO()
  {
  }

  //----------------------------------
  // 用 DAO 中 dbconnection 构造 PsTopicDefDAO 对象
  //----------------------------------
  public PsTopicDefDAO( Connection conn )
  {
    // Gives the DAO base class the connection to use; this class keeps no connection field of its
    // own.
    super(conn);
  }

  //----------------------------------
  // 特性TOPIC_ID的取值函数
  //----------------------------------
  public String getTopicId()
  {
     return this.topicId;
  }

  //----------------------------------
  // 特性TOPIC_ID的赋值函数
  //----------------------------------
  public void setTopicId(String _topicId)
  {
    // The event is raised while this.topicId still holds the old value; assigning first would
    // report the new value as both old and new.
    firePropertyChange("topicId",this.topicId,_topicId);
    this.topicId=_topicId ;
  }

  //----------------------------------
  // 特性BELONG_CATEG_ID的取值函数
  //----------------------------------
  public String getBelongCategId()
  {
     return this.belongCategId;
  }

  //----------------------------------
  // 特性BELONG_CATEG_ID的赋值函数
  //----------------------------------
  public void setBelongCategId(String _belongCategId)
  {
    // Same order as in setTopicId, notify with the old value and then assign; every setter in this
    // class follows it.
    firePropertyChange("belongCategId",this.belongCategId,_belongCategId);
    this.belongCategId=_belongCategId ;
  }

  //----------------------------------
  // 特性TOPIC_NAME的取值函数
  //----------------------------------
  public String getTopicName()
  {
     return this.topicName;
  }

  //----------------------------------
  // 特性TOPIC_NAME的赋值函数
  //----------------------------------
  public void setTopicName(String _topicName)
  {
    firePropertyChange("topicName",this.topicName,_topicName);
    this.topicName=_topicName ;
  }

  //----------------------------------
  // 特性TOPIC_DESC的取值函数
  //----------------------------------
  public String getTopicDesc()
  {
     return this.topicDesc;
  }

  //----------------------------------
  // 特性TOPIC_DESC的赋值函数
  //----------------------------------
  public void setTopicDesc(String _topicDesc)
  {
    firePropertyChange("topicDesc",this.topicDesc,_topicDesc);
    this.topicDesc=_topicDesc ;
  }

  //----------------------------------
  // 特性REL_SCHEMA_ID的取值函数
  //----------------------------------
  public String getRelSchemaId()
  {
     return this.relSchemaId;
  }

  //----------------------------------
  // 特性REL_SCHEMA_ID的赋值函数
  //----------------------------------
  public void setRelSchemaId(String _relSchemaId)
  {
    firePropertyChange("relSchemaId",this.relSchemaId,_relSchemaId);
    this.relSchemaId=_relSchemaId ;
  }

  //----------------------------------
  // 特性STATUS的取值函数
  //----------------------------------
  public String getStatus()
  {
     return this.status;
  }

  //----------------------------------
  // 特性STATUS的赋值函数
  //----------------------------------
  public void setStatus(String _status)
  {
    firePropertyChange("status",this.status,_status);
    this.status=_status ;
  }

  //----------------------------------
  // 特性REFERENCED的取值函数
  //----------------------------------
  public String getReferenced()
  {
     return this.referenced;
  }

  //----------------------------------
  // 特性REFERENCED的赋值函数
  //----------------------------------
  public void setReferenced(String _referenced)
  {
    firePropertyChange("referenced",this.referenced,_referenced);
    this.referenced=_referenced ;
  }

  //----------------------------------
  // 特性IS_ASSOCIATED的取值函数
  //----------------------------------
  public String getIsAssociated()
  {
     return this.isAssociated;
  }

  //----------------------------------
  // 特性IS_ASSOCIATED的赋值函数
  //----------------------------------
  public void setIsAssociated(String _isAssociated)
  {
    firePropertyChange("isAssociated",this.isAssociated,_isAssociated);
    this.isAssociated=_isAssociated ;
  }

  //----------------------------------
  // 域和表对应的函数
  //----------------------------------
  protected void setupFields() throws DAOException
  {
    // The first argument is the property name that the matching setter passes to
    // firePropertyChange, the second is the table column; the two strings differ only in case and
    // underscores.
    addField("topicId","TOPIC_ID");
    addField("belongCategId","BELONG_CATEG_ID");
    addField("topicName","TOPIC_NAME");
    addField("topicDesc","TOPIC_DESC");
    addField("relSchemaId","REL_SCHEMA_ID");
    addField("status","STATUS");
    addField("referenced","REFERENCED");
    addField("isAssociated","IS_ASSOCIATED");

    setTableName("PS_TOPIC_DEF");
    // TOPIC_ID is the sole key column, as each of the other DAOs in this package also registers
    // exactly one.
    addKey("TOPIC_ID");
    // Only this DAO in the package also passes its key column to addUUID; the others call addKey
    // alone.
    addUUID("TOPIC_ID");
    
  }
}
