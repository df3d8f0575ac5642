/*
 * Lists the device's image albums in a grid and hands the tapped album's images to
 * SelectPictureActivity. initData reads TYPE and PRE_COUNT from the launching intent, fetches
 * albums from the shared AlbumHelper, and binds them through ImageAlbumAdapter. The click handler
 * indexes the same list given to the adapter, so it relies on initData having filled
 * mImageAlbumList first.
 */
package com.melvelio.monkey.yuntongxun.chat;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.BindView;

import com.melvelio.monkey.R;
import com.melvelio.monkey.base.BaseActivity;
import com.melvelio.monkey.yuntongxun.chat.model.ImageAlbum;

import java.util.List;

/**
 * 照片列表
 */
public class AlbumActivity extends BaseActivity {

    @BindView(R.id.gridView)
    GridView   gridView;
    private String          mStrType;
    private AlbumHelper     mAlbumHelper;
    private ImageAlbumAdapter adpBucket;
    private Context mContext;
    private List<ImageAlbum> mImageAlbumList;
    /**
     * Decoded once in initData and held statically, so it can be read through the class rather
     * than an instance.
     */
    public static Bitmap bimap;
    /**
     * Count of pictures already chosen before this screen opened, forwarded unchanged to the next
     * screen.
     */
    private int mPreSelectedCount;
    @BindView(R.id.toolbar)
    Toolbar    toolbar;

    @Override
    protected int setLayout() {
        return R.layout.ytx_activity_image_list;
    }

    @Override
    protected void initView() {
        setSupportToolbar(toolbar);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(AlbumActivity.this,
                        SelectPictureActivity.class);
                intent.putExtra("TYPE", mStrType);
                intent.putExtra("PRE_COUNT",mPreSelectedCount);
                // Grid position maps directly to an album because the adapter was built from this
                // same list.
                intent.putExtra("LIST", mImageAlbumList.get(position).imageList);
                startActivity(intent);
                // Closing this screen means going back from picture selection skips the album
                // list.
                finish();
            }
        });

    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        mStrType = intent.getStringExtra("TYPE");
        // Falls back to 0 when the caller sent no count.
        mPreSelectedCount = intent.getIntExtra("PRE_COUNT",0);

        mAlbumHelper = AlbumHelper.getHelper();
        // Initialised with this activity before the bucket list is requested.
        mAlbumHelper.init(this);
        mImageAlbumList = mAlbumHelper.getImagesBucketList();

        bimap = BitmapFactory.decodeResource(getResources(),
                R.drawable.ytx_chat_select_photo_normal);
        adpBucket = new ImageAlbumAdapter(this, mImageAlbumList);

        gridView.setAdapter(adpBucket);
    }

}
