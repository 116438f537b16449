/*
 * Holds an untyped List that callers supply through setStors.
 */
package com.bralalio.resourceone.configuration.system;

import java.util.List;

public class GloblaConfigStore
{
	private List stors;

	public List getStors()
	{
		return stors;
	}

	public void setStors(List stors)
	{
		this.stors = stors;
	}

}
