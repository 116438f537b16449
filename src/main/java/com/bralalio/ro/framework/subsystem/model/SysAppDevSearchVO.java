/*
 * Carries one flat search-result row that joins three groups of columns, 27 private fields in all,
 * each behind a plain getter and setter with no checks. Callers fill it through the setters, then
 * read it back through the getters or render it. toJson gives a single-quoted key/value text and
 * toString gives one line per field. Both renderers walk the same fields in declaration order, so
 * a field added to the class has to be added to each by hand.
 */
package com.bralalio.ro.framework.subsystem.model;

import com.bralalio.j2ee.vo.ValueObject;

public class SysAppDevSearchVO extends ValueObject
{

	/**
	 * First group of six fields, led by deveuuid. Because sequenceNo is an Integer, it stays null
	 * until set and is rendered as the text null, not 0.
	 */
	private String    deveuuid;	private String    fullName;	private String    abbreName;	private String    deveCode;	private Integer   sequenceNo;	private String    memo;
	
	
	/**
	 * Second group of ten fields, led by appuuid. needi18n, serialindex and useable are Integer,
	 * so each is null until its setter runs.
	 */
	private String    appuuid;	private String    appname;	private String    version;	private String    remark;	private String    homepage;	private Integer   needi18n;	private String    appcode;	private String    helpurl;	private Integer   serialindex;	private Integer   useable;

	
	/**
	 * Third group of eleven fields, led by sysid. The sequenceno here is a separate field from
	 * sequenceNo in the first group, since the two names differ only in the case of one letter. So
	 * getSequenceno and getSequenceNo read different values, and toJson emits both keys.
	 */
	private Integer   sysid;	private String    sysname;	private String    sysdesc;	private Integer   guestenable;	private String    sysiconurl;	private String    sysprop;	private Integer   sequenceno;	private String    limitdeploynodecode;	private Integer   parentsysid;	private String    syslevelcode;	private Integer   syslevel;
	
	
	
    /**
     * Each accessor from here down is a bare read or write of one field. Setters accept null and
     * do no trimming or range check, so values reach toJson and toString exactly as stored.
     */
    public String getDeveuuid()
    {            return deveuuid;
    }

    public void setDeveuuid( String _deveuuid )
    {
            deveuuid = _deveuuid;
    }


    
    public String getFullName()
    {            return fullName;
    }

    public void setFullName( String _fullName )
    {
            fullName = _fullName;
    }


    
    public String getAbbreName()
    {            return abbreName;
    }

    public void setAbbreName( String _abbreName )
    {
            abbreName = _abbreName;
    }


    
    public String getDeveCode()
    {            return deveCode;
    }

    public void setDeveCode( String _deveCode )
    {
            deveCode = _deveCode;
    }


    
    /**
     * Reads the first group's sequenceNo, not the third group's sequenceno.
     */
    public Integer getSequenceNo()
    {            return sequenceNo;
    }

    public void setSequenceNo( Integer _sequenceNo )
    {
            sequenceNo = _sequenceNo;
    }


    
    public String getMemo()
    {            return memo;
    }

    public void setMemo( String _memo )
    {
            memo = _memo;
    }


    
    public String getAppuuid()
    {            return appuuid;
    }

    public void setAppuuid( String _appuuid )
    {
            appuuid = _appuuid;
    }


    
    public String getAppname()
    {            return appname;
    }

    public void setAppname( String _appname )
    {
            appname = _appname;
    }


    
    public String getVersion()
    {            return version;
    }

    public void setVersion( String _version )
    {
            version = _version;
    }


    
    public String getRemark()
    {            return remark;
    }

    public void setRemark( String _remark )
    {
            remark = _remark;
    }


    
    public String getHomepage()
    {            return homepage;
    }

    public void setHomepage( String _homepage )
    {
            homepage = _homepage;
    }


    
    public Integer getNeedi18n()
    {            return needi18n;
    }

    public void setNeedi18n( Integer _needi18n )
    {
            needi18n = _needi18n;
    }


    
    public String getAppcode()
    {            return appcode;
    }

    public void setAppcode( String _appcode )
    {
            appcode = _appcode;
    }


    
    public String getHelpurl()
    {            return helpurl;
    }

    public void setHelpurl( String _helpurl )
    {
            helpurl = _helpurl;
    }


    
    public Integer getSerialindex()
    {            return serialindex;
    }

    public void setSerialindex( Integer _serialindex )
    {
            serialindex = _serialindex;
    }


    
    public Integer getUseable()
    {            return useable;
    }

    public void setUseable( Integer _useable )
    {
            useable = _useable;
    }


    
    public Integer getSysid()
    {            return sysid;
    }

    public void setSysid( Integer _sysid )
    {
            sysid = _sysid;
    }


    
    public String getSysname()
    {            return sysname;
    }

    public void setSysname( String _sysname )
    {
            sysname = _sysname;
    }


    
    public String getSysdesc()
    {            return sysdesc;
    }

    public void setSysdesc( String _sysdesc )
    {
            sysdesc = _sysdesc;
    }


    
    public Integer getGuestenable()
    {            return guestenable;
    }

    public void setGuestenable( Integer _guestenable )
    {
            guestenable = _guestenable;
    }


    
    public String getSysiconurl()
    {            return sysiconurl;
    }

    public void setSysiconurl( String _sysiconurl )
    {
            sysiconurl = _sysiconurl;
    }


    
    public String getSysprop()
    {            return sysprop;
    }

    public void setSysprop( String _sysprop )
    {
            sysprop = _sysprop;
    }


    
    /**
     * Reads the third group's sequenceno, not the first group's sequenceNo returned by
     * getSequenceNo.
     */
    public Integer getSequenceno()
    {            return sequenceno;
    }

