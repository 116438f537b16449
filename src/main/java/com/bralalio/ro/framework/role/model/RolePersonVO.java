/*
 * Holds one person record tied to a role id: identity and name fields, account settings, group
 * origin, the stoped flag, the owning organisation, email and sex. Each value sits behind a getter
 * and setter that store it without checks, so any field may be null. toJson renders every field
 * except isbelong as single-quoted key/value text, with an empty value for null. toString renders
 * only the first sixteen fields as name = value lines, printing null as the word null. Both read
 * whatever was last set, and no state is shared beyond the instance.
 */
package com.bralalio.ro.framework.role.model;

import com.bralalio.j2ee.vo.ValueObject;

public class RolePersonVO extends ValueObject {

  private String personuuid;

  private String fullName;

  private String aliasname;

  private String personcode;

  private String firstname;

  private String lastname;

  private String job;

  /**
   * Integer rather than int, so an unset value stays null and toJson can write it as an empty
   * value; the same holds for accountstat, ttlflag, accountttl and roleid.
   */
  private Integer flag;

  private String userid;

  private Integer accountstat;

  private Integer ttlflag;

  private Integer accountttl;

  private String deltag;

  private Integer roleid;

  private String isfromgroup;

  private String stoped; // 是否停用

  private String belongOrg;

  
  /**
   * Reached only through its accessors; neither toJson nor toString includes it.
   */
  private String isbelong;
 
  /**
   * @return the email
   */
  public String getEmail() {
    return email;
  }

  /**
   * @param email the email to set
   */
  public void setEmail(String email) {
    this.email = email;
  }

  /**
   * Declared after its accessors, which Java allows; toJson writes it under the key email, but
   * toString leaves it out.
   */
  private String email;

  /**
   * @return the belongOrg
   */
  public String getBelongOrg() {
    return belongOrg;
  }

  /**
   * @param belongOrg the belongOrg to set
   */
  public void setBelongOrg(String belongOrg) {
    this.belongOrg = belongOrg;
  }

  public String getPersonuuid() {
    return personuuid;
  }

  public void setPersonuuid(String _personuuid) {
    this.personuuid = _personuuid;
  }

  public String getFullName() {
    return fullName;
  }

  public void setFullName(String _fullName) {
    this.fullName = _fullName;
  }

  public String getAliasname() {
    return aliasname;
  }

  public void setAliasname(String _aliasname) {
    this.aliasname = _aliasname;
  }

  public String getPersoncode() {
    return personcode;
  }

  public void setPersoncode(String _personcode) {
    this.personcode = _personcode;
  }

  public String getFirstname() {
    return firstname;
  }

  public void setFirstname(String _firstname) {
    this.firstname = _firstname;
  }

  public String getLastname() {
    return lastname;
  }

  public void setLastname(String _lastname) {
    this.lastname = _lastname;
  }

  public String getJob() {
    return job;
  }

  public void setJob(String _job) {
    this.job = _job;
  }

  public Integer getFlag() {
    return flag;
  }

  public void setFlag(Integer _flag) {
    this.flag = _flag;
  }

  public String getUserid() {
    return userid;
  }

  public void setUserid(String _userid) {
    this.userid = _userid;
  }

  public Integer getAccountstat() {
    return accountstat;
  }

  public void setAccountstat(Integer _accountstat) {
    this.accountstat = _accountstat;
  }

  public Integer getTtlflag() {
    return ttlflag;
  }

  public void setTtlflag(Integer _ttlflag) {
    this.ttlflag = _ttlflag;
  }

  public Integer getAccountttl() {
    return accountttl;
  }

  public void setAccountttl(Integer _accountttl) {
    this.accountttl = _accountttl;
  }

  public String getDeltag() {
    return deltag;
  }

  public void setDeltag(String _deltag) {
    this.deltag = _deltag;
  }

  public Integer getRoleid() {
    return roleid;
  }

  public void setRoleid(Integer _roleid) {
    this.roleid = _roleid;
  }

  public String getIsfromgroup() {
    return isfromgroup;
  }

  public void setIsfromgroup(String _isfromgroup) {
    this.isfromgroup = _isfromgroup;
  }

  public String getStoped() {
    return stoped;
  }

  public void setStoped(String _stoped) {
    this.stoped = _stoped;
  }

