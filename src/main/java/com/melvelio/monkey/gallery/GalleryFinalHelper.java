/*
 * Runs a photo picker grid in a RecyclerView: photoInfoList holds the chosen photos plus one
 * placeholder entry, addPhotoInfo, which has an icon id and no path and is drawn as the add tile.
 * Taps on the placeholder open a picker dialog whose gallery choice calls back to the listener. A
 * later openGalleryMuti call hands GalleryFinal a result callback that merges the picked photos
 * into the list. Deleting a tile removes it, puts the placeholder back and keeps cameraPhotos in
 * step. The list, the placeholder and cameraPhotos are shared by the callback, the click handlers
 * and the public methods, and each change ends in notifyDataSetChanged.
 */
package com.melvelio.monkey.gallery;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvelio.commonlibrary.utils.StringUtil;
import com.melvelio.monkey.R;
import com.melvelio.monkey.module.projectcooper.CooperationContractPicAdapter;
import com.melvelio.monkey.utils.ChoosePhotoListener;
import com.melvelio.monkey.utils.ChoosePhotoUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GalleryFinalHelper {

    private RecyclerView recyclerView;

    private GalleryOnClickListener listener;

    /**
     * The total photo slots; together with fileSize it sets when the placeholder is dropped.
     */
    private int mutiSelectMaxSize;

    private ArrayList<PhotoInfo> photoInfoList = new ArrayList<>();
    /**
     * A single shared instance, so contains() and remove() on it find the placeholder by
     * reference.
     */
    private PhotoInfo addPhotoInfo = new PhotoInfo();

    private CooperationContractPicAdapter adapter;

    /**
     * The number of slots already taken by other files, taken off mutiSelectMaxSize when the list
     * counts as full.
     */
    private int fileSize;

    private ChoosePhotoUtil choosePhotoUtil;

    /**
     * Paths of camera photos, which survive the clean-up in the gallery callback; openGalleryMuti
     * replaces this list with the caller's.
     */
    private List<String> cameraPhotos = new ArrayList<>();

    public interface GalleryOnClickListener {

        void openGallery();

        void onItemClickListener(View v, int pos);

        void onItemChildClickListener(View v, int pos, String filePath);
    }

    /**
     * Uses request code 1001, preselects the given photos and turns off camera, edit, crop,
     * preview and rotate. The cameraPhotos reference has to be stored before the result callback
     * runs, because the callback filters against it.
     */
    public void openGalleryMuti(final List<PhotoInfo> photoInfoList, List<String> cameraPhotos, int maxSize) {
        this.cameraPhotos = cameraPhotos;
        GalleryFinal.openGalleryMuti(1001, new FunctionConfig.Builder()
                .setMutiSelectMaxSize(maxSize)
                .setSelected(photoInfoList)
                .setCropSquare(false)
                .setEnableCamera(false)
                .setEnableEdit(false)
                .setEnableCamera(false)
                .setEnableCrop(false)
                .setEnablePreview(false)
                .setEnableRotate(false)
                .build(), mOnHanlderResultCallback);
    }

    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {

            // Drops every local gallery photo before the new results are merged, keeping the
            // placeholder (empty path), camera photos and paths containing "http". Photos the user
            // unticked therefore vanish, and ticked ones come back from resultList.
            Iterator<PhotoInfo> it = photoInfoList.iterator();
            while (it.hasNext()) {
                PhotoInfo next = it.next();
                if (!TextUtils.isEmpty(next.getPhotoPath()) && !cameraPhotos.contains(next.getPhotoPath()) && !next.getPhotoPath().contains("http")) {
                    it.remove();
                }
            }

            // Adds only image paths not already in the list. With more than one entry a photo goes
            // in before the last one, so [remote, add] becomes [remote, new, add]; with only [add]
            // it goes in at index 0, giving [new, add].
            for (PhotoInfo taskPhotoInfo : resultList) {
                if (StringUtil.isImageUrl(taskPhotoInfo.getPhotoPath())
                        && !photoInfoList.contains(taskPhotoInfo)) {
                    if (photoInfoList.size() > 1) {
                        photoInfoList.add(photoInfoList.size() - 1, taskPhotoInfo);
                    } else {
                        photoInfoList.add(0, taskPhotoInfo);
                    }
                }
            }
            // The list is full at mutiSelectMaxSize - fileSize photos plus the placeholder. With a
            // max of 9 and fileSize 0, the placeholder is removed once the list reaches 10
            // entries.
            if (photoInfoList.size() == mutiSelectMaxSize - fileSize + 1) {
                photoInfoList.remove(addPhotoInfo);
            }
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {

        }
    };

    private GalleryFinalHelper(GalleryBuilder builder) {
        this.recyclerView = builder.recyclerView;
        this.mutiSelectMaxSize = builder.maxSize;
        this.listener = builder.listener;
        this.fileSize = builder.fileSize;
        addPhotoInfo.setPhotoId(R.mipmap.ic_add_photo);
        photoInfoList.add(addPhotoInfo);
        adapter = new CooperationContractPicAdapter(builder.context, photoInfoList);
        recyclerView.setAdapter(adapter);

        choosePhotoUtil = new ChoosePhotoUtil(builder.context);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // An empty path marks the placeholder tile, which opens the picker dialog instead
                // of reporting a photo tap.
                if (TextUtils.isEmpty(photoInfoList.get(position).getPhotoPath())) {
                    choosePhotoUtil.showDialog(true, new ChoosePhotoListener() {
                        @Override
                        public void goGalleryView() {
                            listener.openGallery();
                        }
                    });
                } else {
                    listener.onItemClickListener(view, position);
                }
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                PhotoInfo photoInfo = photoInfoList.get(position);
                // Only the delete icon acts. The listener gets the path before the entry is
                // removed, so position and path still match what the user tapped.
                if (view.getId() == R.id.iv_choose_item_delete) {
                    listener.onItemChildClickListener(view, position, photoInfo.getPhotoPath());
                    if (photoInfoList.size() != 0) {
                        photoInfoList.remove(position);
                        // Removing any photo frees a slot, so the placeholder is added back at the
                        // end if the list was full.
                        if (!photoInfoList.contains(addPhotoInfo)) {
                            photoInfoList.add(addPhotoInfo);
                        }
                        // A size of 1 leaves only the placeholder, so all camera paths are
                        // cleared; otherwise just the deleted photo's path is removed.
                        if (photoInfoList.size() == 1) {
                            cameraPhotos.clear();
                        } else {
                            if (cameraPhotos.contains(photoInfo.getPhotoPath()))
                                cameraPhotos.remove(photoInfo.getPhotoPath());
                        }
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    /**
     * Returns the live list, which includes the placeholder unless removeAddPhoto was called
     * first.
     */
    public ArrayList<PhotoInfo> getPhotoInfoList() {
        return photoInfoList;
    }

    public void removeAddPhoto() {
        photoInfoList.remove(addPhotoInfo);
    }

    public void notifyDataSetChanged() {
        adapter.notifyDataSetChanged();
    }

    public void setFileSize(int fileSize) {
        this.fileSize = fileSize;
    }

    public void notifyDataChange() {
        // Re-adds the placeholder only when the list has fewer than 3 entries: 2 photos get it
        // appended, 3 photos do not. The bound is fixed and does not read mutiSelectMaxSize.
        if (!photoInfoList.contains(addPhotoInfo) && photoInfoList.size() < 3)
            photoInfoList.add(addPhotoInfo);
        adapter.notifyDataSetChanged();
    }

    public CooperationContractPicAdapter getAdapter() {
        return adapter;
    }

    public int getMutiSelectMaxSize() {
        return mutiSelectMaxSize;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * Gives back whatever file ChoosePhotoUtil reports for the camera shot.
     */
    public File getCaramFile() {
        return choosePhotoUtil.getPhotoFile();
    }

    public static class GalleryBuilder {
        private RecyclerView recyclerView;
        private int maxSize;
        private Context context;
        private GalleryOnClickListener listener;
        private int fileSize;

        public GalleryBuilder bindRecyclerView(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
            return GalleryBuilder.this;
        }

        public GalleryBuilder setMaxSelectSize(int size) {
            this.maxSize = size;
            return GalleryBuilder.this;
        }

        public GalleryBuilder attachContext(Context context) {
            this.context = context;
            return GalleryBuilder.this;
        }

        public GalleryBuilder setListener(GalleryOnClickListener listener) {
            this.listener = listener;
            return GalleryBuilder.this;
        }

        public GalleryBuilder setFileSize(int fileSize) {
            this.fileSize = fileSize;
            return GalleryBuilder.this;
        }

        /**
         * The constructor calls setAdapter on the RecyclerView at once, so bindRecyclerView and
         * attachContext must be called before this. The listener is only read on clicks.
         */
        public GalleryFinalHelper builder() {
            return new GalleryFinalHelper(this);
        }
    }
}
