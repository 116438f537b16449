/*
 * Records position grades under Integer ids, with a list for insertion order and a map for names.
 */
package com.bralalio.resourceone.sdkimpl.extension.synchronizer.usergroup.formula;

import java.util.ArrayList;
import java.util.HashMap;

public class PositionGradeCollection implements ObjectCollection
{
  private HashMap positionGradesMap = new HashMap();
  private ArrayList positionGradesList = new ArrayList();

  /**
   * Ids compare by value, so a later lookup with another Integer of the same number finds the
   * name; a repeated id is listed twice.
   */
  public void addPositionGrade(Integer positionId, String positionName)
  {
    this.positionGradesMap.put(positionId, positionName);
    this.positionGradesList.add(positionId);
  }

  public void reset()
  {
    this.positionGradesMap = new HashMap();
    this.positionGradesList = new ArrayList();
  }

  public String getPositionGradeName(Integer positionId) {
    return (String)this.positionGradesMap.get(positionId);
  }

  public ArrayList getPositionGradeIds() {
    return this.positionGradesList;
  }
}
