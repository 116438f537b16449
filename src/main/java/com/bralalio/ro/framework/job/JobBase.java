/*
 * Limits how many runs of each named job may be active at once within this JVM. It uses one static
 * count map shared by all subclasses and guarded by that map's own lock. Each successful
 * startClusterJob needs a matching endClusterJob.
 */
package com.bralalio.ro.framework.job;

import com.bralalio.ro.framework.util.manager.ManagerBase;

import java.util.HashMap;
import java.util.Map;

/**
 * 定时任务基类：同一任务名同时运行的实例数不超过给定的个数
 */
public class JobBase extends ManagerBase {

	/**
	 * 任务名 -> 正在运行的实例数
	 */
	private static final Map runningJobs = new HashMap();

	/**
	 * 开始一个任务；已有maxCount个同名任务在运行时返回false
	 */
	protected boolean startClusterJob(int maxCount, String jobName) {
		synchronized (runningJobs) {
			Integer count = (Integer) runningJobs.get(jobName);
			int running = count == null ? 0 : count.intValue();
			// With maxCount of 0 or less, no run can start.
			if (running >= maxCount)
				return false;
			runningJobs.put(jobName, new Integer(running + 1));
			return true;
		}
	}

	/**
	 * 结束一个任务，释放其运行名额
	 */
	protected void endClusterJob(String jobName) {
		synchronized (runningJobs) {
			Integer count = (Integer) runningJobs.get(jobName);
			// Ending an unknown name, or the last run of a name, removes the entry, so counts
			// never go below zero.
			if (count == null || count.intValue() <= 1)
				runningJobs.remove(jobName);
			else
				runningJobs.put(jobName, new Integer(count.intValue() - 1));
		}
	}
}
