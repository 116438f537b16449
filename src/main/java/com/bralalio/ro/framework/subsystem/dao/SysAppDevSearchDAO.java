/*
 * Lists distinct application and system pairs linked through RO_SYSAPP, with each link's USEABLE
 * value, and always leaves out one fixed application. The query can be narrowed by sysid and by
 * appuuid, and then by any where-clause text the base class holds. Each setter fires a property
 * change before it stores the new value. setupFields ties the six selected columns to property
 * names. Filters are read only when getSearchSQL runs, so set them first.
 */
package com.bralalio.ro.framework.subsystem.dao;

import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.j2ee.dao.SearchDAO;

public class SysAppDevSearchDAO extends SearchDAO
{

	private String deveuuid;
	private String fullName;
	private String abbreName;
	private String deveCode;
	private Integer sequenceNo;
	private String memo;
	/**
	 * When non-null, getSearchSQL restricts the result to this single application.
	 */
	private String appuuid;
	private String appname;
	private String version;
	private String remark;
	private String homepage;
	private Integer needi18n;
	private String appcode;
	private String helpurl;
	private Integer serialindex;
	private Integer useable;
	/**
	 * When non-null, getSearchSQL restricts the result to the RO_SYSAPP links of this system.
	 */
	private Integer sysid;
	private String sysname;
	private String sysdesc;
	private Integer guestenable;
	private String sysiconurl;
	private String sysprop;
	private Integer sequenceno;
	private String limitdeploynodecode;
	private Integer parentsysid;
	private String syslevelcode;
	private Integer syslevel;
	
	public SysAppDevSearchDAO()
	{
	}
	public void setDeveuuid( String deveuuid )
	{
		// The event is fired while the field still holds the old value, so listeners receive both
		// old and new values; every setter here follows this order.
		firePropertyChange( "deveuuid", this.deveuuid, deveuuid );
		this.deveuuid = deveuuid;
	}

	public String getDeveuuid()
	{
		return deveuuid;
	}

	public void setFullName( String fullName )
	{
		firePropertyChange( "fullName", this.fullName, fullName );
		this.fullName = fullName;
	}

	public String getFullName()
	{
		return fullName;
	}

	public void setAbbreName( String abbreName )
	{
		firePropertyChange( "abbreName", this.abbreName, abbreName );
		this.abbreName = abbreName;
	}

	public String getAbbreName()
	{
		return abbreName;
	}

	public void setDeveCode( String deveCode )
	{
		firePropertyChange( "deveCode", this.deveCode, deveCode );
		this.deveCode = deveCode;
	}

	public String getDeveCode()
	{
		return deveCode;
	}

	public void setSequenceNo( Integer sequenceNo )
	{
		firePropertyChange( "sequenceNo", this.sequenceNo, sequenceNo );
		this.sequenceNo = sequenceNo;
	}

	public Integer getSequenceNo()
	{
		return sequenceNo;
	}

	public void setMemo( String memo )
	{
		firePropertyChange( "memo", this.memo, memo );
		this.memo = memo;
	}

	public String getMemo()
	{
		return memo;
	}

	public void setAppuuid( String appuuid )
	{
		firePropertyChange( "appuuid", this.appuuid, appuuid );
		this.appuuid = appuuid;
	}

	public String getAppuuid()
	{
		return appuuid;
	}

	public void setAppname( String appname )
	{
		firePropertyChange( "appname", this.appname, appname );
		this.appname = appname;
	}

	public String getAppname()
	{
		return appname;
	}

	public void setVersion( String version )
	{
		firePropertyChange( "version", this.version, version );
		this.version = version;
	}

	public String getVersion()
	{
		return version;
	}

	public void setRemark( String remark )
	{
		firePropertyChange( "remark", this.remark, remark );
		this.remark = remark;
	}

	public String getRemark()
	{
		return remark;
	}

	public void setHomepage( String homepage )
	{
		firePropertyChange( "homepage", this.homepage, homepage );
		this.homepage = homepage;
	}

	public String getHomepage()
	{
		return homepage;
	}

	public void setNeedi18n( Integer needi18n )
	{
		firePropertyChange( "needi18n", this.needi18n, needi18n );
		this.needi18n = needi18n;
	}

	public Integer getNeedi18n()
	{
		return needi18n;
	}

	public void setAppcode( String appcode )
	{
		firePropertyChange( "appcode", this.appcode, appcode );
		this.appcode = appcode;
	}

	public String getAppcode()
	{
		return appcode;
	}

	public void setHelpurl( String helpurl )
	{
		firePropertyChange( "helpurl", this.helpurl, helpurl );
		this.helpurl = helpurl;
	}

	public String getHelpurl()
	{
		return helpurl;
	}

	public void setSerialindex( Integer serialindex )
	{
		firePropertyChange( "serialindex", this.serialindex, serialindex );
		this.serialindex = serialindex;
	}

	public Integer getSerialindex()
	{
		return serialindex;
	}

	public void setUseable( Integer useable )
	{
		firePropertyChange( "useable", this.useable, useable );
		this.useable = useable;
	}

	public Integer getUseable()
	{
		return useable;
	}

	public void setSysid( Integer sysid )
	{
		firePropertyChange( "sysid", this.sysid, sysid );
		this.sysid = sysid;
	}

