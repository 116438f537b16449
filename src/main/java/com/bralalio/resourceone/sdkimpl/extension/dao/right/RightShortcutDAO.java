/*
 * Maps rows of RO_RIGHTSHORTCUT, each tying a person uuid to a role id, along with five
 * from-fields and a stoped string. The row's own id lives in the auto-incremented RSCID column.
 * The RO_RSC_* relation DAOs use that same column name for their rightShortcutId, so their rows
 * refer back to a shortcut through it. Setters fire a property change with the old value before
 * they assign the new one.
 */
package com.bralalio.resourceone.sdkimpl.extension.dao.right;

import com.bralalio.j2ee.dao.DAO;
import com.bralalio.j2ee.dao.DAOException;

public class RightShortcutDAO extends DAO {

  /**
   * Mapped to RSCID, which setupFields marks as auto-incremented.
   */
  private Integer id;

  private String personUuid;

  private Integer roleId;

  private String fromPerson;

  private String fromOrg;

  private String fromPositionGrade;

  private String fromPosition;

  private String fromUserGroup;

  /**
   * Kept as a String like the from-fields; nothing here checks its value.
   */
  private String stoped;

  public Integer getId() {
    return id;
  }

  public String getPersonUuid() {
    return personUuid;
  }

  public Integer getRoleId() {
    return roleId;
  }

  public String getFromPerson() {
    return fromPerson;
  }

  public String getFromOrg() {
    return fromOrg;
  }

  public String getFromPositionGrade() {
    return fromPositionGrade;
  }

  public String getFromPosition() {
    return fromPosition;
  }

  public String getFromUserGroup() {
    return fromUserGroup;
  }

  public String getStoped() {
    return stoped;
  }

  public void setId(Integer id) {
    // The old value is read from the field before it is replaced, so listeners get the prior id.
    firePropertyChange("id", this.id, id);
    this.id = id;
  }

  public void setPersonUuid(String personUuid) {
    firePropertyChange("personUuid", this.personUuid, personUuid);
    this.personUuid = personUuid;
  }

  public void setRoleId(Integer roleId) {
    firePropertyChange("roleId", this.roleId, roleId);
    this.roleId = roleId;
  }

  public void setFromPerson(String fromPerson) {
    firePropertyChange("fromPerson", this.fromPerson, fromPerson);
    this.fromPerson = fromPerson;
  }

  public void setFromOrg(String fromOrg) {
    firePropertyChange("fromOrg", this.fromOrg, fromOrg);
    this.fromOrg = fromOrg;
  }

  public void setFromPositionGrade(String fromPositionGrade) {
    firePropertyChange("fromPositionGrade", this.fromPositionGrade, fromPositionGrade);
    this.fromPositionGrade = fromPositionGrade;
  }

  public void setFromPosition(String fromPosition) {
    firePropertyChange("fromPosition", this.fromPosition, fromPosition);
    this.fromPosition = fromPosition;
  }

  public void setFromUserGroup(String fromUserGroup) {
    firePropertyChange("fromUserGroup", this.fromUserGroup, fromUserGroup);
    this.fromUserGroup = fromUserGroup;
  }

  public void setStoped(String stoped) {
    firePropertyChange("stoped", this.stoped, stoped);
    this.stoped = stoped;
  }

  protected void setupFields() throws DAOException {
    addField("id", "RSCID");
    addField("personUuid", "PERSONUUID");
    addField("roleId", "ROLEID");
    addField("fromPerson", "FROMPERSON");
    addField("fromOrg", "FROMORG");
    addField("fromPositionGrade", "FROMPOSITIONGRADE");
    addField("fromPosition", "FROMPOSITION");
    addField("fromUserGroup", "FROMUSERGROUP");
    addField("stoped", "STOPED");
    setTableName("RO_RIGHTSHORTCUT");
    // Rows are identified by the person uuid and role id pair rather than by RSCID.
    addKey("PERSONUUID");
    addKey("ROLEID");
    // RSCID is the column that id is mapped to, and the same column the relation tables link on.
    setAutoIncremented("RSCID");
  }
}
