/*
 * Declares the rating-submission call: the order id, the overall score, three sub-scores and the
 * text.
 */
package com.melvelio.monkey.module.service.evaluate;

public interface IEvaluatePresenter {

    void appraiseProductOrder(String productOrderId, int overallScore, float speedScore, float qualityScore, float attitudeScore, String content);
}
