/*
 * Empty marker type shared by Condition and Operator as formula parts.
 */
package com.bralalio.resourceone.sdkimpl.extension.synchronizer.usergroup.formula;

public abstract interface Part
{
}
