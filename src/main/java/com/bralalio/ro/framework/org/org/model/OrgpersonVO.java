/*
 * Carries an organization's row data: Chinese and English names, a code, contact, grade and
 * property, a level number and level code, the parent UUID, status, two ordering numbers, a delete
 * tag, three extension fields, and the user and time of creation and last update. Alongside these
 * it holds personuuid, isbelong, sysname and syslevelcode. Getters and setters only store and
 * return values. toString lists every field as a TYPE/FIELD/VALUE entry on a single line. toJson
 * renders the same fields as a single-quoted object literal and escapes only enname and memo. The
 * two renderers share no code and read the fields directly.
 */
package com.bralalio.ro.framework.org.org.model;

import com.bralalio.j2ee.vo.ValueObject;

import java.sql.Timestamp;

public class OrgpersonVO extends ValueObject {
	/**
	 * 组织UUID
	 *
	 */
	private String orguuid;
	
	/**
	 *组织中文名称
	 *
	 */
	private String cnname;
	
	/**
	 *组织编号
	 *
	 */
	private String orgcode;
	
	/**
	 *组织英文名称
	 *
	 */
	private String enname;
	
	/**
	 *联系方式
	 *
	 */
	private String contact;
	
	/**
	 *组织等级
	 *
	 */
	private String orggrade;
	
	/**
	 *组织性质
	 *
	 */
	private String orgprop;
	
	/**
	 *层级结构
	 *
	 */
	private Integer orglevel;
	
	/**
	 *同级内序列号
	 *
	 */
	private Integer serialindex;
	
	/**
	 *备注
	 *
	 */
	private String memo;
	
	
	
	/**
	 * System name. It has no Javadoc and its accessors are the last methods of the class, and both
	 * renderers emit it after personuuid rather than in declaration order.
	 */
	private String sysname;
	
	
	/**
	 * Level code; toJson and toString both emit it right after sysname.
	 */
	private String syslevelcode;
	/**
	 *上级组织UUID
	 *
	 */
	private String parentorguuid;
	
	/**
	 *状态
	 *
	 */
	private Integer status;
	
	/**
	 *层级结构编码
	 *
	 */
	private String orglevelcode;
	
	/**
	 *同级内序列号
	 *
	 */
	private Integer sequenceno;
	
	/**
	 *逻辑删除标记
	 *1 删除；
	 *0 未删除
	 *
	 */
	private String deltag;
	
	/**
	 *扩展字段1
	 *
	 */
	private String extend1;
	
	/**
	 *扩展字段2
	 *
	 */
	private String extend2;
	
	/**
	 *扩展字段3
	 *
	 */
	private String extend3;
	
	/**
	 *创建时间
	 *
	 */
	private Timestamp createtime;
	
	/**
	 *创建人帐号
	 *
	 */
	private String createuser;
	
	/**
	 *更新人帐号
	 *
	 */
	private String updateuser;
	
	/**
	 *更新时间
	 *
	 */
	private Timestamp updatetime;
	
	/**
	 * Changed only through setPersonuuid or directly inside the class. Both renderers place it
	 * after updatetime.
	 */
	private String personuuid;
	
	/**
	 * Kept as a String, not a number. Both renderers emit it last, so in toJson it is the pair
	 * that closes the object.
	 */
	private String isbelong;
	
	
	/**
	 * Leaves every field null; toJson renders each as an empty quoted value, and toString shows
	 * VALUE=<null>.
	 */
	public OrgpersonVO() {
	}
	
	/**
	 * 组织UUID
	 * @return the orguuid
	 */
	public String getOrguuid(){
		return this.orguuid;
	}
	
	/**
	 * 组织UUID
	 * @param  orguuid
	 */
	public void setOrguuid(String _orguuid){
		this.orguuid = _orguuid;
	}
	
	
	/**
	 * 组织中文名称
	 * @return the cnname
	 */
	public String getCnname(){
		return this.cnname;
	}
	
	/**
	 * 组织中文名称
	 * @param  cnname
	 */
	public void setCnname(String _cnname){
		this.cnname = _cnname;
	}
	
	
	/**
	 * 组织编号
	 * @return the orgcode
	 */
	public String getOrgcode(){
		return this.orgcode;
	}
	
