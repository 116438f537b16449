/*
 * Event handler that casts the current event to ParellelEvent and takes no further action.
 */
package com.bralalio.ro.service.pattern.parellel;

import com.bralalio.ro.service.event.handler.EventHandler;

public class ParellelEventHandler extends EventHandler {

    public void onEvent() {
        ParellelEvent event = (ParellelEvent) getEvent();
        

    }

}
