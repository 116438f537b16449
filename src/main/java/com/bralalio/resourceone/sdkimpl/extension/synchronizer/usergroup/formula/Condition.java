/*
 * Holds one formula condition as plain values: bracket text on each side, a type, an operator and
 * an ObjectCollection of values, all set once. As a Part it can sit beside Operator instances in
 * one sequence.
 */
package com.bralalio.resourceone.sdkimpl.extension.synchronizer.usergroup.formula;

public class Condition implements Part
{
  String leftBrackets = null;
  String type = null;
  String operator = null;
  ObjectCollection collection = null;
  String rightBrackets = null;

  /**
   * Stores each argument unchecked, so any may be null, like the field defaults.
   */
  public Condition(String leftBrackets, String type, String operator, ObjectCollection collection, String rightBrackets) {
    this.leftBrackets = leftBrackets;
    this.type = type;
    this.operator = operator;
    this.collection = collection;
    this.rightBrackets = rightBrackets;
  }

  public String getLeftBrackets() {
    return this.leftBrackets;
  }

  public String getType() {
    return this.type;
  }

  public ObjectCollection getObjectCollection() {
    return this.collection;
  }

  public String getRightBrackets() {
    return this.rightBrackets;
  }

  public String getOperator() {
    return this.operator;
  }
}
