/*
 * Declares only a public no-argument constructor and no other members.
 */
package com.bralalio.ro.de.connector.util;


public class RouteNameUtil {


    public RouteNameUtil() {
        super();

    }
}
