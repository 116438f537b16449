/*
 * Stores paging parameters for the current thread under the attribute "_j2ee_pagescroll_paras",
 * and reads the page and row totals back from that object. setPageScroll must be called before the
 * paged query. Both getters return -1 when this thread has stored no parameters.
 */
package com.bralalio.ro.de.common.util;

import com.bralalio.j2ee.dao.PageScrollParas;
import com.bralalio.j2ee.util.SystemUtil;
import com.bralalio.j2ee.vo.ValueObject;

public class PageScrollUtil {
    public PageScrollUtil() {
    }


    /**
     * 设置翻页查询
     * @param pageNum int 当前页号
     * @param rowCountPerPage int 每页行数
     * @param daoName String 要查询的DAO名称
     */
    public static void setPageScroll(int pageNum, int rowCountPerPage,
                                     String daoName) {
        PageScrollParas ps = new PageScrollParas();
        ps.addPageScrollMethod(daoName);
        ps.setPageNum(pageNum);
        ps.setRowCountPerPage(rowCountPerPage);
        // Replaces any parameters this thread stored earlier. The getters read from whichever
        // object the latest call stored.
        SystemUtil.setCurThreadAttribute("_j2ee_pagescroll_paras", ps);
        ValueObject.resumeProcessPageScroll();
    }

    /**
     * 返回总页数
     * @return int （为-1时表示当前线程未设置翻页查询）
     */
    public static int getPageCount() {
        // The value stays -1 when the thread attribute is absent.
        int pageCount = -1;
        PageScrollParas ps = (PageScrollParas)SystemUtil.
                getCurThreadAttribute("_j2ee_pagescroll_paras");
        if (ps != null) {
            pageCount = ps.getPageCount();
        }
        return pageCount;
    }

    /**
     * 返回总行数
     * @return int （为-1时表示当前线程未设置翻页查询）
     */
    public static int getRowCount() {
        int rowCount = -1;
        PageScrollParas ps = (PageScrollParas)SystemUtil.
                getCurThreadAttribute("_j2ee_pagescroll_paras");
        if (ps != null) {
            // Read from the same thread attribute as getPageCount, so the same -1 rule applies.
            rowCount = ps.getRowCount();
        }
        return rowCount;
    }


}
