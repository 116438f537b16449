/*
 * Hands out a new LoginChain on every call, so logins share no state.
 */
package com.bralalio.ro.framework.login.chain;

/**
 * 登录调用链的创建：每次登录使用一条新的调用链
 */
public class LoginChainManager {

	public LoginChain getInstance() {
		return new LoginChain();
	}
}
