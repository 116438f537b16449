/*
 * Maps Integer user group ids to names; a repeated id overwrites its name, and reset starts an
 * empty map.
 */
package com.bralalio.resourceone.sdkimpl.extension.synchronizer.usergroup.formula;

import java.util.HashMap;

public class UserGroupCollection
{
  private HashMap userGroups = new HashMap();

  public void addUserGroup(Integer userGroupId, String userGroupName)
  {
    this.userGroups.put(userGroupId, userGroupName);
  }

  public void reset()
  {
    this.userGroups = new HashMap();
  }

  public static void main(String[] args) {
    new UserGroupCollection();
  }
}
