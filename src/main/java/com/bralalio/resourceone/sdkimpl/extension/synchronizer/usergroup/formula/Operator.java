/*
 * Wraps one formula operator string, offers AND and OR constants, and compares operators ignoring
 * case.
 */
package com.bralalio.resourceone.sdkimpl.extension.synchronizer.usergroup.formula;

public class Operator implements Part
{
  public static final String AND = "and";
  public static final String OR = "or";
  private String operator = null;

  public Operator(String operator) {
    this.operator = operator;
  }

  public static void main(String[] args)
  {
    new Operator("+");
  }

  public String getOperator()
  {
    return this.operator;
  }

  /**
   * Case is ignored, so "AND" matches AND; the stored operator must be non-null or the comparison
   * throws.
   */
  public boolean equals(Operator other) {
    return this.operator.equalsIgnoreCase(other.getOperator());
  }

  public boolean equals(String value) {
    return this.operator.equalsIgnoreCase(value);
  }
}
