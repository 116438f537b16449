/*
 * Runs a list of activities concurrently on the shared thread pool and blocks the caller until all
 * of them are done. run gives every activity the same countdown latch, sized to the list, submits
 * each activity to the pool and then waits on the latch. The wait ends once the latch, which
 * starts at the list size, reaches zero.
 */
package com.bralalio.ro.service.pattern.parellel;

import com.bralalio.ro.service.concurrent.ThreadPoolManager;
import com.bralalio.ro.service.pattern.activity.ParellelActivity;

import edu.emory.mathcs.backport.java.util.concurrent.CountDownLatch;

import java.util.LinkedList;
import java.util.List;

public abstract class Parellel {
    CountDownLatch latch;

    public Parellel() {
    }

    public void run() {
        try {
            // A null or empty list returns at once, without creating a latch or queuing any work.
            if (activities == null || activities.size() == 0) return;

            // With three activities the latch starts at 3, so await returns only after three
            // countdowns.
            latch = new CountDownLatch(activities.size());
            for (int i = 0; i < activities.size(); i++) {
                // Every element must be a ParellelActivity; any other type makes the cast throw,
                // and the generic catch below prints that exception.
                ParellelActivity activity = (ParellelActivity)activities.get(i);
                activity.setLatch(latch);
                ThreadPoolManager.execute(activity);
            }
            // block until every activity has counted down the latch
            latch.await();
        } catch (InterruptedException e) {
            // Interruption or any other failure is printed and not rethrown, so run returns
            // normally to its caller.
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    List activities = new LinkedList();
    public List getActivities() {
        return activities;
    }

    public void setActivities(List activities) {
        this.activities = activities;
    }

}
