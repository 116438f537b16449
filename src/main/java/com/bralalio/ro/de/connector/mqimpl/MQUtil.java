package com.bralalio.ro.de.connector.mqimpl;

/**
 * <p>Title: MQ链路上各节点的工具类</p>
 * <p>Description: 获取MQ NODE的ID和各节点属性值的工具类</p>
 *
 */

public class MQUtil {
  /**分隔符号**/
  public static final String SEP = "$";

  /*
   * 生成CLIENT节点的ID
   * @param：HOST IP 地址
   * @param：QMANAGER NAME
   * @param：queue name
   * @param：port
   */
  public static String generateClientId(String queueManagerName, String queueName, String host, String port){
    // Field order must match parseNode and the split in QueueList: host, qmanager, queue, port.
    // For example "h", "QM", "Q", "1414" gives "h$QM$Q$1414". Because the parameters come in a
    // different order than the output, callers must not pass them positionally by output order.
    StringBuffer clientId = new StringBuffer();
    clientId.append(host);
    clientId.append(SEP);
    clientId.append(queueManagerName);
    clientId.append(SEP);
    clientId.append(queueName);
    clientId.append(SEP);
    clientId.append(port);
    return clientId.toString();
  }
/**
 * 获取QMANAGER NAME
 * @param: MQ NODE ID
 * @return: QMANAGER NAME
 */
  public static String getQueueManagerName(String clientId){
    // Any parse failure, including a null id, is reported as null rather than thrown.
    try{
      return parseNode(clientId).getQmanager();
    }catch(Exception ex){
      return null;
    }
  }
  /**
   * 获取QUEUE NAME
   * @param: MQ NODE ID
   * @return: QUEUE NAME
   */
  public static String getQueueName(String clientId){
    try{
      return parseNode(clientId).getQueue();
    }catch(Exception ex){
      return null;
    }
  }
  /**
   * 获取HOST IP address
   * @param: MQ NODE ID
   * @return: HOST IP address
   */
  public static String getHost(String clientId){
    try{
      return parseNode(clientId).getHost();
    }catch(Exception ex){
      return null;
    }
  }
  /**
   * 获取PORT
   * @param: MQ NODE ID
   * @return: PORT
   */
  public static String getPort(String clientId){
    try{
      return parseNode(clientId).getPort();
    }catch(Exception ex){
      return null;
    }
  }
  /**
   * 实现MQ NODE ID的解析，将MQ节点各属性值放置到MQNODE对象中
   * @param: MQ NODE ID
   * @return: MQNODE object
   */
  public static MQNode parseNode(String url){
    // The id has the form host$qmanager$queue$port; parsing walks it left to right, each field
    // ending at the next "$" and the port running to the end of the string.
    MQNode node = new MQNode();
    int firstIndex=0, secondIndex = 0;
    int sepLength = SEP.length();
    //1. 解析HOST IP ADDRESS
    secondIndex = url.indexOf(SEP);
    node.setHost(url.substring(firstIndex, secondIndex));
    //2. 解析QMANAGER NAME
    firstIndex = secondIndex + sepLength;
    secondIndex = url.indexOf(SEP, firstIndex);
    node.setQmanager((url.substring(firstIndex, secondIndex)));
    //3. 解析QUEUE NAME
    firstIndex = secondIndex + sepLength;
    secondIndex = url.indexOf(SEP, firstIndex);
    node.setQueue(url.substring(firstIndex, secondIndex));
    //4. 解析PORT
    firstIndex = secondIndex + sepLength;
    // The port takes everything after the third "$", so any further "$" stays in the port value.
    secondIndex = url.length();
    node.setPort(url.substring(firstIndex, secondIndex));
    return node;
  }
  /*
   * 主方法，用于获取QMANAGER
   *
   */
  public static void main(String[] args) {

    // This sample uses "{*}" rather than SEP, so all four getters print null.
    String sampleUrl = "203.0.113.13{*}QM*RONE{*}RONE.LOCAL{*}1414";
    System.out.println(getQueueManagerName(sampleUrl));
    System.out.println(getQueueName(sampleUrl));
    System.out.println(getHost(sampleUrl));
    System.out.println(getPort(sampleUrl));

  }
}
