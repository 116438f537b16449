/*
 * Maps rows of RO_POSITION: a position code, the uuid of its organisation, a name and a remark.
 * Each setter fires a property change with the old and new values before it stores the new one.
 * setupFields binds the four properties to their columns, names the table and sets the key.
 */
package com.bralalio.resourceone.sdkimpl.extension.dao.position;

import com.bralalio.j2ee.dao.DAO;
import com.bralalio.j2ee.dao.DAOException;

public class PositionDAO extends DAO {
    private String pCode;
    private String orgUuid;
    private String pname;
    private String remark;

    public String getPCode() {
      return pCode;
    }

    public String getOrgUuid() {
      return orgUuid;
    }

    public String getPname() {
      return pname;
    }

    public String getRemark() {
      return remark;
    }

    public void setPCode(String pCode) {
      // Reads this.pCode before overwriting it, so listeners see the previous code as the old
      // value.
      firePropertyChange("pCode", this.pCode, pCode);
      this.pCode = pCode;
    }

    public void setOrgUuid(String orgUuid) {
      firePropertyChange("orgUuid", this.orgUuid, orgUuid);
      this.orgUuid = orgUuid;
    }

    public void setPname(String pname) {
      firePropertyChange("pname", this.pname, pname);
      this.pname = pname;
    }



    public void setRemark(String remark) {
      firePropertyChange("remark", this.remark, remark);
      this.remark = remark;
    }

    protected void setupFields() throws DAOException {
      this.addField("pCode", "PCODE");
      this.addField("orgUuid", "ORGUUID");
      this.addField("pname", "PNAME");
      this.addField("remark", "REMARK");
      this.setTableName("RO_POSITION");
      this.addKey("PCODE");
    }
}
