/*
 * Holds the page used when a user lacks rights; only same-package code can set it.
 */
package com.bralalio.resourceone.configuration.system;

/**
 * 基本权限的配置，保存无权限时跳转的页面
 * 
 */
public class Right_BaseConfig {
	private String noRightPage;

	public String getNoRightPage() {
		return noRightPage;
	}

	void setNoRightPage(String noRightPage) {
		this.noRightPage = noRightPage;
	}
}
