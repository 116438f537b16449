/*
 * Converts HR-side person and organization objects into the value objects used by the org and
 * person DAOs, and validates those objects against the database before a create or update. The
 * transform methods copy fields across one at a time, with small conversions for dates, names and
 * account type. The public check entry points run private checks in a fixed order: required
 * fields, then defaults (for persons), then existence and duplicates. Each check stops the
 * operation by throwing a manage-extend exception. Database checks use the caller's Connection and
 * build WHERE text in which string values go through escapeSql.
 */
package com.bralalio.resourceone.sdkimpl.extension;

import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.j2ee.dao.DAOFactory;
import com.bralalio.j2ee.log.Log;
import com.bralalio.j2ee.log.LogFactory;
import com.bralalio.resourceone.common.logininfo.UserInfo;
import com.bralalio.resourceone.locade.AgentI18nUtil;
import com.bralalio.resourceone.sdk.extension.ExtendedAttribute;
import com.bralalio.resourceone.sdk.extension.HrOrg;
import com.bralalio.resourceone.sdk.extension.HrPerson;
import com.bralalio.resourceone.sdk.extension.OrgManageExtendException;
import com.bralalio.resourceone.sdk.extension.UserManageExtendException;
import com.bralalio.resourceone.sdk.framework.Context;
import com.bralalio.resourceone.sdk.framework.EntityException;
import com.bralalio.resourceone.sdk.framework.Person;
import com.bralalio.ro.framework.common.Query;
import com.bralalio.ro.framework.customfield.model.CustomfieldValue;
import com.bralalio.ro.framework.org.org.constant.OrgConstant;
import com.bralalio.ro.framework.org.org.dao.RoOrgDAO;
import com.bralalio.ro.framework.org.org.handler.OrgHandler;
import com.bralalio.ro.framework.org.org.model.RoOrgVO;
import com.bralalio.ro.framework.org.person.dao.RoPersonDAO;
import com.bralalio.ro.framework.org.person.dao.RoPersonaccountDAO;
import com.bralalio.ro.framework.org.person.model.RoPersonVO;
import com.bralalio.ro.framework.org.person.model.RoPersonaccountVO;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.List;

/**
 * 该类为本包内帮助类
 */
public class SyncExtendsHelper {
	
	/**
	 * Source tag passed to log.warn in addOrgDefaultValue.
	 */
	private static String module = "SyncExtendsHelper";
	private static Log log = LogFactory.getFactory().getInstance(SyncExtendsHelper.class);

