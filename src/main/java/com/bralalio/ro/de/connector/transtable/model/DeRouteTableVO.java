package com.bralalio.ro.de.connector.transtable.model;

import com.bralalio.j2ee.vo.ValueObject;

import java.io.InputStream;

/**
 * Query template and result row for DE_ROUTE_TABLE. Unlike the DAO, its setters fire no change
 * events.
 */
public class DeRouteTableVO extends ValueObject {
  private static final long serialVersionUID = 1227020387307663601L;

  InputStream trasroutetable;
  String valid;

  public DeRouteTableVO() {
  }


  /**
   * Getter method for "TRASROUTETABLE"
   * @return the TRASROUTETABLE
   */
  public InputStream getTrasroutetable () {
    return trasroutetable;
  }


  /**
   * Setter method for "TRASROUTETABLE"
   * @param _trasroutetable the value to set
   */
  public void setTrasroutetable (InputStream _trasroutetable) {
    trasroutetable = _trasroutetable;
  }


  /**
   * Getter method for "VALID"
   * @return the VALID
   */
  public String getValid () {
    // TransportRouteTable compares this with "1" and calls equals on it, so a row with a null
    // VALID fails there.
    return valid;
  }


  /**
   * Setter method for "VALID"
   * @param _valid the value to set
   */
  public void setValid (String _valid) {
    valid = _valid;
  }
}
