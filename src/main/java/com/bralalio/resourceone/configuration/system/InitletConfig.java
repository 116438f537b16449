package com.bralalio.resourceone.configuration.system;

import com.bralalio.resourceone.configuration.Parameter;

/**
 * Holds one initlet's name, class name and parameters; all are null until the package-private
 * setters fill them.
 */
public class InitletConfig
{
	private Parameter[] parameters;
	
	private String initletName;
	
	private String className;
	
	public InitletConfig()
	{
		
	}
	
	/**
	 * @return Returns the parameters.
	 */
	public Parameter[] getParameters()
	{
		return this.parameters;
	}

	/**
	 * @param aParameters
	 *            The parameters to set.
	 */
	void setParameters(Parameter[] aParameters)
	{
		this.parameters = aParameters;
	}

	/**
	 * @return Returns the className.
	 */
	public String getClassName()
	{
		return this.className;
	}

	/**
	 * @param className
	 *            The className to set.
	 */
	void setClassName(String className)
	{
		this.className = className;
	}

	/**
	 * @return Returns the initName.
	 */
	public String getInitName()
	{
		return this.initletName;
	}

	/**
	 * @param initName
	 *            The initName to set.
	 */
	void setInitName(String initName)
	{
		this.initletName = initName;
	}
}
