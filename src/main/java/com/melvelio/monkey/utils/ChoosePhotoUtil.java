package com.melvelio.monkey.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;

import java.io.File;

/**
 * Gets a photo from the camera or the album. Results come back to the Activity given to the
 * constructor: 3022 after the camera (the photo is getPhotoFile()), 3021 after the album (the
 * image Uri is the result's data) and 3023 after cropping (the image is getUritempFile()).
 */
public class ChoosePhotoUtil {

    public static final int REQUEST_ALBUM = 3021;
    public static final int REQUEST_CAMERA = 3022;
    public static final int REQUEST_CROP = 3023;
    private static final String AUTHORITY = "com.melvelio.monkey.fileProvider";

    private final Context context;
    private File photoFile;
    private Uri uritempFile;

    public ChoosePhotoUtil(Context context) {
        this.context = context;
    }

    public void showDialog() {
        showDialog(false, null);
    }

    /**
     * With ownGallery, "album" calls listener.goGalleryView() instead of opening the system album.
     */
    public void showDialog(final boolean ownGallery, final ChoosePhotoListener listener) {
        new AlertDialog.Builder(context)
                .setItems(new String[]{"拍照", "从相册选择"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            doTakePhoto();
                        } else if (ownGallery && listener != null) {
                            listener.goGalleryView();
                        } else {
                            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                            ((Activity) context).startActivityForResult(intent, REQUEST_ALBUM);
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    public void doTakePhoto() {
        File dir = new File(context.getCacheDir(), "photo");
        dir.mkdirs();
        photoFile = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(context, AUTHORITY, photoFile));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        ((Activity) context).startActivityForResult(intent, REQUEST_CAMERA);
    }

    /**
     * Crops the image to a square of at most 600 pixels into a new file in the external cache.
     */
    public void doCropPhoto(Uri uri) {
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        uritempFile = Uri.fromFile(new File(dir, "crop_" + System.currentTimeMillis() + ".jpg"));
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 600);
        intent.putExtra("outputY", 600);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uritempFile);
        intent.putExtra("outputFormat", "JPEG");
        ((Activity) context).startActivityForResult(intent, REQUEST_CROP);
    }

    public File getPhotoFile() {
        return photoFile;
    }

    public Uri getUritempFile() {
        return uritempFile;
    }
}
