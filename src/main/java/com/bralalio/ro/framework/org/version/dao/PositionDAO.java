package com.bralalio.ro.framework.org.version.dao;

import com.bralalio.j2ee.dao.DAO;
import com.bralalio.j2ee.dao.DAOException;

import java.sql.Connection;

/**
 * Persistent row object for a position; PID is its key column and the remaining properties map one
 * to one in setupFields.
 */
public class PositionDAO extends DAO
{

	private Integer pid;
	private String pcode;
	private String orguuid;
	private String pname;
	private String remark;

	/**
	 * PositionDAO
	 * 
	 * @param conn
	 *            Connection
	 */
	public PositionDAO(Connection conn)
	{
		super(conn);
	}

	/**
	 * PositionDAO
	 */
	public PositionDAO()
	{
	}

	/**
	 * pid 设置其属性的值。
	 * <p>
	 * param _pid pid。
	 * 
	 * @
	 */
	public void setPid(Integer _pid)
	{
		// Fires the change event before storing the new value, matching the other setters in this
		// class.
		firePropertyChange("pid", this.pid, _pid);
		this.pid = _pid;
	}

	/**
	 * pid 返回其属性值。
	 * <p>
	 * 
	 * @
	 */
	public Integer getPid()
	{
		return this.pid;
	}

	/**
	 * pcode 设置其属性的值。
	 * <p>
	 * param _pcode pcode。
	 * 
	 * @
	 */
	public void setPcode(String _pcode)
	{
		firePropertyChange("pcode", this.pcode, _pcode);
		this.pcode = _pcode;
	}

	/**
	 * pcode 返回其属性值。
	 * <p>
	 * 
	 * @
	 */
	public String getPcode()
	{
		return this.pcode;
	}

	/**
	 * orguuid 设置其属性的值。
	 * <p>
	 * param _orguuid orguuid。
	 * 
	 * @
	 */
	public void setOrguuid(String _orguuid)
	{
		firePropertyChange("orguuid", this.orguuid, _orguuid);
		this.orguuid = _orguuid;
	}

	/**
	 * orguuid 返回其属性值。
	 * <p>
	 * 
	 * @
	 */
	public String getOrguuid()
	{
		return this.orguuid;
	}

	/**
	 * pname 设置其属性的值。
	 * <p>
	 * param _pname pname。
	 * 
	 * @
	 */
	public void setPname(String _pname)
	{
		firePropertyChange("pname", this.pname, _pname);
		this.pname = _pname;
	}

	/**
	 * pname 返回其属性值。
	 * <p>
	 * 
	 * @
	 */
	public String getPname()
	{
		return this.pname;
	}

	/**
	 * remark 设置其属性的值。
	 * <p>
	 * param _remark remark。
	 * 
	 * @
	 */
	public void setRemark(String _remark)
	{
		firePropertyChange("remark", this.remark, _remark);
		this.remark = _remark;
	}

	/**
	 * remark 返回其属性值。
	 * <p>
	 * 
	 * @
	 */
	public String getRemark()
	{
		return this.remark;
	}

	/**
	 * setupFields
	 * 
	 * @throws DAOException
	 */
	protected void setupFields() throws DAOException
	{
		// Property names here must match this class's accessor names, and column names must match
		// the table.
		this.addField("pid", "PID");
		this.addField("pcode", "PCODE");
		this.addField("orguuid", "ORGUUID");
		this.addField("pname", "PNAME");
		this.addField("remark", "REMARK");

		// PID is the only key, so key-based operations need pid set first.
		this.addKey("PID");
	}
}
