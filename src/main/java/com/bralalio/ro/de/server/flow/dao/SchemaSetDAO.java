/*
 * Maps a row of the SCHEMA_SET table to fourteen properties: seven strings describing the schema
 * set, a creation Timestamp, and six extension columns typed three String, two Integer and one
 * Timestamp. Setters report the old and new value through firePropertyChange and then assign.
 * setupFields lists every property with its column in declaration order, then names the table and
 * the single key SCHEMASET_ID.
 */
package com.bralalio.ro.de.server.flow.dao;

import com.bralalio.j2ee.dao.DAO;
import com.bralalio.j2ee.dao.DAOException;

import java.sql.Connection;
import java.sql.Timestamp;

public class SchemaSetDAO extends DAO
{
  /**
   * Holds SCHEMASET_ID, the key column registered in setupFields.
   */
  private String schemasetId;
  private String schemasetName;
  private String schemasetVersion;
  private String schemasetLocation;
  private String schemasetDesc;
  /**
   * Only setCreateTime assigns it; nothing in this class stamps the current time.
   */
  private Timestamp createTime;
  /**
   * Kept as free strings; the setters accept any value, including null, without checking it.
   */
  private String storeSwitch;
  private String topicAssociated;
  /**
   * Generic extension columns: ext1 to ext3 are String, ext4 and ext5 Integer, ext6 Timestamp,
   * each mapped to the upper-case column of the same name.
   */
  private String ext1;
  private String ext2;
  private String ext3;
  /**
   * Integer rather than int, so an absent value can stay null instead of becoming 0.
   */
  private Integer ext4;
  private Integer ext5;
  private Timestamp ext6;

  /**
   * Sets no connection here; only the Connection constructor passes one to the base class.
   */
  public SchemaSetDAO()
  {
  }

  //----------------------------------
  // 用 DAO 中 dbconnection 构造 SchemaSetDAO 对象
  //----------------------------------
  public SchemaSetDAO( Connection conn )
  {
    // Hands the connection to the DAO base class; this class keeps no connection of its own.
    super(conn);
  }

  //----------------------------------
  // 特性SCHEMASET_ID的取值函数
  //----------------------------------
  public String getSchemasetId()
  {
     return this.schemasetId;
  }

  //----------------------------------
  // 特性SCHEMASET_ID的赋值函数
  //----------------------------------
  public void setSchemasetId(String _schemasetId)
  {
    // Reports the change while this.schemasetId still holds the previous value, then assigns; the
    // remaining setters keep the same order.
    firePropertyChange("schemasetId",this.schemasetId,_schemasetId);
    this.schemasetId=_schemasetId ;
  }

  //----------------------------------
  // 特性SCHEMASET_NAME的取值函数
  //----------------------------------
  public String getSchemasetName()
  {
     return this.schemasetName;
  }

  //----------------------------------
  // 特性SCHEMASET_NAME的赋值函数
  //----------------------------------
  public void setSchemasetName(String _schemasetName)
  {
    firePropertyChange("schemasetName",this.schemasetName,_schemasetName);
    this.schemasetName=_schemasetName ;
  }

  //----------------------------------
  // 特性SCHEMASET_VERSION的取值函数
  //----------------------------------
  public String getSchemasetVersion()
  {
     return this.schemasetVersion;
  }

  //----------------------------------
  // 特性SCHEMASET_VERSION的赋值函数
  //----------------------------------
  public void setSchemasetVersion(String _schemasetVersion)
  {
    firePropertyChange("schemasetVersion",this.schemasetVersion,_schemasetVersion);
    this.schemasetVersion=_schemasetVersion ;
  }

  //----------------------------------
  // 特性SCHEMASET_LOCATION的取值函数
  //----------------------------------
  public String getSchemasetLocation()
  {
     return this.schemasetLocation;
  }

  //----------------------------------
  // 特性SCHEMASET_LOCATION的赋值函数
  //----------------------------------
  public void setSchemasetLocation(String _schemasetLocation)
  {
    firePropertyChange("schemasetLocation",this.schemasetLocation,_schemasetLocation);
    this.schemasetLocation=_schemasetLocation ;
  }

  //----------------------------------
  // 特性SCHEMASET_DESC的取值函数
  //----------------------------------
  public String getSchemasetDesc()
  {
     return this.schemasetDesc;
  }

  //----------------------------------
  // 特性SCHEMASET_DESC的赋值函数
  //----------------------------------
  public void setSchemasetDesc(String _schemasetDesc)
  {
    firePropertyChange("schemasetDesc",this.schemasetDesc,_schemasetDesc);
    this.schemasetDesc=_schemasetDesc ;
  }

  //----------------------------------
  // 特性CREATE_TIME的取值函数
  //----------------------------------
  public Timestamp getCreateTime()
  {
     return this.createTime;
  }

