/*
 * Orders AppGroup channels ascending by their order value, with an unset order counted as zero by
 * getGorder.
 */
package com.bralalio.ro.framework.login.menu.model;

import java.util.Comparator;

/**
 * 通道排序类
 */

public class ChannelComparator implements Comparator {
	public int compare(Object o1, Object o2) {
		AppGroup channel1 = (AppGroup) o1;
		AppGroup channel2 = (AppGroup) o2;
		return channel1.getGorder().intValue()-channel2.getGorder().intValue();
	}
}
