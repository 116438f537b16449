/*
 * Activity subclass whose two run overloads have empty bodies, so calling either does nothing.
 */
package com.bralalio.ro.service.pattern.activity;

import com.bralalio.ro.service.pattern.process.Context;

public class NormalActivity  extends Activity {

    public void run() {
        
    }

    void run(Context context) {
    
    }

}