  /**
   * For each field in turn, appends the key in single quotes, then the value only when non-null,
   * then a closing quote and comma. Integer fields are quoted too, so numbers come out as strings.
   * With personuuid "p1", flag 2 and everything else null, the text starts
   * {'personuuid':'p1','fullName':'', contains 'flag':'2', and ends with 'sex':''}.
   */
  public String toJson() {
    StringBuffer json = new StringBuffer();
    json.append("{");
    json.append("'personuuid':'");
    if (this.personuuid != null) {
      json.append(this.personuuid);
    }
    json.append("',");
    json.append("'fullName':'");
    if (this.fullName != null) {
      json.append(this.fullName);
    }
    json.append("',");
    json.append("'aliasname':'");
    if (this.aliasname != null) {
      json.append(this.aliasname);
    }
    json.append("',");
    json.append("'personcode':'");
    if (this.personcode != null) {
      json.append(this.personcode);
    }
    json.append("',");
    json.append("'firstname':'");
    if (this.firstname != null) {
      json.append(this.firstname);
    }
    json.append("',");
    json.append("'lastname':'");
    if (this.lastname != null) {
      json.append(this.lastname);
    }
    json.append("',");
    json.append("'job':'");
    if (this.job != null) {
      json.append(this.job);
    }
    json.append("',");
    json.append("'flag':'");
    if (this.flag != null) {
      json.append(this.flag);
    }
    json.append("',");
    json.append("'userid':'");
    if (this.userid != null) {
      json.append(this.userid);
    }
    json.append("',");
    json.append("'accountstat':'");
    if (this.accountstat != null) {
      json.append(this.accountstat);
    }
    json.append("',");
    json.append("'ttlflag':'");
    if (this.ttlflag != null) {
      json.append(this.ttlflag);
    }
    json.append("',");
    json.append("'accountttl':'");
    if (this.accountttl != null) {
      json.append(this.accountttl);
    }
    json.append("',");
    json.append("'deltag':'");
    if (this.deltag != null) {
      json.append(this.deltag);
    }
    json.append("',");
    json.append("'roleid':'");
    if (this.roleid != null) {
      json.append(this.roleid);
    }
    json.append("',");
    json.append("'isfromgroup':'");
    if (this.isfromgroup != null) {
      json.append(this.isfromgroup);
    }
    json.append("',");
    json.append("'stoped':'");
    if (this.stoped != null) {
      json.append(this.stoped);
    }
    json.append("',");
    // belongOrg is emitted under the key cnname, not belongOrg, so anything reading this text must
    // look up cnname to get the organisation.
    json.append("'cnname':'");
    if (this.belongOrg != null) {
      json.append(this.belongOrg);
    }
    json.append("',");
    json.append("'email':'");
    if (this.email != null) {
      json.append(this.email);
    }
    json.append("',");
    // The final field closes with a bare quote instead of quote-comma, so no comma comes before
    // the closing brace.
    json.append("'sex':'");
    if (this.sex != null) {
      json.append(this.sex);
    }
    json.append("'");
    json.append("}");
    return json.toString();
  }

  /**
   * Lists only personuuid through stoped; belongOrg, email, sex and isbelong are left out. Unlike
   * toJson, a null field prints as the word null, because StringBuffer.append(Object) writes null
   * for a null reference, and each entry ends with a newline.
   */
  public String toString() {
    StringBuffer voString = new StringBuffer();
    voString.append("personuuid = ").append(this.personuuid).append("\n");
    voString.append("fullName = ").append(this.fullName).append("\n");
    voString.append("aliasname = ").append(this.aliasname).append("\n");
    voString.append("personcode = ").append(this.personcode).append("\n");
    voString.append("firstname = ").append(this.firstname).append("\n");
    voString.append("lastname = ").append(this.lastname).append("\n");
    voString.append("job = ").append(this.job).append("\n");
    voString.append("flag = ").append(this.flag).append("\n");
    voString.append("userid = ").append(this.userid).append("\n");
    voString.append("accountstat = ").append(this.accountstat).append("\n");
    voString.append("ttlflag = ").append(this.ttlflag).append("\n");
    voString.append("accountttl = ").append(this.accountttl).append("\n");
    voString.append("deltag = ").append(this.deltag).append("\n");
    voString.append("roleid = ").append(this.roleid).append("\n");
    voString.append("isfromgroup = ").append(this.isfromgroup).append("\n");
    voString.append("stoped = ").append(this.stoped).append("\n");
    return voString.toString();
  }

  /**
   * @return the sex
   */
  public Integer getSex() {
    return sex;
  }

  /**
   * @param sex the sex to set
   */
  public void setSex(Integer sex) {
    this.sex = sex;
  }

  /**
   * @return the isbelong
   */
  public String getIsbelong() {
    return isbelong;
  }

  /**
   * @param _isbelong the isbelong to set
   */
  public void setIsbelong(String _isbelong) {
    this.isbelong = _isbelong;
  }

  /**
   * Declared last but emitted last by toJson as 'sex':'<number>'; a null sex gives 'sex':''.
   */
  private Integer sex;

}
