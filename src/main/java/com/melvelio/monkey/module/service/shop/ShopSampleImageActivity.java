/*
 * Screen that holds an image view and a toolbar with no title, whose navigation button closes the
 * activity. Nothing here loads an image into ivSample, and initData does nothing.
 */
package com.melvelio.monkey.module.service.shop;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.melvelio.monkey.R;
import com.melvelio.monkey.base.BaseActivity;

public class ShopSampleImageActivity extends BaseActivity {

    @BindView(R.id.iv_sample)
    ImageView ivSample;
    @BindView(R.id.sample_toolbar)
    Toolbar toolbar;

    @Override
    protected int setLayout() {
        return R.layout.activity_shop_sample_image;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        // An empty title leaves only the navigation button visible on the toolbar.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        // Back navigation from the toolbar simply finishes this activity.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    protected void initData() {

    }

}
