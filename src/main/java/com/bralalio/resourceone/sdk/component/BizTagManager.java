/*
 * Abstract lookup of business components by tag code, reached through one lazily created
 * BizTagManagerImpl.
 */
package com.bralalio.resourceone.sdk.component;

import com.bralalio.resourceone.sdkimpl.component.BizTagManagerImpl;

/**
 *  业务标签管理器抽象类
 *
 */
public abstract class BizTagManager {
	
	private static BizTagManager manager = null;
	
	/* 获取实例 */
	public static BizTagManager getInstance() throws R1BizClientException{
		// The first call builds the implementation and caches it, and later calls reuse it.
		if(manager == null)
			manager = new BizTagManagerImpl();
		return manager;
	}

	/* 验证标识码是否存在 */
	public abstract boolean isTagCodeExisted(String tagCode)  throws R1BizClientException;

	/* 根据标识码查找业务组件 */
	public abstract BizComponent findComponentByTag(String tagCode)  throws R1BizClientException;

}
