/*
 * Wraps database work for subsystem records: lookups, sorting, creation, update, deletion,
 * hierarchy level codes, and queries about administrators, organizations and app assignments, all
 * on the one JDBC connection handed to the constructor. Most lookups build a SubSystemDAO or a
 * related DAO, attach it to a new DAOFactory kept in the shared factory field, and call find or
 * findByPrimaryKey; the rest run SQL directly on the connection. Level codes are strings built
 * from four-digit segments, one per depth, so descendants can be matched by prefix;
 * getSysLevelCode derives a new code and rebuildLevelCode rewrites every code when a parent has
 * none. The handler never opens, commits or closes the connection itself.
 */
package com.bralalio.ro.framework.subsystem.handler;

import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.j2ee.dao.DAOFactory;
import com.bralalio.j2ee.log.Log;
import com.bralalio.j2ee.log.LogFactory;
import com.bralalio.ro.framework.bizform.handler.BizFormHandler;
import com.bralalio.ro.framework.bizform.model.RoBizformAppsystemVO;
import com.bralalio.ro.framework.subsystem.constant.SystemConstants;
import com.bralalio.ro.framework.subsystem.dao.SubSystemDAO;
import com.bralalio.ro.framework.subsystem.dao.SysAdminDAO;
import com.bralalio.ro.framework.subsystem.dao.SysAdminSearchDAO;
import com.bralalio.ro.framework.subsystem.dao.SysOrgDAO;
import com.bralalio.ro.framework.subsystem.model.SubSystemVO;
import com.bralalio.ro.framework.subsystem.model.SysAdminSearchVO;
import com.bralalio.ro.framework.subsystem.model.SysAdminVO;
import com.bralalio.ro.framework.subsystem.model.SysOrgVO;
import com.bralalio.ro.framework.util.I18Util;
import com.bralalio.ro.framework.util.ServerUtil;
import com.bralalio.ro.framework.util.ServiceDispatcherUtil;
import com.bralalio.ro.service.ServiceDispatcherException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * SubSystemHandler
 *
 * 将子系统的相关数据操作对外封装
 */
public class SubSystemHanlder{
    /**
     * Supplied by the caller and used by every DAO, factory and statement below, so transaction
     * boundaries and closing stay with the caller.
     */
    private Connection conn = null;
    /**
     * Each query method assigns a fresh DAOFactory here before using it, so the field only ever
     * holds the factory of the most recent call.
     */
    private DAOFactory factory = null;
    private static Log log = LogFactory.getFactory().getInstance(SubSystemHanlder.class);
    /**
     * Tag passed as the last argument to every log call in this class.
     */
    private String module = "SubSystemHanlder";

    public SubSystemHanlder(Connection _conn) {
        conn = _conn;
    }

    /**
     * 查找子系统的客户数据列表
     * @param subSystemVO 子系统数据
     * @return 子系统的集合.
     * @throws DAOException
     */
    public List find(SubSystemVO subSystemVO) throws DAOException {
        // Filter values travel on the DAO through setValueObject; the argument handed to
        // factory.find is a new empty SubSystemVO, not the caller's object, unlike the
        // two-argument overload.
        SubSystemDAO subSystemDAO = new SubSystemDAO();
        factory = new DAOFactory(conn);
        subSystemDAO.setValueObject(subSystemVO);
        factory.setDAO(subSystemDAO);
        return factory.find(new SubSystemVO());
    }

    /**
     * 根据给定的查询条件和排序方式取数据
     * @param condition
     * @param columnName
     * @param isASC
     * @return
     * @throws DAOException
     */
    public List findByCondition(String condition, String columnName,
            boolean isASC) throws DAOException {
        // No value object is set here, so only the raw condition text and the ordering shape the
        // result.
        SubSystemDAO subSystemDAO = new SubSystemDAO();
        factory = new DAOFactory(conn);
        subSystemDAO.setWhereClause(condition);
        subSystemDAO.addOrderBy(columnName, isASC);

        factory.setDAO(subSystemDAO);
        return factory.find(new SubSystemVO());
    }

    /**
     * 返回全局子系统
     * @return
     */
    public static SubSystemVO getGlobalSystem(){
        // Builds an unsaved VO with sysid -1 and a localized name; no database access, which is
        // why it can be static and needs no connection.
        SubSystemVO systemVO = new SubSystemVO();
        systemVO.setSysid(Integer.valueOf("-1"));
        systemVO.setSysname(I18Util.getMessage("global.system"));
        return systemVO;
    }

    /**
     * 查找子系统的客户数据列表
     * @param subSystemVO 子系统数据
     * @param whereCause 附加查询条件
     * @return 子系统的集合.
     * @throws DAOException
     */
    public List find(SubSystemVO subSystemVO, String whereCause) throws DAOException {
        SubSystemDAO subSystemDAO = new SubSystemDAO();
        factory = new DAOFactory(conn);
        subSystemDAO.setValueObject(subSystemVO);
        // A null or empty whereCause leaves the value object as the only filter.
        if (whereCause != null && !whereCause.equals("")) {
            subSystemDAO.setWhereClause(whereCause, true);
        }
        factory.setDAO(subSystemDAO);
        // Here the caller's own subSystemVO is passed to factory.find rather than a new instance.
        return factory.find(subSystemVO);
    }