	/**
	 * 组织编号
	 * @param  orgcode
	 */
	public void setOrgcode(String _orgcode){
		this.orgcode = _orgcode;
	}
	
	
	/**
	 * 组织英文名称
	 * @return the enname
	 */
	public String getEnname(){
		return this.enname;
	}
	
	/**
	 * 组织英文名称
	 * @param  enname
	 */
	public void setEnname(String _enname){
		this.enname = _enname;
	}
	
	
	/**
	 * 联系方式
	 * @return the contact
	 */
	public String getContact(){
		return this.contact;
	}
	
	/**
	 * 联系方式
	 * @param  contact
	 */
	public void setContact(String _contact){
		this.contact = _contact;
	}
	
	
	/**
	 * 组织等级
	 * @return the orggrade
	 */
	public String getOrggrade(){
		return this.orggrade;
	}
	
	/**
	 * 组织等级
	 * @param  orggrade
	 */
	public void setOrggrade(String _orggrade){
		this.orggrade = _orggrade;
	}
	
	
	/**
	 * 组织性质
	 * @return the orgprop
	 */
	public String getOrgprop(){
		return this.orgprop;
	}
	
	/**
	 * 组织性质
	 * @param  orgprop
	 */
	public void setOrgprop(String _orgprop){
		this.orgprop = _orgprop;
	}
	
	
	/**
	 * 层级结构
	 * @return the orglevel
	 */
	public Integer getOrglevel(){
		return this.orglevel;
	}
	
	/**
	 * 层级结构
	 * @param  orglevel
	 */
	public void setOrglevel(Integer _orglevel){
		this.orglevel = _orglevel;
	}
	
	
	/**
	 * 同级内序列号
	 * @return the serialindex
	 */
	public Integer getSerialindex(){
		return this.serialindex;
	}
	
	
	/**
	 * The syslevelcode accessors sit between getSerialindex and setSerialindex; their position has
	 * no effect on behavior.
	 */
	public String getSyslevelcode() {
		return syslevelcode;
	}

	public void setSyslevelcode(String syslevelcode) {
		this.syslevelcode = syslevelcode;
	}

	/**
	 * 同级内序列号
	 * @param  serialindex
	 */
	public void setSerialindex(Integer _serialindex){
		this.serialindex = _serialindex;
	}
	
	
	/**
	 * 备注
	 * @return the memo
	 */
	public String getMemo(){
		return this.memo;
	}
	
	/**
	 * 备注
	 * @param  memo
	 */
	public void setMemo(String _memo){
		this.memo = _memo;
	}
	
	
	/**
	 * 上级组织UUID
	 * @return the parentorguuid
	 */
	public String getParentorguuid(){
		return this.parentorguuid;
	}
	
	/**
	 * 上级组织UUID
	 * @param  parentorguuid
	 */
	public void setParentorguuid(String _parentorguuid){
		this.parentorguuid = _parentorguuid;
	}
	
	
	/**
	 * 状态
	 * @return the status
	 */
	public Integer getStatus(){
		return this.status;
	}
	
	/**
	 * 状态
	 * @param  status
	 */
	public void setStatus(Integer _status){
		this.status = _status;
	}
	
	
	/**
	 * 层级结构编码
	 * @return the orglevelcode
	 */
	public String getOrglevelcode(){
		return this.orglevelcode;
	}
	
	/**
	 * 层级结构编码
	 * @param  orglevelcode
	 */
	public void setOrglevelcode(String _orglevelcode){
		this.orglevelcode = _orglevelcode;
	}
	
	
	/**
	 * 同级内序列号
	 * @return the sequenceno
	 */
	public Integer getSequenceno(){
		return this.sequenceno;
	}
	
	/**
	 * 同级内序列号
	 * @param  sequenceno
	 */
	public void setSequenceno(Integer _sequenceno){
		this.sequenceno = _sequenceno;
	}
	
	
	/**
	 * 逻辑删除标记
	 *1 删除；
	 *0 未删除
	 * @return the deltag
	 */
	public String getDeltag(){
		// The field's Javadoc gives 1 and 0 as the expected strings, but setDeltag stores whatever
		// string it receives without checking it.
		return this.deltag;
	}
	
