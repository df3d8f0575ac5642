package com.melvelio.monkey.model;

import java.util.List;

/**
 * One page of a list: the rows of this page, the total row count and the page count (the number of
 * the last page).
 */
public class BasePagerBean<T> implements BaseBean {
    private int page;
    private int count;
    private List<T> list;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }
}