    /**
     * 查询符合一定条件的带有分页数据
     * @param subSystemVO
     * @return
     * @throws DAOException
     */
    public List findWithPaging(SubSystemVO subSystemVO) throws DAOException{
        // Delegates unchanged to find(subSystemVO); no paging arguments are added at this level.
        return find(subSystemVO);
    }

    /**
     * 按照指定字段对子系统进行排序
     * @param columnName 按照哪个字段排序
     * @param isASC      是否升序排列
     * @return 子系统的集合.
     * @throws DAOException
     */
    public List sort(SubSystemVO subSystemVO, String columnName, boolean isASC) throws DAOException {
        // The value object filters the rows and columnName is handed to addOrderBy as given, so it
        // must name a real column.
        SubSystemDAO subSystemDAO = new SubSystemDAO();
        factory = new DAOFactory(conn);
        factory.setDAO(subSystemDAO);
        subSystemDAO.setValueObject(subSystemVO);
        subSystemDAO.addOrderBy(columnName, isASC);

        return factory.find(new SubSystemVO());
    }

    /**
     * 按照指定字段对子系统进行排序(查询字段值不为空的记录)
     * @param subSystemVO VO
     * @param columnName 按照哪个字段排序
     * @param isASC      是否升序排列
     * @return 子系统的集合.
     * @throws DAOException
     */
    public List sortWithNotNull(SubSystemVO subSystemVO, String columnName, boolean isASC) throws DAOException {
        SubSystemDAO subSystemDAO = new SubSystemDAO();
        factory = new DAOFactory(conn);
        factory.setDAO(subSystemDAO);
        subSystemDAO.setValueObject(subSystemVO);
        // Adds the condition "columnName IS NOT NULL" with an empty value, so rows lacking the
        // sort column are left out; getSysLevelCode depends on this because it calls substring on
        // the first row's code.
        subSystemDAO.addCondition(columnName,"IS NOT NULL","");
        subSystemDAO.addOrderBy(columnName, isASC);
        return factory.find(new SubSystemVO());
    }

    /**
     * 根据主键取出值
     * @param subSystemVO 含主键的子系统数据
     * @return SubSystemVO
     * @throws DAOException
     */
    public SubSystemVO findByPrimaryKey(SubSystemVO subSystemVO) throws
        DAOException {
        // The key is read from the value object set on the DAO; callers such as getSysLevelCode
        // check the cast result for null.
        factory = new DAOFactory(conn);
        SubSystemDAO subSystemDAO = new SubSystemDAO();
        subSystemDAO.setValueObject(subSystemVO);
        factory.setDAO(subSystemDAO);
        return (SubSystemVO) factory.findByPrimaryKey(new SubSystemVO());
    }

    /**
     * 创建子系统
     * @param subSystemVO - 要保存的数据
     * @return Unique ID
     * @throws DAOException, SQLException
     */
    public Integer create(SubSystemVO subSystemVO) throws DAOException, SQLException{
        //创建子系统基本信息表
        log.info(I18Util.getMessage("subsystem.add.baseinfo", subSystemVO.getSysname()), module);

        // Steps run in order: base row, then the per-system multi tables; the id produced by
        // subSystemDAO.create is read back with getSysid for both the tables and the return value.
        SubSystemDAO subSystemDAO = new SubSystemDAO();
        factory = new DAOFactory(conn);
        factory.setDAO(subSystemDAO);
        subSystemDAO.setValueObject(subSystemVO);
        subSystemDAO.setConnection(conn);
        subSystemDAO.create();

        // Passed unchanged as the second argument of creatMutilTable.
        String sqls = "";

        //创建子系统的多表
        log.info(I18Util.getMessage("subsystem.create.mutiltable", subSystemVO.getSysname()), module);
        MultiTableHandler tableHandler = new MultiTableHandler(conn);
        try {
            tableHandler.creatMutilTable(subSystemDAO.getSysid(),sqls);
        } catch (SQLException e){
            //创建失败则删除相关对像
            subSystemVO.setSysid(subSystemDAO.getSysid());
            // On a table-creation failure the new id is copied onto subSystemVO so delete can
            // remove the base row, tables and forms; any failure of that cleanup is only logged,
            // so the original SQLException is the one rethrown.
            try{
                delete(subSystemVO);
            }catch(Exception e2){
                log.error(I18Util.getMessage("subsystem.delete.error"), e2, module);
            }
            log.error(I18Util.getMessage("subsystem.add.error"), e, module);
            // Callers always see a DAOException wrapping the SQLException from table creation.
            throw (new DAOException(e));
        }
        return subSystemDAO.getSysid();
    }

