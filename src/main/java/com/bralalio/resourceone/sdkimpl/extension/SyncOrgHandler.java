/*
 * Applies organization changes described by HR-side objects (HrOrg, HrPerson) to the local org
 * tables and, when LDAPSynchronizeHandler.isLDAPSynchronize() is true, to the directory as well.
 * Each public method converts its input through SyncExtendsHelper or builds DAO objects directly,
 * writes through the caller's Connection, and turns failures into OrgManageExtendException. The
 * tree is stored as a level number plus a level code made of 4-digit segments appended to the
 * parent's code, so merging and moving compute a new code with getOrgLevelCode and getCode and
 * then rewrite whole subtrees with updateOrgLevelCode and updateOrgLevel. Deletes run under the
 * shared LOCK monitor, and the class itself makes no commit, rollback or close call on the
 * connection.
 */
package com.bralalio.resourceone.sdkimpl.extension;

import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.j2ee.dao.DAOFactory;
import com.bralalio.j2ee.log.Log;
import com.bralalio.j2ee.log.LogFactory;
import com.bralalio.j2ee.util.UUID;
import com.bralalio.resourceone.configuration.BadConfigException;
import com.bralalio.resourceone.configuration.system.DirectoryConfig;
import com.bralalio.resourceone.configuration.system.SysConfigManager;
import com.bralalio.resourceone.directory.DirectoryException;
import com.bralalio.resourceone.sdk.directory.DirectoryOrg;
import com.bralalio.resourceone.sdk.extension.ExtendedAttribute;
import com.bralalio.resourceone.sdk.extension.ExtendedAttributeList;
import com.bralalio.resourceone.sdk.extension.HrOrg;
import com.bralalio.resourceone.sdk.extension.HrPerson;
import com.bralalio.resourceone.sdk.extension.OrgManageExtendException;
import com.bralalio.resourceone.sdk.extension.UserManageExtendException;
import com.bralalio.resourceone.sdk.framework.EntityException;
import com.bralalio.resourceone.sdk.framework.Person;
import com.bralalio.ro.framework.customfield.handler.CustomfieldOrgHandler;
import com.bralalio.ro.framework.customfield.model.CustomfieldValue;
import com.bralalio.ro.framework.org.ldap.handler.LDAPSynchronizeHandler;
import com.bralalio.ro.framework.org.org.constant.OrgConstant;
import com.bralalio.ro.framework.org.org.dao.RoOrgDAO;
import com.bralalio.ro.framework.org.org.dao.RoOrghistoryDAO;
import com.bralalio.ro.framework.org.org.handler.OrgHandler;
import com.bralalio.ro.framework.org.org.handler.OrgSynchronizHandler;
import com.bralalio.ro.framework.org.org.model.RoOrgVO;
import com.bralalio.ro.framework.org.orgoperate.handler.OrgOperateHandler;
import com.bralalio.ro.framework.org.orgoperate.model.OrghistoryVO;
import com.bralalio.ro.framework.org.person.dao.RoOrgpersonDAO;
import com.bralalio.ro.framework.org.person.handler.PersonHandler;
import com.bralalio.ro.framework.org.person.handler.PersonSynchronizHandler;
import com.bralalio.ro.framework.org.person.model.RoOrgpersonVO;
import com.bralalio.ro.framework.org.person.model.RoPersonVO;
import com.bralalio.ro.framework.util.I18Util;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SyncOrgHandler {
	private static String module = "SyncOrgHandler";
	private static Log log = LogFactory.getFactory().getInstance(SyncOrgHandler.class);
	/**
	 * Written only by getSyncFlag, which sets it to the directory bind DN when the directory
	 * config is enabled; otherwise it stays null.
	 */
	private static String domain = null;
    
    private static final int MODE_ADD = 1; 
    private static final int MODE_DELETE = 3; 
	/**
	 * Public monitor that markDeleteOrg holds for its whole delete, so concurrent deletes in one
	 * JVM run one after another; other code can synchronize on it to join that ordering.
	 */
	public static final Object LOCK = new Object();
	/**
	 * Reports the update-from-local flag only when the directory is enabled, and caches the bind
	 * DN in domain as a side effect; a disabled directory or a BadConfigException (logged, not
	 * thrown) yields false.
	 */
	private static boolean getSyncFlag(){
		boolean bflag = false;
		try {
			SysConfigManager sysConfig = SysConfigManager.getInstance();
			DirectoryConfig directoryConfig = sysConfig.getDirectoryConfig();
			if (directoryConfig.isEnable()) {
				domain = directoryConfig.getBindDN();
				bflag = directoryConfig.isUpdateFromLocal();
			}
		} catch (BadConfigException e) {
			log.error(I18Util.getMessage("ldap.manager.initialize.error"), module);// ldap管理器初始化失败
			log.error(e.getMessage(), module);
		}
		return bflag;
	}
	/**
	 * Creates each HrOrg in list order: convert, fill defaults, stamp the creating user and time,
	 * check, create, then add its extended attributes and, if sync is on, its directory entry.
	 */
	public static void addOrg(List orgList,Person person, Connection conn) throws OrgManageExtendException {
	    Iterator orgListIt = orgList.iterator();
	    OrgHandler orgHandler = new OrgHandler(conn);
	    LDAPSynchronizeHandler ldapSynchronizeHandler  = null;
		while (orgListIt.hasNext()) {
			HrOrg orgInfo = (HrOrg) orgListIt.next();
			try{
				RoOrgVO orgVO = SyncExtendsHelper.transformRoOrgVO(orgInfo);
				orgVO = SyncExtendsHelper.addOrgDefaultValue(orgVO,conn);
				orgVO.setCreateuser(person.getLoginName());
				Timestamp currentTime = new Timestamp(System.currentTimeMillis());
				orgVO.setCreatetime(currentTime);
				// checkOrgCreatable may return a different VO; the returned one is what gets
				// created and whose orguuid is copied back to orgInfo.
				orgVO = SyncExtendsHelper.checkOrgCreatable(orgVO,conn);
			    orgHandler.create(orgVO);	
			    // Writes the stored orguuid back into the caller's HrOrg, so after the call each
			    // processed input object carries its key.
			    orgInfo.setOrgUuid(orgVO.getOrguuid());
			    log.debug("添加组织成功", module);
				String parentorguuid = orgVO.getParentorguuid();
				ExtendedAttributeList extList = orgInfo.getExtendedAttributes();
				CustomfieldOrgHandler handler = new CustomfieldOrgHandler(conn);
				if(extList!=null&&!extList.isEmpty()){					
					for(int i = 0; i < extList.size(); i++){
						ExtendedAttribute ext = extList.get(i);
						// Custom field values are keyed by orgInfo.getUuid(), not by the orguuid
						// copied back above.
						CustomfieldValue customfieldValue = SyncExtendsHelper.buildCustomfieldValue(ext, orgInfo.getUuid(), conn);
						handler.create(customfieldValue); 
					}
				}
			    if(LDAPSynchronizeHandler.isLDAPSynchronize()){
			    	DirectoryOrg directoryOrg = new DirectoryOrg();
                    directoryOrg.setOrgCode(orgVO.getOrgcode());
                    directoryOrg.setOrgName(orgVO.getCnname());
                    directoryOrg.setOrgMemo(orgVO.getMemo());
                    directoryOrg.setOrgUuid(orgVO.getOrguuid());
                    if (orgVO.getSequenceno() != null) {
                        directoryOrg.setOrgSequenceNO(orgVO.getSequenceno().toString());
                    }

                    // A new directory handler is opened per org and closed in the finally block of
                    // the same iteration; the entry is placed under the parent uuid taken from the
                    // created VO.
                    ldapSynchronizeHandler = new LDAPSynchronizeHandler(conn);
                    ldapSynchronizeHandler.createOrg(directoryOrg, parentorguuid);
                    log.debug("同步LDAP成功", module);
			    }
			    
			}
			catch(OrgManageExtendException e){
				e.printStackTrace();
				throw new OrgManageExtendException(e.getMessage(),e.getErrorCode());
			}
			catch (EntityException e) {
				e.printStackTrace();
				throw new OrgManageExtendException(e.getMessage(),e.getErrorCode());
			} 
			catch (DAOException e) {
				e.printStackTrace();
				throw new OrgManageExtendException(e.getMessage(),
	                    OrgManageExtendException.EC_DAO);
			}
			catch (UserManageExtendException e) {
				e.printStackTrace();
				throw new OrgManageExtendException(e.getMessage(),
						OrgManageExtendException.EC_DAO);
			}
		catch (BadConfigException e) {
			e.printStackTrace();
			throw new OrgManageExtendException(e.getMessage(), e
					.getErrorCode());
		}
	    catch (DirectoryException e) {
			e.printStackTrace();
			throw new OrgManageExtendException(e.getMessage(),
                    OrgManageExtendException.EC_DIRECTORY);
		}
	    finally {
	    	if(ldapSynchronizeHandler!=null)
	    		ldapSynchronizeHandler.close();
	    }
	
        }
	}
	/**
	 * Updates each HrOrg in list order, then its extended attributes, then, when sync is on, its
	 * directory entry located by the DN it had before the update.
	 */
	public static void updateOrg(List orgList,Person person, Connection conn) throws OrgManageExtendException  {
	    Iterator orgListIt = orgList.iterator();
	    OrgHandler orgHandler = new OrgHandler(conn);
	    LDAPSynchronizeHandler ldapSynchronizeHandler  = null;
		while (orgListIt.hasNext()){
			

			HrOrg orgInfo = (HrOrg) orgListIt.next();
			
			try{
			RoOrgVO orgVO = SyncExtendsHelper.transformRoOrgVO(orgInfo);
			SyncExtendsHelper.checkOrgUpdatable(orgVO,conn);
			// oldOrg is read before orgHandler.update so the DN lookup below works from the stored
			// values, not the incoming ones.
			RoOrgVO oldOrg = orgHandler.findByPrimaryKey(orgVO);
			orgVO.setUpdateuser(person.getLoginName());
			Timestamp currentTime = new Timestamp(System.currentTimeMillis());
			orgVO.setUpdatetime(currentTime);
			String DN = null;
			if(LDAPSynchronizeHandler.isLDAPSynchronize()){
			    ldapSynchronizeHandler = new LDAPSynchronizeHandler(conn);
			    DN = ldapSynchronizeHandler.getDirectoryOrgDN(oldOrg); 
			}
			orgHandler.update(orgVO,true);
			ExtendedAttributeList extList = orgInfo.getExtendedAttributes();
			CustomfieldOrgHandler handler = new CustomfieldOrgHandler(conn);
			if(extList!=null&&!extList.isEmpty()){					
				for(int i = 0; i < extList.size(); i++){
					ExtendedAttribute ext = extList.get(i);
					CustomfieldValue customfieldValue = SyncExtendsHelper.buildCustomfieldValue(ext, orgInfo.getUuid(), conn);
					// Extended attributes are written with handler.update and, as in addOrg, keyed
					// by orgInfo.getUuid().
					handler.update(customfieldValue,true); 
				}
			}
			
			// Tests whether a handler was opened rather than re-checking the sync flag; the entry
			// found by the old DN receives the new code, name, memo and sequence.
			if(ldapSynchronizeHandler!=null){
			    DirectoryOrg directoryOrg = new DirectoryOrg();
                directoryOrg.setOrgCode(orgVO.getOrgcode());
                directoryOrg.setOrgName(orgVO.getCnname());
                directoryOrg.setOrgMemo(orgVO.getMemo());
                directoryOrg.setOrgUuid(orgVO.getOrguuid());
                if (orgVO.getSequenceno() != null) {
                    directoryOrg.setOrgSequenceNO(orgVO.getSequenceno().toString());
                }
			    
                ldapSynchronizeHandler.updateOrg(directoryOrg, DN);
			}
                
			log.debug("同步LDAP成功", module);
			}
			catch(OrgManageExtendException e){
			    e.printStackTrace();
			    throw new OrgManageExtendException(e.getMessage(),e.getErrorCode());
			}
			catch (DAOException e) {
			    e.printStackTrace();
				throw new OrgManageExtendException(e.getMessage(),
		                    OrgManageExtendException.EC_DAO);
			}
			catch (UserManageExtendException e) {			    
				e.printStackTrace();
				throw new OrgManageExtendException(e.getMessage(),
						e.getErrorCode());
			}
			catch (EntityException e) {
			    e.printStackTrace();
				throw new OrgManageExtendException(e.getMessage(),
						e.getErrorCode());
			}
			catch (DirectoryException e) {
			    e.printStackTrace();
				throw new OrgManageExtendException(e.getMessage(),
	                    OrgManageExtendException.EC_DIRECTORY);
			}
			catch (BadConfigException e) {
			    e.printStackTrace();
				throw new OrgManageExtendException(e.getMessage(), e.getErrorCode());
			}
			finally {
			    if(ldapSynchronizeHandler!=null)
			        ldapSynchronizeHandler.close();
			}
		}
	}
	/**
     * 按Uuid删除组织
     * 
     * @param orgList
     *            待删除组织列表
     * @param person
     *            操作人
     * @param conn
     *            数据库连接
     * @throws OrgManageExtendException
     */
    public static void markDeleteOrg(List orgList,Person person, Connection conn)
            throws OrgManageExtendException {
        // Collects every orgUuid first, then deletes the whole batch inside one synchronized
        // block.
        Iterator orgListIt = orgList.iterator();
		OrgHandler orgHandler = new OrgHandler(conn);
        List orgUuid = new ArrayList();
        LDAPSynchronizeHandler ldapSynchronizeHandler = null;
        while (orgListIt.hasNext()) {
        	HrOrg orgInfo = (HrOrg) orgListIt.next();
        	orgUuid.add(orgInfo.getOrgUuid());
        }
        // Every getOrgUuid() value must be a String or null for this conversion; an empty list
        // gives an empty array and the loops below do nothing.
        String[] orgArry = (String[]) orgUuid.toArray(new String[] {});        
        synchronized (LOCK) {
            try {
                String[] orgDNs = null;
                // DNs are resolved while the rows still exist, before any database delete, and
                // kept index-aligned with orgArry for deteteOrgTree at the end.
                if (LDAPSynchronizeHandler.isLDAPSynchronize()) {
                    orgDNs = new String[orgArry.length];
                    ldapSynchronizeHandler = new LDAPSynchronizeHandler(conn);
                    for (int i = 0; i < orgArry.length; i++) {
                        orgDNs[i] = ldapSynchronizeHandler.getDirectoryOrgDN(orgArry[i]);                       
                    }
                }

                OrgSynchronizHandler orgSynchronizHandler = new OrgSynchronizHandler(
                        conn);
                
                for (int i = 0; i < orgArry.length; i++) {
                    orgSynchronizHandler.delete(orgArry[i]);
                    HrOrg org = new HrOrg();
                    org.setUuid(orgArry[i]);
                    org.setOrgUuid(orgArry[i]);
                    // The caller's orgList grows by one HrOrg per deleted uuid, with uuid and
                    // orgUuid both set, so it must accept add; a list of two orgs leaves with four
                    // entries.
                    orgList.add(org);
                }     
                log.debug("delete org and sub org");
                // One timestamp marks the whole batch after the per-org synchronize deletes.
                orgHandler.delete(orgArry, new Timestamp(System
                        .currentTimeMillis()), null);
                log.debug("add into history");
                OrgOperateHandler orgOperateHandler = new OrgOperateHandler(conn);
                // One history VO is reused for every org; each create gets the same updatetime,
                // and current and old names are both read after the delete.
                OrghistoryVO orghistoryVO = new OrghistoryVO();
                Timestamp updatetime = new Timestamp(System.currentTimeMillis());
                for(int i=0;i<orgArry.length;i++)
                {
                	orghistoryVO.setOrguuid(orgArry[i]);
                	orghistoryVO.setCurcnname(orgHandler.getOrgCname(orgArry[i]));
                	orghistoryVO.setOldcnname(orgHandler.getOrgCname(orgArry[i]));
                	orghistoryVO.setOperator(person.getFullName());
                	orghistoryVO.setUpdatetime(updatetime);
                	orghistoryVO.setFlag(OrgConstant.ORG_UPDATE_DELETE);
                	orgOperateHandler.create(orghistoryVO);
                }
                if (ldapSynchronizeHandler != null) {
                    ldapSynchronizeHandler.deteteOrgTree(orgDNs);

                }               

            } catch (Exception e) {
                
				// Every failure, checked or unchecked, becomes a message-only
				// OrgManageExtendException, so the original error code is not passed on.
				throw new OrgManageExtendException(e.getMessage());
            } finally {
                if (ldapSynchronizeHandler != null) {
                    ldapSynchronizeHandler.close();
                }
            }
        }
    }
    /**
     * 按Uuid删除组织
     * 
     * @param orgList
     *            待删除组织列表
     * @param person
     *            操作人
     * @param conn
     *            数据库连接
     * @throws OrgManageExtendException
     */
    public static void realDeleteOrg(List orgList,Person person, Connection conn)
            throws OrgManageExtendException {
    	// Delegates unchanged to markDeleteOrg, so both entry points behave identically.
    	markDeleteOrg(orgList,person,conn);
    }
	/**
     * 增加用户到组织结构中去
     * 
     * @param hperson 组织用户
     * @param horg 所属组织
     * @param conn 数据库连接
     * @throws OrgManageExtendException
     */
    public static void addUserToOrg(HrPerson hperson, HrOrg horg, Connection conn)
            throws OrgManageExtendException {
    	LDAPSynchronizeHandler ldapSynchronizeHandler = null;
        // A null person, null org or org without orgUuid is rejected before any database work; a
        // null person uuid is rejected inside the try and rethrown with the same message and code
        // by the first catch.
        if (hperson == null) {
            throw new OrgManageExtendException("null ");
        } else if ((horg == null) || (horg.getOrgUuid() == null)) {
             throw new OrgManageExtendException("null ");
        }

        String _sPuuid = null;
        String orguuid = horg.getOrgUuid();
        try {
            _sPuuid = hperson.getUuid();
            if (_sPuuid == null) {
                throw new OrgManageExtendException("null ");
            }
            PersonHandler personHandler = new PersonHandler(conn);                

            RoOrgpersonVO orgpersonVO = new RoOrgpersonVO();
            orgpersonVO.setIsbelong("1");
            orgpersonVO.setPersonuuid(_sPuuid);
            
            // 设置为兼职用户
            List list = personHandler.find(orgpersonVO);
            // If the person already holds any primary (isbelong 1) membership, this one is stored
            // as secondary (0); a person with no memberships becomes primary in the first org
            // assigned, and every later org is secondary.
            if (list != null && list.size() > 0) {
                orgpersonVO.setIsbelong("0");
            }
            
            orgpersonVO.setOrguuid(orguuid);
            personHandler.assignPerson2Org(orgpersonVO);
            
            RoPersonVO personVO = SyncExtendsHelper.transformRoPersonVO(hperson);            
            PersonSynchronizHandler personSynchronizHandler = new PersonSynchronizHandler(
                    conn);
            // A null or empty pgid passes null; other text goes through Integer.valueOf, and a
            // NumberFormatException from it is not among the catches below, so it leaves unwrapped
            // after the finally block runs.
            personSynchronizHandler.createSynchroniz(orguuid,
                    (hperson.getPgid() == null || "".equals(hperson.getPgid())) ? null : Integer.valueOf(hperson.getPgid()), null, personVO);      

            String[] puuids = new String[1];
            puuids[0] = _sPuuid;            
            
            if(LDAPSynchronizeHandler.isLDAPSynchronize()){
            	ldapSynchronizeHandler=new LDAPSynchronizeHandler(conn);            	       
            	// Mode 0 is passed here and 1 in removeUserToOrg, each with a one-person uuid
            	// array.
            	ldapSynchronizeHandler.changeOrgMember(orguuid, puuids, 0);

            }
        } catch (OrgManageExtendException e) {
            e.printStackTrace();
            throw new OrgManageExtendException(e.getMessage(),e.getErrorCode());
        }       
         catch (EntityException e) {
             e.printStackTrace();
			throw new OrgManageExtendException(e.getMessage(), e
					.getErrorCode());
		} 
		catch (BadConfigException e) {
			e.printStackTrace();
			throw new OrgManageExtendException(e.getMessage(), e
					.getErrorCode());
		}
		catch (DirectoryException e) {
			e.printStackTrace();
			throw new OrgManageExtendException(e.getMessage(),
					OrgManageExtendException.EC_DIRECTORY);
		}
		catch (DAOException e) {
			e.printStackTrace();
			throw new OrgManageExtendException(e.getMessage(),
					OrgManageExtendException.EC_DAO);
		}
		catch (SQLException e) {
            e.printStackTrace();
            // SQL errors map to EC_SQL, directory errors to EC_DIRECTORY, DAO errors to EC_DAO;
            // the rest keep their own code.
            throw new OrgManageExtendException(e.getMessage(),
                    OrgManageExtendException.EC_SQL);
        }
		finally {
			if(ldapSynchronizeHandler!=null)
				ldapSynchronizeHandler.close();
		}
       
    }
    /**
     * removeUserToOrg.
     * 
     * @param hperson
     *            HrPerson
     * @param horg
     *            HrOrg
     */
    public static void removeUserToOrg(HrPerson hperson, HrOrg horg, Connection conn)
            throws OrgManageExtendException {
        LDAPSynchronizeHandler ldapSynchronizeHandler = null;
    	if (hperson == null) {
            throw new OrgManageExtendException("null ");
        } else if ((horg == null) || (horg.getOrgUuid() == null)) {
             throw new OrgManageExtendException("null ");
        }
        
        String _sPuuid = null;        
        String orguuid = horg.getOrgUuid();
      
        try {     
            _sPuuid = hperson.getUuid();
            if (_sPuuid == null) {
                throw new OrgManageExtendException("null ");
            }
            PersonHandler personHandler = new PersonHandler(conn);            
            
            RoOrgpersonVO orgpersonVO = new RoOrgpersonVO();                
            orgpersonVO.setPersonuuid(_sPuuid);
            orgpersonVO.setOrguuid(orguuid);
            // Removes the membership row for exactly this person-org pair; the synchronize handler
            // and, when enabled, the directory are then told to drop the same person.
            personHandler.deletePersonOrg(orgpersonVO);
                
            String[] personuuids = { _sPuuid };     
            
            PersonSynchronizHandler personSynchronizHandler = new PersonSynchronizHandler(
                    conn);
             personSynchronizHandler.remoreFromOrgSynchronize(orguuid,
                     personuuids);
           
            if(LDAPSynchronizeHandler.isLDAPSynchronize()){
            	ldapSynchronizeHandler=new LDAPSynchronizeHandler(conn);

            	ldapSynchronizeHandler.changeOrgMember(orguuid, personuuids, 1);	            	

            }         
        } catch (Exception e) {
            
			
			// As in markDeleteOrg, every failure loses its error code.
			throw new OrgManageExtendException(e.getMessage());
        } finally {
            if (ldapSynchronizeHandler != null) {
                 ldapSynchronizeHandler.close();
            }
        }
    }

   
	public static void mergeOrg(List mergelist, HrOrg newOrg, Connection conn)
			throws OrgManageExtendException {
		// Null or empty arguments are rejected up front, so the later null checks on mergelist and
		// newOrg always pass.
		if (mergelist == null || mergelist.isEmpty() || newOrg == null || conn == null)
			throw new OrgManageExtendException(module
							+ ".mergeOrg||输入参数不能为空，请重新输入");
		try {

			DAOFactory factory = new DAOFactory(conn);

			RoOrgDAO orgDao = new RoOrgDAO();
			String condition = " orguuid in (";

			// 更新归并前的组织
			if ((mergelist != null) && (mergelist.size() > 0)) {
				HrOrg org;

				// Builds an IN list of every merged org's uuid except newOrg's own, each quoted
				// after escapeSql; uuids A and B merging into C give " orguuid in ('A','B')" once
				// the last comma is cut and the bracket closed.
				for (int i = 0; i < mergelist.size(); i++) {
					org = (HrOrg) mergelist.get(i);
					if (!org.getUuid().equals(newOrg.getUuid())) {
						condition = condition + "'" + escapeSql(org.getUuid()) + "'" + ",";
					}
				}

				if (condition.substring(condition.length() - 1).equals(","))
					condition = condition.substring(0, condition.length() - 1);
				condition = condition + ")";

				orgDao.setConnection(conn);
				orgDao.setDeltag(OrgConstant.ORG_IS_DELETE);
				orgDao.setWhereClause(condition);
				// Flags every listed org as deleted in one update; the same condition is reused
				// later to move their members.
				orgDao.update(false);
			}

			List allChild = new ArrayList();

			Integer orgLevel = new Integer(0);

			// 计算组织层次编码
			String AfterMergeLevelCode = null;
			if (newOrg != null && newOrg.getUuid() != null) {
				RoOrgDAO newOrgDao = new RoOrgDAO();
				// Looked up by newOrg.getOrgUuid(); when a row exists, its level code is kept and
				// no new org is created below.
				newOrgDao.setOrguuid(newOrg.getOrgUuid());
				factory.setDAO(newOrgDao);
				newOrgDao = (RoOrgDAO) factory.findByPrimaryKey();
				if (null != newOrgDao) {
					AfterMergeLevelCode = newOrgDao.getOrglevelcode();
				}
			}

			// 重建部门
			if (AfterMergeLevelCode == null) {
				AfterMergeLevelCode = "";
			}
			String AfterMergePOrguuid = newOrg.getParantUuid();
			// An empty code means no stored row was found, so a new org is created as a child of
			// newOrg.getParantUuid(), coded as the parent's code plus the next segment among its
			// non-deleted children; its level starts at 0 and becomes parent level + 1 when the
			// parent row is found.
			if (AfterMergeLevelCode.equals("")) {
				/** 更改部门层次 */
				orgDao = new RoOrgDAO();
				factory.setDAO(orgDao);
				orgDao.setParentorguuid(AfterMergePOrguuid);
				orgDao.setDeltag(OrgConstant.ORG_ISNOT_DELETE);
				allChild = factory.find();
				AfterMergeLevelCode = getOrgLevelCode(allChild,
						AfterMergePOrguuid, factory);
				// 统计层次深度
				orgDao = new RoOrgDAO();
				factory.setDAO(orgDao);
				orgDao.setOrguuid(AfterMergePOrguuid);
				orgDao = (RoOrgDAO) factory.findByPrimaryKey();
				if (null != orgDao)
					orgLevel = new Integer(orgDao.getOrglevel()
							.intValue() + 1);
				orgDao = new RoOrgDAO();

				// 创建归并组织
				orgDao.setConnection(conn);
				String AfterMergeUuid = newOrg.getUuid();
				// A missing uuid is generated and written back to newOrg so the caller sees the
				// key used.
				if (AfterMergeUuid == null) {
					AfterMergeUuid = new UUID().toString();
					newOrg.setUuid(AfterMergeUuid);
				}
				orgDao.setCnname(newOrg.getName());
				orgDao.setOrguuid(AfterMergeUuid);
				orgDao.setOrglevel(orgLevel);
				orgDao.setOrglevelcode(AfterMergeLevelCode);
				orgDao.setStatus(new Integer(0));
				orgDao.setSequenceno(new Integer(0));
				orgDao.setSerialindex(new Integer(0));
				orgDao.setParentorguuid(AfterMergePOrguuid);
				orgDao.setDeltag(OrgConstant.ORG_ISNOT_DELETE);
				orgDao.create();
			}
			// 把归并前的组织机构全部放到归并组织下
			for (int i = 0; i < mergelist.size(); i++) {
				HrOrg org = (HrOrg) mergelist.get(i);
				updateOrgLevelCode(org, AfterMergeLevelCode, conn,
						factory);
			}

			// 把归并前组织下的用户转到归并组织
			RoOrgpersonDAO opDao = new RoOrgpersonDAO();
			opDao.setConnection(conn);
			// Membership rows of the orgs matched by condition are pointed at newOrg.getOrgUuid().
			opDao.setOrguuid(newOrg.getOrgUuid());
			opDao.setWhereClause(condition);
			opDao.update(false);

			// 更新部门历史表
			RoOrghistoryDAO orgHistoryDao = new RoOrghistoryDAO();
			orgHistoryDao.setConnection(conn);
			orgHistoryDao.setOrguuid(newOrg.getOrgUuid());
			orgHistoryDao.setCurcnname(newOrg.getName());
			String beforeUuid = "";
			// The old-name column holds the merged orgs' orgUuids joined with a slash in list
			// order, e.g. A/B for two orgs.
			for (int i = 0; i < mergelist.size(); i++) {
				HrOrg org = (HrOrg) mergelist.get(i);
				if (i == 0)
					beforeUuid = org.getOrgUuid();
				else
					beforeUuid = beforeUuid + "/" + org.getOrgUuid();
			}

			orgHistoryDao.setOldcnname(beforeUuid);
			// Flag=2:表示部门归并
			orgHistoryDao.setFlag(new Integer(2));
			orgHistoryDao
					.setUpdatetime(new Timestamp(System.currentTimeMillis()));
			orgHistoryDao.create();

		} catch (Exception e) {
			e.printStackTrace();
			throw new OrgManageExtendException(e.getMessage());
		}
	}
	/**
	 * 更新自身部门及其所有子部门的部门层次编码
	 * 
	 * @param hrOrg
	 *            待更新部门
	 * @param newOrgLevel
	 *            待更新部门新层次编码
	 * @throws Exception 
	 */
	private static void updateOrgLevelCode(HrOrg hrOrg,
			String newOrgLevel, Connection conn,DAOFactory fac) throws Exception {

		String orgUuid = hrOrg.getUuid();
		String orgLevelCode = hrOrg.getOrgLevelCode();
		// When the HrOrg carries no level code, it is read from the stored row, which must exist.
		if (orgLevelCode == null) {
			RoOrgDAO orgDAO = new RoOrgDAO();
			orgDAO.setConnection(conn);
			orgDAO.setOrguuid(hrOrg.getUuid());
			fac.setDAO(orgDAO);
			orgDAO = (RoOrgDAO) fac.findByPrimaryKey();
			orgLevelCode = orgDAO.getOrglevelcode();
		}

		// 查询待更新部门下面所有子部门
		RoOrgDAO childDAO = new RoOrgDAO();
		// The prefix match returns the org itself and every descendant, with no delete-flag
		// filter.
		String sqlWhere = " ORGLEVELCODE LIKE '" + escapeSql(orgLevelCode) + "%'";
		childDAO.setWhereClause(sqlWhere);
		fac.setDAO(childDAO);
		List allOrg = fac.find();
		
		// 更新父部门以及其下子部门层次编码
		if (allOrg == null || allOrg.size() == 0) {
			return;
		} else {
			for (int i = 0; i < allOrg.size(); i++) {
				RoOrgDAO orgTempDao = (RoOrgDAO) allOrg.get(i);
				
				String orglevel=orgTempDao.getOrglevelcode();
				
				if(orgTempDao.getOrguuid().equals(orgUuid)){
					orgTempDao.setOrglevelcode(newOrgLevel);
					}
				else{
					// Descendants keep everything after the old prefix; old code 00010002, new
					// 00030001 and child 000100020005 give 000300010005.
					orgTempDao.setOrglevelcode(newOrgLevel+orglevel.substring(orgLevelCode.length()));			
				}
				orgTempDao.update();
			}
		}
	}
	
	/**
	 * Returns the parent's code plus the next 4-digit segment: one more than the highest
	 * last-four-digit value in childList, or 0001 when childList is null or empty; the parent row
	 * must exist.
	 */
	private static String getOrgLevelCode(List childList, String afterMergePUuid,DAOFactory factory) throws DAOException {
    	String orglevelCode = "";
    	RoOrgDAO orgDao = new RoOrgDAO();
    	orgDao.setOrguuid(afterMergePUuid);
		factory.setDAO(orgDao);
    	orgDao = (RoOrgDAO) factory.findByPrimaryKey();
    	String pOrgLevelCode = orgDao.getOrglevelcode();
    	
    	if(childList == null || childList.size() == 0){
    		orglevelCode = pOrgLevelCode + getCode(1);
    		return orglevelCode;
    	}
    	int maxCode = 0;
    	String levelCode = "";
    	for(int i = 0; i < childList.size(); i++){
    		orgDao = (RoOrgDAO) childList.get(i);
    		levelCode = orgDao.getOrglevelcode();
    		// Codes that are null or shorter than four characters are skipped, and others must end
    		// in four digits or parsing throws; parent 0001 with children 00010001 and 00010003
    		// gives 00010004.
    		if(levelCode != null && levelCode.length() >= 4){
    			int childSegment = new Integer(levelCode.substring(levelCode.length() - 4));//截取最后四位层次编码
    			if(childSegment > maxCode)
    				maxCode = childSegment;
    		}
    	}
    	orglevelCode = pOrgLevelCode + getCode(maxCode+1);
    	return orglevelCode;
    	
    }
	/**
	 * 根据部门个数获得部门排号
	 * @param i 部门总个数
	 * @return
	 */
	private static String getCode(int i){
		// Left-pads to four digits: 7 gives 0007, 42 gives 0042, 123 gives 0123, 1000 stays 1000;
		// the callers here pass the next segment number, which is at least 1.
		String code = "";
		if(i < 10000 && i >= 1000){//组织个数是个4位数的
			code = String.valueOf(i);
		}else if(i >= 100){//组织个数是个3位数的
			code = "0"+String.valueOf(i);
		}else if(i >= 10){
			code = "00"+ String.valueOf(i);
		}else{
			code = "000"+ String.valueOf(i);
		}
		return code;
	}

	// 转义SQL字符串中的单引号
	private static String escapeSql(String value){
		// Doubles each single quote so it's becomes it''s inside a quoted SQL literal; null stays
		// null.
		return value == null ? null : value.replace("'", "''");
	}

    
    /**
     * 转移整个组织到另一个组织下
     * @param movedOrg 待转移部门
     * @param  parentOrg 新的父部门
     * @param conn 数据库连接
     * @exception OrgManageExtendException
     */
    public static void moveToOrg(HrOrg movedOrg,HrOrg parentOrg, Connection conn)
            throws OrgManageExtendException {
    	try {
    		DAOFactory factory = new DAOFactory(conn);
    		
        	RoOrgDAO orgDao = new RoOrgDAO();
        	// 查询新父部门下一级子部门
			factory.setDAO(orgDao);
			// Unlike mergeOrg, no delete-flag filter is set, so every stored child of the new
			// parent counts toward the next segment.
			orgDao.setParentorguuid(parentOrg.getUuid());
			List childOrg = factory.find();
			// 查出父部门信息
			orgDao = new RoOrgDAO();
			orgDao.setOrguuid(parentOrg.getUuid());
			factory.setDAO(orgDao);
        	orgDao = (RoOrgDAO)factory.findByPrimaryKey();
			// 计算组织层次编码
        	String curOrgLevelCode = getOrgLevelCode(childOrg, parentOrg.getUuid(), factory);

			// The parent row must exist and have a level; the moved org lands one level below it.
			Integer curOrgLevel = new Integer(orgDao.getOrglevel()
							.intValue() + 1);
			
			// Recodes the moved subtree first; the moved org's own code is set again in the final
			// update below.
			updateOrgLevelCode(movedOrg, curOrgLevelCode, conn,factory);
			
			orgDao = new RoOrgDAO();
			orgDao.setOrguuid(movedOrg.getUuid());
			factory.setDAO(orgDao);
			// The stored level is read before the final update so updateOrgLevel can shift
			// descendants by the difference.
			orgDao = (RoOrgDAO)factory.findByPrimaryKey();
			updateOrgLevel(movedOrg.getUuid(), orgDao.getOrglevel(), curOrgLevel, conn,factory);
			
			//更新部门表 同层次编码，层次结构
	        orgDao = new RoOrgDAO();
	        orgDao.setConnection(conn);  
			orgDao.setOrguuid(movedOrg.getUuid());
			factory.setDAO(orgDao);
			orgDao = (RoOrgDAO)factory.findByPrimaryKey();
			orgDao.setParentorguuid(parentOrg.getUuid());
			orgDao.setOrglevelcode(curOrgLevelCode);
			orgDao.setOrglevel(curOrgLevel);
			// Only this last update changes the parent link, together with the code and level.
			orgDao.update();

		} catch (Exception e) {
			e.printStackTrace();
			throw new OrgManageExtendException(e.getMessage());
		}
    }
	/**
     * @param orgUuid 待更新部门UUID
     * @param curOrgLevel 待更新部门现在的部门层次
     * @throws EntityException 
     *
     */
    private static void updateOrgLevel(String orgUuid, Integer oldOrgLevel, Integer curOrgLevel,
            Connection conn, DAOFactory fac) throws EntityException, DAOException {
    	// 查询所有子部门

		// 更新父部门以及其下子部门层次编码
    	RoOrgDAO orgTempDao = new RoOrgDAO();
		// Walks direct children depth first, keeping each child's distance from the org: new =
		// curOrgLevel + (child level - oldOrgLevel); an org moved from level 3 to 2 with a child
		// at 4 puts that child at 3, and its own children are then shifted with old 4 and new 3.
		orgTempDao.setParentorguuid(orgUuid);
		fac.setDAO(orgTempDao);
		List allOrg = fac.find();

		if (allOrg == null || allOrg.size() == 0) {
			return;
		}
		Integer curChildOrgLevel = 0;
		for (int i = 0; i < allOrg.size(); i++) {
			orgTempDao = (RoOrgDAO) allOrg.get(i);
			Integer clevel = orgTempDao.getOrglevel();
			String childLevelText = clevel + "";
			String oldLevelText = oldOrgLevel + "";
			// A null level becomes the text null and fails here with NumberFormatException.
			int childLevel = Integer.parseInt(childLevelText);
			int oldLevel = Integer.parseInt(oldLevelText);
			Integer levelOffset = Integer.valueOf("" + (childLevel - oldLevel));
			String curLevelText = curOrgLevel + "";
			String offsetText = levelOffset + "";
			curChildOrgLevel = Integer.valueOf("" + (Integer.parseInt(curLevelText) + Integer.parseInt(offsetText)));
			orgTempDao.setOrglevel(curChildOrgLevel);
			orgTempDao.update();
			// Recursion stops at orgs without children and follows parent links only, so it ends
			// when the stored tree has no cycles.
			updateOrgLevel(orgTempDao.getOrguuid(), clevel, curChildOrgLevel, conn, fac);
		}

	}
	/**
     * 转移整个组织结构到另一个组织下
     * 
     * @param movedOrg
     *            HrOrg
     * @param parentOrg
     *            HrOrg
     * @param conn Connection
     * @throws OrgManageExtendException
     */
    public static void moveToOrgRecursively(HrOrg movedOrg,
    		HrOrg parentOrg, Connection conn)
            throws OrgManageExtendException {
        // Same as moveToOrg, which already moves the whole subtree.
        moveToOrg(movedOrg,parentOrg,conn);
    }
    

	/**
     * 设置用户和组织的主属关系
     * @param hperson 组织用户
     * @param horg 所属组织
     * @param isBelong 是否主属
     * @param conn 数据库连接
     * @throws OrgManageExtendException
     */
    public static void changePersonIsBelongToOrg(HrPerson hperson, HrOrg horg,boolean isBelong, Connection conn)
            throws OrgManageExtendException {
        // Same argument checks as addUserToOrg.
        if (hperson == null) {
            throw new OrgManageExtendException("null ");
        } else if ((horg == null) || (horg.getOrgUuid() == null)) {
             throw new OrgManageExtendException("null ");
        }

        String _sPuuid = null;
        String orguuid = horg.getOrgUuid();
        try {
            _sPuuid = hperson.getUuid();
            if (_sPuuid == null) {
                throw new OrgManageExtendException("null ");
            }
            PersonHandler personHandler = new PersonHandler(conn);                

            RoOrgpersonVO orgpersonVO = new RoOrgpersonVO();
            
            orgpersonVO.setPersonuuid(_sPuuid);
            orgpersonVO.setOrguuid(orguuid);
                
            // 设置为主属用户
            if(isBelong){            
                orgpersonVO.setIsbelong("1");            
            }else {
                orgpersonVO.setIsbelong("0");
            }
            
            // Only this person-org row is updated, so making one org primary does not demote
            // another in this code.
            personHandler.updatePersonOrg(orgpersonVO); 
        } catch (Exception e) {
            // Every failure becomes a message-only OrgManageExtendException.
            throw new OrgManageExtendException(e.getMessage());
        } 
    }
}
