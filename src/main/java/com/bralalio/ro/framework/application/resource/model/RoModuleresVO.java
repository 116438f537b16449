/*
 * Holds one resource record from RO_MODULERES, with plain getters and setters and two text forms.
 * toJson builds a single-quoted object literal in field-declaration order. Every String field
 * passes through escapeJs, while Timestamp and Integer values are appended through their own
 * toString. toString prints one "name = value" line per field. Neither form depends on call order
 * or on any state beyond the fields themselves.
 */
package com.bralalio.ro.framework.application.resource.model;

import com.bralalio.j2ee.vo.ValueObject;

import java.sql.Timestamp;

/**
 * <p>
 * Title:系统资源表
 * </p>
 * <p>
 * Description:RO_MODULERES
 * </p>
 */

public class RoModuleresVO extends ValueObject {
	/**资源UUID代码*/
	private String resuuid;
	/**所属系统模块UUID*/
	private String muuid;
	/**所属模块名称*/
	private String modulename;
	/**资源代码*/
	private String resourcecode;
	/**资源名称*/
	private String resourceName;
	/**备注*/
	private String memo;
	/**创建时间*/
	private Timestamp createtime;
	/**版本号*/
	private String version;
	/**资源URL*/
	private String resurl;
	/**资源父节点UUID*/
	private String resparentuuid;
	/**树形结构的等级码*/
	private String resourcelevelcode;
	/**状态*/
	private String status;
	/**录入标志*/
	private String entryflag;
	/**权限序号*/
	private Integer serialindex;
	/**录入标志*/
	private String fentryflag;
	/**资源分类代码*/
	private String classcode;
	/**更新时间*/
	private Timestamp updatetime;
	/**创建人*/
	private String createuser;
	/**更新人*/
	private String updateuser;
	/**是否控制权限0不控制,1 控制*/
	private String needright;
	/**资源国际化代码*/
	private Integer needi18n;

	/**
	 * 资源UUID代码
	 */
	public String getResuuid() {
		return resuuid;
	}
	/**
	 * 资源UUID代码
	 */
	public void setResuuid(String _resuuid) {
		// Setters accept null and any text without a format check, so toJson and toString show
		// whatever was last stored.
		this.resuuid= _resuuid;
	}
	/**
	 * 所属系统模块UUID
	 */
	public String getMuuid() {
		return muuid;
	}
	/**
	 * 所属系统模块UUID
	 */
	public void setMuuid(String _muuid) {
		this.muuid= _muuid;
	}
	/**
	 * 所属模块名称
	 */
	public String getModulename() {
		return modulename;
	}
	/**
	 * 所属模块名称
	 */
	public void setModulename(String _modulename) {
		this.modulename= _modulename;
	}
	/**
	 * 资源代码
	 */
	public String getResourcecode() {
		return resourcecode;
	}
	/**
	 * 资源代码
	 */
	public void setResourcecode(String _resourcecode) {
		this.resourcecode= _resourcecode;
	}
	/**
	 * 资源名称
	 */
	public String getResourceName() {
		return resourceName;
	}
	/**
	 * 资源名称
	 */
	public void setResourceName(String _resourceName) {
		this.resourceName= _resourceName;
	}
	/**
	 * 备注
	 */
	public String getMemo() {
		return memo;
	}
	/**
	 * 备注
	 */
	public void setMemo(String _memo) {
		this.memo= _memo;
	}
	/**
	 * 创建时间
	 */
	public Timestamp getCreatetime() {
		return createtime;
	}
	/**
	 * 创建时间
	 */
	public void setCreatetime(Timestamp _createtime) {
		this.createtime= _createtime;
	}
	/**
	 * 版本号
	 */
	public String getVersion() {
		return version;
	}
	/**
	 * 版本号
	 */
	public void setVersion(String _version) {
		this.version= _version;
	}
	/**
	 * 资源URL
	 */
	public String getResurl() {
		return resurl;
	}
	/**
	 * 资源URL
	 */
	public void setResurl(String _resurl) {
		this.resurl= _resurl;
	}
	/**
	 * 资源父节点UUID
	 */
	public String getResparentuuid() {
		return resparentuuid;
	}
	/**
	 * 资源父节点UUID
	 */
	public void setResparentuuid(String _resparentuuid) {
		this.resparentuuid= _resparentuuid;
	}
	/**
	 * 树形结构的等级码
	 */
	public String getResourcelevelcode() {
		return resourcelevelcode;
	}
	/**
	 * 树形结构的等级码
	 */
	public void setResourcelevelcode(String _resourcelevelcode) {
		this.resourcelevelcode= _resourcelevelcode;
	}
	/**
	 * 状态
	 */
	public String getStatus() {
		return status;
	}
	/**
	 * 状态
	 */
	public void setStatus(String _status) {
		this.status= _status;
	}
	/**
	 * 录入标志
	 */
	public String getEntryflag() {
		return entryflag;
	}
	/**
	 * 录入标志
	 */
	public void setEntryflag(String _entryflag) {
		this.entryflag= _entryflag;
	}
	/**
	 * 权限序号
	 */
	public Integer getSerialindex() {
		return serialindex;
	}
	/**
	 * 权限序号
	 */
	public void setSerialindex(Integer _serialindex) {
		this.serialindex= _serialindex;
	}
	/**
	 * 录入标志
	 */
	public String getFentryflag() {
		return fentryflag;
	}
	/**
	 * 录入标志
	 */
	public void setFentryflag(String _fentryflag) {
		this.fentryflag= _fentryflag;
	}
	/**
	 * 资源分类代码
	 */
	public String getClasscode() {
		return classcode;
	}
	/**
	 * 资源分类代码
	 */
	public void setClasscode(String _classcode) {
		this.classcode= _classcode;
	}
	/**
	 * 更新时间
	 */
	public Timestamp getUpdatetime() {
		return updatetime;
	}
	/**
	 * 更新时间
	 */
	public void setUpdatetime(Timestamp _updatetime) {
		this.updatetime= _updatetime;
	}
	/**
	 * 创建人
	 */
	public String getCreateuser() {
		return createuser;
	}
	/**
	 * 创建人
	 */
	public void setCreateuser(String _createuser) {
		this.createuser= _createuser;
	}
	/**
	 * 更新人
	 */
	public String getUpdateuser() {
		return updateuser;
	}
	/**
	 * 更新人
	 */
	public void setUpdateuser(String _updateuser) {
		this.updateuser= _updateuser;
	}
	/**
	 * 是否控制权限0不控制,1 控制
	 */
	public String getNeedright() {
		return needright;
	}
	/**
	 * 是否控制权限0不控制,1 控制
	 */
	public void setNeedright(String _needright) {
		// Stored as text; the field comment gives "0" for no permission control and "1" for
		// controlled, but any string is accepted here.
		this.needright= _needright;
	}
	/**
	 * 资源国际化代码
	 */
	public Integer getNeedi18n() {
		return needi18n;
	}
	/**
	 * 资源国际化代码
	 */
	public void setNeedi18n(Integer _needi18n) {
		this.needi18n= _needi18n;
	}
	
