/*
 * Holds one component's name, its ThreadPoolConfig and a URL. JobManagerHolder reads the config's
 * independent flag to decide whether the component gets its own job manager.
 */
package com.bralalio.ro.service.modelservice.component;

import java.io.Serializable;
import java.net.URL;

public class ServiceComponent implements Serializable{

    
    private String name; 
    
    private ThreadPoolConfig tpc = null;
    
    private URL serviceUrl = null;
    
    /**
     * Leaves the name and the config null until init or the setters are called.
     */
    public ServiceComponent() {
    }
    
    public ServiceComponent(String name, ThreadPoolConfig tpc) {
        init(name, tpc);    
    }

    public void init(String name, ThreadPoolConfig tpc) {
        this.name = name;
        this.tpc = tpc;
    }


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public URL getServiceUrl() {
        return serviceUrl;
    }

    public void setServiceUrl(URL serviceUrl) {
        this.serviceUrl = serviceUrl;
    }

    public ThreadPoolConfig getTpc() {
        return tpc;
    }

    public void setTpc(ThreadPoolConfig tpc) {
        this.tpc = tpc;
    }
}
