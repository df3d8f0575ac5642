/*
 * A single callback with no arguments, so anything it acts on must already be held by the
 * implementer.
 */
package com.melvelio.monkey.module.writeblog.view;

/**
 * 说明：替换文章中的图片链接
 */
public interface IReplaceUrlListener {
    void replaceBitmap();
}
