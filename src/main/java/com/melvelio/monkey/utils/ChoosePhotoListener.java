package com.melvelio.monkey.utils;

/**
 * Told when the user picks "album" in the photo chooser, to open the app's own multi-picker.
 */
public interface ChoosePhotoListener {
    void goGalleryView();
}
