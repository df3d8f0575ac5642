package com.melvelio.monkey.yuntongxun.chat.model;

import java.util.ArrayList;

/**
 * Album (image bucket) of the device: its name, the number of pictures and the pictures.
 */
public class ImageAlbum {

    public String bucketName;
    public int count;
    public ArrayList<PictureModel> imageList = new ArrayList<>();
}