    /**
     * 根据主键更新子系统
     * @param subSystemVO - 要更新的数据.
     * @param updateByPrimaryKey - 是否根据主键更新.
     * @throws DAOException
     */
    public void update(SubSystemVO subSystemVO, boolean updateByPrimaryKey) throws DAOException, ServiceDispatcherException{
        // The stored record is read before the update so its name, property and deploy node code
        // can be compared afterwards; with a null sysid no lookup happens and neither notification
        // below is sent.
        SubSystemVO oldSsVo=null;
        if (subSystemVO.getSysid()!=null){
            oldSsVo=new SubSystemVO();
            oldSsVo.setSysid(subSystemVO.getSysid());
            oldSsVo=this.findByPrimaryKey(oldSsVo);
        }
        SubSystemDAO subSystemDAO = new SubSystemDAO();
        subSystemDAO.setValueObject(subSystemVO, true);
        subSystemDAO.setConnection(conn);
        // Runs after the old record has been read; reordering these would compare the new values
        // against themselves.
        subSystemDAO.update(updateByPrimaryKey);
        
        //如果修改了子系统的名字，调用接口通知用户中心
        if (oldSsVo!=null&&!oldSsVo.getSysname().equals(subSystemVO.getSysname())){
            // A changed name triggers the profileUpdateSystem service through runAsyncIgnore,
            // keyed by the sysid read from the stored record.
            Map para=new HashMap();
            para.put("sysId", oldSsVo.getSysid());
            ServiceDispatcherUtil.runAsyncIgnore("profileUpdateSystem", para);
        }      
        
        //如果子系统属性或是部署模式改变，则同步子系统的标签
        if (oldSsVo!=null&&(!oldSsVo.getSysprop().equals(subSystemVO.getSysprop())||
        		(subSystemVO.getLimitdeploynodecode()!=null&&
        		!subSystemVO.getLimitdeploynodecode().equals(oldSsVo.getLimitdeploynodecode())))){
            // Fires when sysprop differs, or when a non-null new deploy node code differs from the
            // stored one; a null new code never counts as a change. Both this and the rename
            // notice can fire in one update.
            Map para=new HashMap();
            para.put("personuuid", null);
            para.put("systemid", subSystemVO.getSysid());
            ServiceDispatcherUtil.runAsyncIgnore("tagUpdate", para);
        }
    }

    /**
     * 删除子系统(同时删除子系统的所有相关信息)
     * @param subSystemVO - 要删除的数据
     * @throws DAOException,SQLException
     */
    public void delete(SubSystemVO subSystemVO) throws DAOException, SQLException {
         //删除子系统基本信息
         SubSystemDAO subSystemDAO = new SubSystemDAO();
         // Order: base row, then multi tables, then business forms; an exception partway stops the
         // later steps, and nothing here rolls back the earlier ones.
         subSystemDAO.setValueObject(subSystemVO);
         subSystemDAO.setConnection(conn);
         subSystemDAO.delete();

         //删除为子系统下多量数据建立的多表
         String alterSql = "";
         log.info(I18Util.getMessage("subsystem.create.mutiltable",
                                     subSystemVO.getSysname()), module);
         MultiTableHandler tableHandler = new MultiTableHandler(conn);
         // The empty alterSql string is passed through unchanged to dropMutilTable.
         tableHandler.dropMutilTable(subSystemVO.getSysid(),alterSql);

         // Forms are removed by sysid alone, so only setSysid is needed on this VO.
         RoBizformAppsystemVO appsystemVO = new RoBizformAppsystemVO();
         appsystemVO.setSysid(subSystemVO.getSysid());
         //在系统中删除该系统的表单
         BizFormHandler handler = new BizFormHandler(conn);
         handler.batchDeleteSys(appsystemVO);
    }

    /**
     * 批量删除子系统
     * @param subSystems - 要删除的子系统ID
     * @throws DAOException,SQLException
     */
    public void delete(String[] subSystems) throws DAOException, SQLException {
        // Each id is parsed with new Integer, so a non-numeric entry throws NumberFormatException
        // and stops the loop; systems deleted before it stay deleted. A null array throws before
        // any work.
        int len = subSystems.length;
        //一个子系统一个子系统的删除(不使用批处理)
        for (int i = 0; i < len; i++) {
            String subSystemid = subSystems[i];
            SubSystemVO subSystemVO = new SubSystemVO();
            subSystemVO.setSysid(new Integer(subSystemid));
            delete(subSystemVO);
        }
    }

    /**
     * 将一个字符串数组转换成一个字符串(按,分隔每个元素)
     * @param inputArray String[]
     * @return String
     */
    public String stringArray2String(String[] inputArray) {
        // Each element is trimmed and followed by a comma, then the trailing comma is cut: {" a",
        // "b "} gives "a,b". A null or empty array returns "".
        String outputString = "";
        if (inputArray != null) {
            int len = inputArray.length;
            for (int i = 0; i < len; i++) {
                outputString += inputArray[i].trim() + ",";
            }
        }
        if (outputString.equals("")) {
            return outputString;
        }
        outputString = outputString.substring(0, outputString.length() - 1);
        return outputString;
    }

    /**
     * getLastSequence
     *
     * 返回最后一个子系统的序号！
     * @param parentSysID String
     * @return int
     * @throws DAOException, SQLException
     */
    public int getLastSequence(String parentSysID) throws DAOException,
                     SQLException {
        // Returns the highest SEQUENCENO plus one, over the whole table or only rows with the
        // given PARENTSYSID. Example: max 5 gives 6; with no rows MAX yields SQL NULL, getInt
        // reads it as 0, and the result is 1. A SQLException from the query is caught without
        // rethrow, so no keeps whatever was read, 0 if nothing.
        SubSystemDAO subSystemDAO = new SubSystemDAO();
        PreparedStatement stm = null;
        ResultSet rs = null;
        int no = 0;

        try {
            String sql = "select MAX(SEQUENCENO) from " + subSystemDAO.getTableName();
            // Computed once so the SQL text and the parameter binding below always agree.
            boolean byParent = parentSysID != null && !parentSysID.equals("");
            if (byParent) {
                sql = "select MAX(SEQUENCENO) from " +
                        subSystemDAO.getTableName() + " WHERE PARENTSYSID = ?";
            }
            stm = conn.prepareStatement(sql);
            if (byParent) {
                stm.setString(1, parentSysID);
            }
            rs = stm.executeQuery();
            while (rs.next()) {
                no = rs.getInt(1);
            }
        }
        catch (SQLException e) {
        }
        finally {
            if (stm != null) {
                stm.close();
            }
            if (rs != null) {
                rs.close();
            }
        }
        return no + 1;
    }

