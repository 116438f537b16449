/*
 * Loads the rows that record how persons hold a role, then merges them into one record per person
 * with a readable description of every grant path. The constructor resolves the system-specific
 * names of two tables and stores them on a single search DAO, which later calls reuse. find places
 * the caller's criteria on that DAO and runs it through a new DAOFactory on the shared connection.
 * filterList takes the rows find returns, keeps the first row seen for each personuuid as the
 * merged record, folds later rows into it, and then sets its roleMsg.
 */
package com.bralalio.ro.framework.role.handler;

import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.j2ee.dao.DAOFactory;
import com.bralalio.ro.framework.role.dao.RolePersonTypeSearchDAO;
import com.bralalio.ro.framework.role.model.RolePersonTypeVO;
import com.bralalio.ro.framework.usergroup.constant.UserGroupConstant;
import com.bralalio.ro.framework.util.TableUtil;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.List;

public class RolePersonTypeHandler {
    /**
     * Set only by the constructor and reused by every find; nothing here opens, commits or closes
     * it.
     */
    Connection conn = null;
    /**
     * Replaced with a new factory on every find call, so it only holds the most recent one.
     */
    DAOFactory factory = null;
    /**
     * Created once per handler, so its table names stay fixed, while its value object is
     * overwritten by each find call.
     */
    RolePersonTypeSearchDAO rolePersonTypeSearchDAO = null;

    /**
     * The RO_RIGHTSHORTCUT and RO_USERGROUP names are looked up through TableUtil for the given
     * systemid, using the same connection, so queries go to that system's tables; a lookup failure
     * surfaces as DAOException from the constructor.
     */
    public RolePersonTypeHandler(Connection conn, Integer systemid) throws
            DAOException {
        this.conn = conn;
        this.rolePersonTypeSearchDAO = new RolePersonTypeSearchDAO();
        this.rolePersonTypeSearchDAO.setTable_RO_RIGHTSHORTCUT(TableUtil.getTableName("RO_RIGHTSHORTCUT", systemid, conn));
        this.rolePersonTypeSearchDAO.setTable_RO_USERGROUP(TableUtil.getTableName("RO_USERGROUP", systemid, conn));
    }

    /**
     * 查询出该角色的授权情况
     * @param rolePersonTypeVO
     * @return
     * @throws DAOException
     */
    public List find(RolePersonTypeVO rolePersonTypeVO) throws DAOException {
        // The criteria reach the query only through the DAO; the argument later passed to
        // factory.find is a new, empty RolePersonTypeVO.
        rolePersonTypeSearchDAO.setValueObject(rolePersonTypeVO);

        factory = new DAOFactory(conn);
        factory.setDAO(rolePersonTypeSearchDAO);

        return factory.find(new RolePersonTypeVO());
    }

