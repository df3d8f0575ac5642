/*
 * Binds a user's work samples into rows showing a cover image, name, trade type and description,
 * plus a link button when the sample has a URL. The button opens nothing itself. It hands the
 * sample to the SampleAction given at construction, so the host decides how the page is shown.
 */
package com.melvelio.monkey.module.userinfo.preview;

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

public class PreviewSampleAdapter extends BaseQuickAdapter<UserInfoBean.UserSampleInfos, BaseViewHolder> {
    private Context mContext;
    private SampleAction sampleAction;
    private DictsHelper dictsHelper;

    public PreviewSampleAdapter(Context context, List data, SampleAction action) {
        super(R.layout.adapter_previewsample, data);
        this.mContext = context;
        this.sampleAction = action;
        dictsHelper = DbUtil.getDictsHelper();
    }

    @Override
    protected void convert(BaseViewHolder helper, final UserInfoBean.UserSampleInfos item) {

        ImageView picIv = helper.getView(R.id.picIv);
        GlideUtil.GlideLoad(mContext, item.getSampleImage(), R.mipmap.ic_sample_default2, picIv);

        helper.setText(R.id.nameTv, item.getSampleName());
        helper.setText(R.id.typeTv, item.getTradeTypeCn());
        helper.setText(R.id.descTv, item.getSampleDesc());

        // setGone shows the view when its flag is true, so the link button is visible only for a
        // non-empty URL and gone otherwise.
        helper.setGone(R.id.linkBtn, !StringUtil.isNullOrEmpty(item.getSampleUrl()));

        // The listener captures this row's item, so a tap always reports the sample bound in this
        // call.
        helper.setOnClickListener(R.id.linkBtn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sampleAction.toWebPage(item);
            }
        });
    }

    /**
     * Callback the host implements to react to a link tap; the adapter calls it with the row's
     * sample.
     */
    public interface SampleAction{
        void toWebPage(UserInfoBean.UserSampleInfos sample);
    }
}
