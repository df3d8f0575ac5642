/*
 * Wraps Luban compression in callbacks that hand back File arrays. Single files go through
 * compress() directly. Lists go through compressFrom(), which starts the next file only after the
 * previous one's callback has fired, and reports once all are done. A failed compression yields
 * the original file.
 */
package com.melvelio.monkey.utils;

import android.content.Context;

import java.io.File;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Compresses images with Luban before upload. A file that cannot be compressed is handed on as it
 * is; a missing file gives no callback.
 */
public class LubanUtil {

    public interface LubanCallback {
        void callback(File[] files);
    }

    public abstract static class LubanListener {
        public abstract void onSuccess(File[] files);
    }

    public static void lubanFile(Context context, File file, final LubanCallback callback) {
        compress(context, file, new Done() {
            @Override
            public void done(File result) {
                callback.callback(new File[]{result});
            }
        });
    }

    public static void lubanFile(Context context, File file, final LubanListener listener) {
        compress(context, file, new Done() {
            @Override
            public void done(File result) {
                listener.onSuccess(new File[]{result});
            }
        });
    }

    /**
     * Compresses one file after the other and hands them all on together, in the given order.
     * Remote images (an "http" path) are passed through untouched.
     */
    public static void lubanFiles(Context context, List<File> files, LubanListener listener) {
        // The result array is sized up front and each slot is filled at its list index, so the
        // order matches the input; an empty list reports an empty array at once.
        compressFrom(context, files, 0, new File[files.size()], listener);
    }

    private static void compressFrom(final Context context, final List<File> files, final int index,
                                     final File[] results, final LubanListener listener) {
        if (index == files.size()) {
            listener.onSuccess(results);
            return;
        }
        File file = files.get(index);
        // Unlike the single-file path, a missing file here is kept in the results as it is, so the
        // list callback still fires.
        if (file.getPath().contains("http") || !file.exists()) {
            results[index] = file;
            // Skipped files recurse straight away on the same stack, while compressed ones
            // continue from Luban's callback.
            compressFrom(context, files, index + 1, results, listener);
            return;
        }
        compress(context, file, new Done() {
            @Override
            public void done(File result) {
                results[index] = result;
                compressFrom(context, files, index + 1, results, listener);
            }
        });
    }

    private static void compress(Context context, final File file, final Done done) {
        if (file == null || !file.exists()) {
            // Returning without calling done means there is no callback at all for a null or
            // missing file.
            return;
        }
        Luban.with(context)
                .load(file)
                .putGear(Luban.CUSTOM_GEAR)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File compressed) {
                        done.done(compressed);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error the uncompressed original is passed on, so callers get a file
                        // either way.
                        done.done(file);
                    }
                })
                .launch();
    }

    private interface Done {
        void done(File result);
    }
}