    /**
     *
     * 获得子系统层级代码
     * @param parentSysId Integer
     * @return String
     * @throws DAOException
     */
    public String getSysLevelCode(Integer parentSysId) throws DAOException {
        // Result is the parent's code plus a four-digit segment one above the largest existing
        // child segment. Example: parent "1001" with children "10010001" and "10010003": the
        // descending sort puts "10010003" first, "0003" parses to 3, getCode(4) gives "0004",
        // result "10010004". With no children the result is "10010001". A null or top parent gives
        // an empty prefix.
        String sysLevelCode = "";
        String parentSysLevelCode = "";
        SubSystemVO subSystemVO = new SubSystemVO();

        //根据父系统ID获得父系统层级码
        if (parentSysId != null && !parentSysId.toString().equals(SystemConstants.TOP_SYSID)) {
            subSystemVO.setSysid(parentSysId);
            SubSystemVO parent = findByPrimaryKey(subSystemVO);
            if (parent != null) {
                //如果parent的sysLevelCode为空，则修复所有子系统的层级码
                if (parent.getSysLevelCode() != null &&
                    !parent.getSysLevelCode().equals("")) {
                    parentSysLevelCode = parent.getSysLevelCode();
                }
                else {
                    // A parent without a level code triggers a rebuild of every code, then the
                    // parent is re-read so the fresh code is used as the prefix.
                    rebuildLevelCode();
                    parent = findByPrimaryKey(subSystemVO);
                    parentSysLevelCode = parent.getSysLevelCode();
                }
            }
        }

        //获得所有子系的序号，注意选择排序方式
        int maxSysLevelCode = 0;
        SubSystemVO ssVO = new SubSystemVO();
        ssVO.setParentSysId(parentSysId);
        // Children of one parent share a prefix and have equal length, so descending string order
        // puts the largest last segment first.
        List childrenSyss = sortWithNotNull(ssVO, "sysLevelCode", false);
        if (childrenSyss != null && !childrenSyss.isEmpty()) {
            subSystemVO = (SubSystemVO) childrenSyss.get(0);
            String currntCode = subSystemVO.getSysLevelCode();
            // Only the last four characters are parsed, which is the child's own segment.
            maxSysLevelCode = new Integer(currntCode.substring(currntCode.
                    length() - 4)).intValue();
            sysLevelCode = parentSysLevelCode +
                           getCode(maxSysLevelCode + 1);
        }
        else {
            sysLevelCode = parentSysLevelCode + getCode(1);
        }

        return sysLevelCode;
    }

    /**
     * 重新构建所有子系统的层级代码
     * @throws DAOException
     */
    private void rebuildLevelCode() throws DAOException {
        // The counter is incremented before use, so top-level systems get plain codes "1001",
        // "1002" and so on in find order; descendants append getCode segments, e.g. the second
        // child of "1001" becomes "10010002".
        int levleCode = 1000;
        SubSystemVO systemVO = new SubSystemVO();
        // TOP_SYSID is parsed into an Integer parent filter, so the top-level systems are those
        // whose parent is that id.
        systemVO.setParentSysId(new Integer(SystemConstants.TOP_SYSID));
        Statement stm = null;

        try {
            //获得所有子系统
            stm = conn.createStatement();
            List list = find(systemVO);
            // All UPDATE statements are only queued on stm while the find queries run; nothing is
            // written until executeBatch.
            for (Iterator iter = list.iterator(); iter.hasNext(); ) {
                SubSystemVO sys = (SubSystemVO) iter.next();
                levleCode++;
                stm.addBatch(getLevelCodeSql(sys.getSysid(),
                                             String.valueOf(levleCode)));

                //构建子系统的所有下层系统
                rebuildChildrenLevelCode(stm, sys.getSysid(), levleCode);
            }
            // One executeBatch writes every queued update for the whole tree at once.
            stm.executeBatch();
        }
        catch (SQLException e) {
            throw new DAOException(e);
        }
        finally {
            // Runs in finally, so the statement is handed to ServerUtil.destroy whether or not the
            // batch succeeded.
            ServerUtil.destroy(stm, null, log, module);
        }
    }

    /**
     * 重新构建子系统层级的递归方法
     * @param stm Statement
     * @param sysID Integer
     * @param parentLevelCode int
     * @throws DAOException
     * @throws SQLException
     */
    private void rebuildChildrenLevelCode(Statement stm, Integer sysID,
                                          int parentLevelCode) throws
            DAOException, SQLException {
        // Converts the int parent code to its string form and delegates to the String overload.
        rebuildChildrenLevelCode(stm, sysID, String.valueOf(parentLevelCode));
    }

