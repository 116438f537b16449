/*
 * Carries the thread-pool settings for one component: whether it gets its own job manager, ttl,
 * wait-millis, job count, thread bounds, the pooling flag, pool-db-millis, and a weight used to
 * scale queue lengths. The string constructor takes raw XML attribute values, keeps the default
 * for null and parses the rest. The typed constructor and the setters store values as given, with
 * no checks.
 */
package com.bralalio.ro.service.modelservice.component;

import com.bralalio.j2ee.util.Debug;

import java.io.Serializable;

public class ThreadPoolConfig implements Serializable {

    private static final long serialVersionUID = 6364497533955010143L;
    
    private static String module = ThreadPoolConfig.class.getName();
    
    /**
     * Defaults used by the no-arg constructor and for any attribute the string constructor
     * receives as null.
     */
    private boolean independent = true;
    private long ttl = 86400000;
    private int waitMillis = 750;
    private int jobs = 1;
    private int minThreads = 10;
    private int maxThreads = 20;
    private boolean poolEnabled = true;
    private int poolDBMillis = 2000;
    private int threadWeight = 1;
    
    public ThreadPoolConfig() {
    }
    
    
    
    /**
     * Unlike the string constructor, this one does not compare maxThreads with minThreads.
     */
    public ThreadPoolConfig(boolean independent, long ttl, int waitMillis, int jobs, 
            int minThreads, int maxThreads, boolean poolEnabled, int poolDBMillis, int threadWeight) {
        this.independent = independent;
        this.ttl = ttl;
        this.waitMillis = waitMillis;
        this.jobs = jobs;
        this.minThreads = minThreads;
        this.maxThreads = maxThreads;
        this.poolEnabled = poolEnabled;
        this.poolDBMillis = poolDBMillis;
        this.setThreadWeight(threadWeight);
    }

    public ThreadPoolConfig(String independent, String ttl, String waitMillis, String jobs, 
            String minThreads, String maxThreads, String poolEnabled, String poolDBMillis, String threadWeight) {
        // Null or exactly "true" means independent; any other text, such as "yes" or "TRUE", means
        // false.
        if (independent!=null && !independent.equals("true"))
        	this.independent = false;
        else
        	this.independent = true;
        // Numbers are parsed with Long.parseLong and Integer.parseInt, which throw
        // NumberFormatException for text that is not a plain number, so a malformed attribute
        // fails construction.
        if (ttl!=null)
        	this.ttl = Long.parseLong(ttl);
        if(waitMillis!=null)
        	this.waitMillis = Integer.parseInt(waitMillis);
        if(jobs!=null)
        	this.jobs = Integer.parseInt(jobs);
        if(minThreads!=null)
        	this.minThreads = Integer.parseInt(minThreads);
        // The bound check runs only when max-threads is supplied, and it compares against
        // minThreads as already parsed. For example, min-threads "30" with max-threads "25" resets
        // both values to 20 and 10. Max-threads "15" with no min-threads passes, since the default
        // minimum is 10.
        if(maxThreads!=null){
        	this.maxThreads = Integer.parseInt(maxThreads);
        	if(this.maxThreads < this.minThreads){
        		Debug.warn("MaxThreads is not be set greater than MinThreads,so it will be set to default value: 20/10", module);
        		this.maxThreads = 20;
        		this.minThreads = 10;
        	}
        }
        // Only exactly "false" disables pooling; null or any other text keeps the default of true.
        if(poolEnabled!=null && poolEnabled.equals("false"))
        	this.poolEnabled = false;
        if(poolDBMillis!=null)
        	this.poolDBMillis = Integer.parseInt(poolDBMillis);
        if(threadWeight!=null)
        	this.setThreadWeight(Integer.parseInt(threadWeight));
    }
    public boolean isIndependent() {
        return independent;
    }
    public void setIndependent(boolean independent) {
        this.independent = independent;
    }
    public int getJobs() {
        return jobs;
    }
    public void setJobs(int jobs) {
        this.jobs = jobs;
    }
    public int getMaxThreads() {
        return maxThreads;
    }
    public void setMaxThreads(int maxThreads) {
        this.maxThreads = maxThreads;
    }
    public int getMinThreads() {
        return minThreads;
    }
    public void setMinThreads(int minThreads) {
        this.minThreads = minThreads;
    }
    public int getPoolDBMillis() {
        return poolDBMillis;
    }
    public void setPoolDBMillis(int poolDBMillis) {
        this.poolDBMillis = poolDBMillis;
    }
    public boolean isPoolEnabled() {
        return poolEnabled;
    }
    public void setPoolEnabled(boolean poolEnabled) {
        this.poolEnabled = poolEnabled;
    }
    public long getTtl() {
        return ttl;
    }
    public void setTtl(long ttl) {
        this.ttl = ttl;
    }
    public int getWaitMillis() {
        return waitMillis;
    }
    public void setWaitMillis(int waitMillis) {
        this.waitMillis = waitMillis;
    }
    
    public void setThreadWeight(int threadWeight) {
		this.threadWeight = threadWeight;
	}
    public int getThreadWeight() {
    	return threadWeight;
    }
    
    /**
     * Lists every field in declaration order.
     */
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("ThreadPoolConfig[");
        sb.append("indenpendent =").append(isIndependent()).append(",");
        sb.append("ttl =").append(getTtl()).append(",");
        sb.append("waitMillis =").append(getWaitMillis()).append(",");
        sb.append("jobs =").append(getJobs()).append(",");
        sb.append("minThreads =").append(getMinThreads()).append(",");
        sb.append("maxThreads =").append(getMaxThreads()).append(",");
        sb.append("poolEnabled =").append(isPoolEnabled()).append(",");
        sb.append("poolDBMillis =").append(getPoolDBMillis()).append(",");
        sb.append("thread-weight =").append(getThreadWeight()).append("]");
        return sb.toString();
    }
}
