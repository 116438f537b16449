/*
 * Holds one row of the RO_UPDATE_PASSWORD_TIME table: a person id string, a Timestamp and a user
 * string. Each setter reports the stored old value and the new one to firePropertyChange before
 * storing. setupFields pairs the three names with upper-cased columns and names the table, without
 * an addKey call.
 */
package com.bralalio.ro.framework.org.person.dao;

import com.bralalio.j2ee.dao.DAO;
import com.bralalio.j2ee.dao.DAOException;

import java.sql.Connection;
import java.sql.Timestamp;

public class UpdatePasswordTimeDAO extends DAO
{
    private String personuuid;
    private Timestamp updatetime;
    private String updateuser;

    public UpdatePasswordTimeDAO(Connection conn)
    {
        super(conn);
    }

    public UpdatePasswordTimeDAO()
    {
        super();
    }

    public void setPersonuuid(String _personuuid)
    {
        this.firePropertyChange("personuuid", this.personuuid, _personuuid);
        this.personuuid = _personuuid;
    }

    public String getPersonuuid()
    {
        return this.personuuid;
    }

    public void setUpdatetime(Timestamp _updatetime)
    {
        this.firePropertyChange("updatetime", this.updatetime, _updatetime);
        this.updatetime = _updatetime;
    }

    public Timestamp getUpdatetime()
    {
        return this.updatetime;
    }

    public String getUpdateuser() {
		return updateuser;
	}

	/**
	 * The parameter shadows the field. this.updateuser is the stored old value, and the bare
	 * updateuser is the new one.
	 */
	public void setUpdateuser(String updateuser) {
        this.firePropertyChange("updateuser", this.updateuser, updateuser);
        this.updateuser = updateuser;
	}

	protected void setupFields() throws DAOException
    {
        addField("personuuid", "PERSONUUID");
        addField("updatetime", "UPDATETIME");
        addField("updateuser", "UPDATEUSER");
        setTableName("RO_UPDATE_PASSWORD_TIME");
    }

    /*==========================一些用于数据库操作的方法end==============================*/
}
