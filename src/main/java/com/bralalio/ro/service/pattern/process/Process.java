/*
 * Named process that holds a list of activities and one shared context. run asks for the next
 * component and runs it with that context. It returns early when the activity list is null or
 * there is no next component.
 */
package com.bralalio.ro.service.pattern.process;

import com.bralalio.ro.service.pattern.component.Component;

import java.util.LinkedList;
import java.util.List;

public class Process {
    public Process(String pname) {
        name = pname;
    }

    String name;
    String currentCompoent;
    List activities = new LinkedList();
    String exchangeMode;
    Context context = new Context();

    public void run(String service) {
        if (activities == null) {
            return;
        }

        Component next = getNextCompoent();
        if (next == null) {
            return;
        }
        next.run(context);
    }

    public Component getNextCompoent() {

        return null;
    }
}
