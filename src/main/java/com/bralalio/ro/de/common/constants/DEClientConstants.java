/*
 * Declares an empty public class with no members.
 */
package com.bralalio.ro.de.common.constants;

public class DEClientConstants {
}