	/**
	 * 将VO直接转换为一个JSON对象数据
	 * @return JSON对象数据字符串
	 */
	public String toJson(){
		// Builds the literal field by field in declaration order, with every value inside single
		// quotes, numbers and timestamps included. A null field yields an empty value, e.g.
		// resuuid null and serialindex 3 give 'resuuid':'' and 'serialindex':'3'.
		StringBuffer json=new StringBuffer();
		json.append("{");
		
		// Each field follows the same three steps: open the key and the value quote, append the
		// value only when it is non-null, then close the quote and add a comma.
		json.append("'resuuid':'");
		if(this.resuuid!=null){
		// String values are escaped for a single-quoted literal; other values are appended as they are held.
		json.append(escapeJs(this.resuuid));
	}
		json.append("',");
		json.append("'muuid':'");
		if(this.muuid!=null){
		json.append(escapeJs(this.muuid));
	}
		json.append("',");
		json.append("'modulename':'");
		if(this.modulename!=null){
		json.append(escapeJs(this.modulename));
	}
		json.append("',");
		json.append("'resourcecode':'");
		if(this.resourcecode!=null){
		json.append(escapeJs(this.resourcecode));
	}
		json.append("',");
		json.append("'resourceName':'");
		if(this.resourceName!=null){
		json.append(escapeJs(this.resourceName));
	}
		json.append("',");
		json.append("'memo':'");
		if(this.memo!=null){
		json.append(escapeJs(this.memo));
	}
		json.append("',");
		json.append("'createtime':'");
		if(this.createtime!=null){
		// The Timestamp is written in its toString form, yyyy-mm-dd hh:mm:ss.fffffffff, which
		// holds no quote or backslash, so it goes in without escaping.
		json.append(this.createtime);
	}
		json.append("',");
		json.append("'version':'");
		if(this.version!=null){
		json.append(escapeJs(this.version));
	}
		json.append("',");
		json.append("'resurl':'");
		if(this.resurl!=null){
		json.append(escapeJs(this.resurl));
	}
		json.append("',");
		json.append("'resparentuuid':'");
		if(this.resparentuuid!=null){
		json.append(escapeJs(this.resparentuuid));
	}
		json.append("',");
		json.append("'resourcelevelcode':'");
		if(this.resourcelevelcode!=null){
		json.append(escapeJs(this.resourcelevelcode));
	}
		json.append("',");
		json.append("'status':'");
		if(this.status!=null){
		json.append(escapeJs(this.status));
	}
		json.append("',");
		json.append("'entryflag':'");
		if(this.entryflag!=null){
		json.append(escapeJs(this.entryflag));
	}
		json.append("',");
		json.append("'serialindex':'");
		if(this.serialindex!=null){
		// The Integer is written inside quotes, so 7 becomes '7' and a reader of the literal sees
		// a string rather than a number.
		json.append(this.serialindex);
	}
		json.append("',");
		json.append("'fentryflag':'");
		if(this.fentryflag!=null){
		json.append(escapeJs(this.fentryflag));
	}
		json.append("',");
		json.append("'classcode':'");
		if(this.classcode!=null){
		json.append(escapeJs(this.classcode));
	}
		json.append("',");
		json.append("'updatetime':'");
		if(this.updatetime!=null){
		json.append(this.updatetime);
	}
		json.append("',");
		json.append("'createuser':'");
		if(this.createuser!=null){
		json.append(escapeJs(this.createuser));
	}
		json.append("',");
		json.append("'updateuser':'");
		if(this.updateuser!=null){
		json.append(escapeJs(this.updateuser));
	}
		json.append("',");
		json.append("'needright':'");
		if(this.needright!=null){
		json.append(escapeJs(this.needright));
	}
		json.append("',");
		json.append("'needi18n':'");
		if(this.needi18n!=null){
		json.append(this.needi18n);
	}
		// The last field closes its quote without a trailing comma, so the closing brace follows
		// directly.
		json.append("'");
		
		json.append("}");
		return json.toString();
	}
	