	/**
	 * Returns the logged-in person from the Context, or else a new Person with login name
	 * "synchronizer" and a localized full name. Exceptions from the Context or the setters are
	 * printed and swallowed, so a failure here never reaches the caller.
	 */
	public static Person getCurrentPerson(){
		Person person = null;
		try {
			Context context = Context.getInstance();
			UserInfo userinfo = context.getCurrentLoginInfo();
			if(userinfo!=null) {
				person = userinfo.getCurrentPerson();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Covers two cases: there is no current login info, or the Context call threw before
		// person was assigned.
		if(person==null) {
			person = new Person();
			try {
				person.setLoginName("synchronizer");
				person.setFullName(AgentI18nUtil.getMessage("rosdk.synchronizer"));
			} catch (EntityException e) {
				e.printStackTrace();
			}
		}
		return person;
	}

	/**
	 * 将HrPerson对象转化为RoPersonVO对象
	 * @param hrperson
	 * @return
	 * @throws EntityException
	 */
	public static RoPersonVO transformRoPersonVO(HrPerson hrperson) throws EntityException{
		RoPersonVO personVO = new RoPersonVO();

		personVO.setAliasname(hrperson.getAliasname());

		// Copies the birth date through epoch milliseconds into a java.sql.Date for the VO. A null
		// date stays null instead of failing on getTime().
		Date sDate = null;
		if(hrperson.getBirthdate()!=null) {
			sDate = new Date(hrperson.getBirthdate().getTime());
		}
		personVO.setBirthdate(sDate);

		personVO.setCardtypeid(hrperson.getCardtypeid());
		personVO.setCityid(hrperson.getCityID());
		personVO.setConnectaddr(hrperson.getConnectAddr());
		personVO.setCountryid(hrperson.getCountry());

		Timestamp tCreatetime = null;
		if(hrperson.getCreatTime()!=null) {
			tCreatetime = new Timestamp(hrperson.getCreatTime().getTime());
		}
		personVO.setCreatetime(tCreatetime);

		personVO.setDegreeid(hrperson.getDegreeid());
		personVO.setEduid(hrperson.getEduid());
		personVO.setEmail(hrperson.getEmail());
		personVO.setFirstname(hrperson.getFirstName());
		personVO.setLastname(hrperson.getLastName());
		// A full name is derived only when none is given and both name parts are non-empty. For
		// example, lastname "Doe" and firstname "Jane" give "DoeJane", with the last name first
		// and no separator. If either part is missing, the VO's full name is left unset.
		if(hrperson.getFullName()==null||"".equals(hrperson.getFullName())) {
			String firstname = hrperson.getFirstName();
			String lastname = hrperson.getLastName();
			if(firstname != null && !"".equals(firstname)&&
					lastname != null && !"".equals(lastname)) {
				StringBuffer sb = new StringBuffer();
				sb.append(lastname).append(firstname);
				personVO.setFullName(sb.toString());
			}
		} else {
			personVO.setFullName(hrperson.getFullName());
		}
		personVO.setHomefax(hrperson.getHomeFax());
		personVO.setHomepage(hrperson.getHomepage());
		personVO.setHometel(hrperson.getHometel());
		personVO.setIdnum(hrperson.getIdnum());
		personVO.setJob(hrperson.getJob());
		personVO.setMarriageid(hrperson.getMarriageid());
		personVO.setMobile(hrperson.getMobile());
		personVO.setMsnQq(hrperson.getMsnQq());
		personVO.setNationality(hrperson.getNationality());
		personVO.setNativePlace(hrperson.getNativePlace());
		personVO.setOfficefax(hrperson.getOfficefax());
		personVO.setOfficetel(hrperson.getOfficetel());
		personVO.setOtherinfo(hrperson.getOtherInfo());
		personVO.setPersoncode(hrperson.getPersoncode());
		personVO.setPersonuuid(hrperson.getUuid());
		personVO.setPoliticalid(hrperson.getPoliticalid());
		personVO.setProvinceid(hrperson.getProvinceID());
		personVO.setSequenceno(hrperson.getSequenceno());
		personVO.setSex(hrperson.getSex());
		personVO.setSignature(hrperson.getSignature());
		personVO.setZip(hrperson.getZip());
		return personVO;
	}

	/**
	 * Builds the account half of a person from the same HrPerson, linked to the person VO by the
	 * shared uuid. The login name becomes the userid that checkPersonExisted tests for duplicates.
	 */
	public static RoPersonaccountVO transformRoPersonaccountVO(HrPerson hrperson) throws EntityException{
		RoPersonaccountVO personaccountVO = new RoPersonaccountVO();
		personaccountVO.setAccountstat(hrperson.getAccountStatus());
		personaccountVO.setAccountttl(hrperson.getAccountTTL());

		Timestamp tCreatetime = null;
		if(hrperson.getCreatTime()!=null) {
			tCreatetime = new Timestamp(hrperson.getCreatTime().getTime());
		}
		personaccountVO.setCreatetime(tCreatetime);

		personaccountVO.setDeltag(hrperson.getDeltag());
		personaccountVO.setFlag(hrperson.getFlag());
		personaccountVO.setLastloginip(hrperson.getLastloginip());
		personaccountVO.setLoginfailnum(hrperson.getLoginfailnum());
		personaccountVO.setPassword(hrperson.getPassword());
		personaccountVO.setPersonuuid(hrperson.getUuid());
		// The HR account type goes into ttlflag, while accountTTL above goes into accountttl. A
		// null type leaves ttlflag null.
		Integer iTtlflag = null;
		if(hrperson.getAccountType()!=null) {
			iTtlflag = new Integer(hrperson.getAccountType());
		}
		personaccountVO.setTtlflag(iTtlflag);
		personaccountVO.setUserid(hrperson.getLoginName());
		return personaccountVO;
	}

	/**
	 * Field-for-field copy. The serial index taken from the HR org here is overwritten by
	 * addOrgDefaultValue when no sequence number is set.
	 */
	public static RoOrgVO transformRoOrgVO(HrOrg hrorg) throws EntityException{
		RoOrgVO orgVO = new RoOrgVO();
		orgVO.setOrguuid(hrorg.getOrgUuid());
		orgVO.setCnname(hrorg.getName());
		orgVO.setOrgcode(hrorg.getOrgcode());
		orgVO.setEnname(hrorg.getEnName());
		orgVO.setContact(hrorg.getContact());
		orgVO.setOrggrade(hrorg.getOrgGrade());
		orgVO.setOrgprop(hrorg.getOrgProp());
		orgVO.setOrglevel(hrorg.getOrglevel());
		orgVO.setSerialindex(hrorg.getOrgSerial());
		orgVO.setMemo(hrorg.getMemo());
		orgVO.setParentorguuid(hrorg.getParantUuid());
		orgVO.setStatus(hrorg.getOrgStatus());
		orgVO.setOrglevelcode(hrorg.getOrgLevelCode());
		orgVO.setSequenceno(hrorg.getSequenceno());
		orgVO.setDeltag(hrorg.getDeltag());
		return orgVO;
	}

	/**
	 * 建扩展资源值对象
	 * @param ext
	 * @return
	 * @throws DAOException 
	 * @throws UserManageExtendException 
	 */
	public static CustomfieldValue buildCustomfieldValue(ExtendedAttribute ext,String personuuid,Connection conn) throws DAOException, UserManageExtendException{
		// The returned value carries the caller's personuuid and the raw attribute value. The id
		// of the matching custom field definition is filled in only after the code lookup below.
		CustomfieldValue customfieldValue = new CustomfieldValue();
		customfieldValue.setRealValue(ext.getValue());
		customfieldValue.setUuid(personuuid);
		// A null or empty code is rejected with the localized null-code message instead of being
		// looked up.
		if(ext.getCode()!=null&&!"".equals(ext.getCode())){

			try {
				log.debug("***4:current connection hashCode:" + conn.hashCode() +",isClosed:"+conn.isClosed(), "SyncPersonHandler->addPerson()");
			} catch (SQLException e1) {
				e1.printStackTrace();
			}

			// The query runs on the caller's connection, so it sees that connection's uncommitted
			// work.
			Query fcd = new Query();
			fcd.setConnection(conn);
			StringBuffer sb = new StringBuffer();
			sb.append("SELECT CUSTOMFIELD_ID FROM RO_CUSTOMFIELD WHERE CUSTOMFIELD_CODE = '");
			sb.append(escapeSql(ext.getCode())).append("'");
			String[][] customFiledId = fcd.getResultArrays(sb.toString());

			try {
				log.debug("***5:current connection hashCode:" + conn.hashCode() +",isClosed:"+conn.isClosed(), "SyncPersonHandler->addPerson()");
			} catch (SQLException e) {
				e.printStackTrace();
			}


			// Both a null first cell and any exception from reading cell [0][0], for example an
			// empty result, become the same "does not exist" exception. The throw inside the try
			// is itself caught and rethrown with that message.
			try{
				if(customFiledId[0][0]==null){
					throw new UserManageExtendException("扩展属性"+ext.getCode()+"不存在");
				}
			}catch(Exception e){
				throw new UserManageExtendException("扩展属性"+ext.getCode()+"不存在");
			}
			// The first column of the first row is parsed into an Integer. A text that is not
			// numeric would fail here with a NumberFormatException.
			customfieldValue.setCustomfieldId(new Integer(customFiledId[0][0]));
		}else{
			throw new UserManageExtendException(AgentI18nUtil.getMessage("sdk.extends.customfieldCode.nullpoint"));
		}
		return customfieldValue;
	}

	/**
	 * 检查组织是否可以创建
	 * 总入口函数
	 * @param orgVO
	 * @throws OrgManageExtendException
	 */
	public static RoOrgVO checkOrgCreatable(RoOrgVO orgVO,Connection conn) throws OrgManageExtendException{
		//检查空值
		checkOrgNull(orgVO,"add");
		//检查存在性
		checkOrgExisted(orgVO,"add",conn);
		//检查上级组织存在性
		checkParentExisted(orgVO,conn);

		// Returns the same object it was given; none of the three checks replaces it.
		return orgVO;
	}

	/**
	 * update时做检查
	 * 总入口函数
	 * @param orgVO
	 * @throws OrgManageExtendException
	 */
	public static void checkOrgUpdatable(RoOrgVO orgVO,Connection conn) throws OrgManageExtendException{

		//检查空值
		checkOrgNull(orgVO,"update");
		//原始组织是否存在
		checkRealOrgExisted(orgVO,"update",conn);
		//重名检查
		checkOrgExisted(orgVO,"update",conn);
	}

	/**
	 * 检查不能为空的字段
	 * @param orgVO
	 * @param trans
	 * @throws OrgManageExtendException
	 */
	private static void checkOrgNull(RoOrgVO orgVO,String trans) throws OrgManageExtendException{
		// On add, the Chinese name and the org code are required, in that order, so a VO missing
		// both reports the name first.
		if("add".equals(trans)){
			if(orgVO.getCnname()==null||"".equals(orgVO.getCnname())){
				throw new OrgManageExtendException("组织名称为空！",OrgManageExtendException.EC_NAME_NULL);
			}
			if(orgVO.getOrgcode()==null||"".equals(orgVO.getOrgcode())){
				throw new OrgManageExtendException("组织代码为空！",OrgManageExtendException.EC_CODE_NULL);
			}
		}

		// On update only the uuid is required, because name and code may be left null to mean
		// "unchanged".
		if("update".equals(trans)){

			if(orgVO.getOrguuid()==null||"".equals(orgVO.getOrguuid())){
				throw new OrgManageExtendException("组织ID为空！",OrgManageExtendException.EC_UUID_NULL);
			}
		}
	}

	/**
	 * 加入默认值
	 * @param orgVO
	 * @return
	 */
	public static RoOrgVO addOrgDefaultValue(RoOrgVO orgVO,Connection conn) throws OrgManageExtendException{
		// If the VO has no parent uuid, a fixed parent uuid is assigned. The level code, level and
		// sequence are then derived from that parent through OrgHandler on the given connection.
		if(orgVO==null){
			throw new OrgManageExtendException("orgVO不能为null");
		}
		try{
			OrgHandler orgH = new OrgHandler(conn);
			String puuid = orgVO.getParentorguuid();
			//如果上级组织为空，默认为顶级组织
			if(orgVO.getParentorguuid()==null||"".equals(orgVO.getParentorguuid())){
				// Logs a warning and carries on; a missing parent is not an error.
				log.warn("上级组织(parentorguuid)为空，默认为顶级组织！",module);
				puuid = "0000000000000000000000000000000000000000000000000000000000000000";
				orgVO.setParentorguuid(puuid);
			}
			// Level code and level come from the parent, so they must be computed after the parent
			// default above.
			orgVO.setOrglevelcode(orgH.getOrgLevelCode(puuid));
			orgVO.setOrglevel(orgH.getOrgLevel(puuid));

			// When no sequence number is given, the value from getLastSequence is used for both
			// sequenceno and serialindex. Any serial index copied from the HR org is replaced.
			if(orgVO.getSequenceno()==null){
				Integer sequenceno = new Integer(orgH.getLastSequence(puuid));
				orgVO.setSequenceno(sequenceno);
				orgVO.setSerialindex(sequenceno);
			}
		}catch(DAOException e){
			e.printStackTrace();
			throw new OrgManageExtendException(e.getMessage(),OrgManageExtendException.EC_DAO);
		} catch (SQLException e) {
			e.printStackTrace();
			throw new OrgManageExtendException(e.getMessage(),OrgManageExtendException.EC_DAO);
		}
		// These defaults are applied outside the try, so they are set only when the DAO lookups
		// succeed.
		if(orgVO.getDeltag()==null||"".equals(orgVO.getDeltag())){
			orgVO.setDeltag(OrgConstant.ORG_ISNOT_DELETE);
		}
		if(orgVO.getStatus()==null){
			orgVO.setStatus(OrgConstant.ORG_STATUS_NORMAL);
		}

		return orgVO;
	}

	/**
	 * 检查更新组织是否真实存在之前
	 * @param orgVO
	 * @return
	 */
	private static RoOrgVO checkRealOrgExisted(RoOrgVO orgVO,String trans,Connection conn) throws OrgManageExtendException{
		// Loads the non-deleted org with the VO's uuid and fails if there is none.
		DAOFactory daof = new DAOFactory(conn);
		RoOrgDAO dao = new RoOrgDAO();
		StringBuffer where = new StringBuffer();
		where.append(" orguuid='").append(escapeSql(orgVO.getOrguuid())).append("' and ");
		where.append(" deltag='").append("0").append("' ");
		// The DAO takes the raw WHERE text; with uuid "a'b" it reads orguuid='a''b' and
		// deltag='0'.
		dao.setWhereClause(where.toString());
		daof.setDAO(dao);
		List result = null;
		try{
			result = daof.find(new RoOrgVO());
		}catch(DAOException e){
			e.printStackTrace();
			throw new OrgManageExtendException(e.getMessage(),OrgManageExtendException.EC_DAO);
		}
		// A null list and an empty list both mean the org is missing.
		if(result==null||result.size()==0){
			throw new OrgManageExtendException("要修改的组织不存在！",OrgManageExtendException.EC_ORG_NOT_EXIST);
		}
		RoOrgVO orgVOReal = (RoOrgVO)result.get(0);
		// Replaces the caller's parent with the stored one. checkOrgExisted, which runs next in
		// checkOrgUpdatable, then tests name clashes under the org's real parent.
		orgVO.setParentorguuid(orgVOReal.getParentorguuid());
		return orgVO;
	}

	/**
	 * 检查组织是否存在
	 * @throws OrgManageExtendException
	 */
	private static void checkOrgExisted(RoOrgVO orgVO,String trans,Connection conn)
	throws OrgManageExtendException{
		// Finds other non-deleted orgs that share this org's name under the same parent, or share
		// its code. Each hit is then classified as a name clash or a code clash.
		DAOFactory daof = new DAOFactory(conn);
		RoOrgDAO dao = new RoOrgDAO();
		StringBuffer where = new StringBuffer();
		//如果是update时，更名时的重名检查类似add
		//但更名时，如果未更名，则update的时候就应该检查
		if("update".equals(trans)){
			// An update that changes neither name nor code needs no duplicate check.
			if(orgVO.getCnname()==null&&orgVO.getOrgcode()==null){
				return;
			}
		}
		where.append(" orguuid!='").append(escapeSql(orgVO.getOrguuid())).append("' and ");
		where.append(" deltag='").append("0").append("' and( ");
		// With name "Sales", parent P and code "S01", the clause reads orguuid!='U' and deltag='0'
		// and( (cnname='Sales' and parentorguuid='P') or (orgcode='S01') ). With no name,
		// cnname!=cnname fills the first term; it matches no row, so only the code term can match.
		if(orgVO.getCnname()!=null&&!orgVO.getCnname().equals("")){
			where.append(" (cnname='").append(escapeSql(orgVO.getCnname())).append("' ");
			where.append(" and parentorguuid='").append(escapeSql(orgVO.getParentorguuid())).append("') ");
		}else{
			where.append(" cnname!=cnname");
		}
		// The code term is added only when a code is given. If the name is also absent, the
		// bracket holds just the never-matching name term and the query finds nothing.
		if(orgVO.getOrgcode()!=null&&!orgVO.getOrgcode().equals("")){
			where.append(" or (orgcode='").append(escapeSql(orgVO.getOrgcode())).append("') ");
		}
		where.append(")");
		// The orguuid!= term excludes the org itself, so on update its own current name and code
		// do not count as duplicates.
		dao.setWhereClause(where.toString());
		daof.setDAO(dao);
		List result = null;
		try{
			result = daof.find(new RoOrgVO());
		}catch(DAOException e){
			e.printStackTrace();
			throw new OrgManageExtendException(e.getMessage(),OrgManageExtendException.EC_DAO);
		}
		// The name clash is tested before the code clash on each row. The first matching row
		// decides which exception is thrown.
		if(result!=null&&result.size()>0){
			RoOrgVO orgVOTmp = new RoOrgVO();
			for(int i=0;i<result.size();i++){
				orgVOTmp=(RoOrgVO)result.get(i);
				//名称已存在
				if(orgVOTmp.getCnname().equals(orgVO.getCnname())&&
						orgVOTmp.getParentorguuid().equals(orgVO.getParentorguuid())){
					throw new OrgManageExtendException("组织名已存在！",OrgManageExtendException.EC_NAME_EXIST);
				}
				//代码已存在
				if(orgVOTmp.getOrgcode().equals(orgVO.getOrgcode())){
					throw new OrgManageExtendException("组织代码已存在！",OrgManageExtendException.EC_CODE_EXIST);
				}
			}
		}
	}

	/**
	 * 检查上级组织是否存在
	 * @param orgVO
	 * @return
	 */
	private static boolean checkParentExisted(RoOrgVO orgVO,Connection conn) throws OrgManageExtendException{
		// The fixed parent assigned in addOrgDefaultValue needs no lookup and passes at once.
		if("0000000000000000000000000000000000000000000000000000000000000000".equals(orgVO.getParentorguuid())){
			return true;
		}
		// Looks the parent up by uuid among non-deleted orgs through OrgHandler on the same
		// connection.
		OrgHandler orgHandler = new OrgHandler(conn);
		RoOrgVO orgVOTmp = new RoOrgVO();
		orgVOTmp.setOrguuid(orgVO.getParentorguuid());
		orgVOTmp.setDeltag(OrgConstant.ORG_ISNOT_DELETE);
		boolean existed = false;
		try{
			// When the parent is not found, this exception is thrown inside the try. It is not a
			// DAOException, so it passes straight to the caller.
			List vResult =  orgHandler.find(orgVOTmp);
			if(vResult==null||vResult.size()<=0){
				throw new OrgManageExtendException("上级组织不存在!",OrgManageExtendException.EC_PARENTORG_NOT_EXIST);
			}
			existed = true;
		}catch(DAOException e){
			existed = false;
			throw new OrgManageExtendException(e.getMessage(),OrgManageExtendException.EC_DAO);
		}
		return existed;
	}

	/**
	 * Defaults are added after the null check, so the required-field check sees only what the
	 * caller supplied. They are added before the existence check, so that check runs on the
	 * completed account.
	 */
	public static void checkPersonCreatable(RoPersonVO personVO,
			RoPersonaccountVO personaccountVO,Connection conn) throws UserManageExtendException {
		//检查空值
		checkPersonNull(personVO,personaccountVO,"add");
		//加入默认值
		addPersonDefaultValue(personVO,personaccountVO);
		//检查存在性
		checkPersonExisted(personVO,personaccountVO,"add",conn);
	}

	/**
	 * Update skips the defaults, so fields the caller left null stay null.
	 */
	public static void checkPersonUpdatable(RoPersonVO personVO,
			RoPersonaccountVO personaccountVO,Connection conn) throws UserManageExtendException {
		//检查空值
		checkPersonNull(personVO,personaccountVO,"update");
		//检查存在性
		checkPersonExisted(personVO,personaccountVO,"update",conn);
	}

	/**
	 * 检查不能为空的字段
	 * @param personVO
	 */
	private static void checkPersonNull(RoPersonVO personVO,
			RoPersonaccountVO personaccountVO,String trans) throws UserManageExtendException{

		// On add, the login id, password, some form of name, person code and email are required,
		// checked in that order.
		if("add".equals(trans)){
			if(personaccountVO.getUserid()==null||"".equals(personaccountVO.getUserid())){
				throw new UserManageExtendException("登录账号为空！",
						UserManageExtendException.EC_USERID_NULL);
			}
			if(personaccountVO.getPassword()==null||"".equals(personaccountVO.getPassword())){
				throw new UserManageExtendException("登录密码为空！",
						UserManageExtendException.EC_PASSWORD_NULL);
			}
			// Any one of full name, first name or last name is enough to pass.
			if((personVO.getFullName()==null||"".equals(personVO.getFullName()))&&(personVO.getFirstname()==null||"".equals(personVO.getFirstname()))
					&&(personVO.getLastname()==null||"".equals(personVO.getLastname()))){
				throw new UserManageExtendException("姓名为空！",
						UserManageExtendException.EC_FULLNAME_NULL);
			}
			if(personVO.getPersoncode()==null||"".equals(personVO.getPersoncode())){
				throw new UserManageExtendException("人员编码为空！",
						UserManageExtendException.EC_CODE_NULL);
			}
			if(personVO.getEmail()==null||"".equals(personVO.getEmail())){
				throw new UserManageExtendException("E-Mail为空！",
						UserManageExtendException.EC_EMAIL_NULL);
			}
		}

		// On update only the person uuid is required, matching how checkPersonExisted excludes
		// that uuid.
		if("update".equals(trans)){

			if(personVO.getPersonuuid()==null||"".equals(personVO.getPersonuuid())){
				throw new UserManageExtendException("人员uuid为空！",
						UserManageExtendException.EC_UUID_NULL);
			}
		}

		// Runs for both add and update. It rejects account TTL values 3 and 5, which the messages
		// identify as site-administrator and application-administrator account types.
		if((new Integer(3)).equals(personaccountVO.getAccountttl())){
			throw new UserManageExtendException("账号类型不能为站点管理员！",
					UserManageExtendException.EC_WEBMASTER_UNPERMIT);
		}else if((new Integer(5)).equals(personaccountVO.getAccountttl())){
			throw new UserManageExtendException("账号类型不能为应用级管理员！",
					UserManageExtendException.EC_APPADMIN_UNPERMIT);
		}
	}

	/**
	 * 加入默认值
	 * @param personVO
	 */
	private static void addPersonDefaultValue(RoPersonVO personVO,
			RoPersonaccountVO personaccountVO){
		// A null account is ignored here; checkPersonNull has already read it for add, so on that
		// path it is not null.
		if(personaccountVO==null){
			return;
		}

		// Each missing numeric account field becomes 0, and a missing or empty delete tag becomes
		// "0", the value the duplicate queries treat as live.
		if(personaccountVO.getAccountttl()==null){
			personaccountVO.setAccountttl(new Integer(0));
		}

		if(personaccountVO.getAccountstat()==null){
			personaccountVO.setAccountstat(new Integer(0));
		}

		if(personaccountVO.getFlag()==null){
			personaccountVO.setFlag(new Integer(0));
		}

		if(personaccountVO.getLoginfailnum()==null){
			personaccountVO.setLoginfailnum(new Integer(0));
		}

		if(personaccountVO.getDeltag()==null||"".equals(personaccountVO.getDeltag())){
			personaccountVO.setDeltag("0");
		}
	}

	/**
	 * 检查人员是否存在
	 * @param personVO
	 * @throws UserManageExtendException
	 */
	private static void checkPersonExisted(RoPersonVO personVO,
			RoPersonaccountVO personaccountVO,String trans,Connection conn)
	throws UserManageExtendException{
		//如果是update时，人员编号与email更名时的重名检查类似add
		//但人员编号和email未更名，则update的时候就应该检查
		if("update".equals(trans)){
			// An update that gives neither a person code nor an email returns before any check,
			// including the login id check.
			if(personVO.getPersoncode()==null&&personVO.getEmail()==null){
				return;
			}
		}

		//判断登录账号是否存在
		DAOFactory daof = new DAOFactory(conn);
		// The first query looks for another live account with the same userid.
		RoPersonaccountDAO dao = new RoPersonaccountDAO();
		StringBuffer where = new StringBuffer();
		// On update the account's own row is excluded by personuuid, so keeping the same userid is
		// not a clash.
		if("update".equals(trans)){
			where.append(" personuuid!='").append(escapeSql(personaccountVO.getPersonuuid())).append("' and ");
		}
		where.append(" deltag='0' and ");
		where.append(" userid='").append(escapeSql(personaccountVO.getUserid())).append("' ");
		dao.setWhereClause(where.toString());
		daof.setDAO(dao);
		List result = null;
		try{
			result = daof.find(new RoPersonaccountVO());
		}catch(DAOException e){
			e.printStackTrace();
			throw new UserManageExtendException(e.getMessage(),
					UserManageExtendException.EC_DAO);
		}
		if(result!=null&&result.size()>0){
			throw new UserManageExtendException("登录账号已存在！",
					UserManageExtendException.EC_USERID_EXIST);
		}

		//判断人员编码与email是否存在
		RoPersonDAO pdao = new RoPersonDAO();
		where = new StringBuffer();
		// The second query checks person code and email together on the person table.
		if("update".equals(trans)){
			where.append(" personuuid!='").append(escapeSql(personVO.getPersonuuid())).append("' and ");
		}
		if(personVO.getPersoncode()!=null&&!personVO.getPersoncode().equals("")){
			where.append("( personcode='").append(escapeSql(personVO.getPersoncode())).append("' ");
		}else{
			where.append("( personcode!=personcode ");
		}
		if(personVO.getEmail()!=null&&!personVO.getEmail().equals("")){
			where.append(" or email='").append(escapeSql(personVO.getEmail())).append("' ");
		}
		where.append(" ) and personuuid not in(select personuuid from RO_PERSONACCOUNT where deltag='1') ");
		// Persons whose account row has deltag '1' are excluded, so their codes and emails do not
		// count as duplicates.
		pdao.setWhereClause(where.toString());
		daof.setDAO(pdao);
		result = null;
		try{
			result = daof.find(new RoPersonVO());
		}catch(DAOException e){
			e.printStackTrace();
			throw new UserManageExtendException(e.getMessage(),
					UserManageExtendException.EC_DAO);
		}
		// The person code is compared before the email on each row. A row matching both reports
		// the code clash.
		if(result!=null&&result.size()>0){
			RoPersonVO tempPersonVO = new RoPersonVO();
			for(int i=0;i<result.size();i++){
				tempPersonVO = (RoPersonVO)result.get(i);
				if(tempPersonVO.getPersoncode().equals(personVO.getPersoncode())){
					throw new UserManageExtendException("人员编码已存在！",
							UserManageExtendException.EC_CODE_EXIST);
				}
				if(tempPersonVO.getEmail().equals(personVO.getEmail())){
					throw new UserManageExtendException("E-Mail已存在！",
							UserManageExtendException.EC_EMAIL_EXIST);
				}
			}
		}
	}

	/**
	 * Returns the Context's user id, or "synchronizer" if it is null. If the Context call throws,
	 * the exception is printed and null is returned.
	 */
	public static String getCurrentUserID() {
		String uid = null;
		try{
			uid = Context.getInstance().getCurrentUserid();
			if(uid==null)
				uid="synchronizer";
		}catch(Exception e){
			e.printStackTrace();
		}
		return uid;
	}

	/**
	 * 转义SQL字符串字面量中的单引号
	 */
	private static String escapeSql(String value){
		// Doubles each single quote so the value stays inside its quoted SQL literal; "O'Brien"
		// becomes "O''Brien". A null input returns null.
		return value==null?null:value.replace("'","''");
	}

}
