/*
 * Value object describing one application module: navigation data, integer settings and
 * descriptive text, with two text renderings of its state. toJson writes a JSON-like object with
 * single-quoted keys and values, and toString writes one name = value line per field. Both
 * renderings cover the same fifteen fields in the same order and leave out resurl, appuuid and
 * appCode, which are reachable only through their accessors at the end of the class.
 */
package com.bralalio.resourceone.sdk.right;

import com.bralalio.j2ee.vo.ValueObject;

public class Module extends ValueObject
{
	private static final long serialVersionUID = 1L;
/**
 * Owning application's uuid and code; read and written only through the accessors at the end of
 * the class, and not written by toJson or toString.
 */
private String appuuid;
  private String appCode;
  private String muuid;
  private String modulename;
  private String abbrename;
  private String navurl;
  private String resurl;
  /**
   * Integer settings; toJson writes them in quotes like the text fields, so serialindex 3 appears
   * as '3'.
   */
  private Integer serialindex;
  private Integer leftframeenabled;
  private Integer enabled;
  private Integer needright;
  private Integer adminflag;
  private String modulememo;
  private String leftfirst;
  private String helpurl;
  private String modulecode;
  private String applicability;
  private Integer app_status;


  public String getMuuid(){return this.muuid;}
  public void setMuuid(String _muuid){this.muuid=_muuid;}
  public String getModulename(){return this.modulename;}
  public void setModulename(String _modulename){this.modulename=_modulename;}
  public String getAbbrename(){return this.abbrename;}
  public void setAbbrename(String _abbrename){this.abbrename=_abbrename;}
  public String getNavurl(){return this.navurl;}
  public void setNavurl(String _navurl){this.navurl=_navurl;}
  public Integer getSerialindex(){return this.serialindex;}
  public void setSerialindex(Integer _serialindex){this.serialindex=_serialindex;}
  public Integer getLeftframeenabled(){return this.leftframeenabled;}
  public void setLeftframeenabled(Integer _leftframeenabled){this.leftframeenabled=_leftframeenabled;}
  public Integer getEnabled(){return this.enabled;}
  public void setEnabled(Integer _enabled){this.enabled=_enabled;}
  public Integer getNeedright(){return this.needright;}
  public void setNeedright(Integer _needright){this.needright=_needright;}
  public Integer getAdminflag(){return this.adminflag;}
  public void setAdminflag(Integer _adminflag){this.adminflag=_adminflag;}
  public String getModulememo(){return this.modulememo;}
  public void setModulememo(String _modulememo){this.modulememo=_modulememo;}
  public String getLeftfirst(){return this.leftfirst;}
  public void setLeftfirst(String _leftfirst){this.leftfirst=_leftfirst;}
  public String getHelpurl(){return this.helpurl;}
  public void setHelpurl(String _helpurl){this.helpurl=_helpurl;}
  
