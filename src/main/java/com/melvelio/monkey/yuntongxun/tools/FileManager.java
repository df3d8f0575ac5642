/*
 * Returns the download, image and voice directories under app-specific storage, creating each one
 * if it is absent. Every path it returns ends with "/".
 */
package com.melvelio.monkey.yuntongxun.tools;

import android.content.Context;

import com.melvelio.monkey.App;

import java.io.File;

/**
 * 文件存储目录管理：下载、图片、语音目录都在应用自己的存储空间下（AppConfig 中的子目录），
 * 返回的路径以"/"结尾，目录不存在时创建
 */
public class FileManager {

    private static FileManager instance;

    public static synchronized FileManager getInstance() {
        if (instance == null) {
            instance = new FileManager();
        }
        return instance;
    }

    public String getStorageDownLoadDirectory() {
        return directory(AppConfig.DOWNLOAD_FILE_FOLDER);
    }

    public String getStorageImageDirectory() {
        return directory(AppConfig.IMAGE_FILE_FOLDER);
    }

    public String getStorageVoiceDirectory() {
        return directory(AppConfig.VOICE_FILE_FOLDER);
    }

    /**
     * External app storage when mounted, else internal files; the app needs no permission for
     * either.
     */
    private String directory(String[] folders) {
        Context context = App.getInstance();
        File root = context.getExternalFilesDir(null);
        // getExternalFilesDir returns null when external storage isn't available.
        if (root == null) {
            root = context.getFilesDir();
        }
        StringBuilder path = new StringBuilder(root.getAbsolutePath());
        // Folder names are joined with no separator added, so each must start with its own "/":
        // ".../files" + "/a" + "/b" gives ".../files/a/b/".
        for (String folder : folders) {
            path.append(folder);
        }
        File dir = new File(path.toString());
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return path.append("/").toString();
    }
}
