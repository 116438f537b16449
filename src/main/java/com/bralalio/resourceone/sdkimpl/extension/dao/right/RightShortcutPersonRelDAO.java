/*
 * Maps rows of RO_RSC_PERSON, linking a person uuid to a right shortcut through RSCID, the column
 * that holds the id of RightShortcutDAO rows.
 */
package com.bralalio.resourceone.sdkimpl.extension.dao.right;

import com.bralalio.j2ee.dao.DAO;
import com.bralalio.j2ee.dao.DAOException;

public class RightShortcutPersonRelDAO extends DAO{
  private Integer rightShortcutId;

  private String personUuid;

  public Integer getRightShortcutId() {
    return rightShortcutId;
  }

  public String getPersonUuid() {
    return personUuid;
  }

  public void setRightShortcutId(Integer rightShortcutId) {
    // Fired before the assignment so the event's old value is the id currently stored.
    firePropertyChange("rightShortcutId", this.rightShortcutId, rightShortcutId);
    this.rightShortcutId = rightShortcutId;
  }

  public void setPersonUuid(String personUuid) {
    firePropertyChange("personUuid", this.personUuid, personUuid);
    this.personUuid = personUuid;
  }

  protected void setupFields() throws DAOException {
    addField("rightShortcutId", "RSCID");
    addField("personUuid", "PERSONUUID");
    setTableName("RO_RSC_PERSON");
  }
}
