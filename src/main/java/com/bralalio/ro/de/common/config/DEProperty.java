/*
 * Loads every configuration group and property row from the database into two static maps, then
 * serves property reads from memory and writes changes back through a DAO. init must run before
 * any get or set, because both maps stay null until it does, and a later init call returns at
 * once. Properties are keyed as "groupId.pid", and a blank group id falls back to "system" on
 * load, read and write alike. Writes update the cached value object, then create or update the row
 * inside a transaction whose failures are logged rather than thrown.
 */
package com.bralalio.ro.de.common.config;

import com.bralalio.j2ee.dao.DAO;
import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.j2ee.dao.DAOFactory;
import com.bralalio.ro.de.common.config.dao.CGGroupDAO;
import com.bralalio.ro.de.common.config.dao.CGPropertyDAO;
import com.bralalio.ro.de.common.config.model.CGGroupVO;
import com.bralalio.ro.de.common.config.model.CGPropertyVO;
import com.bralalio.ro.de.common.util.Debug;
import com.bralalio.ro.de.common.util.transaction.TransactionException;
import com.bralalio.ro.de.common.util.transaction.TransactionUtil;

import java.sql.Connection;
import java.util.HashMap;
import java.util.List;

/**
 * property helper class
 */
public class DEProperty {
	/**
	 * Class name used as the module tag in every Debug.error call below.
	 */
	private final static String module = DEProperty.class.getName();
	public final static String GROUP_SYSTEM = "system";

	/**
	 * Maps "groupId.pid" to its CGPropertyVO; this is the only map getProperty and setProperty
	 * consult.
	 */
	private static HashMap props = null;
	/**
	 * Maps gid to its CGGroupVO; filled by init and touched only by updateGroup.
	 */
	private static HashMap groups = null;
	/**
	 * Set only after both loads finish, so an init that throws leaves it false and the next call
	 * rebuilds both maps.
	 */
	private static boolean inited = false;
	
	public static void init() {
		if(inited)
			return;
		
		props = new HashMap();
		groups = new HashMap();
		
		try {
			// One connection and factory serve both loads; setDAO switches the factory from the
			// group DAO to the property DAO before each find.
			Connection conn = TransactionUtil.getConnection();
			DAOFactory df = new DAOFactory(conn);
			
			CGGroupDAO gdao = new CGGroupDAO();
			gdao.setConnection(conn);
			df.setDAO(gdao);
			
			List list = df.find(new CGGroupVO());
			if(list != null) {
				for(int i = 0; i < list.size(); i++) {
					CGGroupVO vo = (CGGroupVO)list.get(i);
					groups.put(vo.getGid(),vo);
				}
				list = null;
			}
			
			CGPropertyDAO pdao = new CGPropertyDAO();
			pdao.setConnection(conn);
			df.setDAO(pdao);
			
			list = df.find(new CGPropertyVO());
			if(list != null) {
				for(int i = 0; i < list.size(); i++) {
					CGPropertyVO vo = (CGPropertyVO)list.get(i);
					String gid = vo.getGroupId();
					// A row with a blank group id and pid "a" is stored as "system.a", so
					// getProperty("a") finds it.
					if(gid == null || gid.trim().equals(""))
						gid = GROUP_SYSTEM;
					// If two rows produce the same key, the later one in the list replaces the
					// earlier.
					props.put(gid + "." + vo.getPid(),vo);
				}
			}
		} catch(TransactionException e) {
			// Database errors become unchecked, and inited stays false.
			throw new RuntimeException(e);
		} catch(DAOException e) {
			throw new RuntimeException(e);
		}
		
		inited = true;
	}
	
	public static String getProperty(String pid) {
		return getProperty(GROUP_SYSTEM,pid);
	}

	/**
	 * Example: getProperty(" ", "a") looks up "system.a"; a missing key returns "", so an absent
	 * property and an empty value look the same to callers.
	 */
	public static String getProperty(String groupId,String pid) {
		if(groupId == null || groupId.trim().equals(""))
			groupId = GROUP_SYSTEM;
		
		CGPropertyVO vo = (CGPropertyVO)props.get(groupId + "." + pid);
		if(vo != null)
			return vo.getPvalue();
		
		return "";
	}
	
	public static synchronized void setProperty(String pid,String value) {
		setProperty(GROUP_SYSTEM,pid,value);		
	}
	
