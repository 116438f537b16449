// Stand-in for the maker's framework library (com.bralalio.j2ee), written from its callers.
package com.bralalio.j2ee.dao;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

/**
 * Page scroll settings of a thread (kept as its "_j2ee_pagescroll_paras" attribute): the DAOs to page,
 * the page wanted and the page size; the query fills in the row and page counts.
 */
public class PageScrollParas implements Serializable {
    private static final long serialVersionUID = 1L;
    private final Set methods = new HashSet();
    private int pageNum = 1;
    private int rowCountPerPage = 20;
    private int pageCount;
    private int rowCount;

    public PageScrollParas() {
    }

    /** Registers a DAO to page, by its class name (simple or full). */
    public void addPageScrollMethod(String daoName) {
        methods.add(daoName);
    }

    boolean isPaged(DAO dao) {
        return methods.contains(dao.getClass().getName()) || methods.contains(dao.getClass().getSimpleName());
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    int getPageNum() {
        return pageNum;
    }

    public void setRowCountPerPage(int n) {
        this.rowCountPerPage = n;
    }

    int getRowCountPerPage() {
        return rowCountPerPage;
    }

    public int getPageCount() {
        return pageCount;
    }

    public int getRowCount() {
        return rowCount;
    }

    void setCounts(int rowCount) {
        this.rowCount = rowCount;
        this.pageCount = rowCountPerPage > 0 ? (rowCount + rowCountPerPage - 1) / rowCountPerPage : 1;
    }
}
