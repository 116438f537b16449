package com.bralalio.resourceone.configuration.system;

/**
 * Plain holder for two page values; both are null until the package-private setters fill them.
 */
public class MessageConfig
{
	private String commonPage;

	private String warningPage;

	/**
	 * @return Returns the commonPage.
	 */
	public String getCommonPage()
	{
		return this.commonPage;
	}

	/**
	 * @return Returns the warningPage.
	 */
	public String getWarningPage()
	{
		return this.warningPage;
	}

	/**
	 * @param commonPage
	 *            The commonPage to set.
	 */
	void setCommonPage(String commonPage)
	{
		this.commonPage = commonPage;
	}

	/**
	 * @param warningPage
	 *            The warningPage to set.
	 */
	void setWarningPage(String warningPage)
	{
		this.warningPage = warningPage;
	}
}
