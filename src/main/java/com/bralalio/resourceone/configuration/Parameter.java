package com.bralalio.resourceone.configuration;

/**
 * One Name/Value pair of an Initlet in SystemConfig.xml's InitConfig.
 */
public class Parameter
{
	/**
	 * Both fields start null; only the setters fill them.
	 */
	private String name;
	
	private String value;
	
	public Parameter()
	{
		
	}

	public String getName()
	{
		return this.name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public String getValue()
	{
		return this.value;
	}

	public void setValue(String value)
	{
		this.value = value;
	}
}
