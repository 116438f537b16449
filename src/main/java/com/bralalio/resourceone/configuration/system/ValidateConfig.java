package com.bralalio.resourceone.configuration.system;

import org.dom4j.Element;

/**
 * The validation part of AuthenticateConfig. The validation mode itself is read by SSOConfig
 * (ValidateMode); nothing else of this part is read, so an absent element is allowed.
 */
public class ValidateConfig
{
	/**
	 * Keeps no reference to el, so instances hold no state.
	 */
	public ValidateConfig(Element el)
	{
		
	}
}
