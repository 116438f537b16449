/*
 * Holds the two encryption type strings, "none" and "crypt", as public static fields that are not
 * final.
 */
package com.bralalio.resourceone.configuration.ldapamapping.constants;

public class LDAPConfigConstants {
    public static String ENCRYPTION_NONE = "none";
    public static String ENCRYPTION_CRYPT = "crypt";
}
