/*
 * Holds one row of the RO_ORGPERSON table as three string properties: orguuid, personuuid and
 * isbelong. Each setter reports the stored old value and the new one to firePropertyChange before
 * overwriting the field. It uses the same literal name that setupFields pairs with an upper-cased
 * column. setupFields names the three columns and the table and makes no addKey call.
 */
package com.bralalio.ro.framework.org.person.dao;

import com.bralalio.j2ee.dao.DAO;
import com.bralalio.j2ee.dao.DAOException;

import java.sql.Connection;

public class RoOrgpersonDAO extends DAO
{
    /**
     * The fields are public, so assigning them directly skips the firePropertyChange call that the
     * setters make.
     */
    public String orguuid;
    public String personuuid;
    public String isbelong;

    public RoOrgpersonDAO(Connection conn)
    {
        super(conn);
    }

    public RoOrgpersonDAO()
    {
        super();
    }

    public void setOrguuid(String _orguuid)
    {
        this.firePropertyChange("orguuid", this.orguuid, _orguuid);
        this.orguuid = _orguuid;
    }

    public String getOrguuid()
    {
        return this.orguuid;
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

    public void setIsbelong(String _isbelong)
    {
        this.firePropertyChange("isbelong", this.isbelong, _isbelong);
        this.isbelong = _isbelong;
    }

    public String getIsbelong()
    {
        return this.isbelong;
    }

    protected void setupFields() throws DAOException
    {
        addField("orguuid", "ORGUUID");
        addField("personuuid", "PERSONUUID");
        addField("isbelong", "ISBELONG");
        setTableName("RO_ORGPERSON");
    }

    /*==========================一些用于数据库操作的方法end==============================*/
}