	/**
	 * 逻辑删除标记
	 *1 删除；
	 *0 未删除
	 * @param  deltag
	 */
	public void setDeltag(String _deltag){
		this.deltag = _deltag;
	}
	
	
	/**
	 * 扩展字段1
	 * @return the extend1
	 */
	public String getExtend1(){
		return this.extend1;
	}
	
	/**
	 * 扩展字段1
	 * @param  extend1
	 */
	public void setExtend1(String _extend1){
		this.extend1 = _extend1;
	}
	
	
	/**
	 * 扩展字段2
	 * @return the extend2
	 */
	public String getExtend2(){
		return this.extend2;
	}
	
	/**
	 * 扩展字段2
	 * @param  extend2
	 */
	public void setExtend2(String _extend2){
		this.extend2 = _extend2;
	}
	
	
	/**
	 * 扩展字段3
	 * @return the extend3
	 */
	public String getExtend3(){
		return this.extend3;
	}
	
	/**
	 * 扩展字段3
	 * @param  extend3
	 */
	public void setExtend3(String _extend3){
		this.extend3 = _extend3;
	}
	
	
	/**
	 * 创建时间
	 * @return the createtime
	 */
	public Timestamp getCreatetime(){
		return this.createtime;
	}
	
	/**
	 * 创建时间
	 * @param  createtime
	 */
	public void setCreatetime(Timestamp _createtime){
		this.createtime = _createtime;
	}
	
	
	/**
	 * 创建人帐号
	 * @return the createuser
	 */
	public String getCreateuser(){
		return this.createuser;
	}
	
	/**
	 * 创建人帐号
	 * @param  createuser
	 */
	public void setCreateuser(String _createuser){
		this.createuser = _createuser;
	}
	
	
	/**
	 * 更新人帐号
	 * @return the updateuser
	 */
	public String getUpdateuser(){
		return this.updateuser;
	}
	
	/**
	 * 更新人帐号
	 * @param  updateuser
	 */
	public void setUpdateuser(String _updateuser){
		this.updateuser = _updateuser;
	}
	
	
	/**
	 * 更新时间
	 * @return the updatetime
	 */
	public Timestamp getUpdatetime(){
		return this.updatetime;
	}
	
	/**
	 * 更新时间
	 * @param  updatetime
	 */
	public void setUpdatetime(Timestamp _updatetime){
		this.updatetime = _updatetime;
	}
	
	
	/**
	 * 
	 * @return the personuuid
	 */
	public String getPersonuuid(){
		return this.personuuid;
	}
	
	/**
	 * 
	 * @param  personuuid
	 */
	public void setPersonuuid(String _personuuid){
		this.personuuid = _personuuid;
	}
	
	
	/**
	 * 
	 * @return the isbelong
	 */
	public String getIsbelong(){
		return this.isbelong;
	}
	