    /**
     * 按父系统层级码重新构建下层系统层级码
     * @param stm Statement
     * @param sysID Integer
     * @param parentLevelCode String
     * @throws DAOException
     * @throws SQLException
     */
    private void rebuildChildrenLevelCode(Statement stm, Integer sysID,
                                          String parentLevelCode) throws
            DAOException, SQLException {
        // Depth-first: each child's update is queued before its own children are visited, and the
        // sequence restarts at 1 under every parent in the order find returns them; recursion
        // stops at systems with no children.
        SubSystemVO systemVO = new SubSystemVO();
        systemVO.setParentSysId(sysID);
        List list = find(systemVO);
        int seq = 0;
        for (Iterator iter = list.iterator(); iter.hasNext(); ) {
            SubSystemVO sys = (SubSystemVO) iter.next();
            seq++;
            String levelCode = parentLevelCode + getCode(seq);
            stm.addBatch(getLevelCodeSql(sys.getSysid(), levelCode));
            rebuildChildrenLevelCode(stm, sys.getSysid(), levelCode);
        }
    }

    /**
     * 获得子系统的独立层级码的更新SQL
     * @param sysID Integer
     * @param levelCode String
     * @return String
     */
    private String getLevelCodeSql(Integer sysID, String levelCode) {
        // Depth is the code length divided by four: "10010002" gives level 2. Both values are
        // written as literals into the SQL text.
        int level = (levelCode.length() / 4);
        String sql = "UPDATE RO_SYSTEM SET SYSLEVELCODE='" + levelCode +
                     "', SYSLEVEL=" + level + " WHERE SYSID=" + sysID;
        return sql;
    }

    /**
     * 根据系统序号生成系统层级号
     * @param i int
     * @return String
     */
    private String getCode(int i) {
        // Left-pads to four digits: 7 gives "0007", 42 gives "0042", 123 gives "0123", and 1000 to
        // 9999 pass through unchanged.
        String code = "";
        if (i < 10000 && i >= 1000) {
            code = String.valueOf(i);
        }
        else {
            if (i >= 100) {
                code = "0" + String.valueOf(i);
            }
            else if (i >= 10) {
                code = "00" + String.valueOf(i);
            }
            else {
                code = "000" + String.valueOf(i);
            }
        }
        return code;
    }

    /**
     * 获得子系统的所有用户（包括实体用户和虚拟用户）
     * @param sysId Integer
     * @return List
     * @throws DAOException
     */
    public List getSysAdmin(Integer sysId) throws DAOException {
        // The filters are set directly on the search DAO (sysid and ttlflag 2) rather than through
        // a value object.
        SysAdminSearchDAO sysAdminSearchDAO = new SysAdminSearchDAO();
        sysAdminSearchDAO.setSysid(sysId);
        sysAdminSearchDAO.setTtlflag(new Integer(2));
        factory = new DAOFactory(conn);
        factory.setDAO(sysAdminSearchDAO);
        return factory.find(new SysAdminSearchVO());
    }

    /**
     * 获取子系统管理员信息
     * @param sysId Integer
     * @return List
     * @throws SQLException
     */
     public List getSubSystemAdministrators(Integer sysId) throws SQLException {
         // Delegates to SysAdminDAO on the shared connection; no DAOFactory is involved.
         SysAdminDAO sysAdminDAO = new SysAdminDAO();
         sysAdminDAO.setConnection(conn);
         return sysAdminDAO.getSubSystemAdministrators(sysId);
     }

   /**
     * 获得直接挂在当前系统下的子系统的信息
     * @param currentSysId String
     * @return List
     * @throws DAOException
     */
    public List findAllWithSort(String currentSysId, String parentSysId,
                                String columnName, boolean isASC) throws
            DAOException {
        // Three cases: a numeric parent id gives "parentSysId = n" after trim and Integer.valueOf;
        // GLOBAL_SYSTEM gives every row except sysid 1; a null parent leaves whereSql null when
        // passed to setWhereClause.
        SubSystemDAO ssDAO = new SubSystemDAO();
        String whereSql = null;
        if (parentSysId != null && !parentSysId.toString().equals(SystemConstants.GLOBAL_SYSTEM)) {
            whereSql = " parentSysId = " + Integer.valueOf(parentSysId.trim());
        }
        //全局系统下一节点
        else if (parentSysId != null && parentSysId.toString().equals(SystemConstants.GLOBAL_SYSTEM)) {
            whereSql = " sysid !=1 ";
        }
        factory = new DAOFactory(conn);
        // Overrides the clause above when currentSysId is CONSOLE_SYSTEM and the parent is
        // TOP_SYSID, so rows with a null parent are listed too; a null currentSysId throws here.
        if (currentSysId.equals(SystemConstants.CONSOLE_SYSTEM) && SystemConstants.TOP_SYSID.equals(parentSysId)) {
            //系统管理下一级节点的特殊处理
            whereSql = " parentSysId is null OR parentSysId = " + parentSysId;
        }
        ssDAO.setWhereClause(whereSql);
        ssDAO.addOrderBy(columnName, isASC);
        factory.setDAO(ssDAO);
        return factory.find(new SubSystemVO());
    }

