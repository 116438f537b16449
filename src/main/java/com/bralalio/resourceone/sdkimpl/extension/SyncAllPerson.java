/*
 * Pushes lists of HR person records into both the directory, through DirectoryManager, and the
 * person tables, through the DAO classes, for add, update and delete. People are handled one at a
 * time: the directory entry is changed first, then the database rows are written on the caller's
 * connection with auto-commit off and committed for that person. A DAOException rolls back that
 * person's rows, undoes the directory change and is rethrown. Every exception leaves a method
 * wrapped in SyncPersonException, so a batch stops at the first failing person while people before
 * it stay committed. Parent DNs come from OrgADRefHandler.
 */
package com.bralalio.resourceone.sdkimpl.extension;

import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.j2ee.dao.DAOFactory;
import com.bralalio.j2ee.util.StringUtil;
import com.bralalio.j2ee.util.UUID;
import com.bralalio.j2ee.util.UnixPwdCrypt;
import com.bralalio.resourceone.org.handler.OrgADRefHandler;
import com.bralalio.resourceone.sdk.directory.DirectoryManager;
import com.bralalio.resourceone.sdk.directory.DirectoryPerson;
import com.bralalio.resourceone.sdk.extension.HrPerson;
import com.bralalio.resourceone.sdkimpl.extension.dao.PersonAccountDAO;
import com.bralalio.resourceone.sdkimpl.extension.dao.PersonDAO;
import com.bralalio.resourceone.sdkimpl.extension.dao.PersonOrgDAO;
import com.bralalio.resourceone.sdkimpl.extension.dao.PersonPGDAO;
import com.bralalio.resourceone.sdkimpl.right.RoleUtil;

import java.sql.Connection;
import java.sql.Timestamp;
import java.util.List;

public class SyncAllPerson implements SyncPersonInterface{
		
	/**
	 *默认的根节点的uuid
	 */
	public static String TopUUID="0000000000000000000000000000000000000000000000000000000000000000";
	
