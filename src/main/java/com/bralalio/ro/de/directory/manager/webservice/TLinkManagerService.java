/*
 * Gives transport-link add, update, delete and find over the TLinkManager singleton, with each
 * link passed as XML. Every write parses its input into a TransportLink, applies it through the
 * manager, and then calls TransportRouteTable.setDertyDataFlag. Nothing here catches exceptions,
 * so a failing parse or manager call skips the flag and propagates to the caller. findHostFromLink
 * builds its own template instead of parsing XML.
 */
package com.bralalio.ro.de.directory.manager.webservice;

import com.bralalio.ro.de.connector.transtable.TransportRouteTable;
import com.bralalio.ro.de.directory.manager.TLinkManager;
import com.bralalio.ro.de.directory.model.TransportLink;

import java.util.List;

public class TLinkManagerService {
    
    public void addTLinkManager(String linkStr) {
        TLinkManager linkManager = TLinkManager.getInstance();
        TransportLink link = new TransportLink();
        link.fromXML(linkStr);
        linkManager.add(link);
        
        TransportRouteTable.setDertyDataFlag();
    }
    
    public void updateTLinkManager(String linkStr) {
        TransportLink link = new TransportLink();
        link.fromXML(linkStr);
        TLinkManager linkManager = TLinkManager.getInstance();
        linkManager.update(link);
        TransportRouteTable.setDertyDataFlag();
    }
    
    
    public void deleteTLinkManager(String linkStr) {
        TransportLink link = new TransportLink();
        link.fromXML(linkStr);
        TLinkManager linkManager = TLinkManager.getInstance();
        linkManager.delete(link);
        TransportRouteTable.setDertyDataFlag();
    }
    
    
    /**
     * The parsed link serves as the query template, and exact is passed through. The result keeps
     * the manager's order, one XML string per link.
     */
    public String[] findTLinkManager(String linkStr, boolean exact) {
        TransportLink link = new TransportLink();
        link.fromXML(linkStr);
        TLinkManager linkManager = TLinkManager.getInstance();
        List links = linkManager.find(link, exact);
        String[] result =new String[links.size()];
        for(int i=0; i< links.size(); i++) {
            result[i] = ((TransportLink)links.get(i)).toXML();
        }
        
        return result;
    }
    
     /**
      * Builds an exact-match template: the source is the server's route name, the target is the
      * client id, and the type is node-to-client. Returns "" when nothing matches. If several
      * links match, only the URL of the first one in the list is returned.
      */
     public String findHostFromLink(String clientId,String serverRouteName){
          TLinkManager linkManager = TLinkManager.getInstance();          
          TransportLink link = new TransportLink();
          link.setFromSource(serverRouteName);
          link.setTarget(clientId);
          link.setLtype(new Integer(TransportLink.TRANSPORT_LINKTYPE_NODE2CLIENT));
          List links = linkManager.find(link, true);
          if(links == null || links.size()<=0){
        	  return "";
          }
          TransportLink foundLink = (TransportLink)links.get(0);
          return foundLink.getUrl();
     }
     
     /**
      * toXML is called directly on the lookup result, with no null check in between.
      */
     public String findTLinkManagerByUuid(String uuid) {
         TLinkManager linkManager = TLinkManager.getInstance();
         return linkManager.findByUuid(uuid).toXML();
     }
}
