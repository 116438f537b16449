/*
 * Manages RO_USER_SYS_SHORTCUT rows, each pairing a person UUID with a subsystem id and a change
 * tag, over a connection given at construction and not closed by any method here. create checks
 * for an existing row and then inserts or updates it inside a lock. The tag updates and the
 * subsystem query build SQL by hand with prepared statements. The DAO methods bind the caller's
 * value object to a UserSysShortcutDAO, and find, findByPrimaryKey and both batchDelete overloads
 * also replace the shared factory field. getPersonAccessableSys joins RO_SYSTEM to list
 * subsystems, but returns null as soon as a joined row carries the changed tag.
 */
package com.bralalio.ro.framework.login.assistant.handler;

import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.j2ee.dao.DAOFactory;
import com.bralalio.j2ee.log.Log;
import com.bralalio.j2ee.log.LogFactory;
import com.bralalio.ro.framework.login.assistant.constant.AssistantConstant;
import com.bralalio.ro.framework.login.assistant.dao.UserSysShortcutDAO;
import com.bralalio.ro.framework.login.assistant.model.UserSysShortcutVO;
import com.bralalio.ro.framework.login.menu.model.SubSystem;
import com.bralalio.ro.framework.util.ServerUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

public class UserSysHandler {
	private static Log log = LogFactory.getFactory().getInstance(
			UserSysHandler.class);

	/**
	 * Prefix for log method tags, giving for example "UserSysHandler.create".
	 */
	private static String module = "UserSysHandler";

	Connection conn = null;

	/**
	 * Reassigned by every factory-based method, so concurrent calls on one handler share and
	 * overwrite it.
	 */
	DAOFactory factory = null;
    //针对用户登录后的登录环节朝登录表中插入信息时的并发操作的同步互斥锁
	private Object lock = new Object();

	public UserSysHandler(Connection conn) {
		this.conn = conn;
	}

	/**
	 * The tag is set to "0" before the branch, so it is on the DAO for both the insert and the
	 * update path. Any exception from the check, insert or update is logged and not rethrown, so
	 * callers do not see these failures.
	 */
	public void create(UserSysShortcutVO userSysShortcutVO) throws DAOException {
		UserSysShortcutDAO userSysShortcutDAO = new UserSysShortcutDAO();
		userSysShortcutDAO.setValueObject(userSysShortcutVO);
		userSysShortcutDAO.setConnection(conn);
		// 加入时，默认修改标记为未修改
		userSysShortcutDAO.setChangetag(AssistantConstant.TAG_NOCHANGE);
		// The lock is an instance field, so the check-then-insert sequence is serialized only
		// among create calls made through this same handler object.
		synchronized (lock){
			try{
				// isExited also returns false when its query fails, so a failed check leads to an
				// insert attempt.
				if(!isExited(userSysShortcutVO)){
					//这里存在有用多个并发用户同时登录同一个子系统时，
					//我们希望能将同一子系统插入到RO_USER_SYS_SHORTCUT表中一次的业务需求
					//针对这个问题我们采用了对此段代码加互斥锁的方式进行业务状况的保证
					userSysShortcutDAO.create();
				}else{
					// SYSID goes in unquoted and PERSONUUID is quoted after escaping; for example,
					// sysid 5 and person "a'b" give " SYSID=5 AND PERSONUUID ='a''b'".
					StringBuffer clause=new StringBuffer(" SYSID=")
					.append(userSysShortcutVO.getSysid())
					.append(" AND PERSONUUID ='")
					.append(escapeLiteral(userSysShortcutVO.getPersonuuid())).append("'");
					userSysShortcutDAO.setWhereClause(clause.toString());
					userSysShortcutDAO.update(false);
				}
			}catch(Exception e){
				log.error(e.getMessage(),e, new StringBuffer().append(module)
				.append(".create").toString());
			}
		}
	}

	/**
	 * Deletes through the DAO bound to the caller's VO; the DAO declares PERSONUUID and SYSID as
	 * its keys.
	 */
	public void delete(UserSysShortcutVO userSysShortcutVO) throws DAOException {
		UserSysShortcutDAO userSysShortcutDAO = new UserSysShortcutDAO();
		userSysShortcutDAO.setValueObject(userSysShortcutVO);
		userSysShortcutDAO.setConnection(conn);
		userSysShortcutDAO.delete();
	}

	/**
	 * The caller's VO goes only into the DAO, and a fresh empty VO is handed to factory.find,
	 * whose list is returned unchanged.
	 */
	public List find(UserSysShortcutVO userSysShortcutVO) throws DAOException {
		UserSysShortcutDAO userSysShortcutDAO = new UserSysShortcutDAO();
		userSysShortcutDAO.setValueObject(userSysShortcutVO);
		factory = new DAOFactory(conn);
		factory.setDAO(userSysShortcutDAO);
		return factory.find(new UserSysShortcutVO());
	}

