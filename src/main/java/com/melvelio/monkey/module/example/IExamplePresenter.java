/*
 * Requests the example text for a type given as a string.
 */
package com.melvelio.monkey.module.example;

public interface IExamplePresenter {
    void getExampleInfo(String exampleType);
}
