/*
 * Holds one system row tied to an organization UUID: the system ID, name and description, a
 * guest-access integer, an icon URL, a property string, a sequence number, a deploy-node limit, a
 * level code, and the user and time of creation and last update. Getters and setters only store
 * and return values. Two renderers read the fields directly and change no state. toJson builds an
 * object literal with single-quoted keys and values and passes the free-text fields through
 * escapeText. toString builds one name = value line per field.
 */
package com.bralalio.ro.framework.org.org.model;

import com.bralalio.j2ee.vo.ValueObject;

import java.sql.Timestamp;

public class OrgSystemVO extends ValueObject {
	/**
	 * 组织UUID
	 *
	 */
	private String orguuid;
	
	/**
	 *系统ID
	 *
	 */
	private Integer sysid;
	
	/**
	 *系统名称
	 *
	 */
	private String sysname;
	
	/**
	 *系统描述
	 *
	 */
	private String sysdesc;
	
	/**
	 *游客用户是否允许访问
	 *
	 */
	private Integer guestenable;
	
	/**
	 *系统图标URL
	 *
	 */
	private String sysiconurl;
	
	/**
	 *系统属性
	 *
	 */
	private String sysprop;
	
	/**
	 *序号
	 *
	 */
	private Integer sequenceno;
	
	/**
	 *该系统允许访问的部署节点
	 *
	 */
	private String limitdeploynodecode;
	
	/**
	 * Level code of the system. It has no Javadoc and its accessors are the last methods of the
	 * class, but toJson and toString both emit it between limitdeploynodecode and createuser.
	 */
	private String syslevelcode;
	
	/**
	 * The creator and updater accounts and their times are never filled in by this class, so they
	 * stay null until a caller sets them.
	 */
	private String createuser;
	
	/**
	 * Timestamp values reach toJson and toString through Timestamp.toString, in its yyyy-mm-dd
	 * hh:mm:ss.fffffffff form.
	 */
	private Timestamp createtime;
	
	private String updateuser;
	
