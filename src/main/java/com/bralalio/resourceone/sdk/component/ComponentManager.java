package com.bralalio.resourceone.sdk.component;

import com.bralalio.resourceone.sdk.SdkInitException;
import com.bralalio.resourceone.sdk.init.InitConstants;
import com.bralalio.resourceone.sdk.init.InitR1ClientHandler;
import com.bralalio.resourceone.sdkimpl.component.ComponentManagerImpl;

import java.util.List;

public abstract class ComponentManager
{

    /**
     * Initializes the local context if needed and creates a component manager.
     *
     * @return a new component manager
     * @throws CompoentException if the local context cannot be initialized
     */
    public static ComponentManager getInstance() throws
            CompoentException
    {
        // The flag is checked without locking, so concurrent first calls may each run local
        // context initialization.
        if (!InitConstants.isInitialized)
        {
            try
            {
                InitR1ClientHandler.initLocalContext();
            }
            catch (SdkInitException e)
            {
                // Wraps the init failure so callers only deal with CompoentException; the cause is
                // kept.
                throw new CompoentException(e.getMessage(), e);
            }
        }
        // A new implementation object is returned on every call; nothing here caches it.
        return new ComponentManagerImpl();
    }

    /**
     * Find the actions of a resource by its URL.
     *
     * @param resourceURL the url of resource
     * @return the list of actions
     * @throws CompoentException
     */
    public abstract List findActionsByResourceURL(String resourceURL)
            throws
            CompoentException;

    /**
     * Find the actions of a resource by its code.
     *
     * @param resourceCode the code of resource
     * @return the list of actions
     * @throws CompoentException
     */
    public abstract List findActionsByResourceCode(String resourceCode)
            throws
            CompoentException;

}
