/*
 * Holds one history row: a Long id and the keyword text, with full and empty constructors.
 */
package com.melvelio.monkey.model;

/**
 * One search keyword kept in the search history table.
 */
public class HistorySearchBean implements BaseBean {
    /**
     * Boxed Long matching HistorySearchHelper's key type, so it can be null, as the empty
     * constructor leaves it.
     */
    private Long id;
    private String keyWord;

    public HistorySearchBean(Long id, String keyWord) {
        this.id = id;
        this.keyWord = keyWord;
    }

    public HistorySearchBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }
}
