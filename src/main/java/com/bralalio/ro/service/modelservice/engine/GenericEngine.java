package com.bralalio.ro.service.modelservice.engine;

import com.bralalio.ro.service.modelservice.GenericServiceException;
import com.bralalio.ro.service.modelservice.ModelService;

import java.util.Map;

/**
 * An engine runs the services whose definitions name it.
 */
public interface GenericEngine {

    /**
     * Runs the service in the caller's thread and returns its result.
     * @param localName the name of the local dispatcher whose context the service gets; null for
     *                  the first one registered
     */
    public Map runSync(String localName, ModelService modelService, Map context) throws GenericServiceException;
}
