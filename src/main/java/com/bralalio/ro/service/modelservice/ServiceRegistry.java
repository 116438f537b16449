package com.bralalio.ro.service.modelservice;

import com.bralalio.j2ee.util.Debug;
import com.bralalio.ro.service.common.util.UtilMisc;
import com.bralalio.ro.service.common.util.UtilXml;
import com.bralalio.ro.service.modelservice.config.GenericConfigException;
import com.bralalio.ro.service.modelservice.config.ResourceHandler;
import com.bralalio.ro.service.modelservice.config.ServiceConfigUtil;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

/**
 * ServiceRegistry - Base Service Engine Registry Class
 */
public class ServiceRegistry {

    private static final String module = ServiceRegistry.class.getName();

    public static final String ENGINE_JAVA = "java";
    public static final String ENGINE_WORKFLOW = "workflow";

      /**
       * Register the specified service in the application registry and reload
       * the DispatchContext.
       * @param dispatcher The LocalDispatcher that provides the DispatchContext.
       * @param name The service name.
       * @param engine The engine type.
       * @param location The location.
       * @param invoke The invoke.
       * @return The registered ModelService.
       * @throws RegistryException If error occurs.
       * @see #register(LocalDispatcher dispatcher, String name, String engine, String location, String invoke, boolean auth, boolean export, boolean validate, boolean useTransaction, boolean requireNewTransaction)
       */
      public static ModelService register(LocalDispatcher dispatcher, String name, String engine,
          String location, String invoke) throws RegistryException {
          // Defaults are auth=false, export=false, validate=true, use-transaction=false and
          // require-new-transaction=false.
          return register(dispatcher, name, engine, location, invoke, false, false, true, false, false);
      }

      /**
       * Register the specified parameters as a service in the application registry and reload
       * the DispatchContext.
       * @param dispatcher The LocalDispatcher that provides the DispatchContext.
       * @param name The service name.
       * @param engine The engine type.
       * @param location The location.
       * @param invoke The invoke.
       * @param auth The auth parameter.
       * @param export The export parameter.
       * @param validate The validate parameter.
       * @param useTransaction The use-transaction parameter.
       * @param requireNewTransaction The require-new-transaction parameter.
       * @return The registered ModelService.
       * @throws RegistryException If error occurs.
       */
      public static ModelService register(LocalDispatcher dispatcher, String name, String engine,
          String location, String invoke, boolean auth, boolean export, boolean validate,
          boolean useTransaction, boolean requireNewTransaction) throws RegistryException {
          // check to see if the service is already registered
          DispatchContext dctx = dispatcher.getDispatchContext();
          try {
              // The duplicate check runs against the loaded DispatchContext, not the registry
              // file, so a name present only in the file and not yet reloaded is not caught here.
              ModelService registeredService = dctx.getModelService(name);
              if (registeredService != null) {
                  throw new RegistryException("Service already registered, name = " + name);
              }
          } catch (GenericServiceException e) {
              throw new RegistryException("Check service status error, name = " + name, e);
          }

          // read the application registry
          ResourceHandler handler = getApplicationRegistryHandler();
          if (handler == null) {
              throw new RegistryException("No application registry defined.");
          }
          Document document = null;
          try {
              // The registry is re-read from its stream on every call; concurrent register or
              // unregister calls can each read the same state and the last write wins.
              document = UtilXml.readXmlDocument(handler.getStream(), true,
                  "Application registry XML");
          } catch (GenericConfigException e) {
              Debug.error(e, e.getMessage(), module);
              throw new RegistryException("Failed to read application registry XML.", e);
          } catch (SAXException e) {
              Debug.error(e, e.getMessage(), module);
              throw new RegistryException("Failed to read application registry XML.", e);
          } catch (ParserConfigurationException e) {
              Debug.error(e, e.getMessage(), module);
              throw new RegistryException("Failed to read application registry XML.", e);
          } catch (IOException e) {
              Debug.error(e, e.getMessage(), module);
              throw new RegistryException("Failed to read application registry XML.", e);
          }

          // add a new element for the service
          Element servicesElement = document.getDocumentElement();
          // The new element is appended after the existing service children of the document root;
          // nothing in the file is changed until the write below succeeds.
          Element serviceElement = UtilXml.addChildElement(servicesElement, "service", document);
          serviceElement.setAttribute("name", name);
          serviceElement.setAttribute("engine", engine);
          serviceElement.setAttribute("location", location);
          serviceElement.setAttribute("invoke", invoke);
          // Boolean flags are stored as the strings "true" or "false", which is the form the
          // service definitions are read back from.
          serviceElement.setAttribute("auth", new Boolean(auth).toString());
          serviceElement.setAttribute("export", new Boolean(export).toString());
          serviceElement.setAttribute("validate", new Boolean(validate).toString());
          serviceElement.setAttribute("use-transaction", new Boolean(useTransaction).toString());
          serviceElement.setAttribute("require-new-transaction", new Boolean(requireNewTransaction).toString());

          // write the application registry
          try {
              // The write goes to the handler's full location rather than back through the stream
              // it was read from, so that location must be writable.
              UtilXml.writeXmlDocument(handler.getFullLocation(), document);
          } catch (FileNotFoundException e) {
              Debug.error(e, e.getMessage(), module);
              throw new RegistryException("Failed to write application registry XML.", e);
          } catch (GenericConfigException e) {
              Debug.error(e, e.getMessage(), module);
              throw new RegistryException("Failed to write application registry XML.", e);
          } catch (IOException e) {
              Debug.error(e, e.getMessage(), module);
              throw new RegistryException("Failed to write application registry XML.", e);
          }

          // reload the DispatchContext
          dctx.reloadModelServices(null);

          // get the registered ModelService
          try {
              // This can return null if the reloaded definitions do not include the written entry.
              return dctx.getModelService(name);
          } catch (GenericServiceException e) {
              Debug.error(e, "Failed to get model service after reload.", module);
              throw new RegistryException("Failed to get model service after reload.", e);
          }
      }

