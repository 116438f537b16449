/*
 * Carries the same eight WF_GLOBALRESOURCE values as WfGlobalresourceDAO, as plain strings with
 * getters and setters. Unlike the DAO, its setters only assign the field and fire no
 * property-change event. Nothing here maps fields to columns or checks values, so null or empty
 * strings are stored as given.
 */
package com.bralalio.ro.de.flowservice.vo;

import com.bralalio.j2ee.vo.ValueObject;

public class WfGlobalresourceVO extends ValueObject
{

    /**
     * The fields are package-private, so classes in com.bralalio.ro.de.flowservice.vo can read and
     * write them without going through the setters.
     */
    String packageId;
    String packageVersion;
    String processId;
    String processVersion;
    String globalresourceId;
    String globalresourceName;
    String globalresourceUrl;
    String globalresourceDesc;

    /**
     * Getters return the stored reference as is; a field that was never set reads as null.
     */
    public String getPackageId()
    {
        return packageId;
    }

    public void setPackageId(String _packageId)
    {
        this.packageId = _packageId;
    }


    public String getPackageVersion()
    {
        return packageVersion;
    }

    public void setPackageVersion(String _packageVersion)
    {
        this.packageVersion = _packageVersion;
    }


    public String getProcessId()
    {
        return processId;
    }

    public void setProcessId(String _processId)
    {
        this.processId = _processId;
    }


    public String getProcessVersion()
    {
        return processVersion;
    }

    public void setProcessVersion(String _processVersion)
    {
        this.processVersion = _processVersion;
    }


    public String getGlobalresourceId()
    {
        return globalresourceId;
    }

    public void setGlobalresourceId(String _globalresourceId)
    {
        this.globalresourceId = _globalresourceId;
    }


    public String getGlobalresourceName()
    {
        return globalresourceName;
    }

    public void setGlobalresourceName(String _globalresourceName)
    {
        this.globalresourceName = _globalresourceName;
    }


    public String getGlobalresourceUrl()
    {
        return globalresourceUrl;
    }

    public void setGlobalresourceUrl(String _globalresourceUrl)
    {
        this.globalresourceUrl = _globalresourceUrl;
    }


    public String getGlobalresourceDesc()
    {
        return globalresourceDesc;
    }

    public void setGlobalresourceDesc(String _globalresourceDesc)
    {
        this.globalresourceDesc = _globalresourceDesc;
    }



}
