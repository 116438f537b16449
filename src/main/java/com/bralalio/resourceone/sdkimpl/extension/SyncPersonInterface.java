package com.bralalio.resourceone.sdkimpl.extension;

import java.sql.Connection;
import java.util.List;

/**
 * <p/>
 * 用于同步人员（数据库与目录）的接口；列表中为HrPerson
 */
public interface SyncPersonInterface {
    /**
     * 新增人员
     *
     * @param listAddPerson List
     * @param con Connection
     * @return List 新增的人员
     * @throws SyncPersonException --
     */
    public List addPerson(List listAddPerson, Connection con)
            throws SyncPersonException;

    /**
     * 更新人员
     *
     * @param listUpdatePerson List
     * @param con Connection
     * @throws SyncPersonException --
     */
    public boolean updatePerson(List listUpdatePerson, Connection con)
            throws SyncPersonException;

    /**
     * 删除人员
     *
     * @param listDeletePerson List
     * @param con Connection
     * @throws SyncPersonException --
     */
    public boolean deletePerson(List listDeletePerson, Connection con)
            throws SyncPersonException;
}
