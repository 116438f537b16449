/*
 * Hands out one JobManager per service component, created lazily and kept in a shared cache keyed
 * by component name. A component whose thread-pool config is not independent is redirected to the
 * default component's manager. Callers that hold only a service name are first mapped to a
 * component through SCRelationSet. The same cache backs the queued-job totals and the shutdown
 * pass, so a manager stored through putJobManager is counted and finalized like one created here.
 */
package com.bralalio.ro.service.modelservice.component;

import com.bralalio.ro.service.common.util.UtilCache;
import com.bralalio.ro.service.modelservice.DispatchContext;
import com.bralalio.ro.service.modelservice.job.JobManager;

import java.util.Map;

public class JobManagerHolder {

    
    /**
     * Maps component name to JobManager; the two zero arguments are passed to UtilCache as given.
     */
    private static UtilCache holders = new UtilCache("service.ServiceComponent.JobManagerHolder", 0L, 0L);
    
    private JobManagerHolder() {}
    
    
    /**
     * A null name gives null. Any other name than the default is looked up in
     * ServiceComponentLoader, so that component must already be loaded when this is called.
     */
    public static JobManager getJobManagerByComponent(String scName) {
        if (scName == null) 
            return null;
        // components that are not independent share the default component's job manager
        if (!scName.equals(DispatchContext.DEFAULT_COMPONENT) && !ServiceComponentLoader.getServiceComponent(scName).getTpc().isIndependent()) {
            return getJobManagerByComponent(DispatchContext.DEFAULT_COMPONENT);
        }
        // Double-checked creation: the unlocked read serves the common case, and the second read
        // inside the lock keeps two threads that both missed from each creating and storing a
        // manager for the same name.
        JobManager jm = (JobManager) holders.get(scName);
        if(jm == null) {
            synchronized(JobManagerHolder.class) {
                jm = (JobManager) holders.get(scName);
                if(jm == null) {
                    jm = new JobManager(scName);
                    holders.put(scName, jm);
                }
            }
        }
        return jm;
    }

    public static JobManager getJobManagerByService(String serviceName) {
        // If the service has no recorded component, the name passed on is null and so is the
        // result.
        return getJobManagerByComponent(SCRelationSet.getInstance().getComponentName(serviceName));
    }

    public static JobManager getJobManager(String scName, String serviceName) {
        // The component name wins when both are given; with neither, the result is null.
        if(scName != null)
            return getJobManagerByComponent(scName);
        if(serviceName != null) 
            return getJobManagerByService(serviceName);
        return null;
    }
    
    /**
     * Stores jm under scName directly, skipping the independence redirect that
     * getJobManagerByComponent applies.
     */
    public static void putJobManager(String scName, JobManager jm) {
        holders.put(scName, jm);
    }

	public static int getQueuingJobAmount(){
		int result = 0;
		Map cacheLines = holders.cacheLineTable;
		// Copies the cache's line table into an array, so the loop runs over a snapshot of the
		// entries.
		UtilCache.CacheLine lines[] = (UtilCache.CacheLine[]) cacheLines.values().toArray(new UtilCache.CacheLine[]{});
		for(int i = 0; i < lines.length; i ++) {
			JobManager jmgr = (JobManager)lines[i].getValue();
			result += jmgr.getQueuingJobNum();
		}
		return result;
	}

	/**
	 * Each queue length is scaled by its component's thread weight: 3 queued at weight 2 plus 4
	 * queued at weight 1 gives 10.
	 */
	public static int getQueuingJobAmountWithWeight(){
		int result = 0;
		Map cacheLines = holders.cacheLineTable;
		UtilCache.CacheLine lines[] = (UtilCache.CacheLine[]) cacheLines.values().toArray(new UtilCache.CacheLine[]{});
		for(int i = 0; i < lines.length; i ++) {
			JobManager jmgr = (JobManager)lines[i].getValue();
			result += jmgr.getQueuingJobNum() * jmgr.getTPC().getThreadWeight();
		}
		return result;
	}
    
    /**
     * Calls finalize on every cached manager; the entries themselves are left in the cache.
     */
    public static void destroyAllJobManager() {
        Map cacheLines = holders.cacheLineTable;
        UtilCache.CacheLine lines[] = (UtilCache.CacheLine[]) cacheLines.values().toArray(new UtilCache.CacheLine[]{});
        for(int i = 0; i < lines.length; i ++) {
            JobManager jmgr = (JobManager)lines[i].getValue();
            jmgr.finalize();
        }
    }
}
