/*
 * Exposes adapter directory operations as string-in, string-out calls: each method parses an XML
 * string into a DEDirAdapter or takes a uuid, passes it to the shared DEDirAdapterManager
 * singleton, and returns either a status key or the XML of the matched adapters. Add, update and
 * delete catch their own errors and report them through the returned string instead of throwing.
 * Most finders return null when the manager gives back no list, and an empty array when the list
 * is empty.
 */
package com.bralalio.ro.de.directory.manager.webservice;

import com.bralalio.ro.de.common.util.Debug;
import com.bralalio.ro.de.directory.DEDirException;
import com.bralalio.ro.de.directory.manager.DEDirAdapterManager;
import com.bralalio.ro.de.directory.model.DEDirAdapter;

import java.util.List;

public class DEDirAdapterManagerService {

     private final static String module = DEDirAdapterManagerService.class.getName();
    
     /**
      * Returns "message.successed" on success. A DEDirException raised by parsing or adding is
      * reported through its own message. Any other exception collapses to the fixed key
      * "error.routeconf.adapter.add", so the caller never sees an exception.
      */
     public String addDEDirAdapter(String adapterStr) {
         String result = "message.successed";
         DEDirAdapter adapter = new DEDirAdapter();
         DEDirAdapterManager adapterManager = DEDirAdapterManager.getInstance();
         try {
             adapter.fromXML(adapterStr);
             adapterManager.add(adapter);
         } catch (DEDirException x) {
              result = x.getMessage();
              Debug.debug(x,x.getMessage(), module);
          } catch(Exception e) {
              result = "error.routeconf.adapter.add";
              Debug.debug(e,e.getMessage(), module);
          }
          return result;
    }
	
     /**
      * Follows the same result pattern as addDEDirAdapter, with "error.routeconf.adapter.update"
      * as the fallback key for failures that are not DEDirException.
      */
     public String updateDEDirAdapter(String adapterStr) {
         String result = "message.successed";
         DEDirAdapter adapter = new DEDirAdapter();
         DEDirAdapterManager adapterManager = DEDirAdapterManager.getInstance();
         try {
             adapter.fromXML(adapterStr);
             adapterManager.update(adapter);
         } catch (DEDirException x) {
              result = x.getMessage();
              Debug.debug(x,x.getMessage(), module);
          } catch(Exception e) {
              result = "error.routeconf.adapter.update";
              Debug.debug(e,e.getMessage(), module);
          }
          return result;
    }
	
     /**
      * The adapter to remove is rebuilt from the full XML rather than from a uuid. Non-directory
      * failures map to "error.routeconf.adapter.delete".
      */
     public String deleteDEDirAdapter(String adapterStr) {
         String result = "message.successed";
         DEDirAdapter adapter = new DEDirAdapter();
         DEDirAdapterManager adapterManager = DEDirAdapterManager.getInstance();     
         try {
             adapter.fromXML(adapterStr);
             adapterManager.delete(adapter);
         } catch (DEDirException x) {
              result = x.getMessage();
              Debug.debug(x, x.getMessage(), module);
          } catch(Exception e) {
              result = "error.routeconf.adapter.delete";
              Debug.debug(e, e.getMessage(), module);
          }
         return result;
    }
    
     /**
      * Returns null, not an empty string, when the manager finds no adapter with this uuid.
      */
     public String findDEDirAdapterByUuid(String uuid){
        DEDirAdapterManager adapterManager = DEDirAdapterManager.getInstance();
        DEDirAdapter adapter = adapterManager.findByUuid(uuid);
        if(adapter != null)
            return adapter.toXML();
        else
            return null;
    }
    
     /**
      * A lookup exception is logged and turned into null, so callers cannot tell a failed lookup
      * from a missing list. A client with no adapters yields a zero-length array.
      */
     public String[] findDEDirAdapterByClient(String clientUuid) {
         Debug.info("findDEDirAdapterByClient,cuuid = " + clientUuid, module);
         DEDirAdapterManager adapterManager = DEDirAdapterManager.getInstance();
         List adapters = null;
         try{
         	adapters = adapterManager.findByClient(clientUuid);
         }catch(Exception e){
         	Debug.error(e, e.getMessage(), module);
         	return null;
         }
         if (adapters != null) {
             String[] result = new String[adapters.size()];
             for(int i=0; i< adapters.size(); i++){
                 result[i] = ((DEDirAdapter)adapters.get(i)).toXML();
             }
             return result;
         } else {
             return null;
         }
    }
    
	/**
	 * Does the same conversion as findDEDirAdapterByClient, but it neither catches nor logs
	 * exceptions from the lookup.
	 */
	public String[] testClient(String cuuid)
	{
	          String result[] = null;
		  DEDirAdapterManager adapterManager = DEDirAdapterManager.getInstance();
		  List adapters = adapterManager.findByClient(cuuid); 
		  if(adapters != null)
		  {
			  result = new String[adapters.size()];
			  for(int i=0; i< adapters.size(); i++)
			  {
				DEDirAdapter ad = (DEDirAdapter)adapters.get(i);
				result[i] = ad.toXML();
			  }
		  }
		  return result;
	}

	
     /**
      * The array keeps the manager's list order, one XML string per adapter, and is null only when
      * the manager returns null.
      */
     public String[] findAllDEDirAdapters(){
        String[] result = null;
        DEDirAdapterManager adapterManager = DEDirAdapterManager.getInstance();
        List adapters = adapterManager.findAllDEDirAdapters();
          if(adapters != null){
              result = new String[adapters.size()];
              for(int i=0; i< adapters.size(); i++){
                  DEDirAdapter ad = (DEDirAdapter)adapters.get(i);
                  result[i] = ad.toXML();
              }
          }
          return result;
    }
    
     /**
      * The parsed adapter serves as the query template, and exact is passed through unchanged.
      * Parse or lookup exceptions propagate to the caller.
      */
     public String[] findDEDirAdapter(String adapterStr, boolean exact) {
          DEDirAdapterManager adapterManager = DEDirAdapterManager.getInstance();
          DEDirAdapter adapter = new DEDirAdapter();
          adapter.fromXML(adapterStr);
          List adapters = adapterManager.find(adapter, exact);
         String[] result = new String[adapters.size()];
         for(int i=0; i< adapters.size(); i++) {
             result[i] = ((DEDirAdapter)adapters.get(i)).toXML();
          }
          
          return result;
    }
    
}