      /**
       * Unregister the specified service from the application registry and reload
       * the DispatchContext.
       * @param dispatcher The LocalDispatcher that provides the DispatchContext.
       * @param name The service name.
       * @throws RegistryException If error occurs.
       */
      public static void unregister(LocalDispatcher dispatcher, String name) throws RegistryException {
          // nothing to do if the service is not registered
          DispatchContext dctx = dispatcher.getDispatchContext();
          try {
              // Unregistering an unknown name is a no-op: it returns without touching the registry
              // file.
              ModelService registeredService = dctx.getModelService(name);
              if (registeredService == null) {
                  return;
              }
          } catch (GenericServiceException e) {
              throw new RegistryException("Check service status error, name = " + name, e);
          }

          // read the application registry
          ResourceHandler handler = getApplicationRegistryHandler();
          if (handler == null) {
              throw new RegistryException("No application registry defined.");
          }
          Document document = null;
          try {
              document = UtilXml.readXmlDocument(handler.getStream(), true,
                  "Application registry XML");
          } catch (GenericConfigException e) {
              Debug.error(e, e.getMessage(), module);
              throw new RegistryException("Failed to read application registry XML.", e);
          } catch (SAXException e) {
              Debug.error(e, e.getMessage(), module);
              throw new RegistryException("Failed to read application registry XML.", e);
          } catch (ParserConfigurationException e) {
              Debug.error(e, e.getMessage(), module);
              throw new RegistryException("Failed to read application registry XML.", e);
          } catch (IOException e) {
              Debug.error(e, e.getMessage(), module);
              throw new RegistryException("Failed to read application registry XML.", e);
          }

          // remove the service element
          Element servicesElement = document.getDocumentElement();
          // Only the first service element whose name matches exactly, case-sensitively, is
          // removed; any later duplicates stay in the file.
          List serviceElements = UtilXml.childElementList(servicesElement, "service");
          Iterator iter = serviceElements.iterator();
          while (iter.hasNext()) {
              Element element = (Element) iter.next();
              // If the service was defined somewhere other than the application registry, nothing
              // is removed here, the file is rewritten unchanged, and the check after reload
              // throws.
              if (name.equals(element.getAttribute("name"))) {
                  servicesElement.removeChild(element);
                  break;
              }
          }

          // write the application registry
          try {
              UtilXml.writeXmlDocument(handler.getFullLocation(), document);
          } catch (FileNotFoundException e) {
              Debug.error(e, e.getMessage(), module);
              throw new RegistryException("Failed to write application registry XML.", e);
          } catch (GenericConfigException e) {
              Debug.error(e, e.getMessage(), module);
              throw new RegistryException("Failed to write application registry XML.", e);
          } catch (IOException e) {
              Debug.error(e, e.getMessage(), module);
              throw new RegistryException("Failed to write application registry XML.", e);
          }

          // reload the DispatchContext
          dctx.reloadModelServices(null);
          // After reload the name must be gone; a service still found means its definition comes
          // from another source, and this is reported as a failure.
          try {
              ModelService failedService = dctx.getModelService(name);
              if (failedService != null) {
                  throw new RegistryException("Unable to unregister service, name = " + name);
              }
          } catch (GenericServiceException e) {
              Debug.error(e, "Failed to get model service after reload.", module);
              throw new RegistryException("Failed to get model service after reload.", e);
          }
      }

