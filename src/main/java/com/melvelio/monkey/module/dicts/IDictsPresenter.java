/*
 * Entry points that sync dictionaries, cities and talent areas into local storage.
 */
package com.melvelio.monkey.module.dicts;

public interface IDictsPresenter {
    void getDicts(String dictType);

    void getCitys();

    void getTalentAreas();
}
