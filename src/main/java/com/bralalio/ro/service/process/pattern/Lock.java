/*
 * State shared by a forking instance and its branches: the count of branches not yet joined, the
 * join node they reach, and a token that a task node polls until signal sets it true.
 */
package com.bralalio.ro.service.process.pattern;

import com.bralalio.ro.service.process.def.ProcessNode;

public class Lock{

    int count;
    ProcessNode join;
    boolean token = true;
    
    /**
     * The count accessors are synchronized, so a polling thread sees decrements made by branch
     * threads.
     */
    public synchronized int getCount() {
        return count;
    }
    public synchronized void setCount(int count) {
        this.count = count;
    }
    public ProcessNode getJoin() {
        return join;
    }
    public void setJoin(ProcessNode join) {
        this.join = join;
    }
    public boolean isToken() {
        return token;
    }
    public void setToken(boolean token) {
        this.token = token;
    }
}
