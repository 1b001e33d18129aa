package com.allavio.mall.common.network.bean;

import java.io.Serializable;

/**
 * The "pagination" block of a response's meta: the page just returned, the number of pages and
 * the number of items.
 */
public class PaginationBean implements Serializable {
    private int current;
    private int total_pages;
    private int count;
    private boolean hasLine = true;

    /**
     * Starting state before any response: page 1 of 1.
     */
    public PaginationBean simulation() {
        current = 1;
        total_pages = 1;
        count = 0;
        return this;
    }

    public void copy(PaginationBean bean) {
        if (bean != null) {
            current = bean.current;
            total_pages = bean.total_pages;
            count = bean.count;
        }
    }

    public boolean isFirstPage() {
        return current <= 1;
    }

    public boolean hasNext() {
        return current < total_pages;
    }

    public int getNextPage() {
        return current + 1;
    }

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public void setTotal_pages(int total_pages) {
        this.total_pages = total_pages;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setHasLine(boolean hasLine) {
        this.hasLine = hasLine;
    }
}
