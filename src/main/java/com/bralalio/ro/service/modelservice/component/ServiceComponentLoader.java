/*
 * Reads component definition files into a static cache keyed by component name. The files come
 * either from the model-service directory or from a given list of URLs. Each URL goes through
 * ServiceComponentReader, and the resulting component replaces any earlier one with the same name.
 * getServiceComponent is the lookup JobManagerHolder relies on.
 */
package com.bralalio.ro.service.modelservice.component;

import com.bralalio.j2ee.util.Debug;
import com.bralalio.ro.service.ServiceDispatcher;
import com.bralalio.ro.service.ServiceType;
import com.bralalio.ro.service.common.util.UtilCache;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Collection;
import java.util.Iterator;

public class ServiceComponentLoader {

    private static String module = ServiceComponentLoader.class.getName();

    private static UtilCache SCCache = new UtilCache("service.ServiceComponent", 0L, 0L);

    private ServiceComponentLoader() {
    }

    public static void loadAllServiceComponent() {
        // The directory comes from the model-service entry of the dispatcher's service locations.
        // If listFiles returns null (missing path or not a directory), nothing is loaded.
        String componentPath = (String) ServiceDispatcher.getServiceLocation().get(ServiceType.modelService);
        File compDir = new File(componentPath);
        File files[] = compDir.listFiles();
        if (files != null) {
            // The try wraps the whole loop, so one bad URL stops loading of every file after it.
            try {
                for (int i = 0; i < files.length; i++) {
                    URL url = files[i].toURL();
                    ServiceComponentReader reader = ServiceComponentReader.getSCReader(url);
                    ServiceComponent sc = reader.createSC();
                    if (sc != null)
                        SCCache.put(sc.getName(), sc);
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
                Debug.error(e, "MalformedURLException occured when read component files from url.", module);
            }
        }
    }

    public static void loadServiceComponent(Collection readerUrls) {
        if (readerUrls == null || readerUrls.size() == 0)
            return;
        for (Iterator it = readerUrls.iterator(); it.hasNext();) {
            URL url = (URL) it.next();
            ServiceComponentReader reader = ServiceComponentReader.getSCReader(url);
            ServiceComponent sc = reader.createSC();
            if(sc != null){
                SCCache.put(sc.getName(), sc);
                // Registers the component in SCRelationSet with no service, so it is listed as a
                // component before any service is tied to it.
                if(!SCRelationSet.getInstance().getComponentNames().contains(sc.getName()))
                    SCRelationSet.getInstance().addRelation(sc.getName(), null);
            } 
        }
    }

    public static ServiceComponent getServiceComponent(String scName) {
        return (ServiceComponent)SCCache.get(scName);
    }

    public static UtilCache getSCCache() {
        return SCCache;
    }
}
