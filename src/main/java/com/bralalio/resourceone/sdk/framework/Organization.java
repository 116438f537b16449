package com.bralalio.resourceone.sdk.framework;

import com.bralalio.resourceone.sdk.extension.ExtendedAttributeList;

import java.util.List;

/**
 * 机构实体，包含单位机构，部门等
 *
 */

public class Organization implements Entity {

  /**
   * Needed because Entity extends Serializable.
   */
  private static final long serialVersionUID = -4519245909914106541L;
  private String orgUuid;// 主键
  private String name;// 机构中文名称
  private String enName;// 机构英文名称
  private String parantUuid;// 父机构键.
  private Integer orglevel;// 机构级别
  private String orgProp;// 机构属性
  private String orgLevelCode;// 机构类型代码
  private Integer orgSerial; // 机构显示的序号
  private EntityManager manager; // 用于执行查询
  private Integer orgStatus; // 机构状态
  private String contact; // 机构联系方式
  private String orgcode; // 机构代码
  private String orggrade;
  protected ExtendedAttributeList extendedAttributes;

  /*
   * 创建一个Organization对象,强烈建议通过EntityManager.newOrgnizationInstance()实例化
   */
  public Organization() {
    // Failure is swallowed, leaving manager null. Query methods such as getChildOrgs then throw
    // NullPointerException instead of EntityException.
    try {
      this.manager = EntityManager.getInstance();
    } catch (EntityException e) {
      e.fillInStackTrace();
    }
  }

  /**
   * Reads the same field as getOrgUuid. setUuid and setOrgUuid likewise write one field.
   */
  public String getUuid() throws EntityException {
    return this.orgUuid;
  }

  public void setUuid(String uuid) throws EntityException {
    this.orgUuid = uuid;
  }

  public String getName() throws EntityException {
    return name;
  }

  public String getEnName() throws EntityException {
    return this.enName;
  }

  /**
   * Only sets the key; getParentOrg resolves it through the manager.
   */
  public void setParantUuid(String uuid) throws EntityException {
    this.parantUuid = uuid;
  }

  /**
   * 查询得到父机构对象
   *
   * @return Organization 父机构对象，若没有父机构，返回为空
   * @throws EntityException
   *           查询过程中产生的异常
   */
  public Organization getParentOrg() throws EntityException {
    Organization pOrg = null;
    // orglevel must be set before calling, or this throws NullPointerException. Level 0 marks a
    // top organization, which has no parent to look up.
    if (orglevel.intValue() == 0) {
      /* 顶层机构是没有父机构的 */
      pOrg = null;
    } else {
      pOrg = manager.findOrganizationByUuid(this.getParantUuid());

    }

    return pOrg;
  }

  /**
   * 查询一个机构下的所有子机构，只查询出直接的子机构
   *
   * @return List 子机构列表
   * @throws EntityException
   *           查询过程中产生的异常
   */
  public List getChildOrgs() throws EntityException {
    // Used only as query criteria with parantUuid set. Its constructor fetches another
    // EntityManager.
    Organization conditionOrg = new Organization();
    conditionOrg.setParantUuid(this.orgUuid);
    return manager.findOrganizations(conditionOrg);
  }

  /**
   * 查询一个机构下的所有子机构，查询出多级的子机构
   *
   * @return List 子机构列表
   * @throws EntityException
   *           查询过程中产生的异常
   */
  public List getChildOrgsRecursively() throws EntityException {
    return manager.findAllChildOrgs(this.orgUuid);
  }

  /**
   * 查询一个机构下的所有用户，只查询出直接的用户
   *
   * @return List 用户列表
   * @throws EntityException
   *           查询过程中产生的异常
   */
  public List getPersons() throws EntityException {
    return manager.findPersonsByOrgUuid(this.orgUuid);
  }

  /**
   * 查询一个机构下的所有用户，查询出多级的用户
   *
   * @return List 用户列表
   * @throws EntityException
   *           查询过程中产生的异常
   */
  public List getPersonsRecursively() throws EntityException {
    return manager.findPersonsRecursivelyByOrgUuid(this.orgUuid);
  }

  /**
   * 判断该机构是否为顶层机构
   *
   * @return boolean
   * @throws EntityException
   *           查询过程中产生的异常
   */
  public boolean isTopLevelOrg() throws EntityException {
    // Same rule as getParentOrg: level 0 is top. A null orglevel throws NullPointerException.
    if (orglevel.intValue() == 0) {
      return true;
    } else {
      return false;
    }
  }

