/*
 * Returns null for both fragments, so a caller gets no SQL text from this handler.
 */
package com.bralalio.resourceone.sdkimpl.extension.synchronizer;

public class MySQLOrgSynchSqlHandler implements OrgSynchSqlHandler
{

    @Override
    public String afterAddOrgToSysSql()
    {
        return null;
    }

    @Override
    public String beforeRemoveOrgFromSysSql()
    {
        return null;
    }

}
