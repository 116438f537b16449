/*
 * Creates, updates, deletes and looks up records that bind a certificate DN to a person, and tells
 * whether a user ID already has one. Writes build a fresh UsercaMapDAO on each call, lookups place
 * a DAO in a new DAOFactory, and isExists runs its own SQL. Each method uses the Connection given
 * to the constructor, and none of them closes it, so the caller owns it. create and update
 * overwrite dnmd5 with the digest of dnsc before saving.
 */
package com.bralalio.ro.framework.org.camap.handler;

import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.j2ee.dao.DAOFactory;
import com.bralalio.j2ee.util.Md5;
import com.bralalio.ro.framework.org.camap.dao.UsercaMapAcountSearchDAO;
import com.bralalio.ro.framework.org.camap.dao.UsercaMapDAO;
import com.bralalio.ro.framework.org.camap.model.UsercaMapAcountVO;
import com.bralalio.ro.framework.org.camap.model.UsercaMapVO;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

/**
 * 用户与证书的映射处理类
 *
 */
public class CAMapHandler {

	Connection conn = null;
	/**
	 * Replaced by sort, findByPrimaryKey and getMappingList, so it holds only the factory of the
	 * most recent query.
	 */
	DAOFactory factory = null;

	public CAMapHandler(Connection conn) {
		this.conn = conn;
	}
	
	
	/**
	 * 对传入的字符串进行md5加密
	 * @param scode
	 * @return
	 */
	public String md5Encrypt(String scode) {
		// The Md5 object must process its input before its digest string is read.
		Md5 md5 = new Md5(scode);// DN加Md5摘要
		md5.processString();// 生成摘要
		return md5.getStringDigest();
	}

	/**
	 * 证书与用户绑定 新增一条映射记录
	 * @param usercaMapVO 用户与证书绑定信息
	 * @throws DAOException
	 */
	public void create(UsercaMapVO usercaMapVO) throws DAOException {
		UsercaMapDAO usercaMapDAO = new UsercaMapDAO();
		// Any dnmd5 the caller set is overwritten, so only dnsc decides the stored digest.
		String md5dn = usercaMapVO.getDnsc();
		//对DN进行摘要处理后存入数据库
		usercaMapVO.setDnmd5(md5Encrypt(md5dn));
		usercaMapDAO.setValueObject(usercaMapVO);
		usercaMapDAO.setConnection(conn);
		usercaMapDAO.create();
	}

	/**
	 * 证书与用户绑定 根据映射的唯一主键MapUuid修改一条映射记录
	 * @param usercaMapVO 用户与与证书绑定信息
	 * @throws DAOException
	 */
	public void update(UsercaMapVO usercaMapVO, boolean updateByPrimaryKey) throws DAOException {
		UsercaMapDAO usercaMapDAO = new UsercaMapDAO();
		String md5dn = usercaMapVO.getDnsc();
		//对DN进行摘要处理后存入数据库
		usercaMapVO.setDnmd5(md5Encrypt(md5dn));
		// Only non-null fields reach the DAO, so a field left null in the VO is not passed on;
		// dnmd5 was just filled above.
		if(usercaMapVO.getMapuuid() != null){
		usercaMapDAO.setMapuuid(usercaMapVO.getMapuuid());
		}
		if(usercaMapVO.getDnmd5() != null){
		usercaMapDAO.setDnmd5(usercaMapVO.getDnmd5());
		}
		if(usercaMapVO.getPersonuuid() != null){
		usercaMapDAO.setPersonuuid(usercaMapVO.getPersonuuid());
		}
		if(usercaMapVO.getDnsc() != null){
		usercaMapDAO.setDnsc(usercaMapVO.getDnsc());
		}
		if(usercaMapVO.getRemark() != null){
		usercaMapDAO.setRemark(usercaMapVO.getRemark());
		}
		if(usercaMapVO.getLogintype() != null){
		usercaMapDAO.setLogintype(usercaMapVO.getLogintype());
		}
		if(usercaMapVO.getCreatetime() != null){
		usercaMapDAO.setCreatetime(usercaMapVO.getCreatetime());
		}
		if(usercaMapVO.getCreateuser() != null){
		usercaMapDAO.setCreateuser(usercaMapVO.getCreateuser());
		}
		if(usercaMapVO.getUpdatetime() != null){
		usercaMapDAO.setUpdatetime(usercaMapVO.getUpdatetime());
		}
		if(usercaMapVO.getUpdateuser() != null){
		usercaMapDAO.setUpdateuser(usercaMapVO.getUpdateuser());
		}
		usercaMapDAO.setConnection(conn);
		usercaMapDAO.update(updateByPrimaryKey);
	}

