package com.bralalio.resourceone.sdkimpl.framework.dao;

import com.bralalio.j2ee.dao.DAO;
import com.bralalio.j2ee.dao.DAOException;

import java.sql.Timestamp;

/**
 * Maps the RO_USERGROUP table. Each setter reports its change through firePropertyChange before it
 * stores the new value, unlike the UserGroupVO setters.
 */
public class UserGroupDAO extends DAO {
	//==========================================================================
	//   用户组 RO_UserGroup， 属性变量定义
	//==========================================================================
	// field property: GRPID (DECIMAL(6, 0),  Primary key  ) - 组ID
	private Integer grpid ;
	// field property: SYSID (DECIMAL(4, 0)) - 系统ID
	private Integer sysid ;
	// field property: GRPNAME (VARCHAR(50), 不允许空 ) - 组名称
	private String grpname ;
	// field property: GRPDESC (VARCHAR(500)) - 组描述
	private String grpdesc ;
	// field property: GRPFORMULA (VARCHAR(4000)) - 组公式
	private String grpformula ;
	// field property: CREATETIME (TIMESTAMP, 不允许空 ) - 创建时间
	private Timestamp createtime ;
	// field property: GRPFLAG (DECIMAL(1, 0)) - 属性(1静态， 2动态)
	private Integer grpflag ;
	// field property: GRPSTATE (CHAR(1)) - 状态（0无效， 1有效，1不可删除的有效）
	private String grpstate ;


   //==========================================================================
   //   用户组 RO_UserGroup，存取属性变量定义 
   //==========================================================================
	// method: Get property: 组ID
	public Integer getGrpid() { return grpid; }
	// method: Get property: 系统ID
	public Integer getSysid() { return sysid; }
	// method: Get property: 组名称
	public String getGrpname() { return grpname; }
	// method: Get property: 组描述
	public String getGrpdesc() { return grpdesc; }
	// method: Get property: 组公式
	public String getGrpformula() { return grpformula; }
	// method: Get property: 创建时间
	public Timestamp getCreatetime() { return createtime; }
	// method: Get property: 属性(1静态， 2动态)
	public Integer getGrpflag() { return grpflag; }
	// method: Get property: 状态（0无效， 1有效，1不可删除的有效）
	public String getGrpstate() { return grpstate; }

	// method: Set property: 组ID
	public void setGrpid(Integer value) {
		// The event is fired while the field still holds the old value, so the old value passed is
		// the previous one. The same order is used in every setter below.
		firePropertyChange("grpid", grpid, value);
		grpid = value;
   	}
	// method: Set property: 系统ID
	public void setSysid(Integer value) {
		firePropertyChange("sysid", sysid, value);
		sysid = value;
   	}
	// method: Set property: 组名称
	public void setGrpname(String value) {
		firePropertyChange("grpname", grpname, value);
		grpname = value;
   	}
	// method: Set property: 组描述
	public void setGrpdesc(String value) {
		firePropertyChange("grpdesc", grpdesc, value);
		grpdesc = value;
   	}
	// method: Set property: 组公式
	public void setGrpformula(String value) {
		firePropertyChange("grpformula", grpformula, value);
		grpformula = value;
   	}
	// method: Set property: 创建时间
	public void setCreatetime(Timestamp value) {
		firePropertyChange("createtime", createtime, value);
		createtime = value;
   	}
	// method: Set property: 属性(1静态， 2动态)
	public void setGrpflag(Integer value) {
		firePropertyChange("grpflag", grpflag, value);
		grpflag = value;
   	}
	// method: Set property: 状态（0无效， 1有效，1不可删除的有效）
	public void setGrpstate(String value) {
		firePropertyChange("grpstate", grpstate, value);
		grpstate = value;
   	}

   //==========================================================================
   //   用户组 RO_UserGroup， 字段与列的映射
   //==========================================================================
	// method: map properties to table columns
	protected void setupFields() throws DAOException {
		// The first argument matches the property name that the matching setter passes to
		// firePropertyChange. The second is the column name.
		addField("grpid", "GRPID");
		addField("sysid", "SYSID");
		addField("grpname", "GRPNAME");
		addField("grpdesc", "GRPDESC");
		addField("grpformula", "GRPFORMULA");
		addField("createtime", "CREATETIME");
		addField("grpflag", "GRPFLAG");
		addField("grpstate", "GRPSTATE");

		// TableName must be set.
		setTableName("RO_USERGROUP");
		
		// Key field must be set.
		addKey("GRPID");
  	}

}