  /**
   * Builds the text by hand: each field becomes 'name':'value', a null field is written as an
   * empty quoted value rather than left out, and every entry, the last one included, ends with a
   * comma before the closing brace.
   */
  public String toJson(){
	  StringBuffer json = new StringBuffer();
	  json.append("{");
	  	json.append("'muuid':'");
  		// The null check keeps the literal text null out of the output, which StringBuffer.append
  		// would otherwise write for a null reference.
  		if(muuid != null){
  			json.append(muuid);
  		}
  		json.append("',");
  		json.append("'modulename':'");
  		if(modulename != null){
  			json.append(modulename);
  		}
  		json.append("',");
  		json.append("'abbrename':'");
  		if(abbrename != null){
  			json.append(abbrename);
  		}
  		json.append("',");
  		json.append("'navurl':'");
  		if(navurl != null){
  			json.append(navurl);
  		}
  		json.append("',");
  		json.append("'serialindex':'");
  		if(serialindex != null){
  			json.append(serialindex);
  		}
  		json.append("',");
  		json.append("'leftframeenabled':'");
  		if(leftframeenabled != null){
  			json.append(leftframeenabled);
  		}
  		json.append("',");
  		json.append("'enabled':'");
  		if(enabled != null){
  			json.append(enabled);
  		}
  		json.append("',");
  		json.append("'needright':'");
  		if(needright != null){
  			json.append(needright);
  		}
  		json.append("',");
  		json.append("'adminflag':'");
  		if(adminflag != null){
  			json.append(adminflag);
  		}
  		json.append("',");
  		json.append("'modulememo':'");
  		if(modulememo != null){
  			json.append(modulememo);
  		}
  		json.append("',");
  		json.append("'leftfirst':'");
  		if(leftfirst != null){
  			json.append(leftfirst);
  		}
  		json.append("',");
  		json.append("'helpurl':'");
  		if(helpurl != null){
  			json.append(helpurl);
  		}
  		json.append("',");
  		json.append("'modulecode':'");
  		if(modulecode != null){
  			json.append(modulecode);
  		}
  		json.append("',");
  		json.append("'applicability':'");
  		if(applicability != null){
  			json.append(applicability);
  		}
  		json.append("',");
  		json.append("'app_status':'");
  		if(app_status != null){
  			json.append(app_status);
  		}
  		json.append("',");
  	  // Worked example: muuid m1, modulename Home and every other field null give
  	  // {'muuid':'m1','modulename':'Home','abbrename':'', ... ,'app_status':'',}, with each
  	  // remaining entry empty.
  	  json.append("}");
  	  return json.toString();
  }
  
  /*
   * (non-Javadoc)
   * 
   * @see java.lang.Object#toString()
   */
  @Override
  public String toString() {
      // Unlike toJson, nulls are written out here, so a freshly built module shows lines such as
      // muuid = null; every line, the last included, ends with a newline.
      StringBuffer voString = new StringBuffer();

        voString.append( "muuid" ).append( " = " ).append( muuid ).append( "\n" ) ;
      voString.append( "modulename" ).append( " = " ).append( modulename ).append( "\n" ) ;
      voString.append( "abbrename" ).append( " = " ).append( abbrename ).append( "\n" ) ;
      voString.append( "navurl" ).append( " = " ).append( navurl ).append( "\n" ) ;
      voString.append( "serialindex" ).append( " = " ).append( serialindex ).append( "\n" ) ;
      voString.append( "leftframeenabled" ).append( " = " ).append( leftframeenabled ).append( "\n" ) ;
      voString.append( "enabled" ).append( " = " ).append( enabled ).append( "\n" ) ;
      voString.append( "needright" ).append( " = " ).append( needright ).append( "\n" ) ;
      voString.append( "adminflag" ).append( " = " ).append( adminflag ).append( "\n" ) ;
      voString.append( "modulememo" ).append( " = " ).append( modulememo ).append( "\n" ) ;
      voString.append( "leftfirst" ).append( " = " ).append( leftfirst ).append( "\n" ) ;
      voString.append( "helpurl" ).append( " = " ).append( helpurl ).append( "\n" ) ;
      voString.append( "modulecode" ).append( " = " ).append( modulecode ).append( "\n" ) ;
      voString.append( "applicability" ).append( " = " ).append( applicability ).append( "\n" ) ;
      voString.append( "app_status" ).append( " = " ).append( app_status ).append( "\n" ) ;

      return voString.toString();
    }
/**
 * Accessors for modulecode, applicability and app_status, which both renderings include, and for
 * resurl, appuuid and appCode, which neither does.
 */
public String getModulecode() {
	return modulecode;
}
public void setModulecode(String modulecode) {
	this.modulecode = modulecode;
}
public String getApplicability() {
	return applicability;
}
public void setApplicability(String applicability) {
	this.applicability = applicability;
}
public Integer getApp_status() {
	return app_status;
}
public void setApp_status(Integer app_status) {
	this.app_status = app_status;
}
public String getResurl() {
	return resurl;
}
public void setResurl(String resurl) {
	this.resurl = resurl;
}
public String getAppuuid() {
	return appuuid;
}
public void setAppuuid(String appuuid) {
	this.appuuid = appuuid;
}
public String getAppCode() {
	return appCode;
}
public void setAppCode(String appCode) {
	this.appCode = appCode;
}
}
