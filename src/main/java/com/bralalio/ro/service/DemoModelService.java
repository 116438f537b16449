/*
 * Sample service method that takes a DispatchContext and an input map, waits three seconds, then
 * copies the "in1" entry into a new result map under "out1".
 */
package com.bralalio.ro.service;

import com.bralalio.ro.service.modelservice.DispatchContext;

import java.util.HashMap;
import java.util.Map;

/** service handle  */
public class DemoModelService {

    private static final String module = DemoModelService.class.getName();

    public DemoModelService() {
    }


    /**
     * <p>Description: test service</p>
     * @param dctx DispatchContext
     * @param context Map
     * @return Map
     */
    public static Map transform(DispatchContext dctx, Map context) {
        try{
            Thread.sleep(3000);
            Map returnMap = new HashMap();
            String in1 = (String)context.get("in1");
            System.out.println("run:"+in1);
            returnMap.put("out1", in1);
            return returnMap;
        }catch(Exception e){
            e.printStackTrace();
        }
        // Reached only when the sleep is interrupted or another exception is thrown, for example
        // when "in1" is not a String; the caller then gets null instead of a map.
        return null;
    }

}