    public void setSequenceno( Integer _sequenceno )
    {
            sequenceno = _sequenceno;
    }


    
    public String getLimitdeploynodecode()
    {            return limitdeploynodecode;
    }

    public void setLimitdeploynodecode( String _limitdeploynodecode )
    {
            limitdeploynodecode = _limitdeploynodecode;
    }


    
    public Integer getParentsysid()
    {            return parentsysid;
    }

    public void setParentsysid( Integer _parentsysid )
    {
            parentsysid = _parentsysid;
    }


    
    public String getSyslevelcode()
    {            return syslevelcode;
    }

    public void setSyslevelcode( String _syslevelcode )
    {
            syslevelcode = _syslevelcode;
    }


    
    public Integer getSyslevel()
    {            return syslevel;
    }

    public void setSyslevel( Integer _syslevel )
    {
            syslevel = _syslevel;
    }	
	


	/**
	 * Builds a single-quoted key/value text in which every value, numbers included, is wrapped in
	 * quotes, and pairs are separated by a comma and a space. A null field is written as the word
	 * null inside quotes, because StringBuffer.append(Object) writes null that way. For example,
	 * sysid 7 gives 'sysid':'7' and an unset sysid gives 'sysid':'null'.
	 */
	public String toJson()
	{
		// One chain covers all fields in declaration order. Only the last pair closes with ' }
		// instead of the comma separator, so a field added at the end must take over that closing
		// piece and the former last pair must get a separator.
		return new StringBuffer()
		.append("{'").append("deveuuid").append("':'").append(deveuuid).append("', ")
		.append("'").append("fullName").append("':'").append(fullName).append("', ")
		.append("'").append("abbreName").append("':'").append(abbreName).append("', ")
		.append("'").append("deveCode").append("':'").append(deveCode).append("', ")
		.append("'").append("sequenceNo").append("':'").append(sequenceNo).append("', ")
		.append("'").append("memo").append("':'").append(memo).append("', ")
		.append("'").append("appuuid").append("':'").append(appuuid).append("', ")
		.append("'").append("appname").append("':'").append(appname).append("', ")
		.append("'").append("version").append("':'").append(version).append("', ")
		.append("'").append("remark").append("':'").append(remark).append("', ")
		.append("'").append("homepage").append("':'").append(homepage).append("', ")
		.append("'").append("needi18n").append("':'").append(needi18n).append("', ")
		.append("'").append("appcode").append("':'").append(appcode).append("', ")
		.append("'").append("helpurl").append("':'").append(helpurl).append("', ")
		.append("'").append("serialindex").append("':'").append(serialindex).append("', ")
		.append("'").append("useable").append("':'").append(useable).append("', ")
		.append("'").append("sysid").append("':'").append(sysid).append("', ")
		.append("'").append("sysname").append("':'").append(sysname).append("', ")
		.append("'").append("sysdesc").append("':'").append(sysdesc).append("', ")
		.append("'").append("guestenable").append("':'").append(guestenable).append("', ")
		.append("'").append("sysiconurl").append("':'").append(sysiconurl).append("', ")
		.append("'").append("sysprop").append("':'").append(sysprop).append("', ")
		.append("'").append("sequenceno").append("':'").append(sequenceno).append("', ")
		.append("'").append("limitdeploynodecode").append("':'").append(limitdeploynodecode).append("', ")
		.append("'").append("parentsysid").append("':'").append(parentsysid).append("', ")
		.append("'").append("syslevelcode").append("':'").append(syslevelcode).append("', ")
		.append("'").append("syslevel").append("':'").append(syslevel).append("' }")
	    .toString();
		
		
		
	}

	/**
	 * Lists each field on its own line as name = value, ending every line with a newline, the last
	 * one included. Null fields print as null, the same as in toJson but without quotes.
	 */
	public String toString()
	{
		StringBuffer voString = new StringBuffer();
		voString.append( "deveuuid = " + deveuuid + "\n" );
		voString.append( "fullName = " + fullName + "\n" );
		voString.append( "abbreName = " + abbreName + "\n" );
		voString.append( "deveCode = " + deveCode + "\n" );
		voString.append( "sequenceNo = " + sequenceNo + "\n" );
		voString.append( "memo = " + memo + "\n" );
		voString.append( "appuuid = " + appuuid + "\n" );
		voString.append( "appname = " + appname + "\n" );
		voString.append( "version = " + version + "\n" );
		voString.append( "remark = " + remark + "\n" );
		voString.append( "homepage = " + homepage + "\n" );
		voString.append( "needi18n = " + needi18n + "\n" );
		voString.append( "appcode = " + appcode + "\n" );
		voString.append( "helpurl = " + helpurl + "\n" );
		voString.append( "serialindex = " + serialindex + "\n" );
		voString.append( "useable = " + useable + "\n" );
		voString.append( "sysid = " + sysid + "\n" );
		voString.append( "sysname = " + sysname + "\n" );
		voString.append( "sysdesc = " + sysdesc + "\n" );
		voString.append( "guestenable = " + guestenable + "\n" );
		voString.append( "sysiconurl = " + sysiconurl + "\n" );
		voString.append( "sysprop = " + sysprop + "\n" );
		// This line and the sequenceNo line above print two distinct fields whose names differ
		// only in letter case.
		voString.append( "sequenceno = " + sequenceno + "\n" );
		voString.append( "limitdeploynodecode = " + limitdeploynodecode + "\n" );
		voString.append( "parentsysid = " + parentsysid + "\n" );
		voString.append( "syslevelcode = " + syslevelcode + "\n" );
		voString.append( "syslevel = " + syslevel + "\n" );
		return voString.toString();
	}

}
