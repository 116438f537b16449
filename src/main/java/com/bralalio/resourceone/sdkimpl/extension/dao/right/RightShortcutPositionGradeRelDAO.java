/*
 * Maps rows of RO_RSC_POSTIONGRADE, linking an integer position grade id stored in PGID to a right
 * shortcut through RSCID, the column RightShortcutDAO maps its id to.
 */
package com.bralalio.resourceone.sdkimpl.extension.dao.right;

import com.bralalio.j2ee.dao.DAO;
import com.bralalio.j2ee.dao.DAOException;

public class RightShortcutPositionGradeRelDAO extends DAO{
  private Integer positionGradeId;

  private Integer rightShortcutId;

  public Integer getPositionGradeId() {
    return positionGradeId;
  }

  public Integer getRightShortcutId() {
    return rightShortcutId;
  }

  public void setPositionGradeId(Integer positionGradeId) {
    firePropertyChange("positionGradeId", this.positionGradeId, positionGradeId);
    this.positionGradeId = positionGradeId;
  }

  public void setRightShortcutId(Integer rightShortcutId) {
    firePropertyChange("rightShortcutId", this.rightShortcutId, rightShortcutId);
    this.rightShortcutId = rightShortcutId;
  }

  protected void setupFields() throws DAOException {
    addField("positionGradeId","PGID");
    addField("rightShortcutId","RSCID");
    // As in the other relation DAOs, no key is set here; only two columns and the table are
    // configured.
    setTableName("RO_RSC_POSTIONGRADE");
  }
}
