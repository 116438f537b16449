/*
 * Reads a single MenuVisitedEnable switch from the MenuVisitedConfig child of a given element,
 * defaulting to false.
 */
package com.bralalio.resourceone.configuration.system;

import com.bralalio.ro.framework.util.StringUtil;

import org.dom4j.Element;

/**
 * 菜单参数配置
 *
 */
public class MenuVisitedConfig {
	
	private boolean menuVisitedEnable = false;
	
	private static final String MenuVisitedConfig = "MenuVisitedConfig";
	
	private static final String MenuVisitedEnable = "MenuVisitedEnable";

	public MenuVisitedConfig(Element parentEl) {
		Element el = parentEl.element(MenuVisitedConfig);
		// A missing MenuVisitedConfig child is tolerated and leaves the switch false.
		if(el == null)
		{
			return;
		}
		// A missing MenuVisitedEnable child, or text for which StringUtil.isNull returns true,
		// keeps the false default; otherwise only true, in any case, enables it.
		if(el.element(MenuVisitedEnable) != null
			&& !StringUtil.isNull(el.elementText(MenuVisitedEnable))) {
			this.menuVisitedEnable = el.elementText(MenuVisitedEnable).equalsIgnoreCase("true");
		}
	}

	/**
	 * @return menuVisitedEnable
	 */
	public boolean isMenuVisitedEnable() {
		return menuVisitedEnable;
	}

	/**
	 * @param menuVisitedEnable The menuVisitedEnable to set.
	 */
	public void setMenuVisitedEnable(boolean menuVisitedEnable) {
		this.menuVisitedEnable = menuVisitedEnable;
	}

}
