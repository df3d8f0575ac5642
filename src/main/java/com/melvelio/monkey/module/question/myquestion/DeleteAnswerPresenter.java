/*
 * Hides one of the user's answers through a POST request and reports back to its view. delete
 * shows a progress dialog and sends the id; every callback dismisses the dialog. On success or an
 * empty reply it also posts a DeleteAnswerEvent and tells the view which list position to remove,
 * while errors only close the dialog.
 */
package com.melvelio.monkey.module.question.myquestion;

import com.melvelio.monkey.even.PubEvent;
import com.melvelio.monkey.http.ApiRequest;
import com.melvelio.monkey.http.callback.ResponseCallback;
import com.melvelio.monkey.model.bean.ApiResponseBean;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class DeleteAnswerPresenter implements IDeleteAnswerPresenter {

  private IDeleteAnswerView view;

  public DeleteAnswerPresenter(IDeleteAnswerView view) {
    this.view = view;
  }

  @Override
  public void delete(String questionId, final int position) {
    Map<String, Object> params = new HashMap<>();
    // The id goes out under the key "questionId". position is never sent; it is only handed back
    // to the view.
    params.put("questionId", questionId);
    view.showProgressDialog();
    ApiRequest.getInstance().post("qa/answer/hideAnswerQuestion", params,
        new ResponseCallback<String>() {
          @Override
          public void onSuccess(String data) {
            view.dismissProgressDialog();
            EventBus.getDefault().post(new PubEvent.DeleteAnswerEvent());
            view.deleteSuccess(position);
          }

          @Override
          public void onError(int status, ApiResponseBean errorResponse) {
            // Nothing is removed on error, so the list keeps the item.
            view.dismissProgressDialog();
          }

          @Override
          public void onEmptyData() {
            view.dismissProgressDialog();
            EventBus.getDefault().post(new PubEvent.DeleteAnswerEvent());
            view.deleteSuccess(position);
          }
        });
  }
}
