/*
 * Notifies the configured organisation extension classes after an organisation merge.
 * getProcessors instantiates every class named in ExtConstants.OrgExtendHandlers through its
 * no-argument constructor and keeps those that implement IOrgExtendProcessor. doOrgMerge then
 * calls each one in turn, bracketed by initialize and close.
 */
package com.bralalio.ro.framework.org.extension;

import com.bralalio.resourceone.sdk.extension.IOrgExtendProcessor;
import com.bralalio.resourceone.sdk.extension.OrgManageExtendException;
import com.bralalio.resourceone.sdk.extension.OrgOperateOption;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 调用配置的组织扩展处理类（ExtConstants.OrgExtendHandlers，实现IOrgExtendProcessor）
 */
public class OrgExtensionManager {

	/**
	 * 组织合并后通知每个组织扩展处理类
	 *
	 * @param option   合并选项（合并类型、合并后的组织及其上级组织）
	 * @param operateds 被合并的组织（OperatedOrg）
	 */
	public static void doOrgMerge(OrgOperateOption option, List operateds)
			throws OrgManageExtendException {
		List processors = getProcessors();
		for (int i = 0; i < processors.size(); i++) {
			IOrgExtendProcessor processor = (IOrgExtendProcessor) processors.get(i);
			// initialize runs before the try, so a processor whose initialize throws is not
			// closed. close is always called once doOrgMerge has started, even if it throws, and
			// the exception then stops the remaining processors.
			processor.initialize();
			try {
				processor.doOrgMerge(option, operateds);
			} finally {
				processor.close();
			}
		}
	}

	private static List getProcessors() throws OrgManageExtendException {
		List processors = new ArrayList();
		for (Iterator iter = ExtConstants.OrgExtendHandlers.iterator(); iter.hasNext();) {
			String className = (String) iter.next();
			try {
				// A class that fails to load aborts the whole merge before any processor runs,
				// while a class that loads but does not implement the interface is silently
				// skipped.
				Object handler = Class.forName(className).newInstance();
				if (handler instanceof IOrgExtendProcessor)
					processors.add(handler);
			} catch (Exception e) {
				throw new OrgManageExtendException(className + ":" + e.getMessage());
			}
		}
		return processors;
	}
}
