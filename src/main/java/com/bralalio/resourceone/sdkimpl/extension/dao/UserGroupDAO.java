/*
 * Holds one row of RO_USERGROUP as a bean whose setters announce each change through
 * firePropertyChange, old value first, before storing it. Here property names and column names
 * differ: most columns carry a GRP prefix, so name maps to GRPNAME and flag to GRPFLAG, while
 * sysId and createTime map to SYSID and CREATETIME.
 */
package com.bralalio.resourceone.sdkimpl.extension.dao;

import com.bralalio.j2ee.dao.DAO;
import com.bralalio.j2ee.dao.DAOException;

import java.sql.Timestamp;

public class UserGroupDAO extends DAO {

    /**
     * groupId is an Integer, so a new object can leave it null; it is the property paired with the
     * GRPID column.
     */
    private Integer groupId;
    private Integer sysId;
    private String name;
    private String description;
    private String formula;
    private Timestamp createTime;
    private Integer flag;
    private String state;

    public Integer getGroupId() {
        return groupId;
    }

    public Integer getSysId() {
        return sysId;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getFormula() {
        return formula;
    }

    public Timestamp getCreateTime() {
        return createTime;
    }

    public Integer getFlag() {
        return flag;
    }

    public String getState() {
        return state;
    }

    public void setGroupId(Integer groupId) {
        this.firePropertyChange("groupId", this.groupId, groupId);
        this.groupId = groupId;
    }

    public void setSysId(Integer sysId) {
        this.firePropertyChange("sysId", this.sysId, sysId);
        this.sysId = sysId;
    }

    public void setName(String name) {
        this.firePropertyChange("name", this.name, name);
        this.name = name;
    }

    public void setDescription(String description) {
        this.firePropertyChange("description", this.description, description);
        this.description = description;
    }

    public void setFormula(String formula) {
        this.firePropertyChange("formula", this.formula, formula);
        this.formula = formula;
    }

    public void setCreateTime(Timestamp createTime) {
        this.firePropertyChange("createTime", this.createTime, createTime);
        this.createTime = createTime;
    }

    public void setFlag(Integer flag) {
        this.firePropertyChange("flag", this.flag, flag);
        this.flag = flag;
    }

    public void setState(String state) {
        this.firePropertyChange("state", this.state, state);
        this.state = state;
    }

    protected void setupFields() throws DAOException {
        // Each call is property name then column name; for example description lands in GRPDESC
        // and formula in GRPFORMULA, so a search by column name will not find the matching
        // property.
        addField("groupId", "GRPID");
        addField("sysId", "SYSID");
        addField("name", "GRPNAME");
        addField("description", "GRPDESC");
        addField("formula", "GRPFORMULA");
        addField("createTime", "CREATETIME");
        addField("flag", "GRPFLAG");
        addField("state", "GRPSTATE");
        // The table name is set after the eight field pairs; the key and the setAutoIncremented
        // marking are then both registered under the string grpid.
        setTableName("RO_USERGROUP");
        addKey("grpid");
        setAutoIncremented("grpid");
    }
}
