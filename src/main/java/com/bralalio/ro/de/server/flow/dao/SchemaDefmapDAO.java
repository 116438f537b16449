/*
 * Maps a row of the SCHEMA_DEFMAP table to two string properties and one Reader, with SCHEMA_ID as
 * the key column; setters report each change through firePropertyChange with the old value before
 * assigning, as in the other DAOs of this package.
 */
package com.bralalio.ro.de.server.flow.dao;

import com.bralalio.j2ee.dao.DAO;
import com.bralalio.j2ee.dao.DAOException;

import java.io.Reader;
import java.sql.Connection;

public class SchemaDefmapDAO extends DAO
{
  private String schemaId;
  private String schemaVersion;
  /**
   * Held as a character stream rather than a String; the getter returns this same Reader, and a
   * Reader is consumed as it is read, so a second reader of it starts where the first stopped
   * unless it is reset.
   */
  private Reader schemaDefmap;

  public SchemaDefmapDAO()
  {
  }

  //----------------------------------
  // 用 DAO 中 dbconnection 构造 SchemaDefmapDAO 对象
  //----------------------------------
  public SchemaDefmapDAO( Connection conn )
  {
    super(conn);
  }

  //----------------------------------
  // 特性SCHEMA_ID的取值函数
  //----------------------------------
  public String getSchemaId()
  {
     return this.schemaId;
  }

  //----------------------------------
  // 特性SCHEMA_ID的赋值函数
  //----------------------------------
  public void setSchemaId(String _schemaId)
  {
    firePropertyChange("schemaId",this.schemaId,_schemaId);
    this.schemaId=_schemaId ;
  }

  //----------------------------------
  // 特性SCHEMA_VERSION的取值函数
  //----------------------------------
  public String getSchemaVersion()
  {
     return this.schemaVersion;
  }

  //----------------------------------
  // 特性SCHEMA_VERSION的赋值函数
  //----------------------------------
  public void setSchemaVersion(String _schemaVersion)
  {
    firePropertyChange("schemaVersion",this.schemaVersion,_schemaVersion);
    this.schemaVersion=_schemaVersion ;
  }

  //----------------------------------
  // 特性SCHEMA_DEFMAP的取值函数
  //----------------------------------
  public Reader getSchemaDefmap()
  {
     return this.schemaDefmap;
  }

  //----------------------------------
  // 特性SCHEMA_DEFMAP的赋值函数
  //----------------------------------
  public void setSchemaDefmap(Reader _schemaDefmap)
  {
    // The old Reader is passed to the event and then replaced; this class does not close it.
    firePropertyChange("schemaDefmap",this.schemaDefmap,_schemaDefmap);
    this.schemaDefmap=_schemaDefmap ;
  }

  //----------------------------------
  // 域和表对应的函数
  //----------------------------------
  protected void setupFields() throws DAOException
  {
    addField("schemaId","SCHEMA_ID");
    addField("schemaVersion","SCHEMA_VERSION");
    addField("schemaDefmap","SCHEMA_DEFMAP");

    setTableName("SCHEMA_DEFMAP");
    // Only SCHEMA_ID forms the key; SCHEMA_VERSION is mapped as an ordinary column, so the version
    // does not tell rows apart for the DAO.
    addKey("SCHEMA_ID");

  }
}
