/*
 * Maps one row of the DE_DIR_FTPAGENTLOG table to a bean with one property per column, keyed by
 * UUID. Each setter reports the change through firePropertyChange before storing the value.
 * setupFields registers the property-to-column pairs, the table name and the key column for the
 * DAO base class.
 */
package com.bralalio.ro.de.connector.ftpimpl.dao;

import com.bralalio.j2ee.dao.DAO;
import com.bralalio.j2ee.dao.DAOException;

import java.sql.Connection;
import java.sql.Timestamp;

/**
 * FTP日志表
 */
public class DeDirFtpagentlogDAO extends DAO {

  /**
   * Size, cost and time fields use wrapper types, so each can hold null when its column has no
   * value.
   */
  private String uuid ;
  private Timestamp logTime ;
  private String clientId ;
  private String mode ;
  private String fileName ;
  private String sourcePath ;
  private String targetPath ;
  private Long fileSize ;
  private String result ;
  private Double costTime ;
  private String memo ;

  /**
   * 字段属性名常量
   */
  public static String PROP_UUID = "uuid";
  /**
   * Each constant is passed both to its setter's change event and to addField in setupFields, so
   * the event name and the registered field name come from one place.
   */
  public static String PROP_LOGTIME = "logTime";
  public static String PROP_CLIENTID = "clientId";
  public static String PROP_MODE = "mode";
  public static String PROP_FILENAME = "fileName";
  public static String PROP_SOURCEPATH = "sourcePath";
  public static String PROP_TARGETPATH = "targetPath";
  public static String PROP_FILESIZE = "fileSize";
  public static String PROP_RESULT = "result";
  public static String PROP_COSTTIME = "costTime";
  public static String PROP_MEMO = "memo";

  /**
   * 数据对象的默认构造函数。
   */
  public DeDirFtpagentlogDAO() {
    // Builds an instance with no connection; the other constructor passes a Connection to the base
    // class.
    super();
  }

  /**
   * 设置uuid 
   */
  public void setUuid(String _uuid) {
    // The change is fired while this.uuid still holds the old value, so the event carries both old
    // and new values. Swapping these two lines would report the new value as both.
    firePropertyChange(PROP_UUID, this.uuid, _uuid);
    this.uuid = _uuid;
  }
  /**
   * 返回uuid 
   */
  public String getUuid() {
    return this.uuid;
  }
  /**
   * 设置logTime 
   */
  public void setLogTime(Timestamp _logTime) {
    firePropertyChange(PROP_LOGTIME, this.logTime, _logTime);
    this.logTime = _logTime;
  }
  /**
   * 返回logTime 
   */
  public Timestamp getLogTime() {
    return this.logTime;
  }
  /**
   * 设置clientId 
   */
  public void setClientId(String _clientId) {
    firePropertyChange(PROP_CLIENTID, this.clientId, _clientId);
    this.clientId = _clientId;
  }
  /**
   * 返回clientId 
   */
  public String getClientId() {
    return this.clientId;
  }
  /**
   * 设置mode 
   */
  public void setMode(String _mode) {
    firePropertyChange(PROP_MODE, this.mode, _mode);
    this.mode = _mode;
  }
  /**
   * 返回mode 
   */
  public String getMode() {
    return this.mode;
  }
  /**
   * 设置fileName 
   */
  public void setFileName(String _fileName) {
    firePropertyChange(PROP_FILENAME, this.fileName, _fileName);
    this.fileName = _fileName;
  }
  /**
   * 返回fileName 
   */
  public String getFileName() {
    return this.fileName;
  }
  /**
   * 设置sourcePath 
   */
  public void setSourcePath(String _sourcePath) {
    firePropertyChange(PROP_SOURCEPATH, this.sourcePath, _sourcePath);
    this.sourcePath = _sourcePath;
  }
  /**
   * 返回sourcePath 
   */
  public String getSourcePath() {
    return this.sourcePath;
  }
  /**
   * 设置targetPath 
   */
  public void setTargetPath(String _targetPath) {
    firePropertyChange(PROP_TARGETPATH, this.targetPath, _targetPath);
    this.targetPath = _targetPath;
  }
  /**
   * 返回targetPath 
   */
  public String getTargetPath() {
    return this.targetPath;
  }
  /**
   * 设置fileSize 
   */
  public void setFileSize(Long _fileSize) {
    firePropertyChange(PROP_FILESIZE, this.fileSize, _fileSize);
    this.fileSize = _fileSize;
  }
  /**
   * 返回fileSize 
   */
  public Long getFileSize() {
    return this.fileSize;
  }
  /**
   * 设置result 
   */
  public void setResult(String _result) {
    firePropertyChange(PROP_RESULT, this.result, _result);
    this.result = _result;
  }
  /**
   * 返回result 
   */
  public String getResult() {
    return this.result;
  }
  /**
   * 设置costTime 
   */
  public void setCostTime(Double _costTime) {
    firePropertyChange(PROP_COSTTIME, this.costTime, _costTime);
    this.costTime = _costTime;
  }
  /**
   * 返回costTime 
   */
  public Double getCostTime() {
    return this.costTime;
  }
  /**
   * 设置memo 
   */
  public void setMemo(String _memo) {
    firePropertyChange(PROP_MEMO, this.memo, _memo);
    this.memo = _memo;
  }
  /**
   * 返回memo 
   */
  public String getMemo() {
    return this.memo;
  }
  /**
   * 构造函数
   *
   * @param conn java.sql.Connection
   */
  public DeDirFtpagentlogDAO(Connection conn) {
    // Binds the instance to the given connection through the DAO base class.
    super(conn);
  }



  /**
   * 初始化数据对象相关属性的
   *
   * @exception DAOException
   */
  protected void setupFields() throws DAOException {
    /** 
     * 设置所有属性与数据库字段的对应关系
     */
    addField(PROP_UUID, "UUID");
    // Some property names differ from their column names: mode maps to FTP_MODE and result maps to
    // FTP_RESULT. Anything addressing the table by column must use the column form.
    addField(PROP_LOGTIME, "LOG_TIME");
    addField(PROP_CLIENTID, "CLIENT_ID");
    addField(PROP_MODE, "FTP_MODE");
    addField(PROP_FILENAME, "FILE_NAME");
    addField(PROP_SOURCEPATH, "SOURCE_PATH");
    addField(PROP_TARGETPATH, "TARGET_PATH");
    addField(PROP_FILESIZE, "FILE_SIZE");
    addField(PROP_RESULT, "FTP_RESULT");
    addField(PROP_COSTTIME, "COST_TIME");
    // This is the last field mapping. After it, the table name is set and UUID is registered with
    // addKey alone, with no addUUID call.
    addField(PROP_MEMO, "MEMO");
    /**
     * 设置该类对应的表名
     */
    setTableName("DE_DIR_FTPAGENTLOG");
    /**
     * addKey表示表主键的字段
     */
    addKey("UUID");
  }

}