	/**
	 * 
	 * @param  isbelong
	 */
	public void setIsbelong(String _isbelong){
		this.isbelong = _isbelong;
	}
	
	
/**
 * Joins one entry per field on a single line. Each entry is two spaces, a bracket, then TYPE,
 * FIELD and VALUE parts separated by tabs; for example, an orguuid of A1 gives [TYPE=<String>, a
 * tab, FIELD=<orguuid>, a tab, VALUE=<A1>. Nulls show as VALUE=<null>. The TYPE labels are fixed
 * text and do not follow a change to a field's type.
 */
public String toString(){
	// Entries follow declaration order, except that sysname and syslevelcode come after
	// personuuid; the final empty append adds nothing.
	String str = new StringBuffer()
	.append("  [TYPE=<String>\t FIELD=<orguuid>\t VALUE=<").append(this.orguuid).append(">")
	.append("  [TYPE=<String>\t FIELD=<cnname>\t VALUE=<").append(this.cnname).append(">")
	.append("  [TYPE=<String>\t FIELD=<orgcode>\t VALUE=<").append(this.orgcode).append(">")
	.append("  [TYPE=<String>\t FIELD=<enname>\t VALUE=<").append(this.enname).append(">")
	.append("  [TYPE=<String>\t FIELD=<contact>\t VALUE=<").append(this.contact).append(">")
	.append("  [TYPE=<String>\t FIELD=<orggrade>\t VALUE=<").append(this.orggrade).append(">")
	.append("  [TYPE=<String>\t FIELD=<orgprop>\t VALUE=<").append(this.orgprop).append(">")
	.append("  [TYPE=<Integer>\t FIELD=<orglevel>\t VALUE=<").append(this.orglevel).append(">")
	.append("  [TYPE=<Integer>\t FIELD=<serialindex>\t VALUE=<").append(this.serialindex).append(">")
	.append("  [TYPE=<String>\t FIELD=<memo>\t VALUE=<").append(this.memo).append(">")
	.append("  [TYPE=<String>\t FIELD=<parentorguuid>\t VALUE=<").append(this.parentorguuid).append(">")
	.append("  [TYPE=<Integer>\t FIELD=<status>\t VALUE=<").append(this.status).append(">")
	.append("  [TYPE=<String>\t FIELD=<orglevelcode>\t VALUE=<").append(this.orglevelcode).append(">")
	.append("  [TYPE=<Integer>\t FIELD=<sequenceno>\t VALUE=<").append(this.sequenceno).append(">")
	.append("  [TYPE=<String>\t FIELD=<deltag>\t VALUE=<").append(this.deltag).append(">")
	.append("  [TYPE=<String>\t FIELD=<extend1>\t VALUE=<").append(this.extend1).append(">")
	.append("  [TYPE=<String>\t FIELD=<extend2>\t VALUE=<").append(this.extend2).append(">")
	.append("  [TYPE=<String>\t FIELD=<extend3>\t VALUE=<").append(this.extend3).append(">")
	.append("  [TYPE=<Timestamp>\t FIELD=<createtime>\t VALUE=<").append(this.createtime).append(">")
	.append("  [TYPE=<String>\t FIELD=<createuser>\t VALUE=<").append(this.createuser).append(">")
	.append("  [TYPE=<String>\t FIELD=<updateuser>\t VALUE=<").append(this.updateuser).append(">")
	.append("  [TYPE=<Timestamp>\t FIELD=<updatetime>\t VALUE=<").append(this.updatetime).append(">")
	.append("  [TYPE=<String>\t FIELD=<personuuid>\t VALUE=<").append(this.personuuid).append(">")
	.append("  [TYPE=<String>\t FIELD=<sysname>\t VALUE=<").append(this.sysname).append(">")
	.append("  [TYPE=<String>\t FIELD=<syslevelcode>\t VALUE=<").append(this.syslevelcode).append(">")
	.append("  [TYPE=<String>\t FIELD=<isbelong>\t VALUE=<").append(this.isbelong).append(">")
	.append("")
	.toString();
	return str;
}