    /**
     * 设置系统是否有子系统，可否被删除
     * @param subSystemList List
     * @return List
     * @throws DAOException
     */
    public List setDeletable(List subSystemList) throws DAOException {
        // A null list is returned as is.
        if(subSystemList==null)
            return subSystemList;
        SubSystemVO queryVO = null;
        // One child query per element; systems with children get deletable "0", the rest keep
        // whatever value they had. The same list is changed in place and returned.
        for (int i = 0; i < subSystemList.size(); i++) {
            SubSystemVO subSystemVO = (SubSystemVO) subSystemList.get(i);
            queryVO = new SubSystemVO();
            queryVO.setParentSysId(subSystemVO.getSysid());
            List childList = find(queryVO);
            if (childList == null || childList.isEmpty()) {
                continue;
            }
            else {
                subSystemVO.setDeletable("0");
            }
        }
        return subSystemList;
    }

    /**
     * 判断当前系统是否可以新建子系统
     * @param sysId Integer
     * @return boolean
     * @throws DAOException
     */
    public boolean canCreatedSubSystem(Integer sysId) throws DAOException {
        // No SysOrg rows for the system gives true; otherwise true as soon as one row's flag is
        // non-zero. Example: flags [0, 0, 1] give true, [0, 0] give false.
        boolean can = false;
        SysOrgVO queryVO = new SysOrgVO();
        queryVO.setSysid(sysId);
        factory = new DAOFactory(conn);
        SysOrgDAO sysOrgDAO = new SysOrgDAO();
        sysOrgDAO.setValueObject(queryVO);
        factory.setDAO(sysOrgDAO);
        List sysOrgList = factory.find(new SysOrgVO());
        if (sysOrgList == null || sysOrgList.isEmpty()) {
            //只有系统管理才有权限增加子系统
            can = true;
        }
        else {
            for (int i = 0; i < sysOrgList.size(); i++) {
                SysOrgVO sysOrgVO = (SysOrgVO) sysOrgList.get(i);
                if (sysOrgVO.getFlag().intValue() == 0) {
                    continue;
                }
                else {
                    can = true;
                    break;
                }
            }
        }
        return can;
    }

    /**
     * 获得子系统及其下属子系统的ID
     * @param parentSysId Integer
     * @param include boolean
     * @return List
     */
    public List getChildSubSystemId(Integer parentSysId, boolean include) throws
            DAOException {
        // Maps getChildSubSystem's VOs to their sysids; no children gives an empty list.
        List resultList = new ArrayList();
        List childList = getChildSubSystem(parentSysId, include);
        if (childList == null || childList.isEmpty()) {
            return resultList;
        }
        for (int i = 0; i < childList.size(); i++) {
            SubSystemVO subSystemVO = (SubSystemVO) childList.get(i);
            resultList.add(subSystemVO.getSysid());
        }
        return resultList;
    }

    /**
     * 获得子系统及其下属子系统的VO
     * @param parentSysId Integer
     * @return List
     * @throws DAOException
     */
    public List getChildSubSystem(Integer parentSysId, boolean include) throws
            DAOException {
        // Direct children only, one level down; include also returns the parent row. For TOP_SYSID
        // whereSql stays the empty string, and a null parent returns an empty list without
        // querying.
        List resultList = new ArrayList();
        if (parentSysId == null) {
            return resultList;
        }
        String whereSql = "";
        if (!String.valueOf(parentSysId).equals(SystemConstants.TOP_SYSID)) {
            if (include) {
                whereSql = " parentSysId = " + parentSysId + " or sysId = " +
                           parentSysId;
            }
            else {
                whereSql = " parentSysId = " + parentSysId;
            }
        }
        SubSystemDAO subSystemDAO = new SubSystemDAO();
        subSystemDAO.setWhereClause(whereSql);
        factory = new DAOFactory(conn);
        factory.setDAO(subSystemDAO);
        resultList = factory.find(new SubSystemVO());
        return resultList;
    }

    /**
     * 获得子系统及其下属子系统的ID
     * @param parentSysId Integer
     * @param include boolean
     * @return List
     */
    public List getAllChildSubSystemId(Integer parentSysId, boolean include) throws
            DAOException {
        // Maps getAllChildSubSystemVO's VOs to their sysids; no matches gives an empty list.
        List resultList = new ArrayList();
        List childList = getAllChildSubSystemVO(parentSysId, include);
        if (childList == null || childList.isEmpty()) {
            return resultList;
        }
        for (int i = 0; i < childList.size(); i++) {
            SubSystemVO subSystemVO = (SubSystemVO) childList.get(i);
            resultList.add(subSystemVO.getSysid());
        }
        return resultList;
    }

    /**
     * 获得子系统及其下所有子孙的VO
     * @param parentSysId Integer
     * @return List
     * @throws DAOException
     */

    public List getAllChildSubSystemVO(Integer parentSysId, boolean include) throws
            DAOException {
        // A null id returns an empty list without querying.
        List resultList = new ArrayList();
        if (parentSysId == null) {
            return resultList;
        }

        SubSystemVO queryVO = new SubSystemVO();
        queryVO.setSysid(parentSysId);
        // The parent's level code becomes the LIKE prefix below; this lookup also runs for
        // TOP_SYSID, where its result goes unused.
        queryVO = findByPrimaryKey(queryVO);
        // For TOP_SYSID every row with a level code matches.
        String whereSql = " sysLevelCode is not null";
        if (!String.valueOf(parentSysId).equals(SystemConstants.TOP_SYSID)) {
            if (!include) {
                // Prefix matching reaches every depth: code "1001" matches "10010002" and
                // "100100020001"; the <> test drops the parent itself when include is false.
                whereSql = " sysLevelCode LIKE '" + queryVO.getSysLevelCode() +
                           "%' and sysLevelCode <> '" +
                           queryVO.getSysLevelCode() + "'";
            }
            else {
                whereSql = " sysLevelCode LIKE '" + queryVO.getSysLevelCode() +
                           "%'";
            }
        }
        SubSystemDAO subSystemDAO = new SubSystemDAO();
        subSystemDAO.setWhereClause(whereSql);
        factory = new DAOFactory(conn);
        factory.setDAO(subSystemDAO);
        resultList = factory.find(new SubSystemVO());
        return resultList;
    }

