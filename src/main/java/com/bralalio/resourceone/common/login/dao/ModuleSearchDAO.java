/*
 * Builds the SQL that lists the menu modules a login may see in one application system, and also
 * carries one result row as bean properties. getSearchSQL starts from a join of RO_MODULE,
 * RO_MODULEGROUP and RO_MODULERELATION, limited to enabled rows of the given sysid. It then adds a
 * permission filter chosen by searchWay and, in the role-based ways, by
 * LoginHelper.isCachedEnable(). The caller sets sysid, searchWay, personUuid and, when caching is
 * on, the cached role string before asking for the SQL, and every call rebuilds the text from
 * these inputs. setupFields maps the row properties to the selected columns in SELECT order.
 */
package com.bralalio.resourceone.common.login.dao;

import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.j2ee.dao.SearchDAO;
import com.bralalio.j2ee.log.LogFactory;
import com.bralalio.resourceone.common.login.LoginHelper;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * One instance holds both the query inputs (searchWay, sysid, personUuid, cached role string) and
 * the module, group and relation values of a row; only the row values are registered in
 * setupFields.
 */
public class ModuleSearchDAO extends SearchDAO implements Serializable {
  private String muuid;//菜单uuid
  private String cnname;//菜单中文名称
  private String enname;//菜单英文名称
  private String navurl;//菜单url
  private Integer leftframeenabled;//左框架是否打开
  private Integer enabled;//是否启用
  private Integer needright;//是否需要权限
  /**
   * The filters test this for 0 or non-zero; searchWay 3 and 4 also test the group's own ADMINFLAG
   * for the values 1 and 3.
   */
  private Integer adminflag;//是否管理员类型菜单
  private String memo;//模块描叙
  private Timestamp createtime;//创建时间
  private String developer;//开发者
  private Integer mgid; //模块的组id
  private String mgcnname; //组的中文名称
  private Integer mgserialindex; //组的编号 
  private String appuuid;
  private String displayname;
  /**
   * Read from RO_MODULERELATION, not RO_MODULEGROUP; the group's serial number goes to
   * mgserialindex instead.
   */
  private Integer serialindex;

  /*searchWay的取值
   * 0= 普通用户登录，查看自己相关权限下的数据
   * 1= 管理员类型菜单组下的查询
   * 2= 系统开发者查询操作
   * 3= 普通类型菜单组下的以登录Data Return.
   * 4.系统配置选项的管理.
   */
  private int searchWay;
  /**
   * Concatenated straight into the SQL. For searchWay 0, 1, 2 and 5 it must be non-null, because
   * those branches call sysid.toString(); in the other ways a null becomes the text null.
   */
  private Integer sysid;  //应用系统的id    
  /**
   * Stored as given; getSearchSQL doubles its single quotes before placing it inside quoted
   * literals, and only the role-based branches read it.
   */
  private String personUuid;  //登陆帐号的uuid  
  private String leftfirst;  //是否左框架优先加载
  
    
  /**
   * Placed verbatim between the parentheses of ROLEID IN(...) when caching is on, so it must
   * already be a SQL list; for example "3,7,12" yields ROLEID IN(3,7,12). It is not read when
   * caching is off.
   */
  private String _cachedRoleStr;
    
