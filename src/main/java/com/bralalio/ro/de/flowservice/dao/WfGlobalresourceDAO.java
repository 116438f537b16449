/*
 * Represents one WF_GLOBALRESOURCE row as eight string properties keyed by GLOBALRESOURCE_ID. Each
 * setter announces the change through firePropertyChange with the old and new value before storing
 * it. setupFields registers the property-to-column pairs, the key column and the table name with
 * the DAO base class.
 */
package com.bralalio.ro.de.flowservice.dao;

import com.bralalio.j2ee.dao.DAO;
import com.bralalio.j2ee.dao.DAOException;

import java.sql.Connection;

public class WfGlobalresourceDAO extends DAO
{

    String packageId;
    String packageVersion;
    String processId;
    String processVersion;
    String globalresourceId;
    String globalresourceName;
    String globalresourceUrl;
    String globalresourceDesc;

    public WfGlobalresourceDAO()
    {
    }

    public WfGlobalresourceDAO(Connection conn)
    {
        // Hands the caller's connection to the DAO base class instead of relying on the
        // no-argument constructor.
        super(conn);
    }

    public String getPackageId()
    {
        return packageId;
    }

    public void setPackageId(String _packageId)
    {
        // The event is fired before the assignment so that this.packageId still holds the old
        // value; swapping the two lines would report the same value as both old and new. The other
        // seven setters follow the same order.
        firePropertyChange("packageId", this.packageId, _packageId);
        this.packageId = _packageId;
    }

    public String getPackageVersion()
    {
        return packageVersion;
    }

    public void setPackageVersion(String _packageVersion)
    {
        firePropertyChange("packageVersion", this.packageVersion, _packageVersion);
        this.packageVersion = _packageVersion;
    }

    public String getProcessId()
    {
        return processId;
    }

    public void setProcessId(String _processId)
    {
        firePropertyChange("processId", this.processId, _processId);
        this.processId = _processId;
    }

    public String getProcessVersion()
    {
        return processVersion;
    }

    public void setProcessVersion(String _processVersion)
    {
        firePropertyChange("processVersion", this.processVersion, _processVersion);
        this.processVersion = _processVersion;
    }

    public String getGlobalresourceId()
    {
        return globalresourceId;
    }

    public void setGlobalresourceId(String _globalresourceId)
    {
        firePropertyChange("globalresourceId", this.globalresourceId, _globalresourceId);
        this.globalresourceId = _globalresourceId;
    }

    public String getGlobalresourceName()
    {
        return globalresourceName;
    }

    public void setGlobalresourceName(String _globalresourceName)
    {
        firePropertyChange("globalresourceName", this.globalresourceName, _globalresourceName);
        this.globalresourceName = _globalresourceName;
    }

    public String getGlobalresourceUrl()
    {
        return globalresourceUrl;
    }

    public void setGlobalresourceUrl(String _globalresourceUrl)
    {
        firePropertyChange("globalresourceUrl", this.globalresourceUrl, _globalresourceUrl);
        this.globalresourceUrl = _globalresourceUrl;
    }

    public String getGlobalresourceDesc()
    {
        return globalresourceDesc;
    }

    public void setGlobalresourceDesc(String _globalresourceDesc)
    {
        firePropertyChange("globalresourceDesc", this.globalresourceDesc, _globalresourceDesc);
        this.globalresourceDesc = _globalresourceDesc;
    }

    /**
     * Each addField pairs a property name with its column in WF_GLOBALRESOURCE. The property name
     * is spelled exactly as in the matching setter's firePropertyChange call.
     */
    protected void setupFields()throws DAOException
    {
        addField("packageId", "PACKAGE_ID");
        addField("packageVersion", "PACKAGE_VERSION");
        addField("processId", "PROCESS_ID");
        addField("processVersion", "PROCESS_VERSION");
        addField("globalresourceId", "GLOBALRESOURCE_ID");
        addField("globalresourceName", "GLOBALRESOURCE_NAME");
        addField("globalresourceUrl", "GLOBALRESOURCE_URL");
        addField("globalresourceDesc", "GLOBALRESOURCE_DESC");
        // addKey takes the column name, not the property name, so GLOBALRESOURCE_ID is the only
        // key column registered; package and process ids and versions are plain fields.
        addKey("GLOBALRESOURCE_ID");
        setTableName("WF_GLOBALRESOURCE");
    }
}
