package com.bralalio.ro.de.connector.transtable.dao;

import com.bralalio.j2ee.dao.DAO;
import com.bralalio.j2ee.dao.DAOException;

import java.io.InputStream;
import java.sql.Connection;

public class DeRouteTableDAO extends DAO {

  public DeRouteTableDAO() {
  }

  public DeRouteTableDAO(Connection conn) {
    super(conn);
  }

  /**
   * Getter method for "TRASROUTETABLE"
   * @return the TRASROUTETABLE
   */
  public InputStream getTrasroutetable() {
    return trasroutetable;
  }


  /**
   * Setter method for "TRASROUTETABLE"
   * @param _trasroutetable the value to set
   */
  public void setTrasroutetable (InputStream _trasroutetable) {
    // Fires before assigning so listeners receive the previous stream as the old value.
    this.firePropertyChange("trasroutetable", trasroutetable, _trasroutetable);
    trasroutetable = _trasroutetable;
  }


  /**
   * Getter method for "VALID"
   * @return the VALID
   */
  public String getValid() {
    return valid;
  }


  /**
   * Setter method for "VALID"
   * @param _valid the value to set
   */
  public void setValid (String _valid) {
    // Fires before assigning; TransportRouteTable writes "1" here when it stores the table.
    this.firePropertyChange("valid", valid, _valid);
    valid = _valid;
  }


  /**
   * Maps the two properties to columns of DE_ROUTE_TABLE. There is no key field, so batchDelete in
   * TransportRouteTable clears every row.
   */
  protected void setupFields() throws DAOException {
         addField("trasroutetable", "TRASROUTETABLE");
         addField("valid", "VALID");
         setTableName("DE_ROUTE_TABLE");
  }

  InputStream trasroutetable;
  String valid;
}