	/**
	 * Synchronized on the class, so two writers cannot both find no entry for a key and both
	 * create it, though getProperty is not synchronized.
	 */
	public static synchronized void setProperty(String groupId,String pid,String value) {
		if(groupId == null || groupId.trim().equals(""))
			groupId = GROUP_SYSTEM;
		
		String key = groupId + "." + pid;
		// The map is changed whether or not the database write succeeds, since create and update
		// log errors instead of throwing.
		CGPropertyVO vo = (CGPropertyVO)props.get(key);
		// A new property gets its pid as its name and is written to the database and added to
		// props.
		if(vo == null) {
			CGPropertyDAO dao = new CGPropertyDAO();
			dao.setGroupId(groupId);
			dao.setPid(pid);
			dao.setPname(pid);
			dao.setPvalue(value);
			dao.setDescription("");
			create(dao);
			
			CGPropertyVO nvo = new CGPropertyVO();
			nvo.setGroupId(groupId);
			nvo.setPid(pid);
			nvo.setPname(pid);
			nvo.setPvalue(value);
			nvo.setDescription("");
			props.put(key,nvo);
		} else {
			// The cached object is changed in place, so readers see the new value before the
			// database update runs.
			vo.setPvalue(value);
			
			// Every column is copied from the cached object, so the update writes the whole row,
			// not just the value.
			CGPropertyDAO dao = new CGPropertyDAO();
			dao.setPvalue(value);
			dao.setGroupId(vo.getGroupId());
			dao.setPid(vo.getPid());
			dao.setPname(vo.getPname());
			dao.setDescription(vo.getDescription());
			update(dao);
		}	
	}
	
	/**
	 * Writes the group to the database only; the groups map gains no entry until the next init.
	 */
	public static void addGroup(String gid,String gname,String description) {
		CGGroupDAO dao = new CGGroupDAO();
		dao.setGid(gid);
		dao.setGname(gname);
		dao.setDescription(description);
		create(dao);
	}
	
	/**
	 * A cached group is changed if present, but the database update runs either way.
	 */
	public static void updateGroup(String gid,String gname,String description) {
		CGGroupVO vo = (CGGroupVO)groups.get(gid);
		if(vo != null) {
			vo.setGname(gname);
			vo.setDescription(description);
		} 
		
		CGGroupDAO dao = new CGGroupDAO();
		dao.setGid(gid);
		dao.setGname(gname);
		dao.setDescription(description);
		update(dao);
	}
	
	/**
	 * begin reports whether this call opened the transaction, and that flag is handed to commit or
	 * rollback; the connection is closed in finally on every path.
	 */
	private static void create(DAO dao) {
		Connection conn = null;
		boolean beganTransaction = false;
		try {
			beganTransaction = TransactionUtil.begin();
			conn = TransactionUtil.getConnection();
			dao.setConnection(conn);
			dao.create();
			TransactionUtil.commit(beganTransaction);
		} catch (TransactionException e) {
			TransactionUtil.rollback(beganTransaction);
			Debug.error(e,"save property failed",module);
		} catch(DAOException e) {
			TransactionUtil.rollback(beganTransaction);
			Debug.error(e,"save property failed",module);
		} finally {
			TransactionUtil.closeConnection(conn);
		}
	}
	
	private static void update(DAO dao) {
		Connection conn = null;
		boolean beganTransaction = false;
		try {
			beganTransaction = TransactionUtil.begin();
			conn = TransactionUtil.getConnection();
			dao.setConnection(conn);
			// Same flow as create, calling update(true) on the DAO instead of create.
			dao.update(true);
			TransactionUtil.commit(beganTransaction);
		} catch (TransactionException e) {
			TransactionUtil.rollback(beganTransaction);
			Debug.error(e,"save property failed",module);
		} catch(DAOException e) {
			TransactionUtil.rollback(beganTransaction);
			Debug.error(e,"save property failed",module);
		} finally {
			TransactionUtil.closeConnection(conn);
		}
	}
	
	public static void initForTest(String path) {
		init();
	}
	
	public static void main(String[] args) {
		System.out.println(getProperty("a"));
		System.out.println(getProperty("b"));
		System.out.println(getProperty("c"));
		System.out.println(getProperty("f"));
		
		setProperty("a","newvalue1啊");
		System.out.println(getProperty("a"));
	}

}
