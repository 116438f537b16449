package com.bralalio.ro.de.directory.dao;

import com.bralalio.j2ee.dao.DAO;
import com.bralalio.j2ee.dao.DAOException;

import java.sql.Connection;

/**
 * Descrition:提供DE_DIR_LINK表访问处理的类
 */
public class TransportLinkDAO extends DAO
{
   private String luuid;
   private String fromSource;
   private String target;
   private Integer transtype;
   private String url;
   private Integer ltype;
   private Integer status;
   
    
    public TransportLinkDAO()
    {
    }   

    /**
     * Binds the DAO to the caller's connection. The caller keeps ownership of that connection.
     */
    public TransportLinkDAO(Connection con)
    {
        super(con);
    }
    
    /**
	 * @return Returns the luuid.
	 */
	public String getLuuid() {
		return luuid;
	}
	/**
	 * @param luuid The luuid to set.
	 */
	public void setLuuid(String _luuid) {
		firePropertyChange("luuid",this.luuid,_luuid);
		this.luuid = _luuid;
	}
	/**
	 * @return Returns the fromSource.
	 */
	public String getFromSource() {
		return fromSource;
	}
	/**
	 * @param fromSource The fromSource to set.
	 */
	public void setFromSource(String _fromSource) {
		firePropertyChange("fromSource",this.fromSource,_fromSource);
		this.fromSource = _fromSource;
	}
	/**
	 * @return Returns the target.
	 */
	public String getTarget() {
		return target;
	}
	/**
	 * @param target The target to set.
	 */
	public void setTarget(String _target) {
		firePropertyChange("target",this.target,_target);
		this.target = _target;
	}
	
	/**
	 * @return Returns the transtype.
	 */
	public Integer getTranstype() {
		return transtype;
	}
	/**
	 * @param transtype The transtype to set.
	 */
	public void setTranstype(Integer _transtype) {
		firePropertyChange("transtype",this.transtype,_transtype);
		this.transtype = _transtype;
	}
	/**
	 * @return Returns the url.
	 */
	public String getUrl() {
		return url;
	}
	/**
	 * @param url The url to set.
	 */
	public void setUrl(String _url) {
		firePropertyChange("url",this.url,_url);
		this.url = _url;
	}
	/**
	 * @return Returns the ltype.
	 */
	public Integer getLtype() {
		return ltype;
	}
	/**
	 * @param ltype The ltype to set.
	 */
	public void setLtype(Integer _ltype) {
		firePropertyChange("ltype",this.ltype,_ltype);
		this.ltype = _ltype;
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
	/* (non-Javadoc)
	 * @see com.bralalio.j2ee.dao.DAO#setupFields()
	 */
	protected void setupFields() throws DAOException {
		// Maps each property to its DE_DIR_LINK column. For example, fromSource reads and writes
		// FROMSOURCE.
		addField("luuid","LUUID");
		addField("fromSource","FROMSOURCE");
		addField("target","TARGET");
		addField("transtype","TRANSTYPE");
		addField("url","URL");
		addField("ltype","LTYPE");
		addField("status","STATUS");
		// The table name fixes which table the inherited DAO operations act on.
		setTableName("DE_DIR_LINK");
		// LUUID is declared as the key, so row-level operations identify a link by its luuid. It
		// must be set before any operation that targets a single row.
		addKey("LUUID");
		
	}
	
	
	
	
}
