/*
 * Maps a link between a right shortcut and a person to table RO_RSC_PERSON, storing
 * rightShortcutId in RSCID and personUuid in PERSONUUID. As with the other DAOs, each setter
 * reports the change before it assigns the value.
 */
package com.bralalio.resourceone.sdkimpl.right.dao;

import com.bralalio.j2ee.dao.DAO;
import com.bralalio.j2ee.dao.DAOException;

public class RightShortcutPersonRelDAO extends DAO {

  private Integer rightShortcutId;
  private String personUuid;

  public RightShortcutPersonRelDAO() {
  }

  public Integer getRightShortcutId() {
    return rightShortcutId;
  }

  public String getPersonUuid() {
    return personUuid;
  }

  public void setRightShortcutId(Integer rightShortcutId) {
      firePropertyChange("rightShortcutId", this.rightShortcutId, rightShortcutId);
    this.rightShortcutId = rightShortcutId;
  }

  public void setPersonUuid(String personUuid) {
      firePropertyChange("personUuid", this.personUuid, personUuid);
    this.personUuid = personUuid;
  }

  /**
   * No key column is declared here, unlike Role2PersonDAO and RoleRightDAO.
   */
  protected void setupFields() throws DAOException {
    addField("rightShortcutId","RSCID");
    addField("personUuid","PERSONUUID");

    setTableName("RO_RSC_PERSON");
  }

}
