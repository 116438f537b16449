/*
 * Starts one Fork on its own thread with a shared Lock whose count is 1, then waits by polling
 * that count.
 */
package com.bralalio.ro.service.process.pattern;

public class Main{

    public static void main(String[] args) throws InterruptedException {
        int branches = 1;
        Lock lock = new Lock();
        lock.setCount(branches);
        
        Fork thread1 = new Fork();
        thread1.setName("thread1");
        thread1.setTime(1000);
        thread1.setLock(lock);
        Thread t1 = new Thread(thread1);
        
        t1.start();
        
        System.out.println("main went into wait...");
        while(true){
            // A count of zero or less ends the wait; between checks the main thread sleeps 100 ms.
            if(lock.getCount()<=0)
                break;
                (Thread.currentThread()).sleep(100);
        }
        
        System.out.println("main go on.");
        while(true){
        }
    }

}
