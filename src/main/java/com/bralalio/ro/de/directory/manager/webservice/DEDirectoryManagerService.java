/*
 * Manages the local node identity and the route configuration. setLocalNode stores the route name
 * on the DEDirectoryManager singleton, and setRouteFile parses a route XML string and writes it to
 * DENodeRoute.xml under the home path. setLocalNode and setTransTable both call
 * TransportRouteTable.setDertyDataFlag. setRouteFile logs parse and write failures instead of
 * throwing them.
 */
package com.bralalio.ro.de.directory.manager.webservice;

import com.bralalio.ro.de.common.constants.DEGlobals;
import com.bralalio.ro.de.common.util.Debug;
import com.bralalio.ro.de.common.util.UnicodeXmlUtil;
import com.bralalio.ro.de.connector.transtable.TransportRouteTable;
import com.bralalio.ro.de.directory.manager.DEDirectoryManager;
import com.bralalio.ro.de.directory.model.DEDirServer;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.io.SAXReader;
import org.xml.sax.SAXException;

public class DEDirectoryManagerService {

     private final static String module = "DEDirectoryManagerService";
    
     /**
      * The stored node carries only the route name; its other DEDirServer fields keep their
      * defaults. The table flag is set only after the manager call returns.
      */
     public void setLocalNode(String routeName) {
          DEDirectoryManager dirServerManager = DEDirectoryManager.getInstance();
          DEDirServer node = new DEDirServer();
          node.setRouteName(routeName);          
          dirServerManager.setLocalNode(node);
          
          TransportRouteTable.setDertyDataFlag();
    }
     
     /**
      * Null or empty input returns at once and leaves any existing DENodeRoute.xml untouched. A
      * parse failure stops the method before the write, so malformed text never reaches the file.
      */
     public void setRouteFile(String routeFile){
    	 if(routeFile == null || routeFile.equals(""))
    		 return;
    	 
    	 String filePath = DEGlobals.getR1DEHomePath()+File.separator+"DENodeRoute.xml";
    	 try{
    		 Document dom = parseRouteXml(routeFile);
    		 UnicodeXmlUtil.writeXmlFile(dom, filePath);
    	 }catch (DocumentException e) {
    		 Debug.error(e,"Error occurs when parse xml string to DENodeRoute.xml .", module);
         } catch (SAXException e) {
    		 Debug.error(e,"Error occurs when parse xml string to DENodeRoute.xml .", module);
         } catch (IOException e){
        	 Debug.error(e,"Error occurs when writing DENodeRoute.xml .", module);
         }
     }
     
     /**
      * Turns off external general entities, external parameter entities and external DTD loading,
      * so parsing the given text does not fetch outside resources. setFeature throws SAXException
      * if the underlying parser does not support one of these features.
      */
     private static Document parseRouteXml(String text) throws DocumentException, SAXException {
    	 SAXReader reader = new SAXReader();
    	 reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
    	 reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
    	 reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
    	 return reader.read(new StringReader(text));
     }
     
     /**
      * Returns only the route name of the stored local node, not the whole node.
      */
     public String getLocalNode(){
          DEDirectoryManager dirServerManager = DEDirectoryManager.getInstance();
          return dirServerManager.getLocalNode().getRouteName();
     }
     
     /**
      * Only sets the route-table flag; no directory data changes.
      */
     public void setTransTable(){
         TransportRouteTable.setDertyDataFlag();
     }
}
