/*
 * Reads organisation rows through RoOrgDAO and DAOFactory on one shared JDBC connection, and turns
 * them into lists or into a nested tree string for a tree widget. The simple finders build a fresh
 * DAO on each call and store their factory in the shared factory field. The tree path runs
 * getFullPathTreeJson, which gathers the nodes a system may access and the candidate nodes to
 * show. It then calls pasrseTree, which walks parent links recursively and appends one object for
 * each related child. Level codes made of four-character segments, where a prefix marks an
 * ancestor, drive the relation tests and filters, and RecursiveHelper carries inherited
 * selectability down the recursion.
 */
package com.bralalio.ro.framework.org.org.handler;

import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.j2ee.dao.DAOFactory;
import com.bralalio.j2ee.log.Log;
import com.bralalio.j2ee.log.LogFactory;
import com.bralalio.ro.framework.org.org.constant.OrgConstant;
import com.bralalio.ro.framework.org.org.dao.RoOrgDAO;
import com.bralalio.ro.framework.org.org.model.RoOrgVO;
import com.bralalio.ro.framework.subsystem.constant.SystemConstants;
import com.bralalio.ro.framework.subsystem.handler.SystemOrgHandler;
import com.bralalio.ro.framework.subsystem.model.SysOrgVO;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class OrgTreeHandler{
  /**
   * Every query uses this connection; the handler never opens or closes it.
   */
  Connection conn = null;
  /**
   * Each query method overwrites this field, so it is state shared between calls and holds only
   * the last query's factory.
   */
  DAOFactory factory = null;
  private Log log = LogFactory.getFactory().getInstance(OrgTreeHandler.class);

  public OrgTreeHandler(Connection conn) {
    this.conn = conn;
  }
  public List find(Integer sysID) throws DAOException {
    RoOrgDAO roOrgDAO=new RoOrgDAO();
    factory=new DAOFactory(conn);
    factory.setDAO(roOrgDAO);
    return factory.find(new RoOrgVO());
  }

  public List find(RoOrgVO roOrgVO) throws DAOException {
    RoOrgDAO roOrgDAO=new RoOrgDAO();
    roOrgDAO.setValueObject(roOrgVO);
    //设置排序方式,根据roOrgVO设置的值进行查询
    roOrgDAO.addOrderBy("sequenceno",true);
    factory=new DAOFactory(conn);
    factory.setDAO(roOrgDAO);
    return factory.find(new RoOrgVO());
  }

  /**
   * columnName is a DAO property name handed unchanged to addOrderBy; isASC true means ascending
   * order.
   */
  public List sort(RoOrgVO roOrgVO,String columnName,boolean isASC ) throws DAOException {
    RoOrgDAO roOrgDAO=new RoOrgDAO();
    roOrgDAO.setValueObject(roOrgVO);
    //设置排序方式,根据columnName和isASC进行排序
    roOrgDAO.addOrderBy(columnName,isASC);
    factory=new DAOFactory(conn);
    factory.setDAO(roOrgDAO);
    return factory.find(new RoOrgVO());
  }

/**
 * The lookup key comes from roOrgVO, and the factory's result is cast to RoOrgVO.
 */
public RoOrgVO findByPrimaryKey(RoOrgVO roOrgVO) throws DAOException {
    RoOrgDAO roOrgDAO=new RoOrgDAO();
    roOrgDAO.setValueObject(roOrgVO);
    factory=new DAOFactory(conn);
    factory.setDAO(roOrgDAO);
    return (RoOrgVO)factory.findByPrimaryKey(new RoOrgVO());
  }


/**
 * Returns shortcut organisations of sysID that share orgVO's parent: rows listed in
 * RO_SYSORGSHORTCUT for sysID whose PARENTORGUUID equals orgVO's parent, ordered by sequenceno.
 */
public List find(RoOrgVO orgVO, Integer sysID) throws DAOException {
		RoOrgDAO orgDAO = new RoOrgDAO();
		orgDAO.setValueObject(orgVO);
		// 单引号转义，防止SQL注入
		String sql = new StringBuffer().append(" ORGUUID in(select ORGUUID from RO_SYSORGSHORTCUT where SYSID=").append(sysID).append(") and PARENTORGUUID ='").append(String.valueOf(orgVO.getParentorguuid()).replace("'", "''")).append("'").toString();
		orgDAO.setWhereClause(sql, true);
		// Restricts the rows to those not marked deleted.
		orgDAO.setDeltag(OrgConstant.ORG_ISNOT_DELETE);
		orgDAO.addOrderBy("sequenceno", true);
		factory = new DAOFactory(conn);
		factory.setDAO(orgDAO);
		return factory.find(new RoOrgVO());
	}

//查找第一级组织的
    public List findTopSystemList(Integer sysID) throws DAOException {
		RoOrgDAO orgDAO = new RoOrgDAO();
		String sql = new StringBuffer().append(" ORGUUID in(select ORGUUID from RO_SYSORG where SYSID=").append(sysID).append(")").toString();
		orgDAO.setWhereClause(sql, true);
		orgDAO.setDeltag(OrgConstant.ORG_ISNOT_DELETE);
		// Ascending orglevel puts the shallowest rows first, and filter relies on that to read the
		// top level from the first element.
		orgDAO.addOrderBy("orglevel", true);
		factory = new DAOFactory(conn);
		factory.setDAO(orgDAO);
		return filter(factory.find(new RoOrgVO()));
	}
    /**
     * Returns null for a null or empty list. It keeps every row at the first row's level, then
     * adds each remaining row whose parent is not yet in the result. Example: A (level 1), B
     * (level 2, parent A) and C (level 2, parent X) give [A, C]. Because the result grows during
     * the scan, a row whose parent was added earlier is left out as well.
     */
    private List filter(List list) {
		if ((list == null) || list.isEmpty())
			return null;
		RoOrgVO roOrgVO = (RoOrgVO) list.get(0);
		Integer topLevel = roOrgVO.getOrglevel();
		List topList = new ArrayList();
		for (Iterator iter = list.iterator(); iter.hasNext();) {
			RoOrgVO element = (RoOrgVO) iter.next();
			if (element.getOrglevel().intValue() == topLevel.intValue()) {
				topList.add(element);
			}
		}
		// Removing the top rows leaves only deeper rows for the parent check; this changes the
		// caller's list in place.
		list.removeAll(topList);
		for (Iterator iter = list.iterator(); iter.hasNext();) {
			RoOrgVO element = (RoOrgVO) iter.next();
			findParent(element, topList);
		}
		return topList;
	}

	/**
	 * Returns as soon as some result entry's orguuid equals element's parent. Otherwise it appends
	 * element, which then counts as a parent for the rows checked after it.
	 */
	private void findParent(RoOrgVO element, List topList) {
		boolean has = false;
		for (Iterator iter = topList.iterator(); iter.hasNext();) {
			RoOrgVO topOrg = (RoOrgVO) iter.next();
			if (topOrg.getOrguuid().equals(element.getParentorguuid())) {
				has = true;
				return;
			}
		}
		if (!has) {
			topList.add(element);
		}
	}
	  /**
	   * Returns true only when the assignment list for sysId contains orguuid by equals; a null
	   * list gives false.
	   */
	  public boolean isAssignOrgToSystem(String orguuid,Integer sysId)throws DAOException{
	    boolean result=false;
	    SystemOrgHandler systemOrgHandler=new SystemOrgHandler(conn);
	    List orgIdList=systemOrgHandler.getAssignToSystemOrgList(sysId);
	    if(orgIdList==null)return result;
	    if(orgIdList.contains(orguuid)){
	      result=true;
	    }
	    return result;
	  }

    /**
     * 判断给定的层次码是否与被分配到系统的节点有亲戚关系。
     * @param orgVO
     * @param orgs
     * @return
     */
    private boolean isRelativeNode(RoOrgVO orgVO,List orgs){
        // Two nodes are related when either level code is a prefix of the other, so the node
        // itself, its ancestors and its descendants all match, for example 0001 and 00010002. Both
        // codes must be non-null, and an empty orgs list gives false.
        String levelCode=orgVO.getOrglevelcode();
        for(int i=0;i<orgs.size();i++){
            RoOrgVO org=(RoOrgVO)orgs.get(i);
            String otherLevelCode=org.getOrglevelcode();
            if(otherLevelCode.startsWith(levelCode)||levelCode.startsWith(otherLevelCode)){
                return true;
            }
        }
        return false;
    }

    private boolean isRelativeNode(List orgs,List activeNodes){
        // True as soon as any node in orgs is related to any active node.
        for(int i=0;i<orgs.size();i++){
            RoOrgVO org=(RoOrgVO)orgs.get(i);
            if(isRelativeNode(org,activeNodes)){
                return true;
            }
        }
        return false;
    }

    /**
     *
     * @param orgVO
     * @param activeNodes
     * @param precise:判断是否是精确匹配
     * @return
     */
    private boolean isActiveNode(RoOrgVO orgVO,List activeNodes,boolean precise){
        // With precise false, a node matches when an active code is its prefix, meaning it is that
        // active node or lies below it. With precise true, only equal codes match. Example:
        // 00010002 matches active 0001 only when precise is false.
        String levelCode=orgVO.getOrglevelcode();
        for(int i=0;i<activeNodes.size();i++){
            RoOrgVO org=(RoOrgVO)activeNodes.get(i);
            String activeLevelCode=org.getOrglevelcode();
            if((!precise && levelCode.startsWith(activeLevelCode)) || (precise && levelCode.equals(activeLevelCode))){
                return true;
            }
        }
        return false;
    }

    /**
     *
     * @param orgs
     * @param activeNodes
     * @param toZero
     * @return
     */
    private boolean isActiveNode(List orgs,List activeNodes,boolean precise){
        // True as soon as any node in orgs passes the single-node test with the same precise flag.
        for(int i=0;i<orgs.size();i++){
            RoOrgVO org=(RoOrgVO)orgs.get(i);
            if(isActiveNode(org,activeNodes,precise)){
                return true;
            }
        }
        return false;
    }

    /**
     * 获得完整的层次码。层次码的长度为4的倍数。
     * @param org
     * @return
     */
    private Set getParentLevelCodes(RoOrgVO org){
        Set levelCodes=new HashSet();
        String levelCode=org.getOrglevelcode();
        // Only whole four-character segments are counted, and characters beyond a multiple of four
        // are dropped. Example: 000100020003 yields 0001, 00010002 and 000100020003, while a
        // six-character code yields only its first four characters.
        int levelCount=levelCode.length()/4;
        for(int i=0;i<levelCount;i++){
            String parentLevelCode=levelCode.substring(0,(i+1)*4);
            levelCodes.add(parentLevelCode);
        }
        return levelCodes;
    }

    /**
     *
     * @param orgs
     * @return
     */
    private Set getParentLevelCodes(List orgs){
        // Union of every node's prefixes; codes shared by several nodes are kept once.
        Set levelCodes=new HashSet();
        for(int i=0;i<orgs.size();i++){
            RoOrgVO org=(RoOrgVO)orgs.get(i);
            levelCodes.addAll(getParentLevelCodes(org));
        }
        return levelCodes;
    }

    /**
     * 过滤与本身不发生关系的节点。
     * @param org
     * @param activeNodes
     * @param precise:true-精确查询，和此流程有关系的父子节点。false-关联的祖先节点。
     */
    private void filterUnrelatedNode(RoOrgVO org,List activeNodes,boolean precise){
        String levelCode=org.getOrglevelcode();
        // Walks from the end so that remove(i) does not shift entries not yet visited. precise
        // keeps only org and its descendants; otherwise org's ancestors stay too. Example: for org
        // 00010002, precise drops 0001 and 0003, while non-precise keeps 0001 and drops only 0003.
        for(int i = activeNodes.size()- 1; i >= 0 ;i--){
            RoOrgVO activeOrg=(RoOrgVO)activeNodes.get(i);
            String activeLevelCode=activeOrg.getOrglevelcode();
            if(precise){
                if(!activeLevelCode.startsWith(levelCode)){
                    activeNodes.remove(i);
                }
            }else{
                if(!activeLevelCode.startsWith(levelCode) && !levelCode.startsWith(activeLevelCode)){
                    activeNodes.remove(i);
                }
            }
        }
    }

    /**
     * 获得数据.
     * @params parentOrg:本树返回的根节点。
     * @params activeTopNode:默认情况下根节点是可见的，但该节点的其它兄弟节点是不可见的。把activeTopNode的uuid 传入此处，将决定哪些兄弟节点是可见的。非兄弟节点和不允许分配到本系统的节点一样，作为不可见可见节点进行显示（在此版本中直接过滤掉）。如果activeTopNode为空，将把所有的兄弟节点都显示出来。
     * @params accountType:用户级别。
     * @params currentSysId:当前操作系统编号，决定节点是否可选。
     * @params displaySibling:是否显示兄弟节点。
     */
    public String getFullPathTreeJson(RoOrgVO parentOrg, String activeTopNode, int accoutType, Integer currentSysId, boolean displaySibling)
            throws DAOException {
        // A missing root id falls back to OrgConstant.TOPORGUUID, and the fallback is written into
        // the caller's parentOrg.
        if(parentOrg.getOrguuid() == null){
            parentOrg.setOrguuid(OrgConstant.TOPORGUUID);
        }
        RoOrgDAO orgDAO = new RoOrgDAO();
        //找到系统可以访问的节点
        String sql = new StringBuffer().append("DELTAG='0' AND status=0 AND ORGUUID in(select ORGUUID from RO_SYSORG where SYSID=").append(currentSysId).append(")").toString();
        orgDAO.setWhereClause(sql);
        // The orglevel ordering stays on orgDAO and also applies to the later queries that reuse
        // it.
        orgDAO.addOrderBy("orglevel", true);
        factory = new DAOFactory(conn);
        factory.setDAO(orgDAO);

        List activeNodes = factory.find(new RoOrgVO()); //取得权限范围。
        //取得activeTopNode的层次码。
        RoOrgVO activeTopOrg = null;
        if (activeTopNode != null && !activeTopNode.equals("")) {
            activeTopOrg = new RoOrgVO();
            activeTopOrg.setOrguuid(activeTopNode);
            // findByPrimaryKey may return null for an unknown id; the node is then ignored.
            activeTopOrg = findByPrimaryKey(activeTopOrg);
            if (activeTopOrg != null) {
                // The precise filter narrows the active nodes to the top node and its descendants,
                // so only that branch stays selectable and the later relation tests ignore other
                // branches.
                filterUnrelatedNode(activeTopOrg, activeNodes, true);
            }
        }
        List sysAssignOrg = null;
        List allOrgs = null;
        // Sibling mode loads every visible organisation plus the system's assignment records. In
        // the other mode sysAssignOrg stays null, which switches pasrseTree to styling by active
        // nodes.
        if (displaySibling) { //显示兄弟节点，
            //初始化所有可见节点
            orgDAO.setWhereClause("DELTAG='0' AND status=0");
            allOrgs = factory.find(new RoOrgVO());
            SystemOrgHandler systemOrgHandler = new SystemOrgHandler(conn);
            SysOrgVO sysOrgVO = new SysOrgVO();
            sysOrgVO.setSysid(currentSysId);
            sysAssignOrg = systemOrgHandler.findSysOrg(sysOrgVO);
        } else {
            //初始化可见所有节点，找到所有与可见节点有关系的节点，并去除非兄弟节点。
            Set parentlevelCodes = getParentLevelCodes(activeNodes);
            Iterator iter = parentlevelCodes.iterator();
            StringBuffer levelCodeList = new StringBuffer();
            // Builds a quoted, comma-separated IN list such as '0001','00010002'; its order
            // follows the HashSet iteration.
            while (iter.hasNext()) {
                String levelCode = iter.next().toString();
                levelCodeList.append("'");
                levelCodeList.append(levelCode);
                levelCodeList.append("'");
                if (iter.hasNext()) {
                    levelCodeList.append(",");
                }
            }
            log.debug("plc:" + levelCodeList, "OrgTreeHandler->getFullPathTreeJson()");
            // With no active nodes there are no prefixes, so the tree is built from an empty list
            // and shows nothing below the root.
            if (levelCodeList.length() == 0) { //取得所有与可见节点有关系的。
                allOrgs = new ArrayList();
            } else {
                Set orgs = new HashSet();
				//按层次码抓取可见节点及其祖先节点
                sql = new StringBuffer().append("DELTAG='0' AND status=0 AND orglevelcode in (").append(levelCodeList).append(")")
                        .toString();
				log.debug("whereClause:" + sql,
                        "OrgTreeHandler->getFullPathTreeJson()");
                orgDAO.setWhereClause(sql);
                factory.setDAO(orgDAO);
                // Both result sets go into one HashSet, so a row found by both queries is merged
                // only as far as RoOrgVO equality allows.
                orgs.addAll(factory.find(new RoOrgVO()));
				//再加上系统快捷方式中的组织
				sql = new StringBuffer().append ("DELTAG='0' AND status=0 AND  orguuid in  (select orguuid from RO_SYSORGSHORTCUT where sysid=").append(currentSysId).append(")").toString();
				orgDAO.setWhereClause(sql);
				orgs.addAll(factory.find (new RoOrgVO()));
				// Sibling order in the output follows this list, which after the HashSet no longer
				// has the query's orglevel order.
				allOrgs = new ArrayList(orgs.size());
                allOrgs.addAll(orgs);
            }
            //找到所有可见节点的祖先节点。
            if (activeTopOrg != null) {
                // The non-precise filter keeps the top node's ancestors, which are needed to reach
                // it from the root, together with its descendants.
                filterUnrelatedNode(activeTopOrg, allOrgs, false);
            }
        }
        //解析成树结构的数组。
        StringBuffer json = new StringBuffer();
        //在树的两边加一个[].
        json.append("[");
        // A new RecursiveHelper starts at depth zero for each call; pasrseTree writes the root's
        // children, not the root itself.
        pasrseTree(parentOrg, allOrgs, activeNodes, json, sysAssignOrg, new RecursiveHelper());
        json.append("]");
        return json.toString();
    }

    /**
     * 取得给定节点的子节点.
     * @param parentOrg
     * @param orgs
     * @return
     */
    private List getChildrenNodes(RoOrgVO parentOrg, List orgs) {
        // A node counts as a child when its parent id equals parentOrg's id, and rows with a null
        // parent never match. The list is scanned in full, so the tree walk rescans allOrg at
        // every node.
        String id = parentOrg.getOrguuid();
        List children = new ArrayList();
        for (int i = 0; i < orgs.size(); i++) {
            RoOrgVO org = (RoOrgVO) orgs.get(i);
            String pid = org.getParentorguuid();
            if (pid != null && pid.equals(id)) {
                children.add(org);
            }
        }
        return children;
    }

    private void pasrseTree(RoOrgVO parentOrg, List allOrg, List activeNodes, StringBuffer json,
                            List sysAssignOrg, RecursiveHelper helper) throws DAOException {
        // Depth rises here and falls in helper.back at the end, so each level's inherit flag lasts
        // only while its subtree is being written.
        helper.recursive();
        String treeCss = OrgConstant.DEFAULT_RONETREE_CSS;
        List children = getChildrenNodes(parentOrg, allOrg);
        //分配节点，可选且含所有子节点的情况下，下面的为继承。
        if (sysAssignOrg != null && !helper.isInherit()) {
            int j = 0;
            for (j = 0; j < sysAssignOrg.size(); j++) {
                SysOrgVO sysOrg = (SysOrgVO) sysAssignOrg.get(j);
                if (sysOrg.getOrguuid().equals(parentOrg.getOrguuid())) {
                    if (sysOrg.getFlag().intValue() == SystemConstants.SYSORG_FLAG_INCLUDEALLSUB.intValue()) {
                        helper.setInherit(true);
                    }
                    break;
                }
            }
        }
        for (int i = 0; i < children.size(); i++) {
            RoOrgVO orgVO = (RoOrgVO) children.get(i);
            //过滤和选中节点没有关系的节点。
            if (isRelativeNode(orgVO, activeNodes)) {
                int point = json.length() -  1;
                // A comma is added only when the last character closes a previous sibling object;
                // directly after [ nothing is added.
                if(point >= 0 && json.charAt(point) == '}'){
                    json.append(",");
                }
                // The object opened here is closed in each branch below, after its leaf and cls
                // keys are appended.
                json.append("{").append(orgVO.toTreeJson());
                if (sysAssignOrg != null) {
                    if (!helper.isInherit()) {
                        int j = 0;
                        for (j = 0; j < sysAssignOrg.size(); j++) {
                            SysOrgVO sysOrg = (SysOrgVO) sysAssignOrg.get(j);
                            if (sysOrg.getOrguuid().equals(orgVO.getOrguuid())) {
                                if (sysOrg.getFlag().intValue() == SystemConstants.SYSORG_FLAG_ONLYSELF.intValue()) {
                                    treeCss = OrgConstant.DEFAULT_RONETREE_CSS;
                                } else if (sysOrg.getFlag().intValue() == SystemConstants.SYSORG_FLAG_INCLUDEALLSUB.intValue()) {
                                    treeCss = OrgConstant.DEFAULT_RONETREE_CSS;
                                }
                                break;
                            }
                        }
                        // j reaches the list size only when the loop ended without a matching
                        // record, so a node with no assignment of its own is shown disabled.
                        if (j == sysAssignOrg.size()) {
                            treeCss = "rone-tree x-tree-node-disabled";
                        }
                    } else {
                        treeCss = OrgConstant.DEFAULT_RONETREE_CSS;
                    }
                } else if (sysAssignOrg == null) { //未分配
                    // Without assignment records, a node is enabled when it is an active node or
                    // lies beneath one.
                    if (isActiveNode(orgVO, activeNodes, false)) { //查询时，默认都为可见sysID=null
                        treeCss = OrgConstant.DEFAULT_RONETREE_CSS;
                    } else {
                        treeCss = "rone-tree x-tree-node-disabled";
                    }
                }
                List childOrgList = this.getChildrenNodes(orgVO, allOrg);
                if (childOrgList == null || childOrgList.isEmpty()) { //无子节点将不展开。
                    // A childless node is written as a leaf, and the loop moves on to the next
                    // sibling.
                    json.append(new StringBuffer().append("'leaf': true,'cls':'").append(treeCss).append("'").toString()).append("}");
                    continue;
                } else { //含子节点，继续递归
                    if (isRelativeNode(childOrgList, activeNodes)) {
                        //层次嵌套HTML页面打开时，会好慢。
                        if(json.length() > 100 * 1024) { //100K.
                            json.append(new StringBuffer().append("'leaf': false,'cls':'").append(treeCss).append("'")
                                    .toString()).append("}");
                        } else {//递归
                            //当有子节点，含子节点，子节点与可见节点有关系，递归压缩。
                            json.append(new StringBuffer().append("'leaf': false,'cls':'").append(treeCss).append("'").toString()).append(",").append("children").append(":").append("[");
                            // The recursion shares json and helper, so the child level's objects
                            // land inside this children list and this level's inherit flag stays
                            // visible below it.
                            pasrseTree(orgVO, allOrg, activeNodes, json, sysAssignOrg, helper);
                            json.append("]");
                            json.append("}");
                        }
                    } else {
                        //有子节点，含子节点，子节点与可见节点无关系，不用递归。
                        json.append(new StringBuffer().append("'leaf': true,'cls':'").append(treeCss).append("'").toString()).append("}");
                    }
                }
            } //与可见节点有关系的节点。
        } //循环这一层次的节点。
        // Clears the flag recorded at this depth before returning, so it does not carry over into
        // the next sibling subtree.
        helper.back();
    }

    /**
     * Tracks the current recursion depth and a map from depth, stored as decimal text, to an
     * inherit flag.
     */
    class RecursiveHelper {
        private int deep = 0;
        private Map inheritMap = new HashMap();

        public RecursiveHelper() {}

        public void recursive() {
            deep++;
        }

        /**
         * 记录当前层次是否可以选中。
         * @param inherit
         */
        public void setInherit(boolean inherit) {
            inheritMap.put(String.valueOf(deep), Boolean.valueOf(inherit));
        }

        /**
         * 判断该层次是否可选择。
         * @return
         */
        public boolean isInherit() {
            // A true flag at any depth from 1 to the current one counts, so a flag set high in the
            // tree holds for every level beneath it. For example, a flag set at depth 2 makes
            // isInherit true at depth 4.
            for (int i = 1; i <= deep; i++) {
                Object inherit = inheritMap.get(String.valueOf(i));
                if (inherit != null && ((Boolean) inherit).booleanValue()) {
                    return true;
                }
            }
            return false;
        }

        public void back() {
            inheritMap.remove(String.valueOf(deep));
            deep--;
        }
    }

}
