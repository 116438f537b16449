/*
 * Turns the RightConfig child of a dom4j element into action-right settings: seven flags and one
 * ActionConfig per ActionRights child. Each flag is true only when its element's text equals
 * "true" ignoring case, so an absent element or other text gives false. After construction the
 * values can be replaced through setters, some of them package-private, and getActionRights and
 * getActions both return the same stored array.
 */
package com.bralalio.resourceone.configuration.system;

import java.util.Iterator;
import java.util.List;

import org.dom4j.Element;

/**
 * 动作权限的有效性控制
 * 
 */
public class RightConfig {

	/**
	 * Filled by the constructor with one entry per ActionRights element, in document order.
	 */
	private ActionConfig[] actionRights;
	private boolean actionEnable;

	// 是否作为全局控制动作权限
	private boolean isGlobalControl;

	// 是否显示Deny的节点
	private boolean isShowDenyChannel;

	/**
	 * The initial true here and on isAdminRoleResLimit is always replaced by the constructor,
	 * which sets false when the element is missing.
	 */
	private boolean isResDistribute = true;

	private boolean isAdminRoleResLimit = true;

	private boolean securityEnable = false;

	private boolean denyWebmaster = false;

	/**
	 * Element names read by the constructor: RightConfig names the child of parentEl, the rest
	 * name children of that child.
	 */
	public final static String RightConfig = "RightConfig";
	public final static String ActionEnable = "ActionEnable";
	public final static String IsGlobalControl = "IsGlobalControl";
	public final static String IsShowDenyChannel = "IsShowDenyChannel";
	public final static String SecurityEnable = "SecurityEnable";
	public final static String AdminRoleResLimit = "AdminRoleResLimit";
	public final static String ResDistribute = "ResDistribute";
	public final static String DenyWebmaster = "DenyWebmaster";
	public final static String ActionRights = "ActionRights";

	public RightConfig(Element parentEl) {

		// parentEl must hold a RightConfig child, otherwise el is null and the first elementText
		// call throws NullPointerException.
		Element el = parentEl.element(RightConfig);
		this.actionEnable = el.elementText(ActionEnable) != null
				&& el.elementText(ActionEnable).equalsIgnoreCase("true");
		this.isGlobalControl = el.elementText(IsGlobalControl) != null
				&& el.elementText(IsGlobalControl).equalsIgnoreCase("true");
		this.isShowDenyChannel = el.elementText(IsShowDenyChannel) != null
				&& el.elementText(IsShowDenyChannel).equalsIgnoreCase("true");
		this.securityEnable = el.elementText(SecurityEnable) != null
				&& el.elementText(SecurityEnable).equalsIgnoreCase("true");
		this.isAdminRoleResLimit = el.elementText(AdminRoleResLimit) != null
				&& el.elementText(AdminRoleResLimit).equalsIgnoreCase("true");
		this.isResDistribute = el.elementText(ResDistribute) != null
				&& el.elementText(ResDistribute).equalsIgnoreCase("true");

		this.denyWebmaster = el.elementText(DenyWebmaster) != null
				&& el.elementText(DenyWebmaster).equalsIgnoreCase("true");

		List actionConfigs = el.elements(ActionRights);
		if (actionConfigs == null && actionConfigs.isEmpty()) {
			return;
		}
		this.actionRights = new ActionConfig[actionConfigs.size()];
		Iterator iter = actionConfigs.iterator();
		// i is the next free slot; because the array was sized from the same list, it ends equal
		// to actionRights.length.
		int i = 0;
		while (iter.hasNext()) {
			Element curAction = (Element) iter.next();
			this.actionRights[i] = new ActionConfig(curAction);
			i++;
		}
	}

	public boolean isAdminRoleResLimit() {
		return this.isAdminRoleResLimit;
	}

	public void setAdminRoleResLimit(boolean isAdminRoleResLimit) {
		this.isAdminRoleResLimit = isAdminRoleResLimit;
	}

	public ActionConfig[] getActionRights() {
		return this.actionRights;
	}

	public void setActionRights(ActionConfig[] actionRights) {
		this.actionRights = actionRights;
	}

	public boolean isResDistribute() {
		return this.isResDistribute;
	}

	public void setResDistribute(boolean isResDistribute) {
		this.isResDistribute = isResDistribute;
	}

	public boolean getActionEnable() {
		return this.actionEnable;
	}

	/**
	 * Package-private, like setActions, so only code in this package can change these after
	 * construction.
	 */
	void setActionEnable(boolean actionEnable) {
		this.actionEnable = actionEnable;
	}

	/**
	 * Same array as getActionRights; callers get the stored reference, so writing into it changes
	 * this config.
	 */
	public ActionConfig[] getActions() {
		return this.actionRights;
	}

	void setActions(ActionConfig[] actionRights) {
		this.actionRights = actionRights;
	}

	public boolean isGlobalControl() {
		return isGlobalControl;
	}

	public void setGlobalControl(boolean isGlobalControl) {
		this.isGlobalControl = isGlobalControl;
	}

	public boolean isShowDenyChannel() {
		return isShowDenyChannel;
	}

	public void setShowDenyChannel(boolean isShowDenyChannel) {
		this.isShowDenyChannel = isShowDenyChannel;
	}

	public boolean isSecurityEnable() {
		return securityEnable;
	}

	public void setSecurityEnable(boolean securityEnable) {
		this.securityEnable = securityEnable;
	}

	public boolean isDenyWebmaster() {
		return denyWebmaster;
	}

	public void setDenyWebmaster(boolean denyWebmaster) {
		this.denyWebmaster = denyWebmaster;
	}

}
