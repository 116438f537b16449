/*
 * Maps rows of RO_RSC_USERGROUP, linking an integer user group id in GRPID to a right shortcut in
 * RSCID.
 */
package com.bralalio.resourceone.sdkimpl.extension.dao.right;

import com.bralalio.j2ee.dao.DAO;
import com.bralalio.j2ee.dao.DAOException;

public class RightShortcutUserGroupRelDAO extends DAO{
  private Integer groupId;
  private Integer rightShortcutId;

  public Integer getGroupId(){
    return groupId;
  }

  public Integer getRightShortcutId(){
    return rightShortcutId;
  }

  public void setGroupId(Integer groupId){
    // Fired while this.groupId still holds the previous value, which the event reports as the old
    // one.
    firePropertyChange("groupId",this.groupId,groupId);
    this.groupId = groupId;
  }

  public void setRightShortcutId(Integer rightShortcutId){
    firePropertyChange("rightShortcutId",this.rightShortcutId,rightShortcutId);
    this.rightShortcutId = rightShortcutId;
  }

  protected void setupFields() throws DAOException {
    addField("groupId","GRPID");
    addField("rightShortcutId","RSCID");
    setTableName("RO_RSC_USERGROUP");
  }
}
