/*
 * Holds one link between a position grade key and a person's uuid, plus its timestamp, as a
 * three-field bean with plain getters and setters, a single-quoted toJson rendering and a
 * line-per-field toString listing.
 */
package com.bralalio.ro.framework.org.positiongrade.model;

import com.bralalio.j2ee.vo.ValueObject;

public class PersonPositiongradeVO extends ValueObject{
	private Integer pgid;
	//人员uuid
	private String personuuid;
	//创建时间
	private java.sql.Timestamp cteatetime;
	
	
  public Integer getPgid(){
    return pgid;
  }

  public void setPgid(Integer _pgid){
    pgid = _pgid;
  }

  public String getPersonuuid(){
    return personuuid;
  }

  public void setPersonuuid(String _personuuid){
    personuuid = _personuuid;
  }

  public java.sql.Timestamp getCteatetime(){
    return cteatetime;
  }

  public void setCteatetime(java.sql.Timestamp _cteatetime){
    cteatetime = _cteatetime;
  }

  /**
   * Escapes exactly as PersonPositiongradeInfoVO.jsonEscape does; value must be non-null, which
   * toJson ensures before each call.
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

  /**
   * Always writes all three fields in a fixed order, each value single-quoted and null written as
   * empty quotes; with pgid 3, personuuid it's and no cteatetime the result is
   * {'pgid':'3','personuuid':'it\'s','cteatetime':''}.
   */
  public String toJson(){
  StringBuffer json = new StringBuffer();
  json.append("{");
  json.append("'pgid':'");
  if(pgid !=null){
   json.append(pgid);
  }

  json.append("',");
  json.append("'personuuid':'");
  if(personuuid !=null){
   json.append(jsonEscape(personuuid));
  }

  json.append("',");
  json.append("'cteatetime':'");
  if(cteatetime !=null){
   json.append(cteatetime);
  }

  json.append("'");
  json.append("}");
  return json.toString();
  }

  /**
   * One name = value line per field, each newline-terminated; null fields print as null.
   */
  public String toString(){
    StringBuffer voString = new StringBuffer();
    voString.append("pgid = ").append(pgid).append("\n");
    voString.append("personuuid = ").append(personuuid).append("\n");
    voString.append("cteatetime = ").append(cteatetime).append("\n");
    return voString.toString();
  }


}
