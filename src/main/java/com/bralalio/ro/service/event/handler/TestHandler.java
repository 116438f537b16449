/*
 * A sample handler that casts its event to TestEvent, prints its name and then sleeps one second
 * on the pool thread. An event of any other type throws ClassCastException.
 */
package com.bralalio.ro.service.event.handler;

import com.bralalio.ro.service.event.Event;
import com.bralalio.ro.service.event.TestEvent;
import com.bralalio.ro.service.event.listener.EventListenerContext;

/**
 * 测试Event Handler，用于实现Event 处理
 */
public class TestHandler extends EventHandler {
    public void onEvent() {
        Event event = this.getEvent();
        EventListenerContext context  = (EventListenerContext)this.getContext();
        TestEvent testEvent = (TestEvent)event;
        System.out.println(testEvent.getName());
        try {
            Thread.currentThread();
            Thread.sleep(1000);
        } catch (InterruptedException ex) {
            ex.printStackTrace();
        }
    }
}