	public UserSysShortcutVO findByPrimaryKey(UserSysShortcutVO userSysShortcutVO)
			throws DAOException {
		UserSysShortcutDAO userSysShortcutDAO = new UserSysShortcutDAO();
		userSysShortcutDAO.setValueObject(userSysShortcutVO);
		factory = new DAOFactory(conn);
		factory.setDAO(userSysShortcutDAO);
		// The factory result is cast to UserSysShortcutVO, so it must be a UserSysShortcutVO or
		// null.
		return (UserSysShortcutVO) factory.findByPrimaryKey(new UserSysShortcutVO());
	}
	
	/**
	 * The condition is appended verbatim after WHERE and must be a complete predicate with its own
	 * literals; only changeTag is bound. For example, "SYSID=3" with "1" runs "UPDATE
	 * RO_USER_SYS_SHORTCUT SET CHANGETAG =? WHERE SYSID=3" with the parameter "1".
	 */
	public void updateTagByCondition(String condition,String changeTag) throws SQLException{
		String method = new StringBuffer().append(module).append(".updateTag").toString();
		StringBuffer sql =new StringBuffer();
		sql.append("UPDATE RO_USER_SYS_SHORTCUT");
		sql.append(" SET CHANGETAG =?");
		sql.append(" WHERE ");
		sql.append(condition);
		log.debug(new StringBuffer().append("sql before prepared:").append(sql)
				.toString(), method);
		PreparedStatement pstm = conn.prepareStatement(sql.toString());
		pstm.setString(1, changeTag);
		
		pstm.execute();
		pstm.close();
	}

	/**
	 * The WHERE clause depends on which of personuuid and sysid are non-null. Parameter 1 is
	 * always the VO's changetag, followed by sysid and then personuuid when present.
	 */
	public void updateTag(UserSysShortcutVO userSysShortcutVO) throws SQLException {
		String method = new StringBuffer().append(module).append(".updateTag").toString();
		StringBuffer sql =new StringBuffer();
		sql.append("UPDATE RO_USER_SYS_SHORTCUT");
		sql.append(" SET CHANGETAG =?");
		sql.append(" WHERE ");
		// With person "p1" and sysid 7, the statement ends "WHERE SYSID= ? AND PERSONUUID = ?",
		// bound as (tag, 7, "p1").
		if(userSysShortcutVO.getPersonuuid()!=null&&userSysShortcutVO.getSysid()!=null){
			sql.append("SYSID= ? AND PERSONUUID = ?");
		}else if(userSysShortcutVO.getPersonuuid()!=null&&userSysShortcutVO.getSysid()==null){
			sql.append(" PERSONUUID = ?");
		}else if(userSysShortcutVO.getPersonuuid()==null&&userSysShortcutVO.getSysid()!=null){
			sql.append(" SYSID = ?");
		}
		log.debug(new StringBuffer().append("sql before prepared:").append(sql)
                                    .append( "|UserSysShortcut=").append(userSysShortcutVO)
                                    .toString(), method);
		PreparedStatement pstm = conn.prepareStatement(sql.toString());
		pstm.setString(1, userSysShortcutVO.getChangetag());
		// These branches must mirror the ones that built the SQL, or the parameter indexes no
		// longer match the placeholders.
		if(userSysShortcutVO.getPersonuuid()!=null&&userSysShortcutVO.getSysid()!=null){
			pstm.setInt(2, userSysShortcutVO.getSysid().intValue());
			pstm.setString(3, userSysShortcutVO.getPersonuuid());
		}else if(userSysShortcutVO.getPersonuuid()!=null&&userSysShortcutVO.getSysid()==null){
			pstm.setString(2, userSysShortcutVO.getPersonuuid());
		}else if(userSysShortcutVO.getPersonuuid()==null&&userSysShortcutVO.getSysid()!=null){
			pstm.setInt(2, userSysShortcutVO.getSysid().intValue());
		}
		pstm.execute();
		pstm.close();
	}
	
	/**
	 * 判断用户是否已经登录过相应的子系统
	 * @param userSysShortcutVO
	 * @return 是否已存在对应记录
	 * @throws SQLException
	 */
	private boolean isExited(UserSysShortcutVO userSysShortcutVO) throws SQLException{
		String method = new StringBuffer().append(module).append(".isExited")
        .toString();
		boolean exited =false;
		// Both keys are needed. A null sysid throws a NullPointerException at intValue, which the
		// catch below logs, so the method returns false.
		String sql = "SELECT 1 FROM RO_USER_SYS_SHORTCUT WHERE SYSID=? AND PERSONUUID = ?";
		PreparedStatement pstm =null;
		ResultSet rs =null;
		try{
			pstm=conn.prepareStatement(sql);
			pstm.setInt(1, userSysShortcutVO.getSysid().intValue());
			pstm.setString(2, userSysShortcutVO.getPersonuuid());
			rs=pstm.executeQuery();
			// Only the presence of a row matters; the selected constant is never read.
			if(rs.next()){
				exited =true;
			}
		}catch(Exception e){
			log.error(e.getMessage(), e, method);
		}finally{
			// Runs in finally even when pstm or rs is still null because an earlier step failed.
			ServerUtil.destroy(pstm, rs, log, method);
		}
		return exited;
	}

