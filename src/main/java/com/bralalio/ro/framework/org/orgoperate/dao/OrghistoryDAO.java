/*
 * Holds one organisation-history record and maps it onto table RO_ORGHISTORY through the DAO base
 * class. Each setter reports the old and new value through firePropertyChange before storing the
 * new one. setupFields ties every property to its column and declares the key, so the base class
 * knows how to read and write the row.
 */
package com.bralalio.ro.framework.org.orgoperate.dao;

import com.bralalio.j2ee.dao.DAO;
import com.bralalio.j2ee.dao.DAOException;

import java.sql.Connection;
import java.sql.Timestamp;

public class OrghistoryDAO extends DAO
{
	//组织编号
	private String orguuid;
	//改变后的组织名称
	private String curcnname;
	//更新标识
	private Integer flag;
	//原名称
	private String oldcnname;
	//更新时间
	private Timestamp updatetime;
	//更新用户
	private String operator;

	/**
     * 构造函数
     * @param connection Connection 数据库连接
     */
	public OrghistoryDAO(Connection connection)
	{
		super(connection);
	}

	public OrghistoryDAO()
	{
	}
	public void setOrguuid(String _orguuid)
	{
		// The event fires before the assignment, so listeners receive the value still in the field
		// as the old value; the other five setters follow the same order.
		firePropertyChange("orguuid", this.orguuid, _orguuid);
		this.orguuid = _orguuid;
	}

	public String getOrguuid()
	{
		return orguuid;
	}
	public void setCurcnname(String _curcnname)
	{
		firePropertyChange("curcnname", this.curcnname, _curcnname);
		this.curcnname = _curcnname;
	}

	public String getCurcnname()
	{
		return curcnname;
	}
	public void setFlag(Integer _flag)
	{
		firePropertyChange("flag", this.flag, _flag);
		this.flag = _flag;
	}

	public Integer getFlag()
	{
		return flag;
	}
	public void setOldcnname(String _oldcnname)
	{
		firePropertyChange("oldcnname", this.oldcnname, _oldcnname);
		this.oldcnname = _oldcnname;
	}

	public String getOldcnname()
	{
		return oldcnname;
	}
	public void setUpdatetime(Timestamp _updatetime)
	{
		firePropertyChange("updatetime", this.updatetime, _updatetime);
		this.updatetime = _updatetime;
	}

	public Timestamp getUpdatetime()
	{
		return updatetime;
	}
	public void setOperator(String _operator)
	{
		firePropertyChange("operator", this.operator, _operator);
		this.operator = _operator;
	}

	public String getOperator()
	{
		return operator;
	}
	/**
	 * setup 表、字段属性
	 */
	protected void setupFields() throws DAOException
	{
		// Each first argument matches the property name the matching setter passes to
		// firePropertyChange, and each second argument is the column name; ORGUUID is the only key
		// column declared.
		addField("orguuid", "ORGUUID");
		addField("curcnname", "CURCNNAME");
		addField("flag", "FLAG");
		addField("oldcnname", "OLDCNNAME");
		addField("updatetime", "UPDATETIME");
		addField("operator", "OPERATOR");
		setTableName("RO_ORGHISTORY");
		//primary key:
		addKey("ORGUUID");
	}
}