	/**
	 * 证书与用户绑定 根据映射的唯一主键MapUuid删除一条映射记录
	 * @param usercaMapVO 绑定信息
	 * @throws DAOException
	 */
	public void delete(UsercaMapVO usercaMapVO) throws DAOException {
		// Unlike create and update, nothing is digested here; the VO goes to the DAO as given.
		UsercaMapDAO usercaMapDAO = new UsercaMapDAO();
		usercaMapDAO.setValueObject(usercaMapVO);
		usercaMapDAO.setConnection(conn);
		usercaMapDAO.delete();
	}

	/**
	 * 根据表RoUsercaMap的字段值查询用户与证书映射记录
	 * @param userAcountVO RoUsercaMapAcountVO,http中传递过来的值填充其中，未传递过来的为null
	 * @param where 查询条件语句
	 * @param columnName 排序字段
	 * @param isASC //升序还是降序 
	 * @return 用户与证书映射记录的查询结果，
	 *          类型为UsercaMapAcountVO的列表
	 * @throws DAOException
	 */
	public List sort(UsercaMapAcountVO userAcountVO, String where, String columnName, boolean isASC) throws DAOException {
		
		UsercaMapAcountSearchDAO usercaMapDAO = new UsercaMapAcountSearchDAO();

		// A null or empty columnName or where leaves ordering or filtering unset.
		usercaMapDAO.setValueObject(userAcountVO);
		//查询时要先调用此方法设置排序字段 
		if (columnName != null && !columnName.equals("")) {
			usercaMapDAO.addOrderBy(columnName, isASC);
		}
		//查询时要先调用此方法设置查询条件语句
		if (where != null && !where.equals("")) {
			usercaMapDAO.setWhereClause(where, true);
		}
		factory = new DAOFactory(conn);
		factory.setDAO(usercaMapDAO);
		return factory.find(userAcountVO);
	}

	/**
	 * The passed VO is set on the DAO as the lookup source, while a new empty UsercaMapVO goes to
	 * the factory; the factory's result is cast back.
	 */
	public UsercaMapVO findByPrimaryKey(UsercaMapVO usercaMapVO) throws DAOException {
		UsercaMapDAO usercaMapDAO = new UsercaMapDAO();
		usercaMapDAO.setValueObject(usercaMapVO);
		factory = new DAOFactory(conn);
		factory.setDAO(usercaMapDAO);
		return (UsercaMapVO)factory.findByPrimaryKey(new UsercaMapVO());
	}
	
	
	/**
	 * 判断该用户基本信息表中userid是否已经有证书绑定，返回false表示没有
	 * @param userid
	 * @return
	 * @throws SQLException
	 */
	public boolean isExists(String userid) throws SQLException{
		
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try {
			// Counts accounts with this userid that have at least one RO_USERCA_MAP row with the
			// same PERSONUUID, so extra mappings do not raise the count. For example, two bound
			// certificates give 1 and none give 0, which returns false.
			String sql = "select count(*) from ro_personaccount " +
							"where userid=? and exists " +
							"(select * from RO_USERCA_MAP where PERSONUUID=ro_personaccount.PERSONUUID)";
			stmt = conn.prepareStatement(sql);
			stmt.setString(1, userid);
			rs = stmt.executeQuery();
			// An aggregate count without GROUP BY yields exactly one row, so the result of next()
			// is not checked.
			rs.next();
			return rs.getInt(1) >0;
		}finally{
			// Runs in finally, so the statement and result set are released whether the query
			// returns or throws.
			if(stmt!=null){
				stmt.close();
			}
			if(rs!=null){
				rs.close();
			}
		}
	}

	/**
	 * 得到全部的用户与证书绑定信息列表
	 * @return
	 */
	public List getMappingList()throws DAOException{
		UsercaMapAcountSearchDAO usercaMapAcountSearchDAO = new UsercaMapAcountSearchDAO();
		factory = new DAOFactory(conn);
		factory.setDAO(usercaMapAcountSearchDAO);
		// No order, filter or value object is set on the DAO, so find gets an all-null
		// UsercaMapAcountVO.
		return factory.find(new UsercaMapAcountVO());
	}
}
