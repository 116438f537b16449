/*
 * Holds two process-wide static paths, a client repository path and a policy XML path, read and
 * written through static accessors. Nothing here assigns them, so they are null until their
 * setters run.
 */
package com.bralalio.ro.de.connector.conf;

public class WSPolicyConfig
{
    private static String client_repo_path;
    private static String policy_xml_path;

    public static String getClient_repo_path()
    {
        return client_repo_path;
    }

    public static void setClient_repo_path(String client_repo_path)
    {
        WSPolicyConfig.client_repo_path = client_repo_path;
    }

    public static String getPolicy_xml_path()
    {
        return policy_xml_path;
    }

    public static void setPolicy_xml_path(String policy_xml_path)
    {
        WSPolicyConfig.policy_xml_path = policy_xml_path;
    }
}
