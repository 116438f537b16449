/*
 * Builds filtered SELECT statements over DE_DIR_CLIENT for the SearchDAO base and maps its bean
 * properties to that table's columns. Only the status, clientType and clientIDs fields add
 * filters; the setters must set them before a search. The other fields take part only through
 * setupFields. The static main method shows the call order: initDataSource fills the shared static
 * dataSource, a connection is taken from it, and a DAOFactory runs find with this DAO.
 */
package com.bralalio.ro.de.directory.dao;

import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.j2ee.dao.DAOFactory;
import com.bralalio.j2ee.dao.SearchDAO;
import com.bralalio.ro.de.directory.model.DEDirClientVO;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;
import java.util.Properties;

import javax.sql.DataSource;

import org.apache.commons.dbcp.BasicDataSourceFactory;

/**
 * Descrition:为DEDirClientVO提供查询处理的类
 */
public class DEDirClientSearchDAO extends SearchDAO
{
    private String cuuid;
    private String cnname;
    private String clientID;
    private String host;
    private String memo;
    private String clientType;
    private Integer status;
    /**
     * Values matched against ENNAME in an IN list; each element is turned to text with
     * String.valueOf, so elements that are not Strings also work.
     */
    private List clientIDs;
    
    protected String getSearchSQL()
    {
        // Starting with where 1=1 lets every optional filter below begin with and, whichever of
        // them are set. Example: status 1, clientType A'B and clientIDs x, y give ... where 1=1
        // and STATUS=1 and CLIENTTYPE='A''B'  and ENNAME in ('x','y').
        StringBuffer sb = new StringBuffer("select CUUID,CNNAME,ENNAME,HOST,MEMO,STATUS,CLIENTTYPE from DE_DIR_CLIENT where 1=1 ");
        if (status != null)
        {
           sb.append(" and STATUS=").append(status.intValue());
        }
        
        if (clientType != null)
        {
           sb.append(" and CLIENTTYPE='").append(escapeSql(clientType)).append("' ");
        }
        
        if(clientIDs!=null)
        {
        	sb.append(" and ENNAME in (");
        	for(int i=0;i<clientIDs.size();i++)
        	{
        		// A comma goes before every element except the first.
        		if(i!=0)
        			sb.append(",");
        		sb.append("'").append(escapeSql(clientIDs.get(i))).append("'");
        	}
        	sb.append(")");
        }
     
        
        return sb.toString();
    }

    /** Doubles single quotes so a value can be embedded in a quoted SQL literal. */
    private static String escapeSql(Object value)
    {
        // replaceAll takes a regex, but a single quote has no special meaning in one; a null value
        // becomes the text null.
        return String.valueOf(value).replaceAll("'", "''");
    }

    protected void setupFields() throws DAOException
    {
        // Each call pairs a bean property with a column; clientID is read from ENNAME.
        addField("cuuid","CUUID");
        addField("cnname","CNNAME");
        addField("clientID","ENNAME");
        addField("host","HOST");
        addField("memo","MEMO");
        addField("status","STATUS");
        addField("clientType","CLIENTTYPE");
    }


	/**
	 * @return Returns the clientIDs.
	 */
	public List getClientIDs() {
		return clientIDs;
	}
	/**
	 * @param clientID The clientIDs to set.
	 */
	public void setClientIDs(List clientID) {
		this.clientIDs = clientID;
	}
	/**
	 * @return Returns the cuuid.
	 */
	public String getCuuid() {
		return cuuid;
	}
	/**
	 * @param cuuid The cuuid to set.
	 */
	public void setCuuid(String _cuuid) {
		// The event is fired before the assignment, so the old value is still in the field and can
		// be passed alongside the new one.
		firePropertyChange("cuuid",this.cuuid,_cuuid);
		this.cuuid = _cuuid;
	}
	/**
	 * @return Returns the cnname.
	 */
	public String getCnname() {
		return cnname;
	}
	/**
	 * @param cnname The cnname to set.
	 */
	public void setCnname(String _cnname) {
		firePropertyChange("cnname",this.cnname,_cnname);
		this.cnname = _cnname;
	}
	
	/**
	 * @return Returns the clientType.
	 */
	public String getClientType() {
		return clientType;
	}
	/**
	 * @param serverType The clientType to set.
	 */
	public void setClientType(String _serverType) {
		firePropertyChange("serverType",this.clientType,_serverType);
		this.clientType = _serverType;
	}
	/**
	 * @return Returns the host.
	 */
	public String getHost() {
		return host;
	}
	/**
	 * @param host The host to set.
	 */
	public void setHost(String _host) {
		firePropertyChange("host",this.host,_host);
		this.host = _host;
	}
	/**
	 * @return Returns the memo.
	 */
	public String getMemo() {
		return memo;
	}
	/**
	 * @param memo The memo to set.
	 */
	public void setMemo(String _memo) {
		firePropertyChange("memo",this.memo,_memo);
		this.memo = _memo;
	}
	
	/**
	 * @return Returns the clientID.
	 */
	public String getClientID() {
		return clientID;
	}
	/**
	 * @param enname The clientID to set.
	 */
	public void setClientID(String _enname) {
		firePropertyChange("enname",this.clientID,_enname);
		this.clientID = _enname;
	}
	

	/**
	 * @return Returns the status.
	 */
	public Integer getStatus() {
		return status;
	}
	/**
	 * @param status The status to set.
	 */
	public void setStatus(Integer _status) {
		firePropertyChange("status",this.status,_status);
		this.status = _status;
	}
	
	public static void main(String args[]) throws DAOException, SQLException
    {
	    Connection conn = null;
	    DEDirClientSearchDAO dao = new DEDirClientSearchDAO();
	    // This must run before getConnection, since dataSource is only assigned in initDataSource.
	    dao.initDataSource();
	    conn = dataSource.getConnection();
	    DAOFactory fac = new DAOFactory(conn);
	    fac.setDAO(dao);
      List rs = fac.find(new DEDirClientVO());
      System.out.println(rs);
      // get(0) throws IndexOutOfBoundsException when no row matched.
      DEDirClientVO vo = (DEDirClientVO)rs.get(0);
      System.out.println(vo.getCnname());
      conn.close();
    }
	
	String driverClassName = "com.ibm.db2.jcc.DB2Driver";
    
	private static String connectUrl = "jdbc:db2://203.0.113.57:50000/R1DE57";
	
  /**
   * Credentials come from the de.directory.db.user and de.directory.db.password system properties,
   * read once when the class loads.
   */
  private static String userName = System.getProperty("de.directory.db.user", "");
  private static String password = System.getProperty("de.directory.db.password", "");
	/**
	 * Static, so every instance shares one data source, and each call to initDataSource replaces
	 * it.
	 */
	private static DataSource dataSource;
  private void initDataSource() {
	     Properties properties = new Properties();
	    properties.setProperty("driverClassName", driverClassName);
	    properties.setProperty("url", connectUrl);
	    properties.setProperty("defaultAutoCommit", "true");
	    properties.setProperty("username", userName);
	    properties.setProperty("password", password);
	    try {
	        // A creation failure is not reported, and dataSource keeps its previous value.
	        dataSource = BasicDataSourceFactory.createDataSource(properties);
	    } catch (Exception e) {
	    }
	}
  public Connection getDBConnection(){
  	Connection conn=null;
  	try {
			// Needs initDataSource to have run first; on SQLException the trace is printed and
			// null is returned instead of a connection.
			conn=dataSource.getConnection();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return conn;
  }
}