    /**
     * 用户是否是子系统管理员
     * @param sysAdminVO SysAdminVO
     * @return boolean
     * @throws SQLException
     */
    public boolean isAdminstrator(SysAdminVO sysAdminVO) throws SQLException {
        // Delegates the check to SysAdminDAO on the shared connection.
        SysAdminDAO dao = new SysAdminDAO();
        dao.setConnection(conn);
        return dao.isAdminstrator(sysAdminVO);
    }

    /**
     * 获得用户管理的系统，默认取一个
     * @param personuuid String
     * @return SubSystemVO
     * @throws SQLException
     */
    public SubSystemVO getManagedSys(String personuuid) throws SQLException {
        // Returns the first system in whatever order the DAO lists them, or null when the person
        // manages none.
        SysAdminDAO dao = new SysAdminDAO();
        dao.setConnection(conn);
        List sysList = dao.getManagedSys(personuuid);
        if (sysList.isEmpty()) {
            return null;
        }
        else {
            return (SubSystemVO) sysList.get(0);
        }
    }

    /**
     * 获得用户管理的所有系统
     * @param personuuid String
     * @return List
     * @throws SQLException
     */
    public List getManagedSystems(String personuuid) throws SQLException {
        SysAdminDAO dao = new SysAdminDAO();
        dao.setConnection(conn);
        return dao.getManagedSys(personuuid);
    }

    /**
     * 获得用户管理的所有系统
     * @param personuuid String
     * @return List
     * @throws SQLException
     */
    public List getManagedSystemsInfo(String personuuid) throws SQLException {
        // Joins RO_SYSTEM and RO_SYS_ADMIN on SYSID for one person and copies each row into a
        // SubSystemVO.
        List sysList = new ArrayList();
        String sql = "SELECT RO_SYSTEM.SYSID,SYSNAME,SYSDESC,GUESTENABLE,SYSICONURL," +
                     "SYSPROP,SEQUENCENO,LIMITDEPLOYNODECODE,PARENTSYSID,SYSLEVELCODE,SYSLEVEL "+
                     "FROM RO_SYSTEM,RO_SYS_ADMIN where RO_SYSTEM.SYSID=RO_SYS_ADMIN.SYSID " +
                     "AND RO_SYS_ADMIN.PERSONUUID=?";
        PreparedStatement stmt = null;
        ResultSet rs = null;
        try {
            stmt = conn.prepareStatement(sql);
            stmt.setString(1, personuuid);
            rs = stmt.executeQuery();
            // A null ResultSet is skipped, giving an empty list.
            if (rs != null) {
                while (rs.next()) {
                    SubSystemVO vo = new SubSystemVO();
                    vo.setSysid(new Integer(rs.getInt("SYSID")));
                    vo.setSysname(rs.getString("SYSNAME"));
                    vo.setSysdesc(rs.getString("SYSDESC"));
                    vo.setGuestenable(new Integer(rs.getInt("GUESTENABLE")));
                    vo.setSysiconurl(rs.getString("SYSICONURL"));
                    vo.setSysprop(rs.getString("SYSPROP"));
                    vo.setSequenceno(new Integer(rs.getInt("SEQUENCENO")));
                    vo.setLimitdeploynodecode(rs.getString("LIMITDEPLOYNODECODE"));
                    // rs.getInt reads SQL NULL as 0, so a system with no parent ends up with
                    // parentSysId 0, not null; the same applies to the other Integer columns.
                    vo.setParentSysId(new Integer(rs.getInt("PARENTSYSID")));
                    vo.setSysLevelCode(rs.getString("SYSLEVELCODE"));
                    vo.setSysLevel(new Integer(rs.getInt("SYSLEVEL")));
                    sysList.add(vo);
                }
            }
        }
        finally {
            if (rs != null) {
                rs.close();
            }
            if (stmt != null) {
                stmt.close();
            }
        }
        return sysList;
    }

    /**
     * 获取树状的hashMap
     * @param sysList List
     * @return HashMap
     */
    public HashMap getSysTreeMap(List sysList) {
        // Groups VOs by parent id into lists keyed by Integer, keeping input order within each
        // list. A parent of -1000 is rewritten to Integer.MAX_VALUE on both the VO and the key.
        // Example: parents -1000, 5, 5 give {MAX_VALUE: [a], 5: [b, c]}. A null parent id throws
        // at intValue.
        Iterator iter = sysList.iterator();
        HashMap treeMap = new HashMap();
        while (iter.hasNext()) {
            SubSystemVO sysVo = (SubSystemVO) iter.next();
            Integer fatherId = sysVo.getParentSysId();
            if (fatherId.intValue() == -1000  ){
                sysVo.setParentSysId(new Integer(Integer.MAX_VALUE));
                fatherId = new Integer(Integer.MAX_VALUE);
            }
            ArrayList brothers = (ArrayList) treeMap.get(fatherId);
            if (brothers == null) {
                brothers = new ArrayList();
                treeMap.put(fatherId, brothers);
            }
            brothers.add(sysVo);
        }
        return treeMap;
    }