      /**
       * Deprecate the specified service. Not supported.
       * @param dispatcher The LocalDispatcher that provides the DispatchContext.
       * @param name The service name.
       * @throws UnsupportedOperationException always
       */
      public static void deprecate(LocalDispatcher dispatcher, String name) throws RegistryException {
          // Always throws, whatever the arguments.
          throw new UnsupportedOperationException();
      }

      /**
       * Get all registered model service.
       * @param dispatcher The LocalDispatcher that provides the DispatchContext.
       * @throws RegistryException If error occurs.
       */
     public static Map getModelServices(LocalDispatcher dispatcher) throws RegistryException {
        DispatchContext dctx = dispatcher.getDispatchContext();

         // Returns the DispatchContext's current map, which reflects the last reload.
         return dctx.getModelServices();

     }

      /**
       * Get the model service with the specified name.
       * @param dispatcher The LocalDispatcher that provides the DispatchContext.
       * @param name The service name.
       * @throws RegistryException If error occurs.
       */
    public static ModelService getModelService(LocalDispatcher dispatcher,String name) throws RegistryException {
        try {
            DispatchContext dctx = dispatcher.getDispatchContext();
            return dctx.getModelService(name);
         } catch (GenericServiceException e) {
             throw new RegistryException("Failed to get mode service, name = " + name, e);
         }

     }

      /**
       * Get the model service with the specified location and invoke.
       * @param dispatcher The LocalDispatcher that provides the DispatchContext.
       * @param location The location id.
       * @param locationVersion The location version, or null to match any.
       * @param invoke The invoke id.
       * @param invokeVersion The invoke version, or null to match any.
       * @return The matching ModelService, or null if none matches.
       * @throws RegistryException If error occurs.
       */
    public static ModelService getModelService(LocalDispatcher dispatcher,String location,String locationVersion,String invoke ,String invokeVersion) throws RegistryException {
        DispatchContext dctx = dispatcher.getDispatchContext();
        Iterator serviceIter = dctx.getModelServices().values().iterator();

        while (serviceIter.hasNext()) {
            ModelService service= (ModelService)serviceIter.next();
            // Stored location and invoke values are split into an id part and a version part by
            // the UtilMisc helpers, and both parts are compared without regard to case.
            String serviceLocation=UtilMisc.getWfFormatId(service.getLocation());
            String serviceLocationVersion=UtilMisc.getWfFormatVersion(service.getLocation());
            String serviceInvoke=UtilMisc.getWfFormatId(service.getInvoke());
            String serviceInvokeVersion=UtilMisc.getWfFormatVersion(service.getInvoke());
            // Both location and invoke are required; if either argument is null no service can
            // match and the method returns null.
            if(location!=null && invoke!=null && location.equalsIgnoreCase(serviceLocation) && invoke.equalsIgnoreCase(serviceInvoke)){

                // A null version argument acts as a wildcard. For example, with locationVersion
                // null and invokeVersion "2", any service whose ids match and whose invoke version
                // is "2" is accepted, whatever its location version.
                if(locationVersion!=null && locationVersion.equalsIgnoreCase(serviceLocationVersion) && invokeVersion!=null && invokeVersion.equalsIgnoreCase(serviceInvokeVersion)){
                    return service;
                }else if(locationVersion==null && invokeVersion!=null && invokeVersion.equalsIgnoreCase(serviceInvokeVersion)){
                    return service;
                }else if(locationVersion!=null && locationVersion.equalsIgnoreCase(serviceLocationVersion) && invokeVersion==null){
                    return service;
                }else if(locationVersion==null && invokeVersion==null){
                    // The first match in the map's iteration order is returned, so when several
                    // services match under wildcards, which one comes back is not fixed.
                    return service;
                }
            }

        }
        return null;
     }

      /**
       * Returns null rather than throwing, both when the config root cannot be read and when no
       * matching global-services entry exists; callers turn null into a RegistryException.
       */
      private static ResourceHandler getApplicationRegistryHandler() {
          // get the service engine root element
          Element rootElement = null;
          try {
              rootElement = ServiceConfigUtil.getXmlRootElement();
          } catch (GenericConfigException e) {
              Debug.error(e, "Error getting Service Engine XML root element", module);
              return null;
          }

          List globalServicesElements = UtilXml.childElementList(rootElement, "global-services");
          Iterator gseIter = globalServicesElements.iterator();
          while (gseIter.hasNext()) {
              Element globalServicesElement = (Element) gseIter.next();
              // The loader attribute is compared without regard to case, and only the first
              // matching global-services element is used.
              if ("application-registry".equalsIgnoreCase(globalServicesElement.getAttribute("loader"))) {
                  // The handler is tied to "service-engine.xml" as its config source, with the
                  // matched element supplying the registry location.
                  return new ResourceHandler(ServiceConfigUtil.SERVICE_ENGINE_XML_FILENAME, globalServicesElement);
              }
          }
          return null;
      }
}
