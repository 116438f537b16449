package com.bralalio.resourceone.sdkimpl.framework.model;

import com.bralalio.j2ee.vo.ValueObject;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Plain holder for a RO_POSITIONGRADE row. Setters store values as given, with no checks.
 */
public class PositionGradeVO extends ValueObject {
	//==========================================================================
	//   PositionGrade RO_POSITIONGRADE，属性变量定义
	//==========================================================================
	// field property: PGID (DECIMAL(9, 0),  Primary key  ) - 职务级别ID
	private Integer pgid ;
	// field property: PGNAME (VARCHAR(40), 不允许空 ) - 职务级别描述
	private String pgname ;
	// field property: GRADE (不允许空 ) - 级别
	private Integer grade ;
	// field property: MEMO (VARCHAR(100)) - 备注
	private String memo ;
	// field property: SEQUENCENO (DECIMAL(5, 2), 不允许空 ) - 序号
	private Float sequenceno ;


   //==========================================================================
   //   PositionGrade RO_POSITIONGRADE，存取属性变量定义 
   //==========================================================================
	// method: Get property: 职务级别ID
	public Integer getPgid() { return pgid; }
	// method: Get property: 职务级别描述
	public String getPgname() { return pgname; }
	// method: Get property: 级别
	public Integer getGrade() { return grade; }
	// method: Get property: 备注
	public String getMemo() { return memo; }
	// method: Get property: 序号
	public Float getSequenceno() { return sequenceno; }

	// method: Set property: 职务级别ID
	public void setPgid(Integer value) {
		pgid = value;
   	}
	// method: Set property: 职务级别描述
	public void setPgname(String value) {
		pgname = value;
   	}
	// method: Set property: 级别
	public void setGrade(Integer value) {
		grade = value;
   	}
	// method: Set property: 备注
	public void setMemo(String value) {
		memo = value;
   	}
	// method: Set property: 序号
	public void setSequenceno(Float value) {
		// The column is DECIMAL(5, 2), so values such as 12.5 are expected. A Float cannot hold
		// every two-decimal value exactly.
		sequenceno = value;
   	}
	
	//序列化
	private void writeObject(ObjectOutputStream out) throws IOException  {
		// Default form: renaming or retyping fields changes what existing serialized data maps to.
		out.defaultWriteObject();
	}
	//反序列化
	private void readObject(ObjectInputStream in) throws ClassNotFoundException, IOException {
		in.defaultReadObject();
	}
}