	/**
	 * Escapes a non-null string for use inside a quoted JavaScript string; a null argument throws
	 * NullPointerException at s.length(), which is why toJson checks each field before calling.
	 * For example a'b<c becomes a\'b\x3cc.
	 */
	private static String escapeJs(String s){
		// Capacity starts at the input length; each escape lengthens the output and the buffer
		// grows as needed.
		StringBuffer out=new StringBuffer(s.length());
		for(int i=0;i<s.length();i++){
			char c=s.charAt(i);
			switch(c){
			case '\'': out.append("\\'"); break;
			// Double quotes are escaped as well, so the result also works inside a double-quoted
			// literal.
			case '"': out.append("\\\""); break;
			case '\\': out.append("\\\\"); break;
			case '\n': out.append("\\n"); break;
			case '\r': out.append("\\r"); break;
			// Angle brackets become hex escapes so the output holds no literal < or >, which keeps
			// text such as </script> from ending an enclosing HTML script block.
			case '<': out.append("\\x3c"); break;
			case '>': out.append("\\x3e"); break;
			default:
				// The remaining control characters and U+2028/U+2029, which JavaScript treats as
				// line terminators, would break a string literal if they were left raw.
				if(c<0x20||c==0x2028||c==0x2029){
					out.append(c<0x100?String.format("\\x%02x",(int)c):String.format("\\u%04x",(int)c));
				}else{
					out.append(c);
				}
			}
		}
		return out.toString();
	}
	
	public String toString(){
		// Prints one name = value line per field in declaration order, ending with a newline after
		// the last. Null fields print as the word null, and strings are not escaped.
		StringBuffer voString=new StringBuffer();
		voString.append("resuuid"+" = ").append(this.resuuid).append("\n");
		voString.append("muuid"+" = ").append(this.muuid).append("\n");
		voString.append("modulename"+" = ").append(this.modulename).append("\n");
		voString.append("resourcecode"+" = ").append(this.resourcecode).append("\n");
		voString.append("resourceName"+" = ").append(this.resourceName).append("\n");
		voString.append("memo"+" = ").append(this.memo).append("\n");
		voString.append("createtime"+" = ").append(this.createtime).append("\n");
		voString.append("version"+" = ").append(this.version).append("\n");
		voString.append("resurl"+" = ").append(this.resurl).append("\n");
		voString.append("resparentuuid"+" = ").append(this.resparentuuid).append("\n");
		voString.append("resourcelevelcode"+" = ").append(this.resourcelevelcode).append("\n");
		voString.append("status"+" = ").append(this.status).append("\n");
		voString.append("entryflag"+" = ").append(this.entryflag).append("\n");
		voString.append("serialindex"+" = ").append(this.serialindex).append("\n");
		voString.append("fentryflag"+" = ").append(this.fentryflag).append("\n");
		voString.append("classcode"+" = ").append(this.classcode).append("\n");
		voString.append("updatetime"+" = ").append(this.updatetime).append("\n");
		voString.append("createuser"+" = ").append(this.createuser).append("\n");
		voString.append("updateuser"+" = ").append(this.updateuser).append("\n");
		voString.append("needright"+" = ").append(this.needright).append("\n");
		voString.append("needi18n"+" = ").append(this.needi18n).append("\n");
		return voString.toString();
	}

}
