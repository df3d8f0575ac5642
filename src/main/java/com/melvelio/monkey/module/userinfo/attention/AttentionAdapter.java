/*
 * Binds each AttentionBean to one row of the attention list. The follow button's text and check
 * state come from the bean's checked flag, the avatar is loaded through Glide with a default
 * header, and the row shows the nickname and a line of follow, fan and article counts. Taps on the
 * follow button reach the host as child clicks.
 */
package com.melvelio.monkey.module.userinfo.attention;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvelio.monkey.R;
import com.melvelio.monkey.customview.CustomAttentionStateView;
import com.melvelio.monkey.model.bean.attention.AttentionBean;
import com.melvelio.monkey.utils.GlideUtil;

import java.util.List;

public class AttentionAdapter extends BaseQuickAdapter<AttentionBean, BaseViewHolder> {
    private int type;
    private Context context;

    public AttentionAdapter(Context context, @Nullable List<AttentionBean> data, int type) {
        super(R.layout.item_attention_info, data);
        this.type = type;
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, AttentionBean item) {
        CustomAttentionStateView attentionStateView = helper.getView(R.id.tv_attention_state);
        // Only a checked value of 1 shows the followed label; 0 or any other value shows the
        // follow label.
        if (item.getChecked() == 1) {
            attentionStateView.setText("已关注");
            attentionStateView.setCheck(false);
        } else {
            attentionStateView.setText("+关注");
            attentionStateView.setCheck(true);
        }
        // Registers the button so its taps reach the host's item-child-click handler with this
        // row's position.
        helper.addOnClickListener(R.id.tv_attention_state);
        ImageView imgView = helper.getView(R.id.iv_user_header_attention_info);
        GlideUtil.GlideLoad(context, item.getUserAvatar(), R.mipmap.ic_default_header, imgView);
        helper.setText(R.id.tv_user_name_attention_info, item.getNickName());
        helper.setText(R.id.tv_user_num_attention_info, String.format("关注%s  粉丝%s  文章%s", item.getAttentionNum(), item.getFansNum(), item.getArticleNum()));
    }
}
