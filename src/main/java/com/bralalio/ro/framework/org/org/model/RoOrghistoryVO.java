/*
 * Holds an organization UUID with its current and former Chinese names, an integer flag, an update
 * time, an operator and a full name. Every field is public, so callers can set the fields directly
 * as well as through the setters. toJson and toString read whatever values the fields hold at the
 * moment of the call. toJson emits a single-quoted object literal and appends each value without
 * escaping. toString prints one name = value line per field.
 */
package com.bralalio.ro.framework.org.org.model;

import com.bralalio.j2ee.vo.ValueObject;

import java.sql.Timestamp;

public class RoOrghistoryVO extends ValueObject {
	/**
	 * 机构UUID
	 *
	 */
	public String orguuid;
	
	/**
	 *机构当前名称
	 *
	 */
	public String curcnname;
	
	/**
	 *标志位
	 *
	 */
	public Integer flag;
	
	/**
	 *机构的原名称
	 *
	 */
	public String oldcnname;
	
	/**
	 *时间
	 *
	 */
	public Timestamp updatetime;
	
	/**
	 *操作人
	 *
	 */
	public String operator;
	
	/**
	 * Has no Javadoc; it is declared after the other fields and is the last entry in both toJson
	 * and toString.
	 */
	public String fullName;
	
	
	/**
	 * Leaves every field null; there is no constructor that takes values.
	 */
	public RoOrghistoryVO() {
	}
	
	public String getFullName() {
		return fullName;
	}

	public void setFullName(String _fullName) {
		this.fullName = _fullName;
	}

	/**
	 * 机构UUID
	 * @return the orguuid
	 */
	public String getOrguuid(){
		return this.orguuid;
	}
	
	/**
	 * 机构UUID
	 * @param  orguuid
	 */
	public void setOrguuid(String _orguuid){
		this.orguuid = _orguuid;
	}
	
	
	/**
	 * 机构当前名称
	 * @return the curcnname
	 */
	public String getCurcnname(){
		return this.curcnname;
	}
	
	/**
	 * 机构当前名称
	 * @param  curcnname
	 */
	public void setCurcnname(String _curcnname){
		this.curcnname = _curcnname;
	}
	
	
	/**
	 * 标志位
	 * @return the flag
	 */
	public Integer getFlag(){
		return this.flag;
	}
	
	/**
	 * 标志位
	 * @param  flag
	 */
	public void setFlag(Integer _flag){
		this.flag = _flag;
	}
	
	
	/**
	 * 机构的原名称
	 * @return the oldcnname
	 */
	public String getOldcnname(){
		return this.oldcnname;
	}
	
	/**
	 * 机构的原名称
	 * @param  oldcnname
	 */
	public void setOldcnname(String _oldcnname){
		this.oldcnname = _oldcnname;
	}
	
	
	/**
	 * 时间
	 * @return the updatetime
	 */
	public Timestamp getUpdatetime(){
		return this.updatetime;
	}
	
	/**
	 * 时间
	 * @param  updatetime
	 */
	public void setUpdatetime(Timestamp _updatetime){
		this.updatetime = _updatetime;
	}
	
	
	/**
	 * 操作人
	 * @return the operator
	 */
	public String getOperator(){
		return this.operator;
	}
	
	/**
	 * 操作人
	 * @param  operator
	 */
	public void setOperator(String _operator){
		this.operator = _operator;
	}
	
	
	/**
	 * Pairs follow declaration order with fullName last, and only that pair has no trailing comma.
	 * Nulls become empty values, so with only flag = 1 set the result is
	 * {'orguuid':'','curcnname':'','flag':'1', … ,'fullName':''}.
	 */
	public String toJson(){
		StringBuffer json = new StringBuffer();
		json.append("{");
	
		json.append("'"+"orguuid"+"':");
		json.append("'");
		if(this.orguuid!=null)
		json.append(this.orguuid);
		json.append("',");
	
		json.append("'"+"curcnname"+"':");
		json.append("'");
		if(this.curcnname!=null)
		json.append(this.curcnname);
		json.append("',");
	
		json.append("'"+"flag"+"':");
		json.append("'");
		if(this.flag!=null)
		json.append(this.flag);
		json.append("',");
	
		json.append("'"+"oldcnname"+"':");
		json.append("'");
		if(this.oldcnname!=null)
		json.append(this.oldcnname);
		json.append("',");
	
		json.append("'"+"updatetime"+"':");
		json.append("'");
		if(this.updatetime!=null)
		json.append(this.updatetime);
		json.append("',");
	
		json.append("'"+"operator"+"':");
		json.append("'");
		if(this.operator!=null)
		json.append(this.operator);
		json.append("',");
	
		json.append("'"+"fullName"+"':");
		json.append("'");
		if(this.fullName!=null)
		json.append(this.fullName);
		json.append("'");
		json.append("}");
		return json.toString();
	}

    /**
     * Writes seven name = value lines, each ending in a newline, in the same order as toJson; null
     * fields print as null.
     */
    public String toString(){
		StringBuffer voString = new StringBuffer();
		voString.append("orguuid = ").append(orguuid).append("\n");
		voString.append("curcnname = ").append(curcnname).append("\n");
		voString.append("flag = ").append(flag).append("\n");
		voString.append("oldcnname = ").append(oldcnname).append("\n");
		voString.append("updatetime = ").append(updatetime).append("\n");
		voString.append("operator = ").append(operator).append("\n");
		voString.append("fullName = ").append(fullName).append("\n");
		return voString.toString();
	}
	
	
}
