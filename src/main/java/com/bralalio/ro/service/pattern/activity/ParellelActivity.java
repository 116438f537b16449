package com.bralalio.ro.service.pattern.activity;

import com.bralalio.ro.service.pattern.process.Context;

import edu.emory.mathcs.backport.java.util.concurrent.CountDownLatch;

/**
 * Runs an activity as one branch of a Parellel and counts the latch down when the branch ends,
 * whether it ended normally or not.
 */
public class ParellelActivity extends Activity implements Runnable {

    private Activity activity;

    private CountDownLatch latch;

    public ParellelActivity(Activity activity) {
        this.activity = activity;
    }

    public void run() {
        try {
            activity.run();
        } finally {
            // Without a latch the branch still runs, but nothing waits for it.
            if (latch != null)
                latch.countDown();
        }
    }

    /**
     * Context runs do not count the latch down.
     */
    void run(Context context) {
        activity.run(context);
    }

    public void setLatch(CountDownLatch latch) {
        this.latch = latch;
    }
}