    /**
     * 根据子系统ID获得对应父子系统ID
     * @param sysId String
     * @return String
     * @throws SQLException
     */
    public String getParentSysId(String sysId) throws SQLException {
        // Binds sysId as a string and keeps the last row's value; no row gives "", and a NULL
        // parent column gives null.
        String parentId = "";
        String sql = "select parentsysid from ro_system where sysid=?";
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try {
            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1, sysId);
            rs = pstmt.executeQuery();
            while (rs.next()) {
                parentId = rs.getString(1);
            }
        }
        finally {
            if (rs != null) {
                rs.close();
            }
            if (pstmt != null) {
                pstmt.close();
            }
        }
        return parentId;
    }

    /**
     * 检查子系统下用户数目
     * @param sysId Integer
     * @return int
     * @throws SQLException
     */
    public int findOrgCountBySysId(Integer sysId) throws SQLException {
        // Counts ro_sysorg rows for the system; a null sysId throws at intValue before any query.
        int num = 0;
        String sql = "select count(*) from ro_sysorg where SYSID=" +
                     sysId.intValue();
        Statement stmt = null;
        ResultSet rs = null;
        try {
            stmt = conn.createStatement();
            rs = stmt.executeQuery(sql);
            if (rs != null) {
                while (rs.next()) {
                    num = rs.getInt(1);
                }
            }
        }
        finally {
            if (rs != null) {
                rs.close();
            }
            if (stmt != null) {
                stmt.close();
            }
        }
        return num;
    }

    /**
     * 查询所有满足条件的SUBSYSTEM
     * @param whereCause String
     * @return List
     * @throws SQLException
     */
    public List getHasAssignedAppSystem(String whereCause) throws SQLException {
        // The caller's condition is appended after AND, so it must be a complete SQL boolean
        // expression; since AND binds tighter than OR, a top-level OR in it should be wrapped in
        // parentheses by the caller. Rows with the fixed APPUUID are excluded.
        List sysIDList = new ArrayList();
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        StringBuffer sql = new StringBuffer(
                "select distinct sysid from RO_SYSAPP WHERE APPUUID !='")
                .append("72212ba7-f67e445d47-8bc57d46865df488c953bdf7dcb6d6b9").append("'")
                .append(" AND ").append(whereCause);
        try {
            pstmt = conn.prepareStatement(sql.toString());
            rs = pstmt.executeQuery();
            while (rs.next()) {
                sysIDList.add(new Integer(rs.getInt(1)));
            }
        }
        finally {
            ServerUtil.destroy(pstmt, rs, log, module);
        }
        return sysIDList;
    }

    /**
     * 查询所有满足条件的SUBSYSTEM
     * @param whereCause String
     * @return List
     * @throws SQLException
     */
    public List getHasAssignedOrgSystem(String whereCause) throws SQLException {
        // Here whereCause forms the entire WHERE clause, with no fixed exclusion.
        List sysIDList = new ArrayList();
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        StringBuffer sql = new StringBuffer("select distinct sysid from RO_SYSORG WHERE ")
                .append(whereCause);
        try {
            pstmt = conn.prepareStatement(sql.toString());
            rs = pstmt.executeQuery();
            while (rs.next()) {
                sysIDList.add(new Integer(rs.getInt(1)));
            }
        }
        finally {
            ServerUtil.destroy(pstmt, rs, log, module);
        }
        return sysIDList;
    }

    /**
     * Maps each sysid, as a string, to "orgCount,appCount". Both tables are left-joined, but the
     * WHERE test on APPUUID keeps only systems that have a ro_sysapp row with the fixed value.
     * Example: two sysorg rows and one matching app row give "2,1".
     */
    public HashMap getAssigned(int[] sysIds) throws SQLException {
        HashMap resultMap = new HashMap();
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        StringBuffer sql = new StringBuffer(
                "select ro_system.sysid,count(orguuid),count(appuuid) from ro_system");
        sql.append(" left outer join ro_sysorg on ro_system.sysid = ro_sysorg.sysid ").
                append(" left outer join ro_sysapp on ro_system.sysid = ro_sysapp.sysid ").
                append(" where ro_system.sysid in (").append(getSqlStr(sysIds)).
                append(")")
                .append(" AND APPUUID ='").append(
                "72212ba7-f67e445d47-8bc57d46865df488c953bdf7dcb6d6b9").append("' ")
                .append(" group by ro_system.sysid");
        try {
            pstmt = conn.prepareStatement(sql.toString());
            rs = pstmt.executeQuery();
            while (rs.next()) {
                resultMap.put(rs.getString(1),
                              new StringBuffer().append(rs.getString(2)).append(",").append(rs.getString(3)).toString());
            }
        }
        finally {
            ServerUtil.destroy(pstmt, rs, log, module);
        }
        return resultMap;
    }

    /**
     * Joins the ints with commas for the IN list: {3, 7, 9} gives "3,7,9", and an empty array
     * gives "".
     */
    private String getSqlStr(int[] array) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < array.length; i++) {
            if (i == 0) {
                sb.append(array[i]);
            }
            else {
                sb.append(",").append(array[i]);
            }
        }
        return sb.toString();
    }
}
