/*
 * Returns Oracle fragments identical to the DB2 ones, using substr on RO_ORG.ORGLEVELCODE; the
 * remove variant also lists RO_SYSORG in its from clause.
 */
package com.bralalio.resourceone.sdkimpl.extension.synchronizer;

public class OracleOrgSynchSqlHandler implements OrgSynchSqlHandler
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
