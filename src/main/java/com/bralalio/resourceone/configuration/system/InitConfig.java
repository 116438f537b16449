package com.bralalio.resourceone.configuration.system;

/**
 * Plain holder for the initlet entries; the array is null until setInitletConfigs is called.
 */
public class InitConfig
{
	private InitletConfig[] initletConfigs;
	
	
	public InitConfig()
	{
		
	}
	
	/**
	 * @return Returns the initletConfigs.
	 */
	public InitletConfig[] getInitletConfigs()
	{
		return this.initletConfigs;
	}

	/**
	 * @param aInitletConfigs
	 *            The initletConfigs to set.
	 */
	public void setInitletConfigs(InitletConfig[] aInitletConfigs)
	{
		this.initletConfigs = aInitletConfigs;
	}
}