	/**
	 * Returns the same list it received, with each HrPerson given the newly generated UUID that
	 * keys its directory entry and all its database rows; a null or empty list is returned at
	 * once.
	 */
	public List addPerson(List listAddPerson, Connection con)throws SyncPersonException {
		String strPfdn = "";
		try{
			if(listAddPerson == null || listAddPerson.size() == 0){
				return listAddPerson;
			}
			DirectoryManager drManager = DirectoryManager.getInstance();
			OrgADRefHandler orgHandler = new OrgADRefHandler();
			for(int j = 0; j < listAddPerson.size(); j++){								
				HrPerson hrPerson = (HrPerson)listAddPerson.get(j);
				DirectoryPerson directoryPerson = null;
				String strUuid = new UUID().toString();
				hrPerson.setUuid(strUuid);
				
				directoryPerson = new DirectoryPerson();				
				
				// A deltag of "1" creates the directory entry disabled; any other value enables
				// it.
				if (hrPerson.getDeltag().equals("1")) {
					directoryPerson.setEnabled(false);
				} else {
					directoryPerson.setEnabled(true);
				}
				directoryPerson.setEname(hrPerson.getEnName());
				// Expiry is set to the moment of creation, and uidnumber below is always 1.
				directoryPerson.setExpiretime(new java.sql.Timestamp(System.currentTimeMillis()));
				directoryPerson.setMailaddress(hrPerson.getEmail1());
				directoryPerson.setName(hrPerson.getFullName());
				directoryPerson.setOrgUuid(hrPerson.getOrgUUID());
				
				directoryPerson.setPassword(hrPerson.getPassword());
				directoryPerson.setPosition(hrPerson.getJob());
				directoryPerson.setSex( hrPerson.getSex().toString() );
				directoryPerson.setSysAccount(hrPerson.getLoginName());
				directoryPerson.setTelephone(hrPerson.getOfficetel());
				directoryPerson.setUid(hrPerson.getLoginName());
				directoryPerson.setUidnumber(new Integer(1));
				directoryPerson.setUuid(strUuid);
				directoryPerson.setOrgUuid(hrPerson.getOrgUUID());
				
				strPfdn = orgHandler.findDNByOrguuid(hrPerson.getOrgUUID(),con);
				
				// Without an organisation DN the empty string selects the default location;
				// otherwise the entry is named under the organisation, e.g. login "zhang" with org
				// DN "ou=Sales,dc=corp" gives "cn=zhang,ou=Sales,dc=corp".
				if(strPfdn == null || strPfdn.equals("")){
					strPfdn = "";//机构没有DN时用默认位置
				} else{
					strPfdn = "cn=" + directoryPerson.getSysAccount() + "," + strPfdn;
				}
				//保留新建的条目，数据库出错时删除
				directoryPerson = drManager.findPersonByDN(drManager.createPerson(directoryPerson, strPfdn));
				
				try{
					// Auto-commit is turned off so the account, person, organisation link and
					// group link rows for this person commit together at the commit below, or roll
					// back together.
					con.setAutoCommit(false);
					PersonAccountDAO hrAccount = new PersonAccountDAO();
					hrAccount.setConnection(con);
					
					// A missing flag defaults to 1 before it is stored on the account row.
					if ((hrPerson.getFlag() == null) || (hrPerson.getFlag().equals("")))
						hrPerson.setFlag(new Integer(1));
					
					hrAccount.setFlag(hrPerson.getFlag());
					hrAccount.setPersonuuid(strUuid);
					// a null salt takes a random one for each password
					hrAccount.setPassword(UnixPwdCrypt.crypt(null,
							hrPerson.getPassword()));
					hrAccount.setUserid(hrPerson.getLoginName());
					// New accounts start at status 0 with no failed logins, a placeholder
					// last-login address and time, TTL 0, a fixed security question and answer,
					// and deltag "0" (not deleted).
					hrAccount.setAccountstat(new Integer(0));
					hrAccount.setLoginfailnum(new Integer(0));
					hrAccount.setLastloginip("0.0.0.0");
					hrAccount.setLastlogindate(new java.sql.Timestamp(System.currentTimeMillis()));
					hrAccount.setTtlflag(new Integer(hrPerson.getAccountType()));
					hrAccount.setAccountttl(new Integer(0));
					hrAccount.setCreatetime(new java.sql.Timestamp(System.currentTimeMillis()));
					hrAccount.setPassquestion("password");
					hrAccount.setPassanswer("pass");
					hrAccount.setDeltag("0");
					hrAccount.create();
					
					PersonDAO hrPdao = new PersonDAO();
					hrPdao.setConnection(con);
					hrPdao.setCardcode( hrPerson.getCardtypeid() );
					hrPdao.setCityid( hrPerson.getCityID() );
					hrPdao.setCnname( hrPerson.getFullName() );
					hrPdao.setConnectaddr( hrPerson.getConnectAddr() );
					hrPdao.setCountry( hrPerson.getCountry() );
					hrPdao.setDegreecode( hrPerson.getDegreeid() );
					hrPdao.setEducode( hrPerson.getEduid() );
					hrPdao.setEmail1( hrPerson.getEmail1() );
					hrPdao.setEmail2( hrPerson.getEmail2() );
					hrPdao.setEnname( hrPerson.getEnName() );
					hrPdao.setFirstname( hrPerson.getFirstName() );
					hrPdao.setHomefax( hrPerson.getHomeFax() );
					hrPdao.setHometel( hrPerson.getHometel() );
					hrPdao.setIdnum( hrPerson.getIdnum() );
					hrPdao.setLastname( hrPerson.getLastName() );
					hrPdao.setMarrycode( hrPerson.getMarriageid() );
					hrPdao.setMobile( hrPerson.getMobile() );
					hrPdao.setOfficefax( hrPerson.getOfficefax() );
					hrPdao.setOfficetel( hrPerson.getOfficetel() );
					hrPdao.setOtherinfo( hrPerson.getOtherInfo() );
					hrPdao.setPager( hrPerson.getPager() );
					hrPdao.setPcode( hrPerson.getPoliticalid() );
					hrPdao.setPersonuuid( strUuid );
					hrPdao.setProvinceid( hrPerson.getProvinceID() );
					hrPdao.setSequenceno( hrPerson.getSequenceno() );
					hrPdao.setSex( hrPerson.getSex() );
					hrPdao.setZip( hrPerson.getZip() );
					hrPdao.setPersoncode( hrPerson.getPersoncode() );
					hrPdao.setJob( hrPerson.getJob() );
					hrPdao.setAliasname( hrPerson.getAliasname() );
					hrPdao.setSignature( hrPerson.getSignature() );
					hrPdao.create();
			
					
					// A person is linked to an organisation only for a real organisation UUID:
					// null, empty, the literal text "null" and TopUUID are all skipped.
					if (hrPerson.getOrgUUID() != null && !hrPerson.getOrgUUID().equals("") &&
						!hrPerson.getOrgUUID().equals("null") && !hrPerson.getOrgUUID().equals(TopUUID)) {
						PersonOrgDAO hrOrgDao = new PersonOrgDAO();
						hrOrgDao.setConnection(con);
						hrOrgDao.setOrguuid( hrPerson.getOrgUUID() );
						hrOrgDao.setIsBelong("1");
						hrOrgDao.setPersonuuid(strUuid);
						hrOrgDao.create();
					}
					
					if (hrPerson.getPgid() != null && !hrPerson.getPgid().equals("") ) {
						PersonPGDAO hrPgDao = new PersonPGDAO();
						hrPgDao.setConnection(con);
						// pgid is parsed as an Integer; a non-numeric value throws
						// NumberFormatException, which skips the DAOException handler below and
						// goes straight to the outer SyncPersonException wrapper.
						hrPgDao.setPgId(new Integer(hrPerson.getPgid()));
						hrPgDao.setPersonUuid(strUuid);
						hrPgDao.setCteatetime(new java.sql.Timestamp(System.currentTimeMillis()));
						hrPgDao.create();
					}					
					
					con.commit();
				} catch(DAOException se){
					// The failed person's rows are rolled back and the directory entry created
					// above is removed so both stores stay in step; the rethrown DAOException
					// names the person and is wrapped by the outer catch.
					con.rollback();
					drManager.deletePerson(directoryPerson);	
					throw new DAOException("添加数据库人员" + hrPerson.getFullName() + "出错" + se.getMessage(),se);
				}
			}
		} catch(Exception e){
			throw new SyncPersonException(e);
		}
		return listAddPerson;
	}
	/**
	 * Expects each HrPerson to carry the UUID of an existing person; returns true, including for a
	 * null or empty list, and signals failure only by throwing.
	 */
	public boolean updatePerson(List listUpdatePerson, Connection con)throws SyncPersonException {
		String strPfdn = "";
		try{
			if(listUpdatePerson == null || listUpdatePerson.size() == 0){
				return true;
			}
			
			DirectoryManager drManager = DirectoryManager.getInstance();
			OrgADRefHandler orgHandler = new OrgADRefHandler();
			
			String CurrentDN="";
			for(int j = 0; j < listUpdatePerson.size(); j++){					
				HrPerson hrPerson = (HrPerson)listUpdatePerson.get(j);
				DirectoryPerson currentPersonldap=null;

				// The person's current parent DN is looked up in the database and used to find the
				// directory entry by UUID.
				strPfdn =orgHandler.findParentDNByPersonUuid( hrPerson.getUuid().trim(),con);
				currentPersonldap= drManager.findPersonByUuid(hrPerson.getUuid().trim(),strPfdn);
				
				//createPerson
				DirectoryPerson personldap1= new DirectoryPerson();
				// No entry, or one without a DN, means the person is missing from the directory,
				// so a full entry is built from the HR record under the person's existing UUID, as
				// addPerson does.
				if(currentPersonldap==null || currentPersonldap.getDN()==null || currentPersonldap.getDN().equals("")){
					
					if (hrPerson.getDeltag().equals("1")) {
						personldap1.setEnabled(false);
					} else {
						personldap1.setEnabled(true);
					}
					personldap1.setEname(hrPerson.getEnName());
					personldap1.setExpiretime(new java.sql.Timestamp(System.currentTimeMillis()));
					personldap1.setMailaddress(hrPerson.getEmail1());
					personldap1.setName(hrPerson.getFullName());
					personldap1.setOrgUuid(hrPerson.getOrgUUID());
	
					personldap1.setPassword(hrPerson.getPassword());
					personldap1.setPosition(hrPerson.getJob());
					personldap1.setSex( hrPerson.getSex().toString() );
					personldap1.setSysAccount(hrPerson.getLoginName());
					personldap1.setTelephone(hrPerson.getOfficetel());
					personldap1.setUid(hrPerson.getLoginName());
					personldap1.setUidnumber(new Integer(1));
					personldap1.setUuid(hrPerson.getUuid());	
					personldap1.setOrgUuid(hrPerson.getOrgUUID());
	
					// Here an empty parent DN and the value "Users" both fall back to the default
					// location; any other value names the entry cn=<login> under that DN.
					if(strPfdn.equals("") || strPfdn.equals("Users")){//插到用户活动目录下
						strPfdn = "";
					} else{
						strPfdn = "cn=" + personldap1.getSysAccount() + "," + strPfdn;
					}
					currentPersonldap = drManager.findPersonByDN(drManager.createPerson(personldap1, strPfdn));
					
				} else{
					
							// Only fields that are non-empty in the HR record are set, so blank HR
							// values leave the directory's values untouched; the enabled state is
							// always set from deltag.
							DirectoryPerson updatePersonldap = new DirectoryPerson();
							if (hrPerson.getDeltag().equals("1")) {
								updatePersonldap.setEnabled(false);
							} else {
								updatePersonldap.setEnabled(true);
							}
							if ((hrPerson.getEnName()!= null &&!hrPerson.getEnName().equals(""))){
								updatePersonldap.setEname(hrPerson.getEnName());
							}
							if ((hrPerson.getEmail1()!= null &&!hrPerson.getEmail1().equals(""))){
								updatePersonldap.setMailaddress(hrPerson.getEmail1());
							}
							if ((hrPerson.getFullName()!=null && !hrPerson.getFullName().equals("")) ){
								updatePersonldap.setName(hrPerson.getFullName());
							}
							if ((hrPerson.getOrgUUID()!=null && !hrPerson.getOrgUUID().equals("")) ){
								updatePersonldap.setOrgUuid(hrPerson.getOrgUUID());
							}
							if ((hrPerson.getPassword()!=null && !hrPerson.getPassword().equals(""))){
								updatePersonldap.setPassword(hrPerson.getPassword());
							}
							if ((hrPerson.getJob()!=null && !hrPerson.getJob().equals(""))){
								updatePersonldap.setPosition(hrPerson.getJob());
							}
							if ((hrPerson.getSex() != null &&!hrPerson.getSex().equals(""))){
								updatePersonldap.setSex( hrPerson.getSex().toString() );
							}
							if ((hrPerson.getLoginName() != null &&!hrPerson.getLoginName().equals(""))){
								updatePersonldap.setSysAccount(hrPerson.getLoginName());
							}
							if ((hrPerson.getOfficetel() != null &&!hrPerson.getOfficetel().equals(""))){
								updatePersonldap.setTelephone(hrPerson.getOfficetel());
							}
							if ((hrPerson.getLoginName() != null &&!hrPerson.getLoginName().equals(""))){
								updatePersonldap.setUid(hrPerson.getLoginName());
							}
							updatePersonldap.setUuid(hrPerson.getUuid());	
							// The account and DN are taken from the entry as found, overriding the
							// login name set above, so the update addresses the existing entry by
							// its current DN and account.
							updatePersonldap.setSysAccount(currentPersonldap.getSysAccount());
							updatePersonldap.setDN(currentPersonldap.getDN());
			
							drManager.updatePerson(updatePersonldap);
				}
				
				try{	
					// The person row, the optional account row and the group links for this person
					// are written in one transaction that is committed below.
					con.setAutoCommit(false);
					PersonDAO hrPdao = new PersonDAO();
					hrPdao.setConnection(con);
					hrPdao.setCardcode( hrPerson.getCardtypeid() );
					hrPdao.setCityid( hrPerson.getCityID() );
					hrPdao.setCnname( hrPerson.getFullName() );
					hrPdao.setConnectaddr( hrPerson.getConnectAddr() );
					hrPdao.setCountry( hrPerson.getCountry() );
					hrPdao.setDegreecode( hrPerson.getDegreeid() );
					hrPdao.setEducode( hrPerson.getEduid() );
					hrPdao.setEmail1( hrPerson.getEmail1() );
					hrPdao.setEmail2( hrPerson.getEmail2() );
					hrPdao.setEnname( hrPerson.getEnName() );
					hrPdao.setFirstname( hrPerson.getFirstName() );
					hrPdao.setHomefax( hrPerson.getHomeFax() );
					hrPdao.setHometel( hrPerson.getHometel() );
					hrPdao.setIdnum( hrPerson.getIdnum() );
					hrPdao.setLastname( hrPerson.getLastName() );
					hrPdao.setMarrycode( hrPerson.getMarriageid() );
					hrPdao.setMobile( hrPerson.getMobile() );
					hrPdao.setOfficefax( hrPerson.getOfficefax() );
					hrPdao.setOfficetel( hrPerson.getOfficetel() );
					hrPdao.setOtherinfo( hrPerson.getOtherInfo() );
					hrPdao.setPager( hrPerson.getPager() );
					hrPdao.setPcode( hrPerson.getPoliticalid() );
					hrPdao.setPersonuuid( hrPerson.getUuid() );
					hrPdao.setProvinceid( hrPerson.getProvinceID() );
					hrPdao.setSequenceno( hrPerson.getSequenceno() );
					hrPdao.setSex( hrPerson.getSex() );
					hrPdao.setZip( hrPerson.getZip() );
					hrPdao.setPersoncode( hrPerson.getPersoncode() );
					hrPdao.setJob( hrPerson.getJob() );
					hrPdao.setAliasname( hrPerson.getAliasname() );
					hrPdao.setSignature( hrPerson.getSignature() );
					hrPdao.update();					
					
					// The account row, including its password, is rewritten only when a flag is
					// supplied; the password passes through StringUtil.convertSingleQuot before
					// being crypted with a random salt as in addPerson.
					if(hrPerson.getFlag()!=null && !hrPerson.getFlag().equals("")){//flag为null时不同步账号
						PersonAccountDAO hrAccount = new PersonAccountDAO();
						hrAccount.setConnection(con);
						hrAccount.setFlag(hrPerson.getFlag());	
						hrAccount.setPersonuuid(hrPerson.getUuid());
						hrAccount.setPassword(UnixPwdCrypt.crypt(null,StringUtil.convertSingleQuot(hrPerson.getPassword())));
						hrAccount.update(true);
					}
					
					//delete
					DAOFactory df = new DAOFactory(con);
					PersonPGDAO hrPgDao =new PersonPGDAO();
					hrPgDao.setPersonUuid(hrPerson.getUuid());
					df.setDAO(hrPgDao);
					df.batchDelete();
					
					if (hrPerson.getPgid() != null && !hrPerson.getPgid().equals("") ) {
						hrPgDao.setPersonUuid(hrPerson.getUuid());
						hrPgDao.setPgId(new Integer(hrPerson.getPgid()));
						hrPgDao.setCteatetime(new java.sql.Timestamp(System.currentTimeMillis()));
						hrPgDao.create();
					}
					con.commit();
				} catch(DAOException se){
					// After rollback the directory change is compensated: a found entry with a DN
					// is written back, otherwise the entry built for creation is deleted.
					con.rollback();
					if(currentPersonldap!=null && currentPersonldap.getDN()!=null && !currentPersonldap.getDN().equals("")){					
						drManager.updatePerson(currentPersonldap);
					}else{
						drManager.deletePerson(personldap1);
					}
					throw new DAOException("修改人员" + hrPerson.getFullName() + "出错" + se.getMessage(),se);	
				}
			}
		} catch(Exception e){
			throw new SyncPersonException(e);
		}
		
		return true;
	}
	/**
	 * Removes each person's directory entry and marks the account deleted in the database; returns
	 * true, including for a null or empty list.
	 */
	public boolean deletePerson(List listDeletePerson, Connection con)throws SyncPersonException {

		try{
			if(listDeletePerson == null || listDeletePerson.size() == 0){
				return true;
			}
			
			DirectoryManager drManager = DirectoryManager.getInstance();
			OrgADRefHandler orgHandler = new OrgADRefHandler();
			String strPfdn="";
			DirectoryPerson personldap1 = null;
			DAOFactory df = new DAOFactory(con);
			
			for(int j = 0; j < listDeletePerson.size(); j++){
				HrPerson hrPerson = (HrPerson)listDeletePerson.get(j);
				strPfdn =orgHandler.findParentDNByPersonUuid( hrPerson.getUuid().trim() ,con);
				personldap1= drManager.findPersonByUuid(hrPerson.getUuid().trim(),strPfdn);
				
				// Only an entry found with a DN is deleted, and the delete request carries just
				// that DN; a person absent from the directory still has its account marked below.
				if (personldap1 != null) {
					if (personldap1.getDN() != null){
						DirectoryPerson dPerson =new DirectoryPerson();
						dPerson.setDN(personldap1.getDN());
						drManager.deletePerson(dPerson);	
					}
				}

				try{
					con.setAutoCommit(false);
					//强退，清除相关角色信息
					RoleUtil.beforeDeletePerson(hrPerson.getUuid(),con);
					// The account row is updated with deltag "1" rather than deleted, and its flag
					// is changed only when one is supplied.
					PersonAccountDAO hrAccount = new PersonAccountDAO();	
					df.setDAO(hrAccount);
					hrAccount.setConnection(con);
					hrAccount.setPersonuuid(hrPerson.getUuid());
					hrAccount.setDeltag("1");
					if ((hrPerson.getFlag() != null) && (!hrPerson.getFlag().equals(""))) {
						hrAccount.setFlag(hrPerson.getFlag());
					}
					hrAccount.update(true);

					con.commit();
				} catch(DAOException se){
					// On a database error the person is recreated in the directory from the entry
					// read before deletion, at its old DN.
					con.rollback();
					if(personldap1!=null){
						drManager.createPerson(personldap1, personldap1.getDN());
					}
					throw new DAOException("删除人员出错" + se.getMessage(),se);	
				}
			}
		} catch(Exception e){
			throw new SyncPersonException(e);
		}
		
		return true;
	}
}