   /**
   * 获取默认的查询SQL语句。如果子类没有重载改方法，则使用该方法。否则，将使用重载后的返回的SQL语句。
   *
   * @return 查询SQL语句。
   */
  protected String getSearchSQL(){
       
      //查询条件:用户如果是主动赋权限，还是被动赋权限。
      //使用现存的LoginHelper.isCachedEnable()进行判断，如果为true则为主动赋权限
      //否则为被动赋权限。
      //如果是主动赋权限，则菜单权限的验证依据缓存的角色串来进行判断
      //如果是被动赋权限，则菜单权限验证依据RO_RIGHTSHORTCUT表来进行判断        

      String sql="SELECT DISTINCT RO_MODULE.MUUID,RO_MODULE.CNNAME,RO_MODULE.ENNAME,RO_MODULE.NAVURL,"+
                 "RO_MODULE.LEFTFRAMEENABLED,RO_MODULE.ENABLED,RO_MODULE.NEEDRIGHT,RO_MODULE.ADMINFLAG,"+
                 "RO_MODULE.MEMO,RO_MODULE.CREATETIME,RO_MODULE.DEVELOPER,RO_MODULE.LEFTFIRST,"+
                 "RO_MODULEGROUP.MGID,RO_MODULEGROUP.CNNAME,RO_MODULEGROUP.SERIALINDEX,"+
                 "RO_MODULEGROUP.APPUUID,RO_MODULERELATION.SERIALINDEX,RO_MODULERELATION.DISPLAYNAME"+
                 " FROM RO_MODULE,RO_MODULEGROUP,RO_MODULERELATION";
    
    
      // Base filter shared by every searchWay: the three tables are chained group to relation to
      // module, all three must have ENABLED = 1, and the module must be linked through
      // RO_APPMODULE to an application in RO_SYSAPP with this sysid. For example, sysid 5 ends the
      // text with SYSID = 5)).
      String condition=new StringBuffer()
                             .append("RO_MODULEGROUP.MGID = RO_MODULERELATION.MGID ")
                             .append("AND RO_MODULERELATION.MUUID = RO_MODULE.MUUID ")
                             .append("AND RO_MODULEGROUP.ENABLED = 1 ")
                             .append("AND RO_MODULERELATION.ENABLED  = 1 ")
                             .append("AND RO_MODULE.ENABLED = 1 ")
                             .append("AND RO_MODULE.MUUID IN")
                             .append("(SELECT MUUID FROM RO_APPMODULE WHERE APPUUID IN")
                             .append("(SELECT APPUUID FROM RO_SYSAPP WHERE SYSID = ")
                             .append(sysid).append("))").toString();

      //单引号转义，防止SQL注入
      String personUuidSql = personUuid == null ? null : personUuid.replace("'", "''");
      
      //普通用户登陆的查询,和管理员权限组下和系统配置选项的拥有权限的查询
      if(getSearchWay()==0 
          || getSearchWay()==1){
          // Ways 0 and 1 share one filter. A module shows if it needs no right, or if the module
          // and its group both have ADMINFLAG 0, it needs a right, and one of its entry resources
          // (ENTRYFLAG '1') is granted to one of the person's roles and is not listed in
          // RO_RIGHTDISABLE for this person and sysid. With caching on, the roles come from the
          // cached role string; otherwise they are read from RO_RIGHTSHORTCUT joined to RO_ROLE of
          // the same sysid.
          if(LoginHelper.isCachedEnable()){
              //主动赋权限   
              //不需要验证权限的模块，或者是那种自己用户下有权限角色的才是拥有权限的模块
              condition=new StringBuffer(condition)
                                  .append(" AND ((RO_MODULE.NEEDRIGHT = 0)")
                                  .append(" OR (RO_MODULE.ADMINFLAG = 0 AND RO_MODULEGROUP.ADMINFLAG = 0 AND RO_MODULE.NEEDRIGHT = 1 AND ")                                   
                                  .append("RO_MODULE.MUUID IN(SELECT RO_MODULERES.MUUID FROM RO_MODULERES WHERE ")
                                  .append("RO_MODULERES.ENTRYFLAG ='1' AND RESUUID IN(SELECT DISTINCT RO_ROLERIGHT.RESUUID FROM RO_ROLERIGHT WHERE ")                                  
                                  .append("RO_ROLERIGHT.ROLEID IN(").append(_cachedRoleStr).append(")")
                                  .append(") AND RESUUID NOT IN")
                                  .append("(SELECT DISTINCT RESUUID FROM RO_RIGHTDISABLE WHERE PERSONUUID = '")
                                  .append(personUuidSql).append("' AND SYSID = ").append(sysid.toString()).append("))) )")
                                  .toString();
          }else{  
              //被动赋权限
              //不需要验证权限的模块，或者是那种自己用户下有权限角色的才是拥有权限的模块  
              
              condition=new StringBuffer(condition)
                                  .append(" AND ((RO_MODULE.NEEDRIGHT = 0)")
                                  .append(" OR (RO_MODULE.ADMINFLAG = 0 AND RO_MODULEGROUP.ADMINFLAG = 0 AND RO_MODULE.NEEDRIGHT = 1 AND ")                               
                                  .append("RO_MODULE.MUUID IN(SELECT RO_MODULERES.MUUID FROM RO_MODULERES WHERE ")
                                  .append("RO_MODULERES.ENTRYFLAG ='1' AND RESUUID IN(SELECT DISTINCT RO_ROLERIGHT.RESUUID FROM RO_ROLERIGHT WHERE ")                                  
                                  .append("RO_ROLERIGHT.ROLEID IN(SELECT DISTINCT RO_RIGHTSHORTCUT.ROLEID FROM RO_RIGHTSHORTCUT,RO_ROLE WHERE RO_RIGHTSHORTCUT.PERSONUUID = '")
                                  .append(personUuidSql)
                                  .append("' AND RO_RIGHTSHORTCUT.ROLEID = RO_ROLE.ROLEID AND RO_ROLE.SYSID = ").append(sysid).append(")")
                                  .append(") AND RESUUID NOT IN")
                                  .append("(SELECT DISTINCT RESUUID FROM RO_RIGHTDISABLE WHERE PERSONUUID = '")
                                  .append(personUuidSql).append("' AND SYSID = ").append(sysid.toString()).append("))) )")
                                  .toString();              
          }          
      }
      
      //searchWay为5时的查询
      if(getSearchWay()==5){
          // This if starts a new chain, so ways 0 and 1 pass through it and add nothing more. Way
          // 5 uses the same role and disable test as ways 0 and 1, but asks only for a non-zero
          // group ADMINFLAG and leaves the module's ADMINFLAG untested.
          if(LoginHelper.isCachedEnable()){
              //主动赋权限
              condition=new StringBuffer(condition)
                                  .append(" AND ((RO_MODULE.NEEDRIGHT = 0)")
                                  .append(" OR (RO_MODULEGROUP.ADMINFLAG <> 0 AND RO_MODULE.NEEDRIGHT = 1 AND ")
                                  .append("RO_MODULE.MUUID IN(SELECT RO_MODULERES.MUUID FROM RO_MODULERES WHERE ")
                                  .append("RO_MODULERES.ENTRYFLAG ='1' AND RESUUID IN(SELECT DISTINCT RO_ROLERIGHT.RESUUID FROM RO_ROLERIGHT WHERE ")                                  
                                  .append("RO_ROLERIGHT.ROLEID IN(").append(_cachedRoleStr).append(")")
                                  .append(") AND RESUUID NOT IN")
                                  .append("(SELECT DISTINCT RESUUID FROM RO_RIGHTDISABLE WHERE PERSONUUID = '")
                                  .append(personUuidSql).append("' AND SYSID = ").append(sysid.toString()).append("))) )")
                                  .toString();
          }else{  
              //被动赋权限
              condition=new StringBuffer(condition)
                                  .append(" AND ((RO_MODULE.NEEDRIGHT = 0)")
                                  .append(" OR (RO_MODULEGROUP.ADMINFLAG <> 0 AND RO_MODULE.NEEDRIGHT = 1 AND ")
                                  .append("RO_MODULE.MUUID IN(SELECT RO_MODULERES.MUUID FROM RO_MODULERES WHERE ")
                                  .append("RO_MODULERES.ENTRYFLAG ='1' AND RESUUID IN(SELECT DISTINCT RO_ROLERIGHT.RESUUID FROM RO_ROLERIGHT WHERE ")                                  
                                  .append("RO_ROLERIGHT.ROLEID IN(SELECT DISTINCT RO_RIGHTSHORTCUT.ROLEID FROM RO_RIGHTSHORTCUT,RO_ROLE WHERE RO_RIGHTSHORTCUT.PERSONUUID = '")
                                  .append(personUuidSql)
                                  .append("' AND RO_RIGHTSHORTCUT.ROLEID = RO_ROLE.ROLEID AND RO_ROLE.SYSID = ").append(sysid).append(")")
                                  .append(") AND RESUUID NOT IN")
                                  .append("(SELECT DISTINCT RESUUID FROM RO_RIGHTDISABLE WHERE PERSONUUID = '")
                                  .append(personUuidSql).append("' AND SYSID = ").append(sysid.toString()).append("))) )")
                                  .toString();              
          }   
      }else if(getSearchWay()==2){
          // Way 2 keeps the same role and disable test but needs both the module and the group
          // ADMINFLAG to be non-zero.
          if(LoginHelper.isCachedEnable()){
              //主动赋权限
              condition=new StringBuffer(condition)
                                  .append(" AND ((RO_MODULE.NEEDRIGHT = 0)")
                                  .append("OR (RO_MODULE.ADMINFLAG <> 0 AND RO_MODULEGROUP.ADMINFLAG <>0 AND RO_MODULE.NEEDRIGHT = 1 AND ")
                                  .append("RO_MODULE.MUUID IN(SELECT RO_MODULERES.MUUID FROM RO_MODULERES WHERE ")
                                  .append("RO_MODULERES.ENTRYFLAG ='1' AND RESUUID IN(SELECT DISTINCT RO_ROLERIGHT.RESUUID FROM RO_ROLERIGHT WHERE ")                                  
                                  .append("RO_ROLERIGHT.ROLEID IN(").append(_cachedRoleStr).append(")")
                                  .append(") AND RESUUID NOT IN")
                                  .append("(SELECT DISTINCT RESUUID FROM RO_RIGHTDISABLE WHERE PERSONUUID = '")
                                  .append(personUuidSql).append("' AND SYSID = ").append(sysid.toString()).append("))))")
                                  .toString();
          }else{  
              //被动赋权限
              condition=new StringBuffer(condition)
                                  .append(" AND ((RO_MODULE.NEEDRIGHT = 0)")
                                  .append("OR (RO_MODULE.ADMINFLAG <> 0 AND RO_MODULEGROUP.ADMINFLAG <>0 AND RO_MODULE.NEEDRIGHT = 1 AND ")
                                  .append("RO_MODULE.MUUID IN(SELECT RO_MODULERES.MUUID FROM RO_MODULERES WHERE ")
                                  .append("RO_MODULERES.ENTRYFLAG ='1' AND RESUUID IN(SELECT DISTINCT RO_ROLERIGHT.RESUUID FROM RO_ROLERIGHT WHERE ")                                  
                                  .append("RO_ROLERIGHT.ROLEID IN(SELECT DISTINCT RO_RIGHTSHORTCUT.ROLEID FROM RO_RIGHTSHORTCUT,RO_ROLE WHERE RO_RIGHTSHORTCUT.PERSONUUID = '")
                                  .append(personUuidSql)
                                  .append("' AND RO_RIGHTSHORTCUT.ROLEID = RO_ROLE.ROLEID AND RO_ROLE.SYSID = ").append(sysid).append(")")
                                  .append(") AND RESUUID NOT IN")
                                  .append("(SELECT DISTINCT RESUUID FROM RO_RIGHTDISABLE WHERE PERSONUUID = '")
                                  .append(personUuidSql).append("' AND SYSID = ").append(sysid.toString()).append("))))")
                                  .toString();                  
          }
      }else if(getSearchWay()==3){
          // Way 3 checks no roles and no person: it keeps modules that need no right, plus those
          // that need one inside a group whose ADMINFLAG is 1. personUuid and the role string are
          // unused here.
          condition=new StringBuffer(condition)
                              .append(" AND ((RO_MODULEGROUP.ADMINFLAG = 1 AND RO_MODULE.NEEDRIGHT =1)")
                              .append("OR(RO_MODULE.NEEDRIGHT = 0)) ")
                              .toString();
      }else if(getSearchWay()==4){
          // Way 4 drops the NEEDRIGHT = 0 alternative. It keeps only modules with a non-zero
          // ADMINFLAG that need a right and sit inside a group with ADMINFLAG 3, and it has no
          // role test.
          condition=new StringBuffer(condition)
                              .append(" AND RO_MODULE.ADMINFLAG <> 0 AND RO_MODULEGROUP.ADMINFLAG = 3 AND RO_MODULE.NEEDRIGHT = 1 ")
                              .toString();                      
      }
      
      // Any searchWay not handled above, such as 6, gets only the base filter. Rows are sorted by
      // group serial number and then by the module's place in that group, so all modules of the
      // group numbered 1 come before those of group 2.
      sql = new StringBuffer(sql).append(" WHERE ").append(condition)
                                             .append(" ORDER BY RO_MODULEGROUP.SERIALINDEX,RO_MODULERELATION.SERIALINDEX ")
                                             .toString();

      // Writes the whole finished SQL, person uuid included, at debug level to the "system" log,
      // framed by the class name and a fixed tag text.
      LogFactory.getFactory().getInstance("system")
              .debug(new StringBuffer()
                                  .append("ModuleSearchDAO|")
                                  .append("\u5e73\u53f0\u767b\u5f55\u8fc7\u6ee4\u7a0b\u5e8f")
                                  .append("|ModuleSearchDAO|sql=")
                                  .append(sql)
                                  .toString());
      
    // Nothing is cached, so changing an input between calls changes the next query.
    return sql;
            
  }


