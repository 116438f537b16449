/*
 * Manages a user group whose members are individual people: it lists a group's members, builds SQL
 * selecting their person UUIDs, and applies add and delete lists to the RO_GRPUSER table resolved
 * for the group's system. Reads go through GroupUserSearchDAO in sort and writes through
 * GrpuserDAO in create and batchDelete, all on the inherited conn. completeGroup calls
 * UserGroupSynchronizHandler first, then runs every delete before any insert, collects the SQL
 * each DAO reports, passes it to UnitedTableUtil and ends with completeGroupInfo.
 */
package com.bralalio.ro.framework.usergroup.handler.imp;

import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.j2ee.dao.DAOFactory;
import com.bralalio.ro.framework.org.person.constant.PersonConstant;
import com.bralalio.ro.framework.united.UnitedTableUtil;
import com.bralalio.ro.framework.usergroup.dao.GroupUserSearchDAO;
import com.bralalio.ro.framework.usergroup.dao.GrpuserDAO;
import com.bralalio.ro.framework.usergroup.handler.UserGroupFactory;
import com.bralalio.ro.framework.usergroup.handler.UserGroupSynchronizHandler;
import com.bralalio.ro.framework.usergroup.model.GroupUserVO;
import com.bralalio.ro.framework.usergroup.model.GrpuserVO;
import com.bralalio.ro.framework.usergroup.model.UsergroupOrgUserVO;
import com.bralalio.ro.framework.usergroup.model.UsergroupVO;
import com.bralalio.ro.framework.util.TableUtil;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>Title: UserGroupByUserImp </p>
 */
public class UserGroupByUserImp extends UserGroupFactory {

    /**
     * For this group type a group's units are its member people, so the result is exactly that of
     * getGroupUsers.
     */
    public List getUergroupUnits(UsergroupVO usergroupVO) throws DAOException {

        return getGroupUsers(usergroupVO);
    }

    /**
     * Builds a criteria VO holding only grpid and the PersonConstant.USER_DELTE_NOT tag, then
     * lists matches through sort ordered by fullName ascending; the group's sysid only selects
     * which RO_GRPUSER table is read.
     */
    public List getGroupUsers(UsergroupVO usergroupVO) throws DAOException {
        Integer systemid = usergroupVO.getSysid();
        GroupUserVO groupUserVO = new GroupUserVO();
        groupUserVO.setGrpid(usergroupVO.getGrpid());
        groupUserVO.setDeltag(PersonConstant.USER_DELTE_NOT);
        return sort(groupUserVO, "fullName", systemid, true);
    }

    public String getSearchSQL(UsergroupVO usergroupVO) throws DAOException {

        //查找用户组 分配人员
        String tableName = TableUtil.getTableName("RO_GRPUSER", usergroupVO.getSysid(), conn);
        StringBuffer sql = new StringBuffer();
        sql.append(" SELECT RO_GRPUSER.PERSONUUID ");
        sql.append(" FROM ");
        sql.append(tableName + " RO_GRPUSER,RO_PERSON,RO_PERSONACCOUNT,RO_ORGPERSON ");
        sql.append(" WHERE ");
        sql.append("RO_PERSON.PERSONUUID=RO_PERSONACCOUNT.PERSONUUID AND ");
        sql.append("RO_GRPUSER.PERSONUUID=RO_PERSONACCOUNT.PERSONUUID ");
        sql.append(" AND RO_ORGPERSON.PERSONUUID=RO_PERSON.PERSONUUID ");

        sql.append(" AND RO_ORGPERSON.ISBELONG='1' "); //only for main organization
        // Without a grpid no group filter is added and the query spans every group in that table;
        // with grpid 7 this appends AND RO_GRPUSER.GRPID=7.
        if (usergroupVO.getGrpid() != null) {
            sql.append("AND RO_GRPUSER.GRPID=" + usergroupVO.getGrpid());
        }
        sql.append(" AND RO_PERSONACCOUNT.DELTAG = '0' ");
        return sql.toString();
    }

