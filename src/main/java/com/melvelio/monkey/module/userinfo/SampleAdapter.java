/*
 * Fills one list row for each sample entry with its image, name, trade type, link and description.
 * convert hides the image and the link when they are empty. It shows the edit and delete buttons
 * unless userState is 1. Clicks on the picture, edit and delete buttons are routed to the
 * SampleAction supplied by the owner.
 */
package com.melvelio.monkey.module.userinfo;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvelio.commonlibrary.utils.StringUtil;
import com.melvelio.monkey.R;
import com.melvelio.monkey.db.DbUtil;
import com.melvelio.monkey.db.helper.DictsHelper;
import com.melvelio.monkey.model.UserInfoBean;
import com.melvelio.monkey.utils.GlideUtil;

import java.util.List;

public class SampleAdapter extends BaseQuickAdapter<UserInfoBean.UserSampleInfos,
        BaseViewHolder> {

    private Context mContext;
    private SampleAction sampleAction;
    /**
     * Read only when deciding button visibility: the value 1 hides edit and delete in every row.
     */
    private int userState;
    private DictsHelper dictsHelper;

    /**
     * data is a raw List, so its elements must be UserSampleInfos, since each one is handed to
     * convert as that type.
     */
    public SampleAdapter(Context context, List data,
                         SampleAction sampleAction, int userState) {
        super(R.layout.adapter_sample, data);
        mContext = context;
        this.sampleAction = sampleAction;
        this.userState = userState;
        dictsHelper = DbUtil.getDictsHelper();
    }

    @Override
    protected void convert(BaseViewHolder helper,
                           final UserInfoBean.UserSampleInfos item) {

        if (StringUtil.isNullOrEmpty(item.getSampleImage())) {
            // setGone with false makes the view GONE and with true makes it visible, so a row
            // without a sample image takes up no space for a picture.
            helper.setGone(R.id.picIv, false);
        } else {
            helper.setGone(R.id.picIv, true);
            ImageView imageView = helper.getView(R.id.picIv);
            GlideUtil.GlideLoad(mContext, item.getSampleImage(), imageView);
        }

        helper.setText(R.id.nameTv, item.getSampleName());
        helper.setText(R.id.typeTv, item.getTradeTypeCn());
        helper.setText(R.id.linkTv, item.getSampleUrl());
        // The text is set first, then the link is hidden when the URL is null or empty; for
        // example, an empty string gives false and the view becomes GONE.
        helper.setGone(R.id.linkTv, !StringUtil.isNullOrEmpty(item.getSampleUrl()));
        helper.setText(R.id.descTv, item.getSampleDesc());

        /**
         * 操作按钮
         */
        helper.setVisible(R.id.deleteBtn, userState != 1);
        helper.setVisible(R.id.editBtn, userState != 1);
        // Listeners are set again on every bind because rows are recycled; each new listener
        // captures the current item, so a reused row reports its own item and not the previous
        // one.
        helper.setOnClickListener(R.id.deleteBtn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sampleAction.deleteSample(item);
            }
        });
        helper.setOnClickListener(R.id.editBtn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sampleAction.editSample(item);
            }
        });
        // The picture listener is attached even when picIv is GONE, but a GONE view receives no
        // clicks, so picDetail only fires for rows that show an image.
        helper.setOnClickListener(R.id.picIv, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sampleAction.picDetail(item);
            }
        });
    }

    public interface SampleAction {
        void picDetail(UserInfoBean.UserSampleInfos item);

        void editSample(UserInfoBean.UserSampleInfos item);

        void deleteSample(UserInfoBean.UserSampleInfos item);
    }
}