  //----------------------------------
  // 特性CREATE_TIME的赋值函数
  //----------------------------------
  public void setCreateTime(Timestamp _createTime)
  {
    // The Timestamp object is stored as given, not copied, so a caller that later changes it with
    // setTime also changes the value held here.
    firePropertyChange("createTime",this.createTime,_createTime);
    this.createTime=_createTime ;
  }

  //----------------------------------
  // 特性STORE_SWITCH的取值函数
  //----------------------------------
  public String getStoreSwitch()
  {
     return this.storeSwitch;
  }

  //----------------------------------
  // 特性STORE_SWITCH的赋值函数
  //----------------------------------
  public void setStoreSwitch(String _storeSwitch)
  {
    firePropertyChange("storeSwitch",this.storeSwitch,_storeSwitch);
    this.storeSwitch=_storeSwitch ;
  }

  //----------------------------------
  // 特性TOPIC_ASSOCIATED的取值函数
  //----------------------------------
  public String getTopicAssociated()
  {
     return this.topicAssociated;
  }

  //----------------------------------
  // 特性TOPIC_ASSOCIATED的赋值函数
  //----------------------------------
  public void setTopicAssociated(String _topicAssociated)
  {
    firePropertyChange("topicAssociated",this.topicAssociated,_topicAssociated);
    this.topicAssociated=_topicAssociated ;
  }

  //----------------------------------
  // 特性EXT1的取值函数
  //----------------------------------
  public String getExt1()
  {
     return this.ext1;
  }

  //----------------------------------
  // 特性EXT1的赋值函数
  //----------------------------------
  public void setExt1(String _ext1)
  {
    firePropertyChange("ext1",this.ext1,_ext1);
    this.ext1=_ext1 ;
  }

  //----------------------------------
  // 特性EXT2的取值函数
  //----------------------------------
  public String getExt2()
  {
     return this.ext2;
  }

  //----------------------------------
  // 特性EXT2的赋值函数
  //----------------------------------
  public void setExt2(String _ext2)
  {
    firePropertyChange("ext2",this.ext2,_ext2);
    this.ext2=_ext2 ;
  }

  //----------------------------------
  // 特性EXT3的取值函数
  //----------------------------------
  public String getExt3()
  {
     return this.ext3;
  }

  //----------------------------------
  // 特性EXT3的赋值函数
  //----------------------------------
  public void setExt3(String _ext3)
  {
    firePropertyChange("ext3",this.ext3,_ext3);
    this.ext3=_ext3 ;
  }

  //----------------------------------
  // 特性EXT4的取值函数
  //----------------------------------
  public Integer getExt4()
  {
     return this.ext4;
  }

  //----------------------------------
  // 特性EXT4的赋值函数
  //----------------------------------
  public void setExt4(Integer _ext4)
  {
    firePropertyChange("ext4",this.ext4,_ext4);
    this.ext4=_ext4 ;
  }

  //----------------------------------
  // 特性EXT5的取值函数
  //----------------------------------
  public Integer getExt5()
  {
     return this.ext5;
  }

  //----------------------------------
  // 特性EXT5的赋值函数
  //----------------------------------
  public void setExt5(Integer _ext5)
  {
    firePropertyChange("ext5",this.ext5,_ext5);
    this.ext5=_ext5 ;
  }

  //----------------------------------
  // 特性EXT6的取值函数
  //----------------------------------
  public Timestamp getExt6()
  {
     return this.ext6;
  }

  //----------------------------------
  // 特性EXT6的赋值函数
  //----------------------------------
  public void setExt6(Timestamp _ext6)
  {
    firePropertyChange("ext6",this.ext6,_ext6);
    this.ext6=_ext6 ;
  }

  //----------------------------------
  // 域和表对应的函数
  //----------------------------------
  protected void setupFields() throws DAOException
  {
    // Fourteen addField calls, one per field in declaration order; each first argument matches the
    // name the corresponding setter gives to firePropertyChange.
    addField("schemasetId","SCHEMASET_ID");
    addField("schemasetName","SCHEMASET_NAME");
    addField("schemasetVersion","SCHEMASET_VERSION");
    addField("schemasetLocation","SCHEMASET_LOCATION");
    addField("schemasetDesc","SCHEMASET_DESC");
    // CREATE_TIME is mapped like any other column, with no special handling for the timestamp.
    addField("createTime","CREATE_TIME");
    addField("storeSwitch","STORE_SWITCH");
    addField("topicAssociated","TOPIC_ASSOCIATED");
    // EXT1 to EXT6 are mapped one to one onto ext1 to ext6, whatever data those columns hold.
    addField("ext1","EXT1");
    addField("ext2","EXT2");
    addField("ext3","EXT3");
    addField("ext4","EXT4");
    addField("ext5","EXT5");
    addField("ext6","EXT6");

    setTableName("SCHEMA_SET");
    // SCHEMASET_ID is the only key column, and unlike PsTopicDefDAO no addUUID call follows it
    // here.
    addKey("SCHEMASET_ID");

  }
}
