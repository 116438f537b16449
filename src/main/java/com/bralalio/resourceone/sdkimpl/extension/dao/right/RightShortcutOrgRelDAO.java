/*
 * Maps rows of RO_RSC_ORG, pairing an organisation uuid with a right shortcut id held in RSCID,
 * the column RightShortcutDAO uses for its own id.
 */
package com.bralalio.resourceone.sdkimpl.extension.dao.right;

import com.bralalio.j2ee.dao.DAO;
import com.bralalio.j2ee.dao.DAOException;

public class RightShortcutOrgRelDAO extends DAO{
  private String orgUuid;

  private Integer rightShortcutId;

  public String getOrgUuid() {
    return orgUuid;
  }

  public Integer getRightShortcutId() {
    return rightShortcutId;
  }

  public void setOrgUuid(String orgUuid) {
    firePropertyChange("orgUuid", this.orgUuid, orgUuid);
    this.orgUuid = orgUuid;
  }

  public void setRightShortcutId(Integer rightShortcutId) {
    firePropertyChange("rightShortcutId", this.rightShortcutId, rightShortcutId);
    this.rightShortcutId = rightShortcutId;
  }

  protected void setupFields() throws DAOException {
    addField("orgUuid","ORGUUID");
    addField("rightShortcutId","RSCID");
    // No key is added, so only the field mappings and the table name are configured.
    setTableName("RO_RSC_ORG");
  }
}
