/*
 * Declares an empty public class with no fields or methods.
 */
package com.bralalio.ro.service;

public class QuartzContext{
}
