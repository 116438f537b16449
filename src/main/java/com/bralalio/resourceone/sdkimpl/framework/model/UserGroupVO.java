package com.bralalio.resourceone.sdkimpl.framework.model;

import com.bralalio.j2ee.vo.ValueObject;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.sql.Timestamp;

/**
 * Plain holder for a RO_UserGroup row, with the same fields as UserGroupDAO. Unlike that DAO, its
 * setters fire no property change events.
 */
public class UserGroupVO extends ValueObject {
	//==========================================================================
	//   用户组 RO_UserGroup，属性变量定义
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
		// Stores the value as given, with no checks and no change event. The remaining setters do
		// the same.
		grpid = value;
   	}
	// method: Set property: 系统ID
	public void setSysid(Integer value) {
		sysid = value;
   	}
	// method: Set property: 组名称
	public void setGrpname(String value) {
		grpname = value;
   	}
	// method: Set property: 组描述
	public void setGrpdesc(String value) {
		grpdesc = value;
   	}
	// method: Set property: 组公式
	public void setGrpformula(String value) {
		grpformula = value;
   	}
	// method: Set property: 创建时间
	public void setCreatetime(Timestamp value) {
		createtime = value;
   	}
	// method: Set property: 属性(1静态， 2动态)
	public void setGrpflag(Integer value) {
		grpflag = value;
   	}
	// method: Set property: 状态（0无效， 1有效，1不可删除的有效）
	public void setGrpstate(String value) {
		grpstate = value;
   	}
	
	//序列化
	private void writeObject(ObjectOutputStream out) throws IOException  {
		// Default form, so any field added here must be serializable.
		out.defaultWriteObject();
	}
	
	//反序列化
	private void readObject(ObjectInputStream in) throws ClassNotFoundException, IOException {
		// Restores fields by name and type, so changes to them affect previously serialized data.
		in.defaultReadObject();
	}
}
