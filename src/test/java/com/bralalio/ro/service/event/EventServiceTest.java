/*
 * Registers handler classes for event classes by name, triggers events, and observes the handler
 * through a latch and a static string. The second test first registers a class that is not an
 * EventHandler and triggers an event for it. It then reruns the first test on a fresh latch to
 * show that triggering still works afterwards.
 */
package com.bralalio.ro.service.event;

import static org.junit.Assert.assertTrue;

import com.bralalio.ro.service.ServiceEngineStart;
import com.bralalio.ro.service.event.handler.EventHandler;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.BeforeClass;
import org.junit.Test;

public class EventServiceTest {

    /**
     * Static because the handler is created from its class name, so the test can only see it
     * through shared state.
     */
    static CountDownLatch handled = new CountDownLatch(1);
    static String seen;

    public static class Recorder extends EventHandler {
        public void onEvent() {
            // Records the event name and the current thread's name, which lets the test check that
            // the handler ran on a pool thread rather than on the caller's thread.
            seen = ((TestEvent) getEvent()).getName() + "@" + Thread.currentThread().getName();
            handled.countDown();
        }
    }

    @BeforeClass
    public static void start() throws Exception {
        ServiceEngineStart.start();
    }

    @Test
    public void triggeredEventRunsItsRegisteredHandlerOnThePool() throws Exception {
        EventService.registry(TestEvent.class.getName(), Recorder.class.getName());
        TestEvent event = new TestEvent();
        event.setName("e1");
        event.setPriority(3);
        EventService.trigger(event);
        assertTrue(handled.await(5, TimeUnit.SECONDS));
        // The message argument is seen itself, so a failure shows what was recorded.
        assertTrue(seen, seen.startsWith("e1@pool-"));
    }

    @Test
    public void handlerThatIsNoEventHandlerLeavesThePollRunning() throws Exception {
        EventService.registry(Event.class.getName(), String.class.getName());
        EventService.trigger(new Event());
        // A new latch is needed before the rerun: a latch already counted down would let await
        // pass without any new handler call.
        handled = new CountDownLatch(1);
        triggeredEventRunsItsRegisteredHandlerOnThePool();
    }
}
