/*
 * Records positions by id, keeping ids in insertion order in a list and names in a map.
 */
package com.bralalio.resourceone.sdkimpl.extension.synchronizer.usergroup.formula;

import java.util.ArrayList;
import java.util.HashMap;

public class PositionCollection   implements ObjectCollection
{
  private HashMap positionsMap = new HashMap();
  private ArrayList positionsList = new ArrayList();

  public void addPosition(String posId, String posName)
  {
    this.positionsMap.put(posId, posName);
    this.positionsList.add(posId);
  }

  public void reset()
  {
    this.positionsMap = new HashMap();
    this.positionsList = new ArrayList();
  }

  public String getPositionName(String posId) {
    return (String)this.positionsMap.get(posId);
  }

  /**
   * Returns the stored list itself, so adding to it changes the ids this collection reports, but
   * not its names.
   */
  public ArrayList getPositionCodes() {
    return this.positionsList;
  }
}
