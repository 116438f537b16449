/*
 * Exposes operations, reachable over HTTP, that start, stop, disable, enable or read the status of
 * a directory client identified by its client ID. Every operation follows the same path: a
 * DEDirClient carrying only the ID goes to the DEDirClientManager singleton's find, the first
 * result is taken, and then either a status constant is written back through update or the stored
 * status is returned. The key argument of the four status-changing methods is only written to the
 * debug log.
 */
package com.bralalio.ro.de.connector.webservice;

import com.bralalio.ro.de.common.util.Debug;
import com.bralalio.ro.de.directory.manager.DEDirClientManager;
import com.bralalio.ro.de.directory.model.DEDirClient;

import java.util.List;

/**
 * Client端管理Service，可通过Http访问
 */
public class SoapClientAdminService {

  /**
   * Tag passed to Debug so that log lines from this class can be told apart.
   */
  private static final String module = SoapClientAdminService.class.getName();

  public SoapClientAdminService() {
  }

  /**
   * 开始Client
   * @param key String 预留参数
   * @param clientID String
   */
  public void startClient(final String key, final String clientID) {
    Debug.debug("Method startClient call." + "key=" + key +
                ", clientID=" + clientID, module);
    // Probe object: only the client ID is set before it is handed to find as the lookup criteria.
    DEDirClient client = new DEDirClient();
    client.setClientID(clientID);
    DEDirClientManager clientManager = DEDirClientManager.getInstance();
    // Each method here makes its own find call, so the status read or written is whatever the
    // manager returns at that moment.
    List clients = clientManager.find(client, true);
    // Only a null result is guarded; a non-null empty list makes get(0) throw
    // IndexOutOfBoundsException to the caller.
    if (clients != null) {
      // If several clients match, only the first one is changed.
      client = (DEDirClient) clients.get(0);
      client.setStatus(new Integer(DEDirClient.STATUS_RUNNING));
      clientManager.update(client);
    }
  }

  /**
   * 停止client
   * @param key String 预留参数
   * @param clientID String
   */
  public void stopClient(final String key, final String clientID) {
    Debug.debug("Method stopClient call."+"key="+key+", clientID="+clientID, module);
    DEDirClient client = new DEDirClient();
    client.setClientID(clientID);
    DEDirClientManager clientManager = DEDirClientManager.getInstance();
    List clients = clientManager.find(client, true);
    if (clients != null) {
      client = (DEDirClient) clients.get(0);
      client.setStatus(new Integer(DEDirClient.STATUS_STOPED));
      clientManager.update(client);
    }
  }

  /**
   * 禁用Client
   * @param key String 预留参数
   * @param clientID String
   */
  public void disableClient(final String key, final String clientID) {
    Debug.debug("Method disableClient call."+"key="+key+", clientID="+clientID, module);
    DEDirClient client = new DEDirClient();
    client.setClientID(clientID);
    DEDirClientManager clientManager = DEDirClientManager.getInstance();
    List clients = clientManager.find(client, true);
    if (clients != null) {
      client = (DEDirClient) clients.get(0);
      client.setStatus(new Integer(DEDirClient.STATUS_DISABLED));
      clientManager.update(client);
    }
  }

  /**
   * 启用Client
   * @param key String 预留参数
   * @param clientID String
   */
  public void enableClient(final String key, final String clientID) {
    Debug.debug("Method enableClient call."+"key="+key+", clientID="+clientID, module);
    DEDirClient client = new DEDirClient();
    client.setClientID(clientID);
    DEDirClientManager clientManager = DEDirClientManager.getInstance();
    List clients = clientManager.find(client, true);
    if (clients != null) {
      client = (DEDirClient) clients.get(0);
      // Enabling writes STATUS_STOPED, the same value stopClient writes, so an enabled client is
      // left stopped rather than running.
      client.setStatus(new Integer(DEDirClient.STATUS_STOPED));
      clientManager.update(client);
    }
  }

  /**
   * 获取Client的状态
   * @param clientID String
   * @return int
   */
  public int getClientStatus(final String clientID) {
    Debug.debug("Method getClientStatus call."+" clientID="+clientID, module);
    // Returned unchanged when find gives null, so callers get 0 for an unknown client.
    int status = 0;
    DEDirClient client = new DEDirClient();
    client.setClientID(clientID);
    DEDirClientManager clientManager = DEDirClientManager.getInstance();
    List clients = clientManager.find(client, true);
    if (clients != null) {
      client = (DEDirClient) clients.get(0);
      status = client.getStatus();
    }
    Debug.debug("ClientStatus: " + status);
    return status;
  }

}
