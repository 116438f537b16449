/*
 * Records persons by id: a list keeps ids in insertion order and a map gives each id's name.
 */
package com.bralalio.resourceone.sdkimpl.extension.synchronizer.usergroup.formula;

import java.util.ArrayList;
import java.util.HashMap;

public class PersonCollection  implements ObjectCollection
{
  private HashMap personsMap = new HashMap();
  private ArrayList personsList = new ArrayList();

  public void addPerson(String personId, String personName)
  {
    this.personsMap.put(personId, personName);
    this.personsList.add(personId);
  }

  /**
   * Swaps in new containers, so a list returned earlier by getPersonUuids keeps its old entries.
   */
  public void reset()
  {
    this.personsMap = new HashMap();
    this.personsList = new ArrayList();
  }

  public ArrayList getPersonUuids() {
    return this.personsList;
  }

  /**
   * Returns null for an id never added.
   */
  public String getPersonName(String personId) {
    return (String)this.personsMap.get(personId);
  }

  public static void main(String[] args) {
    new PersonCollection();
  }
}
