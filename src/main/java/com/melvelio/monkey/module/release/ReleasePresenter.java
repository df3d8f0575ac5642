/*
 * Validates a new-project form for an IReleaseView and submits it, stopping at the first failed
 * check and showing that problem as a toast. submitSave adds name, description and file batch
 * number into the caller's params map, posts it to the save endpoint, and hands the returned
 * projectNo to the view while a progress dialog is up. File uploads go through an UploadPresenter
 * given the same view, and delete removes an earlier attachment by id. Two helpers map stored
 * dictionary values back to DictsBean entries, and one of them posts the selected skills on the
 * EventBus.
 */
package com.melvelio.monkey.module.release;

import android.text.TextUtils;
import android.util.SparseBooleanArray;

import com.melvelio.monkey.even.PubEvent;
import com.melvelio.monkey.http.ApiRequest;
import com.melvelio.monkey.http.callback.ResponseCallback;
import com.melvelio.monkey.model.DictsBean;
import com.melvelio.monkey.model.bean.ApiResponseBean;
import com.melvelio.monkey.module.upload.IDeleteFilePresenter;
import com.melvelio.monkey.module.upload.UploadPresenter;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ReleasePresenter implements IReleasePresenter,IDeleteFilePresenter {

    private IReleaseView view;
    private UploadPresenter presenter;

    public  ReleasePresenter(IReleaseView view){
        this.view = view;
        // The upload helper is built once per presenter and receives the same view.
        this.presenter = new UploadPresenter(view);
    }


    /**
     * Runs the same checks as submitSave in the same order, and also requires an expirationTime
     * key. Returns true only when every check passes; otherwise it shows the first failure as a
     * toast and returns false. Budget and expiration are judged by whether their keys are in
     * params, not by the string arguments.
     */
    public boolean doCheckParams( Map<String, Object> params,String projectName, String projectDesc,
            String projectBudget, String expirationTime, String fileBatchNo) {
        if (!params.containsKey("projectType")) {
            view.showToast("请选择项目类型");
            return false;
        }

        // A projectSubtype that is present but empty counts as missing. The value is compared with
        // equals, so it must be non-null whenever the key exists.
        if (!params.containsKey("projectSubtype")|| params.get("projectSubtype").equals("")) {
            view.showToast("请先选择子类型");
            return false;
        }


        if (TextUtils.isEmpty(projectName)) {
            view.showToast("项目名称不能为空");
            return false;
        }

        // The empty check runs before the 50-character minimum, so length() is never called on
        // null. A 49-character description is still rejected, and length counts UTF-16 chars, so
        // each Chinese character counts as one.
        if (TextUtils.isEmpty(projectDesc)) {
            view.showToast("项目描述不能为空");
            return false;
        }

        //描述不能少于50个字
        if (projectDesc.length() < 50) {
            view.showToast("项目描述不能少于50字");
            return false;
        }

        if (!params.containsKey("projectBudget")) {
            view.showToast("价格预算不能为空");
            return false;
        }
        if (!params.containsKey("expirationTime")) {
            view.showToast("截止日期不能为空");
            return false;
        }
        return true;
    }


    /**
     * Validates like doCheckParams but without the expirationTime check, then writes into the
     * caller's params map before posting it. The progress dialog is shown only after validation
     * passes, and each of the three callbacks dismisses it.
     */
    @Override
    public void submitSave(Map<String, Object> params,String projectName, String projectDesc,
                           String projectBudget, String expirationTime, String fileBatchNo) {

        if (!params.containsKey("projectType")) {
            view.showToast("请选择项目类型");
            return ;
        }

        if (!params.containsKey("projectSubtype") || params.get("projectSubtype").equals("")) {
            view.showToast("请先选择子类型");
            return ;
        }


        if (TextUtils.isEmpty(projectName)) {
            view.showToast("项目名称不能为空");
            return ;
        }

        if (TextUtils.isEmpty(projectDesc)) {
            view.showToast("项目描述不能为空");
            return ;
        }

        //描述不能少于50个字
        if (projectDesc.length() < 50) {
            view.showToast("项目描述不能少于50字");
            return ;
        }

        if (!params.containsKey("projectBudget")) {
            view.showToast("价格预算不能为空");
            return ;
        }

        view.showProgressDialog();
        params.put("projectName", projectName);
        params.put("projectDesc", projectDesc);

        // A missing batch number is sent as an empty string rather than left out, so the key is
        // always in the request.
        params.put("fileBatchNo", TextUtils.isEmpty(fileBatchNo) ? "" : fileBatchNo);

        ApiRequest.getInstance().post("project/projectInfo/save", params, new ResponseCallback<Map<String, String>>() {
            @Override
            public void onSuccess(Map<String, String> data) {
                // An empty response map gives a null projectNo, while onEmptyData passes an empty
                // string, so releaseSuccess receives either form.
                String projectNo = data.isEmpty() ? null : data.get("projectNo");
                view.dismissProgressDialog();
                view.releaseSuccess(projectNo);
            }

            @Override
            public void onEmptyData() {
                view.releaseSuccess("");
                view.dismissProgressDialog();
            }



            @Override
            public void onError(int code, ApiResponseBean responseBean) {
                // A failure only closes the dialog. No toast is shown here, and params keeps the
                // fields added above.
                view.dismissProgressDialog();
            }
        });
    }

    /**
     * With no old file id, uploadWithDelete gets mode 1; with one, it gets mode 2 plus that id.
     * The "1108" value is passed through unchanged.
     */
    @Override
    public void uploadFiles(File[] files, String bizId, String oldFileId) {
        presenter.uploadWithDelete("1108",bizId, TextUtils.isEmpty(oldFileId) ? 1 : 2, files, oldFileId);

    }

    /**
     * Linear search that returns the first entry whose dict value equals projectSubType, or null
     * when nothing matches or the list is empty.
     */
    DictsBean disposeSubType(String projectSubType, List<DictsBean> dictsBeans) {

        Iterator<DictsBean> iterator = dictsBeans.iterator();
        while (iterator.hasNext()) {
            DictsBean next = iterator.next();
            if (next.getDictValue().equals(projectSubType)) {
                return next;
            }
        }
        return null;
    }

    /**
     * 处理技能
     * @param skill
     * @param dictsBeanList
     */
    void disposeSkill(String skill, List<DictsBean> dictsBeanList, SparseBooleanArray selectPosition) {
        List<DictsBean> dictsBeans = new ArrayList<>();
        if (!TextUtils.isEmpty(skill)) {
            if (!skill.contains("|")) {
                Iterator<DictsBean> skillsIterator = dictsBeanList.iterator();
                while (skillsIterator.hasNext()) {
                    DictsBean skillBean = skillsIterator.next();
                    if (skillBean.getDictName().equals(skill)) {
                        dictsBeans.add(skillBean);
                        selectPosition.put(dictsBeanList.indexOf(skillBean), true);
                        break;
                    }
                }

            } else {
                // split takes a regex, so the pipe must be escaped; an unescaped "|" would split
                // between every character.
                String[] dictValues = skill.split("\\|");
                for (String dictValue : dictValues) {

                    Iterator<DictsBean> skillsIterator = dictsBeanList.iterator();
                    while (skillsIterator.hasNext()) {
                        DictsBean skillBean = skillsIterator.next();
                        if (skillBean.getDictName().equals(dictValue)) {
                            dictsBeans.add(skillBean);
                            selectPosition.put(dictsBeanList.indexOf(skillBean), true);
                            break;
                        }
                    }
                }
            }

            // Posted whenever skill is non-empty, even if nothing matched, in which case the list
            // is empty. A null or empty skill posts nothing.
            EventBus.getDefault().post(new PubEvent.SaveJobSkills(dictsBeans, selectPosition));
        }
    }

    /**
     * Posts the file id to the delete endpoint. Both a data response and an empty response tell
     * the view the delete succeeded, while an error response calls nothing on the view.
     */
    @Override
    public void delete(String oldFileId) {
        Map<String, Object> requestParams = new HashMap<>();
        requestParams.put("fileId", oldFileId);
        ApiRequest.getInstance().post("public/file/delete", requestParams, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String data) {
                view.deleteSuccess();
            }

            @Override
            public void onError(int code, ApiResponseBean responseBean) {

            }

            @Override
            public void onEmptyData() {
                view.deleteSuccess();
            }
        });
    }
}
