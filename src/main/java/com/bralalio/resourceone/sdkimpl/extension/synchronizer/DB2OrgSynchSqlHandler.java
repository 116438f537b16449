/*
 * Supplies DB2 SQL fragments for org synchronisation; each ends right after substr's start
 * argument, so the caller must append the length and the rest of the condition.
 */
package com.bralalio.resourceone.sdkimpl.extension.synchronizer;

public class DB2OrgSynchSqlHandler implements OrgSynchSqlHandler
{

    @Override
    public String afterAddOrgToSysSql()
    {
        return "from RO_ORG WHERE (substr(RO_ORG.ORGLEVELCODE,1,";
    }

    @Override
    public String beforeRemoveOrgFromSysSql()
    {
        return "from RO_ORG,RO_SYSORG WHERE (substr(RO_ORG.ORGLEVELCODE,1,";
    }

}
