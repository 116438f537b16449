/*
 * Base class for directory objects, holding a name, a generated uuid and a DirectoryManager.
 * contactManager creates the manager by reflection from the class name in the system directory
 * configuration. setUuid marks the uuid as explicitly set, which getIsSetUUID reports.
 */
package com.bralalio.resourceone.directory;

import com.bralalio.j2ee.util.UUID;
import com.bralalio.resourceone.configuration.system.SysConfigManager;
import com.bralalio.resourceone.sdk.directory.DirectoryManager;

public abstract class AbstractDirectory
{
    protected String name;
    
    /**
     * Declared before uuid so that it is initialized first; the uuid field initializer reads it.
     */
    UUID uuidGen = new UUID();

    protected String uuid = uuidGen.toString();
    
    private boolean isSetUUID = false;
        

    private DirectoryManager dirManager;
    
    private boolean needRename=false;
    
    public boolean isNeedRename()
	{
		return needRename;
	}

	public void setNeedRename(boolean needRename)
	{
		this.needRename = needRename;
	}

	/**
	 * Returns null unless a subclass overrides it; getByName below does the same.
	 */
	public AbstractDirectory getDirectory() throws DirectoryException
	{
		return null;
	}

    public AbstractDirectory getByName() throws DirectoryException
    {
        return null;
    }

    public String getUuid()
    {
        return uuid;
    }

    public String getName() throws DirectoryException
    {
        return name;
    }

    public void setUuid(String _uuid) throws DirectoryException
    {
        uuid = _uuid;
        isSetUUID = true;
    }

    

    public boolean isInitialized() throws DirectoryException
    {

        return (true);
    }
    

    public void setName(String _name)
    {
        this.name = _name;
    }

    public void setDirManager(DirectoryManager _directoryManager)
    {
        dirManager = _directoryManager;

    }

    public DirectoryManager getDirManager()
    {
        return dirManager;
    }
    
    /**
     * Any failure, including a missing or wrong class, is caught and not rethrown. The manager
     * then stays as it was, and callers get no exception.
     */
    public void contactManager() throws DirectoryException, ClassNotFoundException
    {
        try
        {
            SysConfigManager sysConfigManager = SysConfigManager.getInstance();
            String classname = sysConfigManager.getDirectoryConfig().getManageClassName();
            setDirManager((DirectoryManager) Class.forName(classname).newInstance());
        } catch (Exception ex)
        {
            ex.fillInStackTrace();
        }
    }
    
    public boolean getIsSetUUID()
    {
        return isSetUUID;
    }
    
}
