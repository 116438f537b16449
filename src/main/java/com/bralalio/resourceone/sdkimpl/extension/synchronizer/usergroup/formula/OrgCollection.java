/*
 * Records organisations by id, keeping ids in insertion order in a list and each id's name in a
 * map.
 */
package com.bralalio.resourceone.sdkimpl.extension.synchronizer.usergroup.formula;

import java.util.ArrayList;
import java.util.HashMap;

public class OrgCollection  implements ObjectCollection
{ 
  private HashMap orgsMap = new HashMap();
  private ArrayList orgsList = new ArrayList();

  /**
   * Adding an id twice lists it twice, while the map keeps only the latest name.
   */
  public void addOrg(String orgId, String orgName)
  {
    this.orgsMap.put(orgId, orgName);
    this.orgsList.add(orgId);
  }

  public void reset()
  {
    this.orgsMap = new HashMap();
    this.orgsList = new ArrayList();
  }

  public String getOrgName(String orgId) {
    return (String)this.orgsMap.get(orgId);
  }

  public ArrayList getOrgUuids()
  {
    return this.orgsList;
  }
}
