/*
 * A mutable directory entry for one messaging node. It holds the node's network address, its JMS
 * settings, its MQ settings and its links to parent and child nodes, as well as message adapters,
 * orgs, a remark and a flag. Values are stored through setters and read back through getters. The
 * JMS child list and the adapter list also offer a count, indexed access and, for adapters, lookup
 * by name.
 */
package com.bralalio.resourceone.sdk.directory;

import com.bralalio.resourceone.directory.AbstractDirectory;
import com.bralalio.resourceone.jms.adapter.registry.MessageAdapterEntry;

import java.util.List;

/**
 * <p>Description: 项目默认目录节点类型 </p>
 */

public class DirectoryNode extends AbstractDirectory {

  /**
   * Network address and domain of the node. The JMS fields that follow hold the node's name, its
   * connection factory and its inbox JNDI name.
   */
  protected String ip;
  protected String domain;
  protected String jmsNodename;
  protected String jmsConnfactory;
  protected String jmsInboxJndi;
  
  /**
   * Raw lists. getChildNode casts jmsChildnode entries to JMSNode, so that list is expected to
   * hold JMSNode objects.
   */
  protected List jmsParentnode;
  protected List jmsChildnode;
  
  /**
   * MQ settings for this node: queue manager, local queue and port, plus its MQ parent and child
   * lists.
   */
  protected String mqQmanager;
  protected String mqLocalQueue;
  protected Integer mqPort;
  protected List mqParent;
  protected List mqChild;
  protected Integer mqCcsid;
  private String remark;
  /**
   * Expected to hold MessageAdapterEntry objects, because findAdapterByName and
   * getMessageAdapter(int) cast each element they read to that type.
   */
  private List messageAdapter;
  private String DN;
  private String parentDN;
  private List orgs;
  /**
   * Starts as the empty string rather than null, so getFlag returns a non-null value until setFlag
   * stores null.
   */
  private String flag = "";
  

  public AbstractDirectory getDirectory() {
    return null;
  }

  public void initialize() {

  }
  public String getIp(){
    return this.ip;
  }
  public String getDomain(){
    return domain;
  }
  public String getJmsNodename(){
    return jmsNodename;
  }
  public String getJmsConnfactory(){
    return jmsConnfactory;
  }
  public String getJmsInboxJndi(){
    return jmsInboxJndi;
  }
  public List getJmsParentnode(){
    return jmsParentnode;
  }
  public List getJmsChildnode(){
    return jmsChildnode;
  }
  public String getMqQmanager(){
    return mqQmanager;
  }
  public String getMqLocalQueue(){
    return mqLocalQueue;
  }
  public Integer getMqPort(){
    return mqPort;
  }
  public List getMqParent(){
    return mqParent;
  }
  public List getMqChild(){
    return mqChild;
  }
  public Integer getMqCcsid(){
    return mqCcsid;
  }
  
  public void setIp(String _ip){
    ip = _ip;
  }
  public void setDomain(String _domain){
    domain = _domain;
  }
  public void setJmsNodename(String _jmsNodename){
    jmsNodename = _jmsNodename;
  }
  public void setJmsConnfactory(String _jmsConnfactory){
    jmsConnfactory = _jmsConnfactory;
  }
  public void setJmsInboxJndi(String _jmsInboxJndi){
    jmsInboxJndi = _jmsInboxJndi;
  }
  public void setJmsParentnode(List _jmsParentnode){
    jmsParentnode = _jmsParentnode;
  }
  public void setJmsChildnode(List _jmsChildnode){
    jmsChildnode = _jmsChildnode;
  }
  public void setMqQmanager(String _mqQmanager){
    mqQmanager = _mqQmanager;
  }
  public void setMqLocalQueue(String _mqLocalQueue){
    mqLocalQueue = _mqLocalQueue;
  }
  public void setMqPort(Integer _mqPort){
    mqPort = _mqPort;
  }
  public void setMqParent(List _mqParent){
    mqParent = _mqParent;
  }
  public void setMqChild(List _mqChild){
    mqChild = _mqChild;
  }
  public void setMqCcsid(Integer _mqCcsid){
    mqCcsid = _mqCcsid;
  }
  
  
  public String getRemark() {
        return remark;
    }
  
  public void setRemark(String remark){
      this.remark =remark;
  }
  
  public void setDN(String DN){
      this.DN =DN;
  }

  public String getDN(){
      return DN;
  }

  public void setParentDN(String parentDN){
      this.parentDN =parentDN;
  }
  public String getParentDN(){
      return parentDN;
  }
  /**
   * Treats an unset child list as empty and returns 0 instead of failing.
   */
  public int getChildNodeCount(){
      if (jmsChildnode!=null)
      {
          return jmsChildnode.size();
      }else
      {
        return 0;
      }
  }
  /**
   * Reads the element through getJmsChildnode and casts it to JMSNode. A negative index is
   * rejected with IndexOutOfBoundsException before the list is touched.
   */
  public JMSNode getChildNode(int index) throws IndexOutOfBoundsException
  {
      if(index >=0 && index <= jmsChildnode.size())
      {
          return (JMSNode)getJmsChildnode().get(index);
      }
      throw new IndexOutOfBoundsException();
  }
  
  /**
 * @return Returns the messageAdapter.
 */
public List getMessageAdapter() {
	return messageAdapter;
}
/**
 * @param list The messageAdapter to set.
 */
public void setMessageAdapter(List list) {
	this.messageAdapter = list;
}
/**
 * Scans the list in order and returns the first adapter whose name equals adapterName, or null
 * when none matches. The list must be set, and every entry scanned must have a non-null name,
 * since getName() is called on it.
 */
public MessageAdapterEntry findAdapterByName(String adapterName){
	for(int i = 0;i < messageAdapter.size();i ++){
		MessageAdapterEntry adapter = (MessageAdapterEntry)messageAdapter.get(i);
		if(adapter.getName().equals(adapterName)){
			return adapter;
		}
	}
	return null;
}
  public int getMessageAdapterCount()
  {
      // An unset adapter list counts as zero adapters.
      if (messageAdapter!=null)
      {
          return messageAdapter.size();
      }else
      {
        return 0;
      }
  }
  /**
   * Overload of the list getter that returns one adapter by position, cast to MessageAdapterEntry.
   * Negative indexes throw IndexOutOfBoundsException.
   */
  public MessageAdapterEntry getMessageAdapter(int index) throws IndexOutOfBoundsException
  {
      if(index >=0 && index <= messageAdapter.size())
      {
          return (MessageAdapterEntry)messageAdapter.get(index);
      }
      throw new IndexOutOfBoundsException();
  }

    public List getOrgs() {
        return orgs;
    }

    /**
     * @param list The orgs to set.
     */
    public void setOrgs(List list) {
        this.orgs = list;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String inflag) {
        this.flag = inflag;
    }
}
