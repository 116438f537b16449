/*
 * Dialect hook: each implementation returns partial SQL text, or null, for two org synchronisation
 * steps.
 */
package com.bralalio.resourceone.sdkimpl.extension.synchronizer;

public interface OrgSynchSqlHandler
{
    public String beforeRemoveOrgFromSysSql();
    
    public String afterAddOrgToSysSql();
}
