/*
 * Fetches one page of a product's reviews for the comment view. The view's score tab index is
 * turned into an overall score filter and sent with a fixed page size through the shared
 * ApiRequest singleton. The parsed ServicesCommentBean goes back to the view, which is the only
 * state held.
 */
package com.melvelio.monkey.module.service.servicedetail;

import com.melvelio.monkey.http.ApiRequest;
import com.melvelio.monkey.http.callback.ResponseCallback;
import com.melvelio.monkey.model.bean.ApiResponseBean;
import com.melvelio.monkey.model.bean.service.ServicesCommentBean;

import java.util.HashMap;
import java.util.Map;

public class ServiceCommentPresenter implements IServiceCommentPresenter {

    private IServiceCommentView view;

    public ServiceCommentPresenter(IServiceCommentView view) {
        this.view = view;
    }

    @Override
    public void getServiceCommentList(int pageIndex, String productId,
                                      int scoreType) {
        // Score types map as 0 to "", 1 to "3", 2 to "2" and 3 to "1"; any other value keeps the
        // empty string, so for example 7 sends the same request as 0.
        String overallScore = "";
        switch (scoreType) {
            case 0:
                overallScore = "";
                break;
            case 1:
                overallScore = "3";
                break;
            case 2:
                overallScore = "2";
                break;
            case 3:
                overallScore = "1";
                break;
        }

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("pageIndex", pageIndex);
        // Page size is fixed at 20, so pageIndex alone selects the page.
        map.put("pageSize", 20);
        map.put("productId", productId);
        map.put("overallScore", overallScore);
        ApiRequest.getInstance().post(view, "store/productAppraiseRecord/getList", map, new ResponseCallback<ServicesCommentBean>() {

            @Override
            public void onSuccess(ServicesCommentBean bean) {
                view.showServiceCommentList(bean);
            }

            @Override
            public void onError(int returnCode, ApiResponseBean retBean) {
                // On error and on empty data the view only has its progress dialog dismissed; no
                // list is passed to it.
                view.dismissProgressDialog();
            }

            @Override
            public void onEmptyData() {
                view.dismissProgressDialog();
            }
        });
    }

}