  /**
   * 设置机构名称
   *
   * @param name
   *          机构名称
   * @throws EntityException
   *           Description in EntityException
   */
  public void setName(String name) throws EntityException {
    this.name = name;
  }

  /**
   * get orglevel(机构级别)
   *
   * @return Integer
   * @throws EntityException
   *           Description in EntityException
   */
  public Integer getOrglevel() throws EntityException {
    return this.orglevel;
  }

  /**
   * set orglevel(机构级别)
   *
   * @param orglevel
   *          Integer
   * @throws EntityException
   *           Description in EntityException
   */
  public void setOrglevel(Integer orglevel) throws EntityException {
    this.orglevel = orglevel;
  }

  /**
   * get orgLevelCode(机构类型代码)
   *
   * @return String
   * @throws EntityException
   *           Description in EntityException
   */
  public String getOrgLevelCode() throws EntityException {
    return this.orgLevelCode;
  }

  /**
   * set orgLevelCode
   *
   * @param orgLevelCode
   *          String
   * @throws EntityException
   *           Description in EntityException
   */
  public void setOrgLevelCode(String orgLevelCode) throws EntityException {
    this.orgLevelCode = orgLevelCode;
  }

  /**
   * get 机构属性
   *
   * @return String
   * @throws EntityException
   *           Description in EntityException
   */
  public String getOrgProp() throws EntityException {
    return this.orgProp;
  }

  /**
   * set orgProp
   *
   * @param orgProp
   *          String
   * @throws EntityException
   *           Description in EntityException
   */
  public void setOrgProp(String orgProp) throws EntityException {
    this.orgProp = orgProp;
  }

  public Integer getOrgSerial() throws EntityException {
    return this.orgSerial;
  }

  public void setOrgSerial(Integer orgSerial) throws EntityException {
    this.orgSerial = orgSerial;
  }

  /**
   * 获得当前机构属性状态
   *
   * @return Integer
   * @throws EntityException
   *           Description in EntityException
   */
  public Integer getOrgStatus() throws EntityException {
    return this.orgStatus;
  }

  /**
   * 设置机构当前状态
   *
   * @param orgStatus
   *          状态值
   * @throws EntityException
   *           Description in EntityException
   */
  public void setOrgStatus(Integer orgStatus) throws EntityException {
    this.orgStatus = orgStatus;
  }

  /**
   * @return 父机构键
   */
  public String getParantUuid() throws EntityException {
    return parantUuid;
  }

  public String getContact() {
    return contact;
  }

  public void setContact(String contact) {
    this.contact = contact;
  }

  public String getOrgUuid() {
    return orgUuid;
  }

  public void setEnName(String enName) {
    this.enName = enName;
  }

  public void setOrgUuid(String orgUuid) {
    this.orgUuid = orgUuid;
  }

  public String getOrgcode() {
    return orgcode;
  }

  public void setOrgcode(String code) {
    this.orgcode = code;
  }

  public Person getOrgLeader() throws EntityException {
    return manager.findOrgLeader(this);
  }

  /**
   * Only uuid, name, code and property are printed; level, status and parent are left out.
   */
  public String toString() {
    StringBuffer temp = new StringBuffer("Organization:{");
    temp.append("orgUuid=" + this.orgUuid).append(",");
    temp.append("orgName=" + this.name).append(",");
    temp.append("orgCode=" + this.orgcode).append(",");
    temp.append("orgProp=" + this.orgProp);
    temp.append("}");
    return temp.toString();
  }

  /**
   * 重写equals()方法,增强对Organization数据的比较方法; 判断的标志是OrgUuid
   */

  public boolean equals(Object o) {
    boolean _e = false;
    if (o instanceof Organization) {
      Organization _org = (Organization) o;
      // Two null uuids are equal, and hashCode is derived from orgUuid to match.
      if (this.orgUuid == null ? _org.orgUuid == null : this.orgUuid.equals(_org.orgUuid)) {
        _e = true;
      }
    } else {
      // this is always an Organization, so for any other type this comparison is false.
      _e = (this == o);
    }
    return _e;
  }

  public int hashCode() {
    return orgUuid == null ? 0 : orgUuid.hashCode();
  }

  /**
   * May be null; no constructor in this class fills it.
   */
  public ExtendedAttributeList getExtendedAttributes() {
    return extendedAttributes;
  }

  public void setExtendedAttributes(ExtendedAttributeList _extendedAttributes) {
    extendedAttributes = _extendedAttributes;
  }

  public String getOrggrade() {
    return orggrade;
  }

  public void setOrggrade(String orggrade) {
    this.orggrade = orggrade;
  }
}
