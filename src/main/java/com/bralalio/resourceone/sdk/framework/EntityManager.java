package com.bralalio.resourceone.sdk.framework;

import com.bralalio.resourceone.sdk.SdkInitException;
import com.bralalio.resourceone.sdk.init.InitConstants;
import com.bralalio.resourceone.sdk.init.InitR1ClientHandler;
import com.bralalio.resourceone.sdkimpl.framework.DBEntityManager;

import java.io.Serializable;
import java.util.List;

/**
 * Abstract query facade for persons, organizations, groups and positions. getInstance decides the
 * concrete type.
 */
public abstract class EntityManager implements Serializable {

  public EntityManager() {
  }

  /**
   * Returns a new DBEntityManager on every call, never a shared instance. Local initialization
   * runs first only while InitConstants.isInitialized is false.
   */
  public static EntityManager getInstance() throws EntityException {
    EntityManager em = null;

    // 初始化
    if (!InitConstants.isInitialized) {
      try {
        InitR1ClientHandler.initLocalContext();
      } catch (SdkInitException e) {
        // Only SdkInitException is translated. Its message is kept, and the code becomes
        // EC_NOT_INITIALIZED.
        throw new EntityException(e.getMessage(),
            EntityException.EC_NOT_INITIALIZED);
      }
    }

    // The concrete type is fixed here. Callers depend only on the abstract methods.
    em = new DBEntityManager();

    return em;
  }

  /**
   * 创建Person对象的实例,
   *
   * @return Person
   */
  public abstract Person newPersonInstance() throws EntityException;

  /**
   * 创建 Organization 对象的实例,
   *
   * @return Organization
   */
  public abstract Organization newOrgnizationInstance() throws EntityException;

  /**
   * 创建 PositionGrade 对象的实例,
   *
   * @return PositionGrade
   */
  public abstract PositionGrade newPositionGradeInstance() throws EntityException;

  /**
   * 创建 PersonGroup 对象的实例,
   *
   * @return PersonGroup
   */
  public abstract PersonGroup newPersonGroupInstance() throws EntityException;

  /**
   * 根据uuid库得到唯一的Person
   *
   * @param personuuid
   * @return Person
   */
  public abstract Person findPersonByUuid(String personuuid)
      throws EntityException;

  /**
   * 根据登陆名得到Person
   *
   * @param uid
   * @return Person
   */
  public abstract Person findPersonByUid(String uid) throws EntityException;

  /**
   * 查询符合条件的人员列表
   *
   * @param findCriteria
   * @return List
   */
  public abstract List findPersons(Person findCriteria) throws EntityException;

  /**
   * 查询某一机构下的所有人员列表
   *
   * @param orgUuid
   * @return List
   */
  public abstract List findPersonsByOrgUuid(String orgUuid)
      throws EntityException;

  /**
   * 递归的方式查询某一机构及其下层机构下的所有人员列表
   *
   * @param orgUuid
   * @return List
   */
  public abstract List findPersonsRecursivelyByOrgUuid(String orgUuid)
      throws EntityException;

  /**
   * 按组合条件查询人员
   *
   * @param orgUuid
   * @param factor
   * @param person
   * @return List
   */
  public abstract List findPersonsAssembled(String orgUuid, int factor,
      Person person) throws EntityException;

  /**
   * 查询符合条件的组信息
   *
   * @param findCriteria
   * @return List
   */
  public abstract List findPersonGroups(PersonGroup findCriteria)
      throws EntityException;

  /**
   * 查询Person所属的本地分组列表
   *
   * @param personuuid
   * @return List
   */
  public abstract List findPersonGroupByPersonUuid(String personuuid)
      throws EntityException;

  /**
   * 根据uuid来获取机构对象
   *
   * @param orgUuid
   * @return Organization
   */
  public abstract Organization findOrganizationByUuid(String orgUuid)
      throws EntityException;

  /**
   * 根据uuid获取人员的主机构
   *
   * @param uuid
   * @return Organization
   */
  public abstract Organization findPrimaryOrganization(String uuid)
      throws EntityException;

  /**
   * 根据uuid获取人员的兼职列表
   *
   * @param uuid
   * @return List
   */
  public abstract List findOrgsByPersonUuid(String uuid) throws EntityException;

  /**
   * 查询符合条件的机构列表
   *
   * @param findCriteria
   * @return List
   */
  public abstract List findOrganizations(Organization findCriteria)
      throws EntityException;

  /**
   * 查询指定机构下的所有子机构(包括其下的子机构) 或 所有父机构(包括上层所有的父机构)
   *
   * @param orgUuid
   * @return List
   */

  public abstract List findAllChildOrgs(String orgUuid) throws EntityException;

  /**
   * Companion to findAllChildOrgs, walking upward instead. The comment above describes both.
   */
  public abstract List findAllParentOrgs(String orgUuid) throws EntityException;

  public abstract List findPositionGrades(PositionGrade findCriteria,
      int searchType) throws EntityException;

  public abstract List findPersonsByPositionGradeId(Integer gradeId)
      throws EntityException;

  public abstract List findPersonsByPersonGroupId(Integer groupId)
      throws EntityException;

  public abstract List findPersonsBySubsystemId(Integer sysId)
      throws EntityException;

  public abstract List findOrgBySubsystemId(Integer sysId)
      throws EntityException;

  public abstract List findPositionsByOrgUuid(String orgUuid)
      throws EntityException;

  public abstract List findPersonsByPositionCode(String positionCode)
      throws EntityException;

  public abstract PositionGrade findPositionGradeByPerson(String personUuid)
      throws EntityException;

  public abstract Position findPositionByPerson(String personUuid)
      throws EntityException;

  public abstract List findLeadersOfPerson(Person person)
      throws EntityException;

  public abstract List findLeadersByPositionGrade(String personUuid,
      PositionGrade positionGrade) throws EntityException;

  /**
   * Takes the whole Organization; Organization.getOrgLeader passes itself.
   */
  public abstract Person findOrgLeader(Organization org) throws EntityException;

  public abstract List findNormalPersonsByOrgUuid(String orgUuid)
      throws EntityException;

  /**
   * 查询某个机构下的所有人员列表
   *
   * @param orgCode
   * @return List
   */
  public abstract List findPersonsByOrgCode(String orgCode)
      throws EntityException;

  /**
   * 查询属于某个机构的所有人员列表
   *
   * @param orgCode
   * @return List
   */
  public abstract List findPersonsBelongOrgByOrgCode(String orgCode)
      throws EntityException;
}