	/**
	 * Filters on person and sysid only when they are given, and an empty person UUID counts as
	 * absent. Returns null instead of a list when any matching row has CHANGETAG "1"; otherwise
	 * returns the subsystems ordered by SEQUENCENO, or an empty list if no row matches.
	 */
	public List getPersonAccessableSys(UserSysShortcutVO userSysShortcutVO)
			throws SQLException {
		List sysList = new ArrayList();
		StringBuffer sb = new StringBuffer();
		// 我们在用户登录后查询其应该显示的子系统时会有其状态标识的更改（机构变化所引起的是否显示的变化）查询就是依照其更新过后的状态进行查询
		sb
				.append("SELECT DISTINCT S.SYSID,S.SYSNAME,S.GUESTENABLE,S.SYSICONURL,S.SYSPROP,S.LIMITDEPLOYNODECODE,S.SEQUENCENO,US.CHANGETAG from RO_SYSTEM S");
		sb.append(", RO_USER_SYS_SHORTCUT US WHERE US.SYSID = S.SYSID ");
		boolean byPerson = userSysShortcutVO.getPersonuuid() != null
				&& !userSysShortcutVO.getPersonuuid().equals("");
		if (byPerson) {
			sb.append(" AND US.PERSONUUID=?");
		}
		if (userSysShortcutVO.getSysid() != null) {
			sb.append(" AND US.SYSID=?");
		}
		sb.append(" ORDER BY S.SEQUENCENO");

		PreparedStatement stm = conn.prepareStatement(sb.toString());
		// A running index binds parameters in the order their placeholders were appended; with
		// only a sysid, it binds to index 1.
		int index = 1;
		if (byPerson) {
			stm.setString(index++, userSysShortcutVO.getPersonuuid());
		}
		if (userSysShortcutVO.getSysid() != null) {
			stm.setInt(index++, userSysShortcutVO.getSysid().intValue());
		}
		ResultSet rs = stm.executeQuery();
		SubSystem subSystem = null;
		try {
			while (rs.next()) {
				String changetag = rs.getString("CHANGETAG");
				// 有状态改变的标志
				if (changetag != null && changetag.equals(AssistantConstant.TAG_CHANGE)) {
					// Rows already collected are dropped, and the finally block still closes the
					// result set and statement. Callers must tell this null apart from an empty
					// list.
					return null;
				}
				subSystem = new SubSystem();
				subSystem.setSysid(new Integer(rs.getInt("SYSID")));
				// SYSNAME and SYSPROP are trimmed, so a NULL in either column throws a
				// NullPointerException. The getInt columns read a SQL NULL as 0.
				subSystem.setSysname(rs.getString("SYSNAME").trim());
				subSystem.setGuestenable(new Integer(rs.getInt("GUESTENABLE")));
				subSystem.setSysiconurl(rs.getString("SYSICONURL"));
				subSystem.setSysprop(rs.getString("SYSPROP").trim());
				subSystem.setLimitdeploynodecode(rs
						.getString("LIMITDEPLOYNODECODE"));
				subSystem.setSequenceno(new Integer(rs.getInt("SEQUENCENO")));
				sysList.add(subSystem);
			}
		} finally {
			destroy(rs);
			destroy(stm);
		}
		return sysList;
	}

	public void batchDelete(UserSysShortcutVO userSysShortcutVO)
			throws DAOException {
		UserSysShortcutDAO userSysShortcutDAO = new UserSysShortcutDAO();
		userSysShortcutDAO.setValueObject(userSysShortcutVO);
		factory = new DAOFactory(conn);
		factory.setDAO(userSysShortcutDAO);
		factory.batchDelete();
	}

	/**
	 * Sets sysid on the DAO and a clause limiting PERSONUUID to members of the organisation in
	 * RO_ORGPERSON; "o'1" becomes ORGUUID = 'o''1'.
	 */
	public void batchDelete(Integer sysID,String orguuid) throws DAOException {
		UserSysShortcutDAO userSysShortcutDAO = new UserSysShortcutDAO();
		userSysShortcutDAO.setSysid(sysID);
		userSysShortcutDAO.setWhereClause(new StringBuffer(" PERSONUUID in(SELECT PERSONUUID FROM RO_ORGPERSON WHERE ORGUUID = '").append(escapeLiteral(orguuid)).append("')").toString());
		factory = new DAOFactory(conn);
		factory.setDAO(userSysShortcutDAO);
		factory.batchDelete();
	}

	// 转义SQL字符串字面量中的单引号
	private static String escapeLiteral(String value) {
		// Doubles each single quote, so "a'b" becomes "a''b". A null comes back as null, and
		// StringBuffer.append then writes the text null.
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * Null-safe close; a SQLException from close propagates to the caller.
	 */
	private void destroy(ResultSet rs) throws SQLException {
		if (rs != null) {
			rs.close();
		}
	}

	private void destroy(Statement stm) throws SQLException {
		if (stm != null) {
			stm.close();
		}
	}
}
