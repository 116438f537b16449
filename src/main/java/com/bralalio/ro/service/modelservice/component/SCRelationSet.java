/*
 * Records a two-way mapping between component names and the service names they own. Both maps are
 * static, so every instance returned by getInstance sees the same data. ServiceComponentLoader
 * registers components with no services, and JobManagerHolder asks which component a service
 * belongs to.
 */
package com.bralalio.ro.service.modelservice.component;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class SCRelationSet {

    private static SCRelationSet relationSet = null;

    private static Map compServices = new HashMap();
    
    private static Map serComponent = new HashMap();

    private SCRelationSet(){}
    
    public static SCRelationSet getInstance(){
       return (relationSet == null? new SCRelationSet(): relationSet);
    }
    
    /**
     * A null component is ignored. A null service still creates an empty set, which makes the
     * component appear in getComponentNames. A service added under a second component moves in
     * serComponent but stays in the first component's set.
     */
    public synchronized void addRelation(String componentName, String serviceName){
        if(componentName == null)
            return;
        Set set = (Set)compServices.get(componentName);
        if(set == null){
            set = new HashSet();
            compServices.put(componentName, set);
        }
        if( serviceName!= null) {
            set.add(serviceName);
            serComponent.put(serviceName, componentName);
        }
    }
    
    public void removeRelation(String componentName, String serviceName) {
    	if(compServices.containsKey(componentName)) {
    		((Set)compServices.get(componentName)).remove(serviceName);
    	}
    	if(serComponent.containsKey(serviceName)) {
    		serComponent.remove(serviceName);
    	}
    }
    
    public String getComponentName(String serviceName){
        if(serComponent.containsKey(serviceName))
            return (String)serComponent.get(serviceName);
        else return null;
    }
    
    public Set getServiceNames(String componentName){
        if(compServices.containsKey(componentName)){
            // Returns a copy, so callers cannot change the stored set; an unknown component gives
            // null.
            return new HashSet((Set)compServices.get(componentName));
        } else 
            return null;
    }
    
    public Set getComponentNames() {
        return new HashSet(compServices.keySet());
    }
}
