/*
 * Returns the same fragments as the DB2 and Oracle handlers but uses substring, the SQL Server
 * function name; each still ends open after the start argument.
 */
package com.bralalio.resourceone.sdkimpl.extension.synchronizer;

public class MSSQLOrgSynchSqlHandler implements OrgSynchSqlHandler
{

    @Override
    public String afterAddOrgToSysSql()
    {
        return "from RO_ORG WHERE (substring(RO_ORG.ORGLEVELCODE,1,";
    }

    @Override
    public String beforeRemoveOrgFromSysSql()
    {
        return "from RO_ORG,RO_SYSORG WHERE (substring(RO_ORG.ORGLEVELCODE,1,";
    }

}