	public Integer getSysid()
	{
		return sysid;
	}

	public void setSysname( String sysname )
	{
		firePropertyChange( "sysname", this.sysname, sysname );
		this.sysname = sysname;
	}

	public String getSysname()
	{
		return sysname;
	}

	public void setSysdesc( String sysdesc )
	{
		firePropertyChange( "sysdesc", this.sysdesc, sysdesc );
		this.sysdesc = sysdesc;
	}

	public String getSysdesc()
	{
		return sysdesc;
	}

	public void setGuestenable( Integer guestenable )
	{
		firePropertyChange( "guestenable", this.guestenable, guestenable );
		this.guestenable = guestenable;
	}

	public Integer getGuestenable()
	{
		return guestenable;
	}

	public void setSysiconurl( String sysiconurl )
	{
		firePropertyChange( "sysiconurl", this.sysiconurl, sysiconurl );
		this.sysiconurl = sysiconurl;
	}

	public String getSysiconurl()
	{
		return sysiconurl;
	}

	public void setSysprop( String sysprop )
	{
		firePropertyChange( "sysprop", this.sysprop, sysprop );
		this.sysprop = sysprop;
	}

	public String getSysprop()
	{
		return sysprop;
	}

	public void setSequenceno( Integer sequenceno )
	{
		firePropertyChange( "sequenceno", this.sequenceno, sequenceno );
		this.sequenceno = sequenceno;
	}

	public Integer getSequenceno()
	{
		return sequenceno;
	}

	public void setLimitdeploynodecode( String limitdeploynodecode )
	{
		firePropertyChange( "limitdeploynodecode", this.limitdeploynodecode, limitdeploynodecode );
		this.limitdeploynodecode = limitdeploynodecode;
	}

	public String getLimitdeploynodecode()
	{
		return limitdeploynodecode;
	}

	public void setParentsysid( Integer parentsysid )
	{
		firePropertyChange( "parentsysid", this.parentsysid, parentsysid );
		this.parentsysid = parentsysid;
	}

	public Integer getParentsysid()
	{
		return parentsysid;
	}

	public void setSyslevelcode( String syslevelcode )
	{
		firePropertyChange( "syslevelcode", this.syslevelcode, syslevelcode );
		this.syslevelcode = syslevelcode;
	}

	public String getSyslevelcode()
	{
		return syslevelcode;
	}

	public void setSyslevel( Integer syslevel )
	{
		firePropertyChange( "syslevel", this.syslevel, syslevel );
		this.syslevel = syslevel;
	}

	public Integer getSyslevel()
	{
		return syslevel;
	}

	/**
	 * The columns are mapped in the same order and with the same qualified names as the SELECT
	 * list of getSearchSQL.
	 */
	protected void setupFields() throws DAOException
	{
		addField( "appuuid", "RO_APPLICATION.APPUUID" );
		addField( "appname", "RO_APPLICATION.APPNAME" );
		addField( "version", "RO_APPLICATION.VERSION" );
		addField( "useable", "RO_SYSAPP.USEABLE" );
		addField( "sysid", "RO_SYSTEM.SYSID" );
		addField( "sysname", "RO_SYSTEM.SYSNAME" );
	}

	protected String getSearchSQL()
	{
		StringBuffer sql = new StringBuffer();
		// DISTINCT drops rows that repeat all six selected columns, for example when one
		// application is linked to the same system by more than one RO_SYSAPP row.
		sql.append( "SELECT distinct " );
		sql.append( "RO_APPLICATION.APPUUID,RO_APPLICATION.APPNAME,RO_APPLICATION.VERSION,RO_SYSAPP.USEABLE,RO_SYSTEM.SYSID,RO_SYSTEM.SYSNAME " );
		sql.append( " FROM " );
		sql.append( "RO_APPLICATION,RO_SYSAPP,RO_SYSTEM " );
		sql.append( " WHERE " );
		// one fixed application is always left out of the result
		sql.append( "RO_SYSAPP.APPUUID=RO_APPLICATION.APPUUID AND RO_SYSAPP.SYSID=RO_SYSTEM.SYSID AND RO_SYSAPP.APPUUID !='"+"72212ba7-f67e445d47-8bc57d46865df488c953bdf7dcb6d6b9"+"' ");
		// A numeric id is appended without quotes. With sysid 3 this adds " AND RO_SYSAPP.SYSID=3
		// ".
		if(sysid!=null)
			sql.append(" AND RO_SYSAPP.SYSID=").append(sysid).append(" ");
		if(appuuid!=null)
		{
			// Single quotes are doubled so the value stays one SQL string literal. For example,
			// ab'c becomes 'ab''c'.
			sql.append(" AND RO_APPLICATION.APPUUID='").append(appuuid.replace("'", "''")).append("' ");
		}
		// A null or empty where clause adds nothing. Other text is appended verbatim after AND, so
		// it must be a complete condition that uses the qualified column names. This fragment can
		// start directly with "AND" because each earlier fragment ends in a space.
		if(getWhereClause()!=null && !getWhereClause().equals(""))
		sql.append("AND ").append(getWhereClause());
		return sql.toString();
	}

}