	/**
	 * Appends one single-quoted key and value per field, with a comma after every pair but the
	 * last, and renders nulls as empty values. With only cnname set to Sales the result is
	 * {'orguuid':'','cnname':'Sales', … ,'isbelong':''}. Numbers and timestamps are quoted too.
	 */
	public String toJson(){
		StringBuffer json = new StringBuffer();
		json.append("{");
	
		json.append("'"+"orguuid"+"':");
		json.append("'");
		if(this.orguuid!=null)
		json.append(this.orguuid);
		json.append("',");
	
		json.append("'"+"cnname"+"':");
		json.append("'");
		// cnname and every text field other than enname and memo are appended as stored, without
		// escaping.
		if(this.cnname!=null)
		json.append(this.cnname);
		json.append("',");
	
		json.append("'"+"orgcode"+"':");
		json.append("'");
		if(this.orgcode!=null)
		json.append(this.orgcode);
		json.append("',");
	
		json.append("'"+"enname"+"':");
		json.append("'");
		// Escapes backslashes first and single quotes second. The reverse order would double the
		// backslash just inserted before each quote. Example: O'Neil\x becomes O\'Neil\\x.
		// String.replace swaps every literal occurrence and does not use regular expressions.
		if(this.enname!=null)
		json.append(this.enname.replace("\\", "\\\\").replace("'", "\\'"));
		json.append("',");
	
		json.append("'"+"contact"+"':");
		json.append("'");
		if(this.contact!=null)
		json.append(this.contact);
		json.append("',");
	
		json.append("'"+"orggrade"+"':");
		json.append("'");
		if(this.orggrade!=null)
		json.append(this.orggrade);
		json.append("',");
	
		json.append("'"+"orgprop"+"':");
		json.append("'");
		if(this.orgprop!=null)
		json.append(this.orgprop);
		json.append("',");
	
		json.append("'"+"orglevel"+"':");
		json.append("'");
		if(this.orglevel!=null)
		json.append(this.orglevel);
		json.append("',");
	
		json.append("'"+"serialindex"+"':");
		json.append("'");
		if(this.serialindex!=null)
		json.append(this.serialindex);
		json.append("',");
	
		json.append("'"+"memo"+"':");
		json.append("'");
		// memo is escaped with the same two ordered replacements as enname.
		if(this.memo!=null)
		json.append(this.memo.replace("\\", "\\\\").replace("'", "\\'"));
		json.append("',");
	
		json.append("'"+"parentorguuid"+"':");
		json.append("'");
		if(this.parentorguuid!=null)
		json.append(this.parentorguuid);
		json.append("',");
	
		json.append("'"+"status"+"':");
		json.append("'");
		if(this.status!=null)
		json.append(this.status);
		json.append("',");
	
		json.append("'"+"orglevelcode"+"':");
		json.append("'");
		if(this.orglevelcode!=null)
		json.append(this.orglevelcode);
		json.append("',");
	
		json.append("'"+"sequenceno"+"':");
		json.append("'");
		if(this.sequenceno!=null)
		json.append(this.sequenceno);
		json.append("',");
	
		json.append("'"+"deltag"+"':");
		json.append("'");
		if(this.deltag!=null)
		json.append(this.deltag);
		json.append("',");
	
		json.append("'"+"extend1"+"':");
		json.append("'");
		if(this.extend1!=null)
		json.append(this.extend1);
		json.append("',");
	
		json.append("'"+"extend2"+"':");
		json.append("'");
		if(this.extend2!=null)
		json.append(this.extend2);
		json.append("',");
	
		json.append("'"+"extend3"+"':");
		json.append("'");
		if(this.extend3!=null)
		json.append(this.extend3);
		json.append("',");
	
		json.append("'"+"createtime"+"':");
		json.append("'");
		if(this.createtime!=null)
		json.append(this.createtime);
		json.append("',");
	
		json.append("'"+"createuser"+"':");
		json.append("'");
		if(this.createuser!=null)
		json.append(this.createuser);
		json.append("',");
	
		json.append("'"+"updateuser"+"':");
		json.append("'");
		if(this.updateuser!=null)
		json.append(this.updateuser);
		json.append("',");
	
		json.append("'"+"updatetime"+"':");
		json.append("'");
		if(this.updatetime!=null)
		json.append(this.updatetime);
		json.append("',");
	
		json.append("'"+"personuuid"+"':");
		json.append("'");
		if(this.personuuid!=null)
		json.append(this.personuuid);
		json.append("',");
	
		// sysname and syslevelcode follow personuuid here, matching the order in toString rather
		// than the field declaration order.
		json.append("'"+"sysname"+"':");
		json.append("'");
		if(this.sysname!=null)
		json.append(this.sysname);
		json.append("',");
	
		json.append("'"+"syslevelcode"+"':");
		json.append("'");
		if(this.syslevelcode!=null)
		json.append(this.syslevelcode);
		json.append("',");
	
		json.append("'"+"isbelong"+"':");
		json.append("'");
		if(this.isbelong!=null)
		json.append(this.isbelong);
		// The isbelong pair has no trailing comma and is followed by the closing brace, so a field
		// appended after it must add a comma to this pair.
		json.append("'");
		json.append("}");
		return json.toString();
	}

	/**
	 * Accessors for sysname, declared last; they only store and return the value.
	 */
	public String getSysname() {
		return sysname;
	}

	public void setSysname(String sysname) {
		this.sysname = sysname;
	}
	

}
