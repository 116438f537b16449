/*
 * Holds one lazily built Spring context, loaded from applicationContext.xml on the classpath and
 * kept in a static field. getBean and publishEvent both go through getContext, so the first use of
 * either one builds the context.
 */
package com.bralalio.ro.de.common.util;

import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationEvent;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * spring配制载入类。
 */
public class SpringUtil {
    
    private static final String sConfXml = "applicationContext.xml";
    
    /**
     * Set on the first getContext call; nothing here clears or closes it.
     */
    private static ApplicationContext ctx = null;
    
    /**
     * Lazy creation, synchronized so that concurrent callers share a single context.
     */
    public static synchronized ApplicationContext getContext(){
        
        if(ctx == null){
            ctx = new ClassPathXmlApplicationContext(sConfXml);
        }
        
        return ctx;
    }
    public static Object getBean(String name){
        
        return getContext().getBean(name);
    }
    public static void publishEvent(ApplicationEvent event)
    {
        getContext().publishEvent(event);
    }
}