    /**
     * 过滤授权
     * @param personList
     * @return
     */
    public List filterList(List personList) {
        // result and personIdList grow in step, so result.get(k) is always the merged record for
        // personIdList.get(k), in order of first appearance; null or empty input returns this
        // empty list.
        List result = new ArrayList();
        List personIdList = new ArrayList();

        if(personList != null && !personList.isEmpty()) {
            //去除personVO重复，合并信息
            for(int i=0; i<personList.size(); i++) {
                RolePersonTypeVO rolePersonTypeVO = (RolePersonTypeVO)personList.get(i);
                String personuuid = rolePersonTypeVO.getPersonuuid();
                // Matching uses equals, so a null personuuid is treated as one person. The first
                // row for a person is added and then immediately merged into itself by the code
                // below.
                if(!personIdList.contains(personuuid)) {
                    //新的用户放入
                    result.add(rolePersonTypeVO);
                    personIdList.add(personuuid);
                }
                // Example: rows for persons A, B, A give personIdList [A, B]; the third row finds
                // index 0, so its grant is merged into the first A row.
                RolePersonTypeVO personVO = (RolePersonTypeVO)result.get(personIdList.indexOf(personuuid));
                // A row without grpid counts as a direct grant; one such row is enough to set the
                // flag, and it is never cleared.
                if(null == rolePersonTypeVO.getGrpid()) {
                    //用户是直接授权
                    personVO.setIfPersonRole(true);
                } else {
                    // Ids and names are appended together, and only for a new grpid, so the name
                    // list stays index-aligned with the id list and holds no duplicate group.
                    if(UserGroupConstant.CREATED_TYPE_OWN.equals(rolePersonTypeVO.getCreatedtype())) {
                        //是用户组授权
                        List grpRoleList = personVO.getGrpRoleIDList();
                        //已有这个组则不组装数据
                        if(!grpRoleList.contains(rolePersonTypeVO.getGrpid())) {
                            grpRoleList.add(rolePersonTypeVO.getGrpid());
                            personVO.getGrpRoleNameList().add(rolePersonTypeVO.getGrpname());
                        }
                    }
                    // A row with a grpid whose createdtype matches neither constant, or whose
                    // grpfrom matches neither source below, adds nothing to the record.
                    if(UserGroupConstant.CREATED_TYPE_OTHER.equals(rolePersonTypeVO.getCreatedtype())) {
                        //是账号设置级别授权
                        if(UserGroupConstant.CREATE_FROM_ORG.equals(rolePersonTypeVO.getGrpfrom())) {
                            //是org_id版本判断
                            List listId = new ArrayList();
                            List listName = new ArrayList();
                            List orgRoleList = personVO.getOrgRoleIDList();
                            listId.addAll(orgRoleList);
                            List orgRoleNameList = personVO.getOrgRoleNameList();
                            listName.addAll(orgRoleNameList);

                            //已有这个org则不处理
                            if(!listId.contains(rolePersonTypeVO.getGrpid())) {
                                listId.add(rolePersonTypeVO.getGrpid());
                                listName.add(rolePersonTypeVO.getGrpname());
                                personVO.setOrgRoleIDList(listId);
                                personVO.setOrgRoleNameList(listName);
                            }
                        }
                        // Same copy-then-replace handling as the org case, applied to the
                        // position-grade lists.
                        if(UserGroupConstant.CREATE_FROM_POSITIONGRADE.equals(rolePersonTypeVO.getGrpfrom())) {
                            //是pg_id版本判断
                            List listId = new ArrayList();
                            List listName = new ArrayList();
                            List pgRoleList = personVO.getPgRoleIDList();
                            listId.addAll(pgRoleList);
                            List pgRoleNameList = personVO.getPgRoleNameList();
                            listName.addAll(pgRoleNameList);

                            //已有这个pg则不处理
                            if(!listId.contains(rolePersonTypeVO.getGrpid())) {
                                listId.add(rolePersonTypeVO.getGrpid());
                                listName.add(rolePersonTypeVO.getGrpname());
                                personVO.setPgRoleIDList(listId);
                                personVO.setPgRoleNameList(listName);
                            }
                        }
                    }
                }
            }

            //信息组装
            String msg = "";
            List list = null;
            // Example: a direct grant, group names [G1], no orgs and position grades [P1] yield
            // "用户授权<br>用户组授权:[G1]<br>职级授权:[P1]", because the lists print in their toString form.
            for(int i=0; i<result.size(); i++) {
                msg = "";
                // Reset for each person so that "<br>" appears only between segments, never before
                // the first one.
                boolean hasBefore = false;
                RolePersonTypeVO rolePersonTypeVO = (RolePersonTypeVO)result.get(i);
                //用户授权
                if(rolePersonTypeVO.isIfPersonRole()) {
                    msg +="用户授权";
                    hasBefore = true;
                }
                //用户组授权
                list = rolePersonTypeVO.getGrpRoleNameList();
                // isEmpty is called directly, so every record must return non-null lists from
                // these getters.
                if(!list.isEmpty()) {
                    //已经有用户授权了就换行
                    if(hasBefore) {
                        msg +="<br>";
                    }
                    msg +="用户组授权:" + list;
                    hasBefore = true;
                }
                //组织授权
                list = rolePersonTypeVO.getOrgRoleNameList();
                if(!list.isEmpty()) {
                    //已经有用户授权或者用户组授权了就换行
                    if(hasBefore) {
                        msg +="<br>";
                    }
                    msg +="组织授权:" + list;
                    hasBefore = true;
                }
                //职级授权
                list = rolePersonTypeVO.getPgRoleNameList();
                if(!list.isEmpty()) {
                    //已经有用户授权、用户组授权或者组织授权了就换行
                    if(hasBefore) {
                        msg +="<br>";
                    }
                    msg +="职级授权:" + list;
                }
                // A record that matches none of the four sources gets an empty message.
                rolePersonTypeVO.setRoleMsg(msg);
            }
        }
        return result;
    }
}
