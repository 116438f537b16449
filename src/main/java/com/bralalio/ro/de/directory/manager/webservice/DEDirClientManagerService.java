/*
 * Serves client directory requests the same way as the adapter service, but through encoded XML
 * (fromEncodedXML and toEncodedXML) and the DEDirClientManager singleton. Add, update, delete and
 * the duplicate check return status strings: a success value, a DEDirException message, or a fixed
 * error key. The finders return arrays of encoded XML, one per client. findAllDEDirClient differs
 * from the rest because it receives DEDirClientVO objects and turns each into a DEDirClient before
 * encoding it.
 */
package com.bralalio.ro.de.directory.manager.webservice;

import com.bralalio.ro.de.common.util.Debug;
import com.bralalio.ro.de.directory.DEDirException;
import com.bralalio.ro.de.directory.manager.DEDirClientManager;
import com.bralalio.ro.de.directory.model.DEDirClient;
import com.bralalio.ro.de.directory.model.DEDirClientVO;

import java.util.List;

public class DEDirClientManagerService {

     private final static String module = DEDirClientManagerService.class.getName();
    
     /**
      * Catches Throwable rather than Exception, so even Errors are reported as
      * "error.routeconf.client.add". Both failure branches return early, so the completion log is
      * written only on success.
      */
     public String addDEDirClient(String clientStr) {
    	 Debug.debug("addDEDirClient is invoked.clientStr="+clientStr, module);
         
    	 String result = "message.successed";
         DEDirClientManager clientManager = DEDirClientManager.getInstance();     
         DEDirClient client = new DEDirClient();
         try {
             
             client.fromEncodedXML(clientStr);
             clientManager.add(client);
         } catch(DEDirException x) {
        	 result = x.getMessage();
             Debug.error(x,x.getMessage(), module);
             return result;
         } catch(Throwable e) {
             result = "error.routeconf.client.add";
             Debug.error(e,e.getMessage(), module);
             return result;
         }
         Debug.debug("addDEDirClient invoke complete,result="+result, module);
         return result;
    }
	
    /**
     * Any failure other than DEDirException maps to "error.routeconf.client.update"; success
     * returns "message.successed".
     */
    public String updateDEDirClient(String clientStr) {
         String result = "message.successed";
         DEDirClientManager clientManager = DEDirClientManager.getInstance();
         DEDirClient client = new DEDirClient();
         try {
             client.fromEncodedXML(clientStr);
             clientManager.update(client);
         } catch(DEDirException de) {
             result = de.getMessage();
             Debug.error(de,de.getMessage(), module);
         } catch(Exception e) {
             result = "error.routeconf.client.update";
             Debug.error(e,e.getMessage(), module);
         }
         return result;
    }
	
    /**
     * Unlike add and update, success here is "true" rather than "message.successed", so callers
     * must compare the delete result against "true".
     */
    public String deleteDEDirClient(String clientStr) {
         String result = "true";
         DEDirClientManager clientManager = DEDirClientManager.getInstance();
         DEDirClient client = new DEDirClient();
         try {  
             client.fromEncodedXML(clientStr);
             clientManager.delete(client);
         } catch(DEDirException de) {
             result = de.getMessage();
             Debug.error(de,de.getMessage(), module);
         } catch(Exception e) {
             result = "error.routeconf.client.delete";
             Debug.error(e,e.getMessage(), module);
         }
         return result;
    }
    
     /**
      * Returns null when no client matches the uuid; otherwise returns the encoded XML form.
      */
     public String findDEDirClientByUuid(String uuid) {
         DEDirClientManager clientManager = DEDirClientManager.getInstance();
         DEDirClient client = clientManager.findByUuid(uuid);
         if(client == null)
             return null;
         else
             return client.toEncodedXML();
    }
    
     /**
      * clients.size() is logged before the null check below, guarded so that a null list still
      * reaches the check. Parse failures are not caught.
      */
     public String[] findDEDirClient(String clientStr, boolean exact) {
      Debug.debug("Method findDEDirClient call.", module);
      String result[] = null;
      DEDirClientManager clientManager = DEDirClientManager.getInstance();
      DEDirClient client = new DEDirClient();
      client.fromEncodedXML(clientStr);
      List clients = clientManager.find(client, exact);
      Debug.debug("clients.size():"+(clients == null ? null : Integer.valueOf(clients.size())), module);
      Debug.debug("clients:"+clients, module);
      if (clients != null) {
          Debug.debug("clients num: "+clients.size());
          result = new String[clients.size()];
          for (int i=0; i< clients.size(); i++) {
              // The query template variable is reused for each result. This is harmless because
              // the find call has already consumed the template.
              client = (DEDirClient)clients.get(i);
              result[i] = client.toEncodedXML();
          }
      }
      // This logs the array reference, not its contents.
      Debug.debug("result="+result, module);
      // result stays null when the manager returned no list, so this guard is what avoids
      // dereferencing null.
      if (result != null)
          Debug.info("result num: "+result.length);
                  
      return result;
    }
    
     /**
      * The result starts as "false", but on success it becomes whatever string the manager
      * returns. Errors use the same return channel, as a DEDirException message or
      * "error.unknown", so callers must tell status values from error keys by their text.
      */
     public String checkDEDirClientDuplicated(String clientStr){
          Debug.debug("Check client duplicated...", module);
          String result = "false";
          try{
              DEDirClientManager clientManager = DEDirClientManager.getInstance();
              DEDirClient client = new DEDirClient();
              client.fromEncodedXML(clientStr);
              result = clientManager.checkDEDirClientDuplicated(client);
          }catch (DEDirException de){
              result = de.getMessage();
              Debug.error(de,de.getMessage(), module);
              return result;
          }catch(Exception e){
              result = "error.unknown";
              Debug.error(e,e.getMessage(), module);
              return result;
          }
          Debug.info("result: "+result);
          return result;
    }
    
     /**
      * Unlike the other finders, this one returns an empty array instead of null when the manager
      * returns null, which keeps the length log below free of nulls. The manager's entries are
      * DEDirClientVO objects, and each is copied into a new DEDirClient before it is encoded.
      */
     public String[] findAllDEDirClient(){
    	 Debug.info("Method findAllDEDirClient call."  , module);
         String result[] = null;
         DEDirClientManager clientManager = DEDirClientManager.getInstance();
         List clients = clientManager.findAll();
         if ( clients != null) {
         	Debug.info("clients num: "+clients.size());
             result = new String[clients.size()];
             for (int i=0; i< clients.size(); i++) {
        		 DEDirClientVO vo = (DEDirClientVO)clients.get(i);
                 DEDirClient client = new DEDirClient();
        	     client.fromDEDirClientVO(vo);
        	     result[i] = client.toEncodedXML();
              }
         }
         else
        	 result = new String[0];
           
         Debug.info("result num: "+result.length);
         return result;
    }

}
