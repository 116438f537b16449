package com.bralalio.ro.service.process.pattern;

/**
 * One branch of a fork: works for the given time, then takes its count off the shared lock, so
 * the waiting side goes on once every branch is done.
 */
public class Fork implements Runnable {

    private String name;
    private long time;
    private Lock lock;

    public void run() {
        System.out.println(name + " started.");
        try {
            // An interrupt cuts the wait short, but the branch still counts itself done below.
            Thread.sleep(time);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // The decrement reads and then writes, so two branches finishing together would lose a
        // count without the monitor.
        synchronized (lock) {
            lock.setCount(lock.getCount() - 1);
        }
        System.out.println(name + " finished.");
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setLock(Lock lock) {
        this.lock = lock;
    }
}
