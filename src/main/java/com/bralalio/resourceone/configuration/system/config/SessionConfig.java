/*
 * Holds whether the session is destroyed on leaving. The value is read from a SessionConfig child
 * element and defaults to true.
 */
package com.bralalio.resourceone.configuration.system.config;

import java.io.Serializable;

import org.dom4j.Element;

public class SessionConfig implements Serializable
{
	private static final long serialVersionUID = 1L;

	/**
	 * 离开时是否销毁session
	 */
	private boolean destroyWhenLeft = true;

	public static final String DestroyWhenLeft = "DestroyWhenLeft";

	public static final String SessionConfig = "SessionConfig";

	public SessionConfig()
	{
	}

	/**
	 * @return Returns the destroyWhenLeft.
	 */
	public boolean isDestroyWhenLeft()
	{
		return destroyWhenLeft;
	}

	public SessionConfig(Element parentEl)
	{
		Element el = parentEl.element(SessionConfig);
		if (el == null)
			return;
		// The default of true stays when the SessionConfig or DestroyWhenLeft element is missing
		// or empty. Otherwise any case of true gives true, and other text, such as no, gives
		// false.
		if (el.element(DestroyWhenLeft) != null && !isNull(el.elementText(DestroyWhenLeft)))
		{
			destroyWhenLeft = el.elementText(DestroyWhenLeft).equalsIgnoreCase("true");
		}
	}

	private boolean isNull(String str)
	{
		if (str == null || str.equals(""))
			return true;
		return false;
	}
}
