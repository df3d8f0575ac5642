/*
 * Binds each PhotoInfo in the contract-picture grid to an item view, choosing the image source
 * from the photo path. A path naming an existing local file shows the delete button and loads that
 * file. A non-local path that passes StringUtil.isImageUrl loads through GlideUtil, and any other
 * non-empty path shows the app logo. An empty path shows the item's photoId resource, which is how
 * the add-photo placeholder is drawn.
 */
package com.melvelio.monkey.module.projectcooper;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvelio.commonlibrary.utils.StringUtil;
import com.melvelio.monkey.R;
import com.melvelio.monkey.utils.FileUtil;
import com.melvelio.monkey.utils.GlideUtil;

import java.io.File;
import java.util.List;

public class CooperationContractPicAdapter extends BaseQuickAdapter<PhotoInfo, BaseViewHolder> {
    /**
     * Context handed to Glide and GlideUtil for every image load in convert.
     */
    private Context context;

    public CooperationContractPicAdapter(Context context, List<PhotoInfo> photoInfoList) {
        this(context, R.layout.item_cooperation_contract_pic, photoInfoList);
    }

    private CooperationContractPicAdapter(Context context, @LayoutRes int layoutResId, @Nullable List<PhotoInfo> data) {
        super(layoutResId, data);
        this.context = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, PhotoInfo item) {


        // Registers the delete button so its taps reach the host's item-child click listener,
        // which removes the entry from the list.
        helper.addOnClickListener(R.id.iv_choose_item_delete);
        ImageView imageView = helper.getView(R.id.iv_choose_item);

        if (!TextUtils.isEmpty(item.getPhotoPath())) {

            // Only local files that exist get a visible delete button; remote or missing paths
            // cannot be removed from the grid.
            if (FileUtil.fileIsExists(item.getPhotoPath())) {
                helper.getView(R.id.iv_choose_item_delete).setVisibility(View.VISIBLE);
                Glide.with(context).load(new File(item.getPhotoPath())).into(imageView);

            } else {
                helper.getView(R.id.iv_choose_item_delete).setVisibility(View.GONE);
                if (StringUtil.isImageUrl(item.getPhotoPath())){
                    GlideUtil.GlideLoad(context,item.getPhotoPath(),imageView);
                }else {
                    imageView.setImageResource(R.mipmap.logo);
                }
            }


        } else {
            helper.getView(R.id.iv_choose_item_delete).setVisibility(View.GONE);
            // The placeholder has no path, so its drawable comes from photoId instead.
            imageView.setImageResource(item.getPhotoId());
        }
    }


}
