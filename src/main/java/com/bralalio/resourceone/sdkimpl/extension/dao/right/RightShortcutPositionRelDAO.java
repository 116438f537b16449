/*
 * Maps rows of RO_RSC_POSITION, linking a position code to a right shortcut by RSCID.
 */
package com.bralalio.resourceone.sdkimpl.extension.dao.right;

import com.bralalio.j2ee.dao.DAO;
import com.bralalio.j2ee.dao.DAOException;

public class RightShortcutPositionRelDAO extends DAO{
  private String code;

  private Integer rightShortcutId;

  public String getCode() {
    return code;
  }

  public Integer getRightShortcutId() {
    return rightShortcutId;
  }

  public void setCode(String code) {
    firePropertyChange("code", this.code, code);
    this.code = code;
  }

  public void setRightShortcutId(Integer rightShortcutId) {
    firePropertyChange("rightShortcutId", this.rightShortcutId, rightShortcutId);
    this.rightShortcutId = rightShortcutId;
  }

  protected void setupFields() throws DAOException {
    // The property named code is stored in PCODE, the same column that holds the position code in
    // RO_POSITION and RO_PERSON_POSITION.
    addField("code","PCODE");
    addField("rightShortcutId","RSCID");
    setTableName("RO_RSC_POSITION");
  }
}
