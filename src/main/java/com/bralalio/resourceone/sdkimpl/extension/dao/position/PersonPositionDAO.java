/*
 * Maps rows of RO_PERSON_POSITION, linking a position code to a person uuid; both properties are
 * registered as the key, so a row is identified only by the pair.
 */
package com.bralalio.resourceone.sdkimpl.extension.dao.position;

import com.bralalio.j2ee.dao.DAO;
import com.bralalio.j2ee.dao.DAOException;

public class PersonPositionDAO extends DAO{
    private String pCode;
    private String personuuid;

    public String getPCode() {
      return pCode;
    }

    public String getPersonuuid() {
      return personuuid;
    }

    public void setPCode(String pCode) {
      // Fired before the assignment so the event carries the old value that is still in the field.
      firePropertyChange("pCode", this.pCode, pCode);
      this.pCode = pCode;
    }

    public void setPersonuuid(String personuuid) {
      firePropertyChange("personuuid", this.personuuid, personuuid);
      this.personuuid = personuuid;
    }
    protected void setupFields() throws DAOException {
      this.addField("pCode","PCODE");
      this.addField("personuuid","PERSONUUID");
      this.setTableName("RO_PERSON_POSITION");
      this.addKey("pCode");
      this.addKey("personuuid");
      
    }
}