  public String get_cachedRoleStr() {
      return _cachedRoleStr;
  }


  /**
   * In cached mode this must be set before getSearchSQL runs; otherwise the IN list receives the
   * text null.
   */
  public void set_cachedRoleStr(String roleStr) {
      _cachedRoleStr = roleStr;
  }
   

	public java.lang.String getMuuid() {
	    return muuid;
	}


	public java.lang.String getCnname() {
		return cnname;
	}

	public java.lang.String getEnname() {
		return enname;
	}
  
	public java.lang.String getNavurl() {
		return navurl;
	}
  
	public Integer getSerialindex() {
		return serialindex;
	}
	
	public Integer getLeftframeenabled() {
		return leftframeenabled;
	}
	
	
	public Integer getEnabled() {
		return enabled;
	}
	
	public Integer getNeedright() {
		return needright;
	}
	
	public Integer getAdminflag() {
		return adminflag;
	}
	
	public java.lang.String getMemo() {
		return memo;
	}
	
	public java.sql.Timestamp getCreatetime() {
		return createtime;
	}

	public java.lang.String getDeveloper() {
		return developer;
	}
	public java.lang.Integer getMgid() {
		return mgid;
	}

	public java.lang.String getAppuuid() {
		return appuuid;
	}

	public java.lang.String getDisplayname() {
		return displayname;
	}
	

