/*
 * Declares no members and holds no constants for this package.
 */
package com.bralalio.ro.framework.org.deletedperson.constant;

public class DeletedPersonConstant {
}
