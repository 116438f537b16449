/*
 * Maps one row of RO_CUSTOMFIELD_ORG_VALUE, the value one organisation holds for one custom field,
 * onto three bean properties that the DAO base class reads and writes, with CUSTOMFIELD_ID and
 * ORGUUID registered as the key columns.
 */
package com.bralalio.ro.framework.customfield.dao;

import com.bralalio.j2ee.dao.DAO;
import com.bralalio.j2ee.dao.DAOException;

import java.sql.Connection;

public class CustomfieldOrgValueDAO extends DAO {
    private Integer customfieldId;
    private String uuid;
    private String realValue;

    public CustomfieldOrgValueDAO(Connection conn) {
        super(conn);
    }

    public CustomfieldOrgValueDAO() {
    }

    public void setCustomfieldId(Integer _customfieldId) {
        // The change event is fired before the field is assigned, so listeners receive the old and
        // the new value as separate arguments; the other two setters follow the same order.
        firePropertyChange("customfieldId", this.customfieldId, _customfieldId);
        this.customfieldId = _customfieldId;
    }

    public Integer getCustomfieldId() {
        return this.customfieldId;
    }

    public void setRealValue(String _realValue) {
        firePropertyChange("realValue", this.realValue, _realValue);
        this.realValue = _realValue;
    }

    public String getRealValue() {
        return this.realValue;
    }

    /**
     * Property names on the left must match the getters and setters of this class, since each is
     * paired here with its column.
     */
    protected void setupFields() throws DAOException {
        addField("customfieldId", "CUSTOMFIELD_ID");
        addField("uuid", "ORGUUID");
        addField("realValue", "CUSTOMFIELD_VALUE");
        addKey("CUSTOMFIELD_ID");
        addKey("ORGUUID");
        setTableName("RO_CUSTOMFIELD_ORG_VALUE");
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        firePropertyChange("uuid", this.uuid, uuid);
        this.uuid = uuid;
    }

}