	public java.lang.String getMgcnname() {
		return mgcnname;
	}
  /**
   * These setters only assign the field; they call no firePropertyChange.
   */
  public void setMuuid(java.lang.String muuid) {
		this.muuid = muuid;
	}

	public void setMgcnname(java.lang.String mgcnname) {
		this.mgcnname = mgcnname;
	}

	
	public void setEnname(java.lang.String enname) {
		this.enname = enname;
	}
  
	public void setNavurl(java.lang.String navurl) {
		this.navurl = navurl;
	}

	
	public void setSerialindex(Integer serialindex) {
		this.serialindex = serialindex;
	}
	
	public void setLeftframeenabled(Integer leftframeenabled) {
		this.leftframeenabled = leftframeenabled;
	}
	
	public void setEnabled(Integer enabled) {
		this.enabled = enabled;
	}
  
	public void setNeedright(Integer needright) {
		this.needright = needright;
	}

	public void setAdminflag(Integer adminflag) {
		this.adminflag = adminflag;
	}
	
	public void setMemo(java.lang.String memo) {
		this.memo = memo;
	}
	

	public void setCreatetime(java.sql.Timestamp createtime) {
		this.createtime = createtime;
	}

	public void setDeveloper(java.lang.String developer) {
		this.developer = developer;
	}
	public void setMgid(java.lang.Integer mgid) {
		this.mgid = mgid;
	}

