/*
 * Contract for fetching talents by index, city, type, filter string and keyword.
 */
package com.melvelio.monkey.module.tabfind.talentlist;

public interface ITalentPresenter {
    void getTalent(int index, String cityId, String typeId, String filter, String keyword);
}