	private Timestamp updatetime;
	
	
	/**
	 * Leaves every field null. toJson then renders each one as an empty quoted value, and toString
	 * prints the word null for each.
	 */
	public OrgSystemVO() {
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
	 * 系统ID
	 * @return the sysid
	 */
	public Integer getSysid(){
		return this.sysid;
	}
	
	/**
	 * 系统ID
	 * @param  sysid
	 */
	public void setSysid(Integer _sysid){
		this.sysid = _sysid;
	}
	
	
	/**
	 * 系统名称
	 * @return the sysname
	 */
	public String getSysname(){
		return this.sysname;
	}
	
	/**
	 * 系统名称
	 * @param  sysname
	 */
	public void setSysname(String _sysname){
		this.sysname = _sysname;
	}
	
	
	/**
	 * 系统描述
	 * @return the sysdesc
	 */
	public String getSysdesc(){
		return this.sysdesc;
	}
	
	/**
	 * 系统描述
	 * @param  sysdesc
	 */
	public void setSysdesc(String _sysdesc){
		this.sysdesc = _sysdesc;
	}
	
	
	/**
	 * 游客用户是否允许访问
	 * @return the guestenable
	 */
	public Integer getGuestenable(){
		return this.guestenable;
	}
	
	/**
	 * 游客用户是否允许访问
	 * @param  guestenable
	 */
	public void setGuestenable(Integer _guestenable){
		this.guestenable = _guestenable;
	}
	
	
	/**
	 * 系统图标URL
	 * @return the sysiconurl
	 */
	public String getSysiconurl(){
		return this.sysiconurl;
	}
	
	/**
	 * 系统图标URL
	 * @param  sysiconurl
	 */
	public void setSysiconurl(String _sysiconurl){
		this.sysiconurl = _sysiconurl;
	}
	
	
	/**
	 * 系统属性
	 * @return the sysprop
	 */
	public String getSysprop(){
		return this.sysprop;
	}
	
	/**
	 * 系统属性
	 * @param  sysprop
	 */
	public void setSysprop(String _sysprop){
		this.sysprop = _sysprop;
	}
	
	
	/**
	 * 序号
	 * @return the sequenceno
	 */
	public Integer getSequenceno(){
		return this.sequenceno;
	}
	
	/**
	 * 序号
	 * @param  sequenceno
	 */
	public void setSequenceno(Integer _sequenceno){
		this.sequenceno = _sequenceno;
	}
	
	
	/**
	 * 该系统允许访问的部署节点
	 * @return the limitdeploynodecode
	 */
	public String getLimitdeploynodecode(){
		return this.limitdeploynodecode;
	}
	
	/**
	 * 该系统允许访问的部署节点
	 * @param  limitdeploynodecode
	 */
	public void setLimitdeploynodecode(String _limitdeploynodecode){
		this.limitdeploynodecode = _limitdeploynodecode;
	}
	
	
	/**
	 * 
	 * @return the createuser
	 */
	public String getCreateuser(){
		return this.createuser;
	}
	
	/**
	 * 
	 * @param  createuser
	 */
	public void setCreateuser(String _createuser){
		this.createuser = _createuser;
	}
	
	
	/**
	 * 
	 * @return the createtime
	 */
	public Timestamp getCreatetime(){
		return this.createtime;
	}
	
	/**
	 * 
	 * @param  createtime
	 */
	public void setCreatetime(Timestamp _createtime){
		// Keeps the caller's Timestamp object itself rather than a copy, so later changes to that
		// object also change this value; setUpdatetime behaves the same way.
		this.createtime = _createtime;
	}
	
	
	/**
	 * 
	 * @return the updateuser
	 */
	public String getUpdateuser(){
		return this.updateuser;
	}
	
	/**
	 * 
	 * @param  updateuser
	 */
	public void setUpdateuser(String _updateuser){
		this.updateuser = _updateuser;
	}
	
	
	/**
	 * 
	 * @return the updatetime
	 */
	public Timestamp getUpdatetime(){
		return this.updatetime;
	}
	
	/**
	 * 
	 * @param  updatetime
	 */
	public void setUpdatetime(Timestamp _updatetime){
		this.updatetime = _updatetime;
	}
	
	
	/**
	 * Appends one pair per field in a fixed order, with the key and the value each in single
	 * quotes and a comma after every pair but the last. A null field gives an empty value, so with
	 * only sysid = 5 set the result starts {'orguuid':'','sysid':'5','sysname':'', and ends
	 * 'updatetime':''}. Numbers and timestamps are quoted like text.
	 */
	public String toJson(){
		StringBuffer json = new StringBuffer();
		json.append("{");
	
		json.append("'"+"orguuid"+"':");
		json.append("'");
		if(this.orguuid!=null)
		json.append(this.orguuid);
		json.append("',");
	
		json.append("'"+"sysid"+"':");
		json.append("'");
		if(this.sysid!=null)
		json.append(this.sysid);
		json.append("',");
	
		json.append("'"+"sysname"+"':");
		json.append("'");
		// Only sysname, sysdesc and sysprop go through escapeText; every other value is appended
		// exactly as stored.
		if(this.sysname!=null)
		json.append(escapeText(this.sysname));
		json.append("',");
	
		json.append("'"+"sysdesc"+"':");
		json.append("'");
		if(this.sysdesc!=null)
		json.append(escapeText(this.sysdesc));
		json.append("',");
	
		json.append("'"+"guestenable"+"':");
		json.append("'");
		if(this.guestenable!=null)
		json.append(this.guestenable);
		json.append("',");
	
		json.append("'"+"sysiconurl"+"':");
		json.append("'");
		if(this.sysiconurl!=null)
		json.append(this.sysiconurl);
		json.append("',");
	
		json.append("'"+"sysprop"+"':");
		json.append("'");
		if(this.sysprop!=null)
		json.append(escapeText(this.sysprop));
		json.append("',");
	
		json.append("'"+"sequenceno"+"':");
		json.append("'");
		if(this.sequenceno!=null)
		json.append(this.sequenceno);
		json.append("',");
	
		json.append("'"+"limitdeploynodecode"+"':");
		json.append("'");
		if(this.limitdeploynodecode!=null)
		json.append(this.limitdeploynodecode);
		json.append("',");
	
		json.append("'"+"syslevelcode"+"':");
		json.append("'");
		if(this.syslevelcode!=null)
		json.append(this.syslevelcode);
		json.append("',");
	
		json.append("'"+"createuser"+"':");
		json.append("'");
		if(this.createuser!=null)
		json.append(this.createuser);
		json.append("',");
	
		json.append("'"+"createtime"+"':");
		json.append("'");
		if(this.createtime!=null)
		json.append(this.createtime);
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
		// The last pair has no trailing comma and is followed directly by the closing brace, so a
		// field added after updatetime must put the comma back on this pair.
		json.append("'");
		json.append("}");
		return json.toString();
	}

	/**
	 * Walks the string one char at a time. It turns a backslash, a single quote, a newline or a
	 * carriage return into a two-char escape and copies every other char. Because each input char
	 * is handled once, the backslashes it inserts are never doubled again: a'b\c becomes a\'b\\c.
	 * The value must be non-null because value.length() would throw, which is why toJson checks
	 * for null before each call.
	 */
	private static String escapeText(String value){
		StringBuffer sb = new StringBuffer();
		for(int i=0;i<value.length();i++){
			char c = value.charAt(i);
			if(c=='\\') sb.append("\\\\");
			else if(c=='\'') sb.append("\\'");
			else if(c=='\n') sb.append("\\n");
			else if(c=='\r') sb.append("\\r");
			else sb.append(c);
		}
		return sb.toString();
	}

    /**
     * Writes one name = value line per field, each ending in a newline, in the same order as
     * toJson. Nulls print as null, and nothing is escaped, so a value that contains a line break
     * spans several lines.
     */
    public String toString(){
		StringBuffer voString = new StringBuffer();
		voString.append("orguuid = ").append(orguuid).append("\n");
		voString.append("sysid = ").append(sysid).append("\n");
		voString.append("sysname = ").append(sysname).append("\n");
		voString.append("sysdesc = ").append(sysdesc).append("\n");
		voString.append("guestenable = ").append(guestenable).append("\n");
		voString.append("sysiconurl = ").append(sysiconurl).append("\n");
		voString.append("sysprop = ").append(sysprop).append("\n");
		voString.append("sequenceno = ").append(sequenceno).append("\n");
		voString.append("limitdeploynodecode = ").append(limitdeploynodecode).append("\n");
		voString.append("syslevelcode = ").append(syslevelcode).append("\n");
		voString.append("createuser = ").append(createuser).append("\n");
		voString.append("createtime = ").append(createtime).append("\n");
		voString.append("updateuser = ").append(updateuser).append("\n");
		voString.append("updatetime = ").append(updatetime).append("\n");
		return voString.toString();
	}

	/**
	 * Accessors for syslevelcode; they sit after the renderers but behave like the other plain
	 * getters and setters.
	 */
	public String getSyslevelcode() {
		return syslevelcode;
	}

	public void setSyslevelcode(String syslevelcode) {
		this.syslevelcode = syslevelcode;
	}
	
	
	
}
