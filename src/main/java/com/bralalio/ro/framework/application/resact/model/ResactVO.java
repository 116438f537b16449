/*
 * Carries the fifteen RO_RESACT row values as a plain bean whose getters and setters only return
 * and store them, and renders them as text. toJson builds a JSON-like object from eight of the
 * fields, using single-quoted keys and values. toString lists all fifteen fields as name = value
 * lines.
 */
package com.bralalio.ro.framework.application.resact.model;

import com.bralalio.j2ee.vo.ValueObject;

public class ResactVO extends ValueObject
{
   /**
    * Same fifteen properties, with the same names and types, as ResactDAO.
    */
   private Integer actid;
   private String resuuid;
   private String actname;
   private String actcode;
   private String custonid;
   private String acturl;
   private String needright;
   private Integer needi18n;
   private String i18nkey;
   private String remark;
   private java.sql.Timestamp createtime;
   private String createuser;
   private java.sql.Timestamp updatetime;
   private String updateuser;
   private String status;

   public ResactVO(){
    super();
  }

   public Integer getActid(){
       return this.actid;
  }

   /**
    * The setters store the value as given, with no property-change call, unlike ResactDAO.
    */
   public void setActid(Integer _actid){
      this.actid = _actid;
  }
   public String getResuuid(){
       return this.resuuid;
  }

   public void setResuuid(String _resuuid){
      this.resuuid = _resuuid;
  }
   public String getActname(){
       return this.actname;
  }

   public void setActname(String _actname){
      this.actname = _actname;
  }
   public String getActcode(){
       return this.actcode;
  }

   public void setActcode(String _actcode){
      this.actcode = _actcode;
  }
   public String getCustonid(){
       return this.custonid;
  }

   public void setCustonid(String _custonid){
      this.custonid = _custonid;
  }
   public String getActurl(){
       return this.acturl;
  }

   public void setActurl(String _acturl){
      this.acturl = _acturl;
  }
   public String getNeedright(){
       return this.needright;
  }

   public void setNeedright(String _needright){
      this.needright = _needright;
  }
   public Integer getNeedi18n(){
       return this.needi18n;
  }

   public void setNeedi18n(Integer _needi18n){
      this.needi18n = _needi18n;
  }
   public String getI18nkey(){
       return this.i18nkey;
  }

   public void setI18nkey(String _i18nkey){
      this.i18nkey = _i18nkey;
  }
   public String getRemark(){
       return this.remark;
  }

   public void setRemark(String _remark){
      this.remark = _remark;
  }
   public java.sql.Timestamp getCreatetime(){
       return this.createtime;
  }

   public void setCreatetime(java.sql.Timestamp _createtime){
      this.createtime = _createtime;
  }
   public String getCreateuser(){
       return this.createuser;
  }

   public void setCreateuser(String _createuser){
      this.createuser = _createuser;
  }
   public java.sql.Timestamp getUpdatetime(){
       return this.updatetime;
  }

   public void setUpdatetime(java.sql.Timestamp _updatetime){
      this.updatetime = _updatetime;
  }
   public String getUpdateuser(){
       return this.updateuser;
  }

   public void setUpdateuser(String _updateuser){
      this.updateuser = _updateuser;
  }
   public String getStatus(){
       return this.status;
  }

   public void setStatus(String _status){
      this.status = _status;
  }
  /**
   * Writes each value between single quotes, so even the number actid appears as a string, and
   * writes a null field as an empty string. For example, actid 5 with status null gives
   * {'actid':'5', … ,'status':''}.
   */
  public String toJson() {
    StringBuffer json = new StringBuffer();    
    json.append("{");
    // Only actid, resuuid, actname, actcode, custonid, acturl, remark and status are written, in
    // that order. needright, needi18n, i18nkey and the create and update fields are left out.
    json.append("'actid'").append(":'");
    if(this.actid != null){
      json.append(this.actid);
    }
    json.append("',");
    json.append("'resuuid'").append(":'");
    if(this.resuuid != null){
      json.append(this.resuuid);
    }
    json.append("',");
    json.append("'actname'").append(":'");
    if(this.actname != null){
      json.append(this.actname);
    }
    json.append("',");
    json.append("'actcode'").append(":'");
    if(this.actcode != null){
      json.append(this.actcode);
    }
    json.append("',");
    json.append("'custonid'").append(":'");
    if(this.custonid != null){
      json.append(this.custonid);
    }
    json.append("',");
    json.append("'acturl'").append(":'");
    if(this.acturl != null){
      json.append(this.acturl);
    }
    json.append("',");
    json.append("'remark'").append(":'");
    if(this.remark != null){
      json.append(this.remark);
    }
    json.append("',");
    json.append("'status'").append(":'");
    if(this.status != null){
      json.append(this.status);
    }
    // The last entry gets only its closing quote, so no comma comes before the closing brace.
    json.append("'");
    json.append("}");
    return json.toString();
  }
   /**
    * Writes one name = value line for each of the fifteen fields, each ending in a newline. A null
    * field prints as null, since StringBuffer.append of a null object writes that text.
    */
   public String toString(){
     StringBuffer voString = new StringBuffer();
      voString.append("actid = ").append(this.actid ).append("\n");
      voString.append("resuuid = ").append(this.resuuid ).append("\n");
      voString.append("actname = ").append(this.actname ).append("\n");
      voString.append("actcode = ").append(this.actcode ).append("\n");
      voString.append("custonid = ").append(this.custonid ).append("\n");
      voString.append("acturl = ").append(this.acturl ).append("\n");
      voString.append("needright = ").append(this.needright ).append("\n");
      voString.append("needi18n = ").append(this.needi18n ).append("\n");
      voString.append("i18nkey = ").append(this.i18nkey ).append("\n");
      voString.append("remark = ").append(this.remark ).append("\n");
      voString.append("createtime = ").append(this.createtime ).append("\n");
      voString.append("createuser = ").append(this.createuser ).append("\n");
      voString.append("updatetime = ").append(this.updatetime ).append("\n");
      // status is written before updateuser here, which differs from the order in which the fields
      // are declared.
      voString.append("status = ").append(this.status ).append("\n");
      voString.append("updateuser = ").append(this.updateuser ).append("\n");
    return voString.toString();
  }
}
