/*
 * Runs the organisation-history and deleted-organisation operations over one JDBC connection
 * supplied at construction. Each query method builds a fresh OrghistoryDAO or RoOrgDAO, fills it
 * from a value object, a where clause or a key, and hands it to a new DAOFactory whose find
 * returns a List of value objects. Recursive permanent delete and restore walk the organisation
 * tree through find(RoOrgVO), looking up children by parent id. getChartJson counts history rows
 * per change flag and renders them as chart JSON with localised labels.
 */
package com.bralalio.ro.framework.org.orgoperate.handler;

import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.j2ee.dao.DAOFactory;
import com.bralalio.ro.framework.org.org.constant.OrgConstant;
import com.bralalio.ro.framework.org.org.dao.RoOrgDAO;
import com.bralalio.ro.framework.org.org.model.RoOrgVO;
import com.bralalio.ro.framework.org.orgoperate.dao.OrghistoryDAO;
import com.bralalio.ro.framework.org.orgoperate.model.OrghistoryVO;
import com.bralalio.ro.framework.util.I18Util;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class OrgOperateHandler {

	/**
	 * Owned by the caller and never closed here; every DAO and DAOFactory built by this handler
	 * shares it, so all work runs in whatever transaction state the caller gave it.
	 */
	Connection conn = null;

	/**
	 * Reassigned by each query method, so it only holds the factory of the most recent query and
	 * carries no state between calls.
	 */
	DAOFactory factory = null;

	public OrgOperateHandler(Connection conn) {
		this.conn = conn;
	}

	/**
	 * Inserts the history row described by the value object through the shared connection.
	 */
	public void create(OrghistoryVO orghistoryVO) throws DAOException {

		OrghistoryDAO orghistoryDAO = new OrghistoryDAO();
		orghistoryDAO.setValueObject(orghistoryVO);
		orghistoryDAO.setConnection(conn);
		orghistoryDAO.create();
	}

	public void delete(OrghistoryVO orghistoryVO) throws DAOException {

		OrghistoryDAO orghistoryDAO = new OrghistoryDAO();
		orghistoryDAO.setValueObject(orghistoryVO);
		orghistoryDAO.setConnection(conn);
		orghistoryDAO.delete();
	}

	/**
	 * Uses the non-null fields of the value object as match criteria; the fresh OrghistoryVO
	 * passed to find is the template for the result rows.
	 */
	public List find(OrghistoryVO orghistoryVO) throws DAOException {
		OrghistoryDAO orghistoryDAO = new OrghistoryDAO();
		orghistoryDAO.setValueObject(orghistoryVO);
		factory = new DAOFactory(conn);
		factory.setDAO(orghistoryDAO);
		return factory.find(new OrghistoryVO());
	}

	/**
	 * Same matching as find, plus an ORDER BY on the given column and direction.
	 */
	public List sort(OrghistoryVO orghistoryVO, String columnName,
			boolean isASC) throws DAOException {
		OrghistoryDAO orghistoryDAO = new OrghistoryDAO();
		orghistoryDAO.setValueObject(orghistoryVO);
		orghistoryDAO.addOrderBy(columnName, isASC);
		factory = new DAOFactory(conn);
		factory.setDAO(orghistoryDAO);
		return factory.find(new OrghistoryVO());
	}

	/**
	 * 删除的组织机构接口的排序
	 * 
	 * @param columnName
	 *            排序字段
	 * @param isASC
	 *            排序方式
	 * @return
	 * @throws DAOException
	 */
	public List sortDeletedOrg(String columnName, boolean isASC)
			throws DAOException {
		// Lists organisations flagged deleted, keeps only the top of each deleted subtree, then
		// overwrites each survivor's parentorguuid with its parent's Chinese name for display.
		RoOrgDAO roOrgDAO = new RoOrgDAO();
		roOrgDAO
				.setWhereClause(" ORGUUID != '12345678-fb1ef0c00a-92478818e5361da9e786354bc950c734' AND DELTAG ='1'");
		// An empty column name means no ORDER BY, so rows come back in database order.
		if (!"".equals(columnName))
			roOrgDAO.addOrderBy(columnName, isASC);
		factory = new DAOFactory(conn);
		factory.setDAO(roOrgDAO);
		List result = factory.find(new RoOrgVO());
		// A null result is treated as empty, so the rest of the method runs with size 0.
		int size = result == null ? 0 : result.size();
		List idList = new ArrayList();
		List parentIdList = new ArrayList();
		// Builds two lists aligned by index with result: the id and parent id of each deleted row.
		for (int i = 0; i < size; i++) {
			RoOrgVO roOrgVO = (RoOrgVO) result.get(i);
			idList.add(roOrgVO.getOrguuid());
			parentIdList.add(roOrgVO.getParentorguuid());
		}
		//只显示删除层次最顶层的组织机构
		for (int i = size - 1; i >= 0; i--) {
			// The loop runs from the end so each remove(i) leaves lower indices unchanged and
			// parentIdList.get(i) still matches result.get(i). Example: rows A (parent X), B
			// (parent A), C (parent B) give ids [A,B,C]; B and C are removed and only A stays.
			String parentId = (String) parentIdList.get(i);
			if (idList.contains(parentId)){
				result.remove(i);
			}
		}
		
		// size is recomputed because rows were removed above.
		size = result == null ? 0 : result.size();
		for (int i = 0; i < size; i++){
			RoOrgVO roOrgVO = (RoOrgVO)result.get(i);
			// Runs one primary-key query per remaining row. A parent that cannot be found becomes
			// an empty string, so the caller receives a name, not an id, in parentorguuid.
			RoOrgVO resultVo = findByPrimaryKey(roOrgVO.getParentorguuid());
			roOrgVO.setParentorguuid(resultVo==null?"":resultVo.getCnname());
		}
		return result;
	}
	
	public void deleteOrgForeverBatch(String[] orguuids) throws DAOException{
		// A null array is treated as empty, so nothing is deleted.
		int len = orguuids == null? 0: orguuids.length;
		for(int i = 0; i < len; i++){
			deleteOrgForeverSingle(orguuids[i]);
		}
	}
	
	/**
	 * Deletes the organisation row, then recurses into every child found by parent id. The depth
	 * of recursion equals the depth of the subtree; a null id does nothing.
	 */
	public void deleteOrgForeverSingle(String orguuid) throws DAOException{
		RoOrgDAO roOrgDAO = new RoOrgDAO();
		roOrgDAO.setConnection(conn);
		if(orguuid !=null ){
			roOrgDAO.setOrguuid(orguuid);
			// The parent is removed before its children are looked up; this works because the
			// children still reference the parent id in their own rows.
			roOrgDAO.delete();
			//递归永久删除
			RoOrgVO roOrgVO = new RoOrgVO();
			roOrgVO.setParentorguuid(orguuid);
			// Children are matched by parentorguuid whatever their delete flag, so live and
			// deleted descendants are removed alike.
			List childrenOrg = find(roOrgVO);
			for(int i = 0; i < childrenOrg.size(); i++){
				RoOrgVO vo = (RoOrgVO)childrenOrg.get(i);
				deleteOrgForeverSingle(vo.getOrguuid());
			}
		}
	}
	
	public void renewOrgBatch(String[] orguuids) throws DAOException{
		// A null array is treated as empty, so nothing is restored.
		int len = orguuids == null? 0: orguuids.length;
		for(int i = 0; i < len; i++){
			renewOrgSingle(orguuids[i]);
		}
	}
	
	/**
	 * Clears the delete flag on the organisation and then on every descendant, recursively, even
	 * on descendants that were deleted separately.
	 */
	public void renewOrgSingle(String orguuid) throws DAOException{
		RoOrgDAO roOrgDAO = new RoOrgDAO();
		roOrgDAO.setConnection(conn);
		if(orguuid !=null ){
			roOrgDAO.setOrguuid(orguuid);
			// Only the id and the delete flag are set, so the update changes the flag column and
			// is keyed on orguuid.
			roOrgDAO.setDeltag(OrgConstant.ORG_ISNOT_DELETE);
			roOrgDAO.update(true);
			//递归恢复删除
			RoOrgVO roOrgVO = new RoOrgVO();
			roOrgVO.setParentorguuid(orguuid);
			List childrenOrg = find(roOrgVO);
			for(int i = 0; i < childrenOrg.size(); i++){
				RoOrgVO vo = (RoOrgVO)childrenOrg.get(i);
				renewOrgSingle(vo.getOrguuid());
			}
		}
	}
	/**
	 * 根据组织机构信息查询所有组织机构
	 * 
	 * @param roOrgVO
	 *            组织机构值对象
	 * @return List 查询结果
	 * @throws DAOException
	 */
	public List find(RoOrgVO roOrgVO) throws DAOException {
		// Non-null fields of roOrgVO are the match criteria; here the recursive methods pass only
		// a parent id.
		factory = new DAOFactory(conn);
		RoOrgDAO roOrgDAO = new RoOrgDAO();
		roOrgDAO.setValueObject(roOrgVO);
		factory.setDAO(roOrgDAO);
		return factory.find(new RoOrgVO());
	}

	/**
	 * 根据组织机构ID查询组织机构信息
	 * 
	 * @param key
	 *            组织机构ID
	 * @return RoOrgVO 值对象
	 * @throws DAOException
	 */
	public RoOrgVO findByPrimaryKey(String key) throws DAOException {
		// Returns the single matching organisation or null; sortDeletedOrg relies on the null
		// case.
		factory = new DAOFactory(conn);
		RoOrgDAO roOrgDAO = new RoOrgDAO();
		roOrgDAO.setOrguuid(key);
		factory.setDAO(roOrgDAO);
		return (RoOrgVO) factory.findByPrimaryKey(new RoOrgVO());
	}

	/**
	 * Command-line check: opens a connection through a JDBC driver and prints the Chinese names of
	 * the top-level deleted organisations, with no ordering.
	 */
	public static void main(String[] args) {
		Connection conn = null;

		try {
			Class
					.forName("COM.ibm.db2.jdbc.app.DB2Driver")
					.newInstance();

			String url = "jdbc:db2:RONE";
			String user = "db2admin";
			String psw = "PASSWORD_PLACEHOLDER";
			conn = DriverManager.getConnection(url, user, psw);
			OrgOperateHandler orgOperateHandler = new OrgOperateHandler(conn);
			// An empty column name skips the ORDER BY in sortDeletedOrg.
			List list = orgOperateHandler.sortDeletedOrg("", true);
			for (int i = 0; i < list.size(); i++) {
				System.out.println(((RoOrgVO) list.get(i)).getCnname());
			}
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (SQLException e) {
			e.printStackTrace();
		} catch (DAOException e) {
			e.printStackTrace();
		}

	}

	public String getChartJson() throws DAOException {
		// One value object is reused and only its flag changes between the four count queries.
		OrghistoryVO orghistoryVO = new OrghistoryVO();
		orghistoryVO.setFlag(OrgConstant.ORG_UPDATE_CHANGENAME);
		int changeNameCount = this.find(orghistoryVO).size();

		orghistoryVO.setFlag(OrgConstant.ORG_UPDATE_MOVE);
		int moveCount = this.find(orghistoryVO).size();

		orghistoryVO.setFlag(OrgConstant.ORG_UPDATE_MERGE);
		int mergeCount = this.find(orghistoryVO).size();

		orghistoryVO.setFlag(OrgConstant.ORG_UPDATE_DELETE);
		int deleteCount = this.find(orghistoryVO).size();

		int max = Math.max(changeNameCount, Math.max(moveCount, Math.max(
				mergeCount, deleteCount)));
		// With no history at all the axis maximum falls back to 5 so the chart still has a scale.
		max = max == 0 ? 5 : max;
		// Adds 10% headroom, truncated: counts 3, 0, 27, 8 give max 27, yAxisMax 29 (29.7 cut
		// down), step 2; with no rows, 5 becomes 5 and step is 1.
		int yAxisMax = (int) (max * 1.1);
		// Aims for about ten grid steps; below 11 each step is 1.
		int step = yAxisMax > 10 ? yAxisMax / 10 : 1;
		// The values array is in the order change-name, delete, merge, move, which matches the
		// order of the localised x-axis labels below; changing one order without the other
		// mislabels the bars.
		String json = new StringBuffer()
				.append("{\"bg_colour\": \"#F3F3F3\",")
				.append("\"y_axis\":{\"steps\":").append(step).append(
						",\"colour\":\"#D9D9D9\",")
				.append("\"grid-colour\": \"#D9D9D9\",").append("\"max\":")
				.append(yAxisMax).append("},").append("\"elements\":[").append(
						"{\"type\":\"bar_3d\",\"alpha\":0.8,").append(
						"\"colour\": \"#57AF53\",").append(
						"\"text\": \"变更次数\",").append("\"font-size\": 12,")
				.append("\"values\":[").append(changeNameCount).append(",")
				.append(deleteCount).append(",").append(mergeCount).append(",")
				.append(moveCount).append("],\"on-click\":\"openOneKind\"}],")
				.append("\"x_axis\":{\"3d\": 5,").append(
						"\"colour\":\"#799AC1\",").append(
						"\"grid-colour\":\"#D9D9D9\",")
				.append("\"labels\": {\"size\":12,").append("\"labels\": [\"")
				.append(I18Util.getMessage("OrgHistoryList.flag.changename"))
				.append("\",").append("\"").append(
						I18Util.getMessage("OrgHistoryList.flag.delete"))
				.append("\",").append("\"").append(
						I18Util.getMessage("OrgHistoryList.flag.merge"))
				.append("\",").append("\"").append(
						I18Util.getMessage("OrgHistoryList.flag.move"))
				.append("\"],\"colour\":\"#1864AC\"}").append("}")
				.append("}").toString();
		return json;
	}

	/**
	 * 根据where子句查询并且排序
	 * 
	 * @param whereClause
	 *            where子句
	 * @param columnName
	 *            字段名
	 * @param isASC
	 *            排序方式：true正序，false倒序
	 * @return List 结果列表
	 * @throws DAOException
	 */
	public List sortByWC(String whereClause, String columnName, boolean isASC)
			throws DAOException {
		// The where clause is used exactly as the caller passes it, with the sort added on top.
		OrghistoryDAO orghistoryDAO = new OrghistoryDAO();
		orghistoryDAO.setWhereClause(whereClause);
		orghistoryDAO.addOrderBy(columnName, isASC);
		factory = new DAOFactory(conn);
		factory.setDAO(orghistoryDAO);
		return factory.find(new OrghistoryVO());
	}
}
