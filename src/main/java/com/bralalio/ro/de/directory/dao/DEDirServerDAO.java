/*
 * Maps the routename property to the ROUTENAME column of DE_DIR_SERVER for the DAO base,
 * optionally bound to a given connection.
 */
package com.bralalio.ro.de.directory.dao;

import com.bralalio.j2ee.dao.DAO;
import com.bralalio.j2ee.dao.DAOException;

import java.sql.Connection;

/**
 * Descrition:提供DE_DIR_SERVER表访问处理的类
 */
public class DEDirServerDAO extends DAO
{
	 private String routename;
	
    public DEDirServerDAO()
    {
    }   

    public DEDirServerDAO(Connection con)
    {
        super(con);
    }
     
    /** Getter for property routename.
     * @return Value of property routename.
     */
    public String getRoutename() {
        return routename;
    }
    
    /** Setter for property routename.
     */
    public void setRoutename(String _routename) {
	    // The event is fired before the assignment, so the old value can still be passed with the
	    // new one.
	    firePropertyChange("routename",this.routename,_routename);
        this.routename = _routename;
    }
      
  
    protected void setupFields() throws DAOException
    {
       addField("routename","ROUTENAME");
       // Both the column mapping and the table name are registered here rather than in the
       // constructors.
       setTableName("DE_DIR_SERVER");
    }
}
