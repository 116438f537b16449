/*
 * Holds one RO_POSITION row as bean properties and maps each property to its column for the
 * inherited DAO machinery. Every setter reports the old and new value through firePropertyChange
 * before storing the new one. setupFields declares the column mapping, the table name and the
 * auto-incremented PID key. The handlers rely on this setup when they pass a fresh instance to
 * create, update, delete and find.
 */
package com.bralalio.ro.framework.org.position.dao;

import com.bralalio.j2ee.dao.DAO;
import com.bralalio.j2ee.dao.DAOException;

import java.sql.Connection;
import java.sql.Timestamp;

public class PositionDAO extends DAO
{
    /**
     * Primary key, mapped to PID; PositionHandler.create reads it back from the same instance
     * after the insert.
     */
    private Integer pid;

    private String pcode;

    private String orguuid;

    private String pname;

    private String remark;

    private Timestamp updatetime;

    private String updateuser;

    private Timestamp createtime;

    private String createuser;

    /**
     * Binds the DAO to the given connection through the parent; the handlers use the no-argument
     * form instead and hand the DAO to their inherited helpers.
     */
    public PositionDAO(Connection conn)
    {
        super(conn);
    }

    public PositionDAO()
    {
    }

    public void setPid(Integer _pid)
    {
        // The old value is passed before the field is overwritten, so the event carries both the
        // previous and the new pid; every setter below keeps this same order.
        firePropertyChange("pid", pid, _pid);

        pid = _pid;
    }

    public Integer getPid()
    {
        return pid;
    }

    public void setPcode(String _pcode)
    {
        firePropertyChange("pcode", pcode, _pcode);

        pcode = _pcode;
    }

    public String getPcode()
    {
        return pcode;
    }

    public void setOrguuid(String _orguuid)
    {
        firePropertyChange("orguuid", orguuid, _orguuid);

        orguuid = _orguuid;
    }

    public String getOrguuid()
    {
        return orguuid;
    }

    public void setPname(String _pname)
    {
        firePropertyChange("pname", pname, _pname);

        pname = _pname;
    }

    public String getPname()
    {
        return pname;
    }

    public void setRemark(String _remark)
    {
        firePropertyChange("remark", remark, _remark);

        remark = _remark;
    }

    public String getRemark()
    {
        return remark;
    }

    public void setUpdatetime(Timestamp _updatetime)
    {
        firePropertyChange("updatetime", updatetime, _updatetime);

        updatetime = _updatetime;
    }

    public Timestamp getUpdatetime()
    {
        return updatetime;
    }

    public void setUpdateuser(String _updateuser)
    {
        firePropertyChange("updateuser", updateuser, _updateuser);

        updateuser = _updateuser;
    }

    public String getUpdateuser()
    {
        return updateuser;
    }

    public void setCreatetime(Timestamp _createtime)
    {
        firePropertyChange("createtime", createtime, _createtime);

        createtime = _createtime;
    }

    public Timestamp getCreatetime()
    {
        return createtime;
    }

    public void setCreateuser(String _createuser)
    {
        firePropertyChange("createuser", createuser, _createuser);

        createuser = _createuser;
    }

    public String getCreateuser()
    {
        return createuser;
    }

    /**
     * Pairs each property name used in the setters' change events with its RO_POSITION column.
     */
    protected void setupFields() throws DAOException
    {
        addField("pid", "PID");

        addField("pcode", "PCODE");

        addField("orguuid", "ORGUUID");

        addField("pname", "PNAME");

        addField("remark", "REMARK");

        addField("updatetime", "UPDATETIME");

        addField("updateuser", "UPDATEUSER");

        addField("createtime", "CREATETIME");

        addField("createuser", "CREATEUSER");

        setTableName("RO_POSITION");

        // PID is declared both as the key and as the auto-incremented column.
        addKey("PID");
        setAutoIncremented("PID");
    }
}
