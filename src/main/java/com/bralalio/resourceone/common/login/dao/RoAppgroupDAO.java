/*
 * Maps RO_APPGROUP rows to bean properties: an ID key, two names and an order value. Each setter
 * fires a change carrying the old value before it stores the new one.
 */
package com.bralalio.resourceone.common.login.dao;

import com.bralalio.j2ee.dao.DAO;
import com.bralalio.j2ee.dao.DAOException;

import java.sql.Connection;

/**
 * <p>Title: RoAppgroupDAO</p>
 */


public class RoAppgroupDAO extends DAO {
    private Short id;
    private String gname;
    private String gechoname;
    private Short gorder;

    public Short getId() {
        return id;
    }

    public void setId(Short id) {
        firePropertyChange("id", this.id, id);
        this.id = id;
    }

    public String getGname() {
        return gname;
    }

    public void setGname(String gname) {
        firePropertyChange("gname", this.gname, gname);
        this.gname = gname;
    }

    public String getGechoname() {
        return gechoname;
    }

    public void setGechoname(String gechoname) {
        firePropertyChange("gechoname", this.gechoname, gechoname);
        this.gechoname = gechoname;
    }

    public Short getGorder() {
        return gorder;
    }

    public void setGorder(Short gorder) {
        firePropertyChange("gorder", this.gorder, gorder);
        this.gorder = gorder;
    }

    /**
     * ID is registered both as the key and as the auto-incremented column.
     */
    protected void setupFields() throws DAOException {
        addField("id", "ID");
        addField("gname", "GNAME");
        addField("gechoname", "GECHONAME");
        addField("gorder", "GORDER");
        this.setTableName("RO_APPGROUP");
        this.addKey("ID");
        this.setAutoIncremented("ID");
    }

    /**
     * Hands the connection straight to the DAO base constructor. The no-argument form below relies
     * on the base class's default constructor instead.
     */
    public RoAppgroupDAO(Connection connection) {
        super(connection);
    }
    public RoAppgroupDAO() {
    }
}
