/*
 * Empty class whose main method does nothing.
 */
package com.bralalio.ro.de.common.i18n;

public class test {
  public test() {
  }
  public static void main(String[] args) {

  }
}
