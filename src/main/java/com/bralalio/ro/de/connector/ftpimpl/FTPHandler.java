/*
 * Stores FTP configuration records and finds FTP clients in the directory. Instance methods use
 * the connection and DAOFactory set by the Connection constructor. Create and update copy each VO
 * field onto a DeFtpConfigDAO and return false on failure, while deletes and lookups act by UUID
 * or by criteria set on a passed DAO. The static finders walk transport links of one type, look up
 * each link's client, keep clients of the wanted type and convert them with transDEClientToFTP.
 * Other static helpers convert between client types, build an FTPNode for download or upload, and
 * read one key from JSON text.
 */
package com.bralalio.ro.de.connector.ftpimpl;

import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.j2ee.dao.DAOFactory;
import com.bralalio.j2ee.util.Debug;
import com.bralalio.j2ee.util.UUID;
import com.bralalio.ro.de.connector.ftpimpl.dao.DeFtpConfigDAO;
import com.bralalio.ro.de.connector.ftpimpl.model.DeFtpConfigVO;
import com.bralalio.ro.de.directory.manager.DEDirClientManager;
import com.bralalio.ro.de.directory.manager.TLinkManager;
import com.bralalio.ro.de.directory.model.DEDirClient;
import com.bralalio.ro.de.directory.model.DEDirFTPClient;
import com.bralalio.ro.de.directory.model.TransportLink;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class FTPHandler {

  private static final String module = FTPHandler.class.getName();

  /**
   * Left null by the no-arg constructor; createFtpConfig, updateFtpConfig and delete by UUID each
   * hand it to their DAO.
   */
  private Connection conn;

  /**
   * Built over the same connection. createFtpConfig, the batch delete and every lookup bind their
   * DAO to it with setDAO before acting, so they need the Connection constructor.
   */
  private DAOFactory factory;

  /*
   * Creates a new instance of FTPHandler
   */
  public FTPHandler() {
  }

  /**
   * 使用数据库连接的构造函数
   */
  public FTPHandler(Connection _conn) {
    conn = _conn;
    factory = new DAOFactory(_conn);
  }

  /**
   * 
   * @Description: 创建一个FTP配置项
   * @param vo
   * @return true=成功，false=失败
   * @throws DAOException
   */
  public boolean createFtpConfig(DeFtpConfigVO vo) throws DAOException {
    // Any exception, including a DAOException from create(), is caught and reported as false, so
    // the declared exception never leaves this method.
    try {
      DeFtpConfigDAO dao = new DeFtpConfigDAO();
      // The DAO is registered with the factory and also given the connection directly, before its
      // fields are filled.
      factory.setDAO(dao); /* 设置DAO对象工厂 */
      dao.setConnection(conn); /* 设置连接池对象 */
      dao.setUuid(vo.getUuid());
      dao.setHost(vo.getHost());
      dao.setPort(vo.getPort());
      dao.setWorkfolder(vo.getWorkfolder());
      dao.setUser(vo.getUser());
      dao.setPass(vo.getPass());
      dao.setPassive(vo.getPassive());
      dao.setBinary(vo.getBinary());
      dao.setEncoding(vo.getEncoding());
      dao.setType(vo.getType());
      dao.setInterval(vo.getInterval());
      dao.setTomeout(vo.getTomeout());
      dao.setBufferSize(vo.getBufferSize());
      dao.setDownPath(vo.getDownPath());
      dao.setDownThreads(vo.getDownThreads());
      dao.setDownAppend(vo.getDownAppend());
      dao.setUploadPath(vo.getUploadPath());
      dao.setUploadAppend(vo.getUploadAppend());
      dao.setExtend1(vo.getExtend1());
      dao.setExtend2(vo.getExtend2());
      dao.setExtend3(vo.getExtend3());
      // Inserts one record from the copied fields; the UUID comes from the VO and is not generated
      // here.
      dao.create();
      Debug.info("--FTPHandler data save successed!");
      return true;
    } catch (Exception e) {
      Debug.error(e, "--FTPHandler data save failed!");
      e.printStackTrace();
      return false;
    }

  }

  /**
   * 
   * @Description: 修改FTP配置信息
   * @param vo
   * @return true=成功，false=失败
   * @throws DAOException
   */
  public boolean updateFtpConfig(DeFtpConfigVO vo) throws DAOException {
    try {
      // Unlike createFtpConfig, the DAO takes the connection through its constructor and is not
      // registered with the factory.
      DeFtpConfigDAO dao = new DeFtpConfigDAO(conn);
      dao.setUuid(vo.getUuid());
      dao.setHost(vo.getHost());
      dao.setPort(vo.getPort());
      dao.setWorkfolder(vo.getWorkfolder());
      dao.setUser(vo.getUser());
      dao.setPass(vo.getPass());
      dao.setPassive(vo.getPassive());
      dao.setBinary(vo.getBinary());
      dao.setEncoding(vo.getEncoding());
      dao.setType(vo.getType());
      dao.setInterval(vo.getInterval());
      dao.setTomeout(vo.getTomeout());
      dao.setBufferSize(vo.getBufferSize());
      dao.setDownPath(vo.getDownPath());
      dao.setDownThreads(vo.getDownThreads());
      dao.setDownAppend(vo.getDownAppend());
      dao.setUploadPath(vo.getUploadPath());
      dao.setUploadAppend(vo.getUploadAppend());
      dao.setExtend1(vo.getExtend1());
      dao.setExtend2(vo.getExtend2());
      dao.setExtend3(vo.getExtend3());
      // Writes the copied fields for the record whose UUID is set above; any failure returns false
      // instead of propagating.
      dao.update(true);
      Debug.info("--FTPHandler data update successed!");
      return true;
    } catch (Exception e) {
      Debug.error(e, "--FTPHandler data update failed!");
      e.printStackTrace();
      return false;
    }
  }

  /**
   * 
   * @Description: 根据ftpconfig UUID删除配置信息
   * @param _uid
   * @throws DAOException
   */
  public void deleteFtpConfig(String _uid) throws DAOException {
    // Only the UUID is set, and a DAOException from delete() reaches the caller, unlike the create
    // and update paths.
    DeFtpConfigDAO dao = new DeFtpConfigDAO(conn);
    dao.setUuid(_uid);
    dao.delete();
    Debug.info("--FTPHandler data delete successed!");
  }

  /**
   * 
   * @Description: 根据DAO查询条件删除记录
   * @param dao
   * @throws DAOException
   */
  public void deleteFtpConfig(DeFtpConfigDAO dao) throws DAOException {
    // Deletes the records matching the fields already set on the passed DAO; main passes a DAO
    // with only the host set.
    factory.setDAO(dao);
    factory.batchDelete();
    Debug.info("--FTPHandler data delete successed!");
  }

  /**
   * 
   * @Description:将bean解析为FTPNode
   * @param client
   * @param mode
   */
  public static FTPNode parseNode(DEDirClient client, String mode) {
    // The client must be a DEDirFTPClient or the cast throws ClassCastException; a null mode
    // throws NullPointerException.
    FTPNode node = new FTPNode();
    DEDirFTPClient ftp = (DEDirFTPClient) client;
    node.setClientID(ftp.getClientID());
    // DownloadMode takes the down* settings and the download directory, and UploadMode takes the
    // up* settings and the upload directory. Any other mode returns a node with only the client ID
    // set.
    if (mode.equals("DownloadMode")) {
      node.setHost(ftp.getDownHost());
      node.setPort(ftp.getDownPort());
      node.setUser(ftp.getDownUser());
      node.setPass(ftp.getDownPass());
      node.setRemoteDir(ftp.getDownRemoteDir());
      node.setPassive(ftp.getDownIsPassive());
      node.setBinary(ftp.getDownIsBinary());
      node.setEncoding(ftp.getDownEncoding());
      node.setLocalDir(ftp.getDownloadDir());
    } else if (mode.equals("UploadMode")) {
      node.setHost(ftp.getUpHost());
      node.setPort(ftp.getUpPort());
      node.setUser(ftp.getUpUser());
      node.setPass(ftp.getUpPass());
      node.setRemoteDir(ftp.getUpRemoteDir());
      node.setPassive(ftp.getUpIsPassive());
      node.setBinary(ftp.getUpIsBinary());
      node.setEncoding(ftp.getUpEncoding());
      node.setLocalDir(ftp.getUploadDir());
    }
    return node;
  }

  /**
   * 
   * @Description: 寻找所有的输入FTP_Client
   */
  public static List getInputFTPClients() {
    // Stays null unless a matching client is found, so callers get null rather than an empty list
    // when there are none.
    List ftpList = null;
    DEDirClientManager cm = DEDirClientManager.getInstance();
    TLinkManager linkManager = TLinkManager.getInstance();
    TransportLink checkLink = new TransportLink();   
    checkLink.setLtype(new Integer(TransportLink.TRANSPORT_LINKTYPE_CLIENT2NODE));    //传输路由类型
    Debug.info("Finding all input-FTP-Client...", module);
    List linktList = linkManager.find(checkLink, true);
    if (linktList != null && linktList.size() > 0) {
      for (int i = 0; i < linktList.size(); i++) {
        TransportLink tplink_cs = (TransportLink) linktList.get(i);
        // For a client-to-node link, the client is the source end.
        String clientID = tplink_cs.getFromSource();
        DEDirClient de = new DEDirClient();
        de.setClientID(clientID);
        // Only the first client returned for the ID is used.
        List clientList = cm.find(de, true);
        if (clientList != null && clientList.size() > 0) {
          DEDirClient client = (DEDirClient) clientList.get(0);
          // Clients with no type or another type are skipped and only logged.
          if (client.getClientType() != null
              && client.getClientType().equals(DEDirClient.CLIENT_TYPE_FTP)) {
            DEDirFTPClient ftp = transDEClientToFTP(client);
            // The link that led to this client is stored on the converted object.
            ftp.setTplink_cs(tplink_cs);
            if (ftpList == null) {
              ftpList = new ArrayList();
            }
            ftpList.add(ftp);
            Debug.info("Find a Input-FTP-Client(ID=" + de.getClientID()
                + "),TransportLink{URL:" + tplink_cs.getUrl() + ",FROM:"
                + tplink_cs.getFromSource() + ",TARGET:"
                + tplink_cs.getTarget() + "}.", module);
          } else {
            Debug.info("This Client(ID=" + client.getClientID()
                + ") is not FTP-Clientg, ignore it.", module);
          }
        } else {
          Debug.info("Find no input-Client by this C-S Transportlink.", module);
        }
      }
    } else {
      Debug.info("Find no C-S TransportLink.", module);
    }
    return ftpList;
  }
  
  
  /**
   * 
   * @Description: 寻找所有的输入FTP_File_Client
   */
  public static List getInputFTPFileClients() {
    // Same walk as getInputFTPClients, but it keeps clients of type CLIENT_TYPE_FTPFILE; the
    // result is again null when none match.
    List ftpfileList = null;
    DEDirClientManager cm = DEDirClientManager.getInstance();
    TLinkManager linkManager = TLinkManager.getInstance();
    TransportLink checkLink = new TransportLink();   
    checkLink.setLtype(new Integer(TransportLink.TRANSPORT_LINKTYPE_CLIENT2NODE));    //传输路由类型
    Debug.info("Finding all input-FTPFile-Client...", module);
    List linktList = linkManager.find(checkLink, true);
    if (linktList != null && linktList.size() > 0) {
      for (int i = 0; i < linktList.size(); i++) {
        TransportLink tplink_cs = (TransportLink) linktList.get(i);
        String clientID = tplink_cs.getFromSource();
        DEDirClient de = new DEDirClient();
        de.setClientID(clientID);
        List clientList = cm.find(de, true);
        if (clientList != null && clientList.size() > 0) {
          DEDirClient client = (DEDirClient) clientList.get(0);
          if (client.getClientType() != null
              && client.getClientType().equals(DEDirClient.CLIENT_TYPE_FTPFILE)) {
            // The converted object carries CLIENT_TYPE_FTP, since transDEClientToFTP sets that
            // type for every input.
            DEDirFTPClient ftp = transDEClientToFTP(client);
            ftp.setTplink_cs(tplink_cs);
            if (ftpfileList == null) {
              ftpfileList = new ArrayList();
            }
            ftpfileList.add(ftp);
            Debug.info("Find a Input-FTPFile-Client(ID=" + de.getClientID()
                + "),TransportLink{URL:" + tplink_cs.getUrl() + ",FROM:"
                + tplink_cs.getFromSource() + ",TARGET:"
                + tplink_cs.getTarget() + "}.", module);
          } else {
            Debug.info("This Client(ID=" + client.getClientID()
                + ") is not FTPFile-Clientg, ignore it.", module);
          }
        } else {
          Debug.info("Find no input-Client by this C-S Transportlink.", module);
        }
      }
    } else {
      Debug.info("Find no C-S TransportLink.", module);
    }
    return ftpfileList;
  }

  /**
   * 
   * @Description: 寻找所有的输出FTP_Client
   */
  public static List getOutputFTPClients() {
    // Walks node-to-client links with the same filtering as getInputFTPClients; it returns null
    // when no FTP client is found.
    List ftpList = null;
    DEDirClientManager cm = DEDirClientManager.getInstance();
    TLinkManager linkManager = TLinkManager.getInstance();
    TransportLink checkLink = new TransportLink();
    checkLink.setLtype(new Integer(TransportLink.TRANSPORT_LINKTYPE_NODE2CLIENT)); //传输路由类型
    Debug.info("Finding all output-FTP-Client...", module);
    List linktList = linkManager.find(checkLink, true);
    if (linktList != null && linktList.size() > 0) {
      for (int i = 0; i < linktList.size(); i++) {
        TransportLink tplink_sc = (TransportLink) linktList.get(i);
        // A node-to-client link names its client by the target end.
        String clientID = tplink_sc.getTarget();
        DEDirClient de = new DEDirClient();
        de.setClientID(clientID);
        List clientList = cm.find(de, true);
        if (clientList != null && clientList.size() > 0) {
          DEDirClient client = (DEDirClient) clientList.get(0);
          if (client.getClientType() != null
              && client.getClientType().equals(DEDirClient.CLIENT_TYPE_FTP)) {
            DEDirFTPClient ftp = transDEClientToFTP(client);
            // The node-to-client link is stored through setTplink_cs, the same setter the input
            // finders use.
            ftp.setTplink_cs(tplink_sc);
            if (ftpList == null) {
              ftpList = new ArrayList();
            }
            ftpList.add(ftp);
            Debug.info("Find a Output-FTP-Client(ID=" + de.getClientID()
                + "),TransportLink{URL:" + tplink_sc.getUrl() + ",FROM:"
                + tplink_sc.getFromSource() + ",TARGET:"
                + tplink_sc.getTarget() + "}.", module);
          } else {
            Debug.info("This Client(ID=" + client.getClientID()
                + ") is not FTP-Clientg, ignore it.", module);
          }
        } else {
          Debug.info("Find no Output-Client by this C-S Transportlink.", module);
        }
      }
    } else {
      Debug.info("Find no S-C TransportLink.", module);
    }
    return ftpList;
  }

  /**
   * 
   * @Description: 客户端基本属性转成DEDirClient
   * @param ftp
   */
  public static DEDirClient transFTPToDEClient(DEDirFTPClient ftp) {
    // The FTP object's toJson() text is stored in the host field, and the type is always set to
    // CLIENT_TYPE_FTP.
    DEDirClient de = new DEDirClient();
    de.setCuuid(ftp.getCuuid());
    de.setClientID(ftp.getClientID());
    de.setCnname(ftp.getCnname());
    de.setMemo(ftp.getMemo());
    de.setClientType(DEDirClient.CLIENT_TYPE_FTP);
    de.setHost(ftp.toJson());
    de.setDirAppVO(ftp.getDirAppVO());
    de.setTplink_cs(ftp.getTplink_cs());
    de.setTplink_sc(ftp.getTplink_sc());
    return de;
  }
  
  /**
   * 
   * @Description: DEDirClient转成客户端基本属性
   * @param de
   */
  public static DEDirFTPClient transDEClientToFTP(DEDirClient de) {
    // The host string is copied unchanged, and the type is set to CLIENT_TYPE_FTP whatever type de
    // had.
    DEDirFTPClient ftp = new DEDirFTPClient();
    String host = de.getHost();
    ftp.setHost(host);
    ftp.setCuuid(de.getCuuid());
    ftp.setCnname(de.getCnname());
    ftp.setClientID(de.getClientID());
    ftp.setClientType(DEDirClient.CLIENT_TYPE_FTP);
    ftp.setMemo(de.getMemo());

    ftp.setDirAppVO(de.getDirAppVO());
    ftp.setTplink_cs(de.getTplink_cs());
    ftp.setTplink_sc(de.getTplink_sc());
    // The FTP settings are kept in the client's extended attribute XML.
    ftp.extendAttributeFromXML(de.getExtendAttribute());
    
    return ftp;
  }

  /**
   * 
   * @Description:客户端多组属性的分解
   * @param key
   * @param data
   */
  public static String getValueOfData(String key, String data) {
    // Example: with data {"host":"srv1","port":21}, key host gives srv1, key port gives "21", and
    // an absent key gives the empty string.
    String value = "";
    try {
      // Null or empty data returns the empty string without parsing.
      if (data != null && !data.equals("")) {
        // Every backslash in the raw text becomes a forward slash before parsing, so a path
        // written as C:\in is read as C:/in.
        data = data.replace('\\', '/');
        JSONTokener tokener = new JSONTokener(data);
        // The top-level value must be a JSON object; an array or bare value makes the cast throw
        // ClassCastException, which is not caught here.
        JSONObject jsonObject = (JSONObject) tokener.nextValue();
        // A non-string value is returned as its text; a missing key raises JSONException and the
        // method returns the empty string.
        value = String.valueOf(jsonObject.get(key));
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return value;
  }

  /**
   * 
   * @Description: 通过UUID获取FTP接入配置信息
   * @param uuid
   * @throws DAOException
   */
  public DeFtpConfigVO getFtpConfigByUID(String uuid) throws DAOException {
    DeFtpConfigDAO dao = new DeFtpConfigDAO();
    dao.setUuid(uuid);
    factory.setDAO(dao);
    // Finds the record whose primary key is the UUID set on the DAO; this needs the Connection
    // constructor, because factory is otherwise null.
    return (DeFtpConfigVO) factory.findByPrimaryKey(new DeFtpConfigVO());
  }

  /**
   * 
   * @Description: 查询所有ftpConfig
   * @throws DAOException
   */
  public List getFtpCopnfigs() throws DAOException {
    DeFtpConfigDAO dao = new DeFtpConfigDAO();
    factory.setDAO(dao);
    // Returns every stored configuration, unfiltered.
    return factory.findAll(new DeFtpConfigVO());
  }

  /**
   * 
   * @Description: 根据DAO查询条件查询FTPConfig数据
   * @param dao
   * @throws DAOException
   */
  public List getFtpCopnfigs(DeFtpConfigDAO dao) throws DAOException {
    factory.setDAO(dao);
    // Unlike findAll, find() uses the fields set on the passed DAO as query criteria.
    return factory.find(new DeFtpConfigVO());
  }

  public static void main(String[] args) {
    try {
      // Manual check: opens a connection through FTPUtil, deletes every config whose host is
      // localhost, then prints the count and the host of each remaining config.
      Connection conn = new com.bralalio.ro.de.connector.ftpimpl.FTPUtil().getConn();
      FTPHandler handler = new FTPHandler(conn);      
      DeFtpConfigVO vo = new DeFtpConfigVO();
      String _uuid = new UUID().toString();
      System.out.println(_uuid);
      vo.setHost("localhost");
    
    //测试3：删除FTP客户端配置信息
      DeFtpConfigDAO dao=new DeFtpConfigDAO(conn);
      dao.setHost("localhost");
      handler.deleteFtpConfig(dao);
      
      //测试4：将FTP客户端配置信息全部读出来      
      List ftps=handler.getFtpCopnfigs();
      System.out.println(ftps.size());
      for(int i=0;i<ftps.size();i++){
        DeFtpConfigVO voo=(DeFtpConfigVO)ftps.get(i);
        System.out.println("ftp["+i+"] "+ voo.getHost());
      }
    } catch (Exception ex) {
      System.out.println("出现例外，信息是:"+ex.getMessage());
      ex.printStackTrace();
    }
  }
 }
