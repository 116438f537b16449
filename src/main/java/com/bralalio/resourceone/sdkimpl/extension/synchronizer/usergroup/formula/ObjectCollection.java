/*
 * Empty marker type grouping the collections a Condition can hold.
 */
package com.bralalio.resourceone.sdkimpl.extension.synchronizer.usergroup.formula;

public abstract interface ObjectCollection
{
}