	public void setAppuuid(java.lang.String appuuid) {
		this.appuuid = appuuid;
	}

	public void setDisplayname(java.lang.String displayname) {
		this.displayname = displayname;
	}


	public void setCnname(String cnname) {
        this.cnname = cnname;
    }

	/**
       * 设置所有的字段。具体参见DAO部分。
       *
       * @throws DAOException DAO异常。
       */
      protected void setupFields() throws DAOException {
        // Lists the 18 row properties in the same order as the 18 columns of the SELECT in
        // getSearchSQL; adding a column means changing both in step.
        addField("muuid", "RO_MODULE.MUUID");
        addField("cnname", "RO_MODULE.CNNAME");
        addField("enname", "RO_MODULE.ENNAME");
        addField("navurl", "RO_MODULE.NAVURL");
        addField("leftframeenabled", "RO_MODULE.LEFTFRAMEENABLED");
        addField("enabled", "RO_MODULE.ENABLED");
        addField("needright", "RO_MODULE.NEEDRIGHT");
        addField("adminflag", "RO_MODULE.ADMINFLAG");
        addField("memo", "RO_MODULE.MEMO");
        addField("createtime", "RO_MODULE.CREATETIME");
        addField("developer", "RO_MODULE.DEVELOPER");
        // leftfirst is a String here, although the other flags are Integer.
        addField("leftfirst", "RO_MODULE.LEFTFIRST");
        addField("mgid", "RO_MODULEGROUP.MGID");
        // Both RO_MODULE and RO_MODULEGROUP have a CNNAME column; the qualified names keep the
        // module's name in cnname and the group's name in mgcnname.
        addField("mgcnname", "RO_MODULEGROUP.CNNAME");
        addField("mgserialindex", "RO_MODULEGROUP.SERIALINDEX");
        addField("appuuid", "RO_MODULEGROUP.APPUUID");
        // In the same way, the relation's SERIALINDEX feeds serialindex and the group's feeds
        // mgserialindex.
        addField("serialindex", "RO_MODULERELATION.SERIALINDEX");
        addField("displayname", "RO_MODULERELATION.DISPLAYNAME");
      }


  public Integer getMgserialindex() {
    return mgserialindex;
  }


  public void setMgserialindex(Integer mgserialindex) {
    this.mgserialindex = mgserialindex;
  }


  /**
   * As a plain int it defaults to 0, so an instance whose way was never set gets the ways 0 and 1
   * filter.
   */
  public int getSearchWay() {
    return searchWay;
  }


  /**
   * Values 0 to 5 each add a filter in getSearchSQL; any other value leaves only the base filter.
   */
  public void setSearchWay(int searchWay) {
    this.searchWay = searchWay;
  }


  public Integer getSysid() {
    return sysid;
  }


  public void setSysid(Integer sysid) {
    this.sysid = sysid;
  }


  public String getPersonUuid() {
    return personUuid;
  }


  public void setPersonUuid(String personUuid) {
    this.personUuid = personUuid;
  }


  public String getLeftfirst() {
    return leftfirst;
  }


  public void setLeftfirst(String leftfirst) {
    this.leftfirst = leftfirst;
  }

}
