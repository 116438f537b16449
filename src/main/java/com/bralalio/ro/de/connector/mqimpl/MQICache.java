/*
 * Declares an empty class whose main method does nothing.
 */
package com.bralalio.ro.de.connector.mqimpl;

public class MQICache {
    
    public static void main(String[] args) {
    }
}