    public void completeGroup(UsergroupVO usergroupVO, String[] adds,
                              String[] dels) throws DAOException, SQLException {

        Integer systemid = usergroupVO.getSysid();
        Integer grpid = usergroupVO.getGrpid();

        GrpuserVO grpuserVO = new GrpuserVO();
        grpuserVO.setGrpid(grpid);

        // The synchronizer receives the same add and delete arrays before any RO_GRPUSER row is
        // changed here.
        UserGroupSynchronizHandler synchronizHandler = new UserGroupSynchronizHandler(conn);
        synchronizHandler.UserGroupByUserRight(usergroupVO, adds, dels);

        List sqlList = new ArrayList();
        // Null arrays and blank entries are skipped and each entry is trimmed, but elements must
        // be non-null since trim() is called on them. Deletes run before adds, so a UUID present
        // in both lists is removed and then inserted again, ending as a member.
        if (dels != null) {
            for (int i = 0; i < dels.length; i++) {
                if (dels[i].trim() != null && !dels[i].trim().equals("")) {
                    // One GrpuserVO is reused for every row with only personuuid changing; create
                    // later sets sysid on it, so the deletes, which run first, see it without a
                    // sysid.
                    grpuserVO.setPersonuuid(dels[i].trim());
                    sqlList.add(batchDelete(grpuserVO, systemid, null));
                    setUserDelListItem(dels[i].trim());
                }
            }
        }

        if (adds != null) {
            for (int i = 0; i < adds.length; i++) {
                if (adds[i].trim() != null && !adds[i].trim().equals("")) {
                    grpuserVO.setPersonuuid(adds[i].trim());
                    sqlList.add(create(grpuserVO, systemid));
                    setUserAddListItem(adds[i].trim());
                }
            }
        }
        List tableList = new ArrayList();
        tableList.add("RO_GRPUSER");
        UnitedTableUtil.unitedTables(sqlList, tableList, systemid);

        //更新修改用户组的时间、修改人
        completeGroupInfo(usergroupVO);
    }

    /**
     * Runs an insert for one member row, stamping sysid on the shared VO first, and returns the
     * SQL text the DAO reports.
     */
    private String create(GrpuserVO grpuserVO, Integer systemid) throws DAOException {
        GrpuserDAO grpuserDAO = new GrpuserDAO();
        setTableName(grpuserDAO, systemid);
        grpuserVO.setSysid(systemid);
        grpuserDAO.setValueObject(grpuserVO);
        grpuserDAO.setConnection(conn);
        grpuserDAO.create();
        return grpuserDAO.getExecutedSQL();
    }

    /**
     * Deletes through DAOFactory.batchDelete using the VO's fields; whereClause is applied only
     * when non-empty, and the only call here passes null.
     */
    private String batchDelete(GrpuserVO grpuserVO, Integer systemid,
                               String whereClause) throws DAOException {
        GrpuserDAO grpuserDAO = new GrpuserDAO();
        setTableName(grpuserDAO, systemid);
        grpuserDAO.setValueObject(grpuserVO);
        if (whereClause != null && !whereClause.equals("")) {
            grpuserDAO.setWhereClause(whereClause);
        }
        DAOFactory factory = new DAOFactory(conn);
        factory.setDAO(grpuserDAO);
        factory.batchDelete();
        return grpuserDAO.getExecutedSQL();
    }

    public void completeGroup(UsergroupVO usergroupVO, String[] adds, String[] dels,
                              String[] ugbadds, String[] ugbdels) throws DAOException {
    }

    /**
     * orderclum goes to addOrderBy as given; the table name is resolved with the connection,
     * unlike in setTableName.
     */
    public List sort(GroupUserVO groupUserVO, String orderclum, Integer systemid, boolean isASC) throws DAOException {
        GroupUserSearchDAO groupUserSearchDAO = new GroupUserSearchDAO();
        String tableName = TableUtil.getTableName("RO_GRPUSER", systemid, conn);
        groupUserSearchDAO.setTableName(tableName);
        groupUserSearchDAO.setValueObject(groupUserVO);
        groupUserSearchDAO.addOrderBy(orderclum, isASC);
        DAOFactory factory = new DAOFactory(conn);
        factory.setDAO(groupUserSearchDAO);
        return factory.find(new UsergroupOrgUserVO());
    }

    private void setTableName(GrpuserDAO grpuserDAO, Integer systemid) throws DAOException {
        String tableName = TableUtil.getTableName("RO_GRPUSER", systemid);
        grpuserDAO.setTableName(tableName);
    }
}
