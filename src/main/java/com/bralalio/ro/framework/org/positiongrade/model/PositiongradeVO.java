/*
 * Describes one position grade with its key, name, code, numeric level, memo, sort number and
 * create and update audit values, as a bean with plain getters and setters. toJson renders all ten
 * fields as a single-quoted object literal, escaping strings through jsonEscape, and toString
 * lists them one per line. Neither depends on call order or throws when fields are null.
 */
package com.bralalio.ro.framework.org.positiongrade.model;

import com.bralalio.j2ee.vo.ValueObject;

public class PositiongradeVO extends ValueObject{
	//主键
	private Integer pgid;
	//职务名称
	private String pgname;
	//职务代码
	private String pgcode;
	//职务级别
	private Integer grade;
	//描述
	private String memo;
	//顺序号
	private Integer sequenceno;
	//最后更新时间
	private java.sql.Timestamp updatetime;
	//最后一次更新人
	private String updateuser;
	//创建时间
	private java.sql.Timestamp createtime;
	//创建人
	private String createuser;
	
	
  /**
   * Accessors assign and return field references directly, with no validation; null is kept as
   * given and Timestamp values are shared with the caller rather than copied.
   */
  public Integer getPgid(){
    return pgid;
  }

  public void setPgid(Integer _pgid){
    pgid = _pgid;
  }

  public String getPgname(){
    return pgname;
  }

  public void setPgname(String _pgname){
    pgname = _pgname;
  }

  public String getPgcode(){
    return pgcode;
  }

  public void setPgcode(String _pgcode){
    pgcode = _pgcode;
  }

  public Integer getGrade(){
    return grade;
  }

  public void setGrade(Integer _grade){
    grade = _grade;
  }

  public String getMemo(){
    return memo;
  }

  public void setMemo(String _memo){
    memo = _memo;
  }

  public Integer getSequenceno(){
    return sequenceno;
  }

  public void setSequenceno(Integer _sequenceno){
    sequenceno = _sequenceno;
  }

  public java.sql.Timestamp getUpdatetime(){
    return updatetime;
  }

  public void setUpdatetime(java.sql.Timestamp _updatetime){
    updatetime = _updatetime;
  }

  public String getUpdateuser(){
    return updateuser;
  }

  public void setUpdateuser(String _updateuser){
    updateuser = _updateuser;
  }

  public java.sql.Timestamp getCreatetime(){
    return createtime;
  }

  public void setCreatetime(java.sql.Timestamp _createtime){
    createtime = _createtime;
  }

  public String getCreateuser(){
    return createuser;
  }

  public void setCreateuser(String _createuser){
    createuser = _createuser;
  }

  /**
   * Same escaping as the other value objects' jsonEscape: backslash, both quotes, newline,
   * carriage return, tab, <, >, & and the other control or line-separator characters become
   * backslash escapes; a null value throws NullPointerException, so toJson checks first.
   */
  private static String jsonEscape(String value){
    StringBuffer out = new StringBuffer(value.length());
    for(int i = 0; i < value.length(); i++){
      char c = value.charAt(i);
      switch(c){
        case '\\': out.append("\\\\"); break;
        case '\'': out.append("\\'"); break;
        case '"': out.append("\\\""); break;
        case '\n': out.append("\\n"); break;
        case '\r': out.append("\\r"); break;
        case '\t': out.append("\\t"); break;
        case '<': out.append("\\u003c"); break;
        case '>': out.append("\\u003e"); break;
        case '&': out.append("\\u0026"); break;
        default:
          if(c < 0x20 || c == '\u2028' || c == '\u2029'){
            out.append(String.format("\\u%04x", (int) c));
          }else{
            out.append(c);
          }
      }
    }
    return out.toString();
  }

  public String toJson(){
  StringBuffer json = new StringBuffer();
  json.append("{");
  json.append("'pgid':'");
  if(pgid !=null){
   json.append(pgid);
  }

  json.append("',");
  json.append("'pgname':'");
  if(pgname !=null){
   json.append(jsonEscape(pgname));
  }

  json.append("',");
  json.append("'pgcode':'");
  if(pgcode !=null){
   json.append(jsonEscape(pgcode));
  }

  json.append("',");
  json.append("'grade':'");
  // grade is still quoted, so a reader of this output receives the level as a string, not a
  // number.
  if(grade !=null){
   json.append(grade);
  }

  json.append("',");
  json.append("'memo':'");
  if(memo !=null){
   json.append(jsonEscape(memo));
  }

  json.append("',");
  json.append("'sequenceno':'");
  if(sequenceno !=null){
   json.append(sequenceno);
  }

  json.append("',");
  json.append("'updatetime':'");
  // Timestamps are appended via Timestamp.toString without escaping; that form holds only digits,
  // dashes, colons, a space and a dot.
  if(updatetime !=null){
   json.append(updatetime);
  }

  json.append("',");
  json.append("'updateuser':'");
  if(updateuser !=null){
   json.append(jsonEscape(updateuser));
  }

  json.append("',");
  json.append("'createtime':'");
  if(createtime !=null){
   json.append(createtime);
  }

  json.append("',");
  json.append("'createuser':'");
  if(createuser !=null){
   json.append(jsonEscape(createuser));
  }

  // createuser is last, so it closes with a bare quote before the brace; anything added after it
  // must move this closing quote.
  json.append("'");
  json.append("}");
  return json.toString();
  }

  /**
   * Prints every field as name = value on its own line, with null shown as null and no escaping.
   */
  public String toString(){
    StringBuffer voString = new StringBuffer();
    voString.append("pgid = ").append(pgid).append("\n");
    voString.append("pgname = ").append(pgname).append("\n");
    voString.append("pgcode = ").append(pgcode).append("\n");
    voString.append("grade = ").append(grade).append("\n");
    voString.append("memo = ").append(memo).append("\n");
    voString.append("sequenceno = ").append(sequenceno).append("\n");
    voString.append("updatetime = ").append(updatetime).append("\n");
    voString.append("updateuser = ").append(updateuser).append("\n");
    voString.append("createtime = ").append(createtime).append("\n");
    voString.append("createuser = ").append(createuser).append("\n");
    return voString.toString();
  }


}
