/*
 * A GLSurfaceView used to read the GPU renderer name once its GL surface exists. Both constructors
 * run setupRenderer, which installs a renderer that draws nothing. When the surface is created on
 * the GL thread, onSurfaceCreated logs the GL strings, passes a non-empty renderer name to c.a
 * with the context and the key "webgl_gr", then reports the name to the listener through
 * notifySurfaceFinish.
 */
package com.sh.sdk.shareinstall.view;

import android.content.Context;
import android.graphics.PixelFormat;
import android.opengl.GLSurfaceView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;

import com.sh.sdk.shareinstall.c.c;
import com.sh.sdk.shareinstall.listener.GLSurfaceListener;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class CustomGLSurfaceView extends GLSurfaceView {

    private Context context;
    public CustomGLSurfaceView(Context context) {
        this(context, null);
    }

    public CustomGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setupRenderer();
    }

    /**
     * Read on the GL thread when the surface is created; set it before then, or the result is
     * dropped.
     */
    private GLSurfaceListener glSurfaceListener;

    public void setGlSurfaceListener(GLSurfaceListener glSurfaceListener) {
        this.glSurfaceListener = glSurfaceListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Replaces whatever size the parent allowed with 1 × 1 pixel.
        setMeasuredDimension(1, 1);
    }

    /**
     * The config chooser and holder format must be set before setRenderer, because GLSurfaceView
     * rejects a config chooser set after the renderer.
     */
    private void setupRenderer() {

        // 设置EGLConfig属性
        setEGLConfigChooser(8, 8, 8, 8, 16, 0);
        getHolder().setFormat(PixelFormat.TRANSLUCENT);
        setZOrderOnTop(true);
        setRenderer(new Renderer() {


            @Override
            public void onSurfaceCreated(GL10 gl, EGLConfig config) {
                // A null gl still reports back, with an empty string, so a listener that is set
                // hears back even then.
                if (gl == null) {
                    notifySurfaceFinish("");
                    return;
                }
                Log.e("SystemInfo", "GL_RENDERER = " + gl.glGetString(GL10.GL_RENDERER));
                Log.e("SystemInfo", "GL_VENDOR = " + gl.glGetString(GL10.GL_VENDOR));
                Log.e("SystemInfo", "GL_VERSION = " + gl.glGetString(GL10.GL_VERSION));
                Log.e("SystemInfo", "GL_EXTENSIONS = " + gl.glGetString(GL10.GL_EXTENSIONS));
                String webglGR = gl.glGetString(GL10.GL_RENDERER);//获取GPU渲染器名称
                if (!TextUtils.isEmpty(webglGR)) {
                    c.a(context, "webgl_gr", webglGR);
                }
                notifySurfaceFinish(webglGR);
            }

            @Override
            public void onSurfaceChanged(GL10 gl, int i, int i1) {

            }

            @Override
            public void onDrawFrame(GL10 gl) {

            }

        });
    }

    private void notifySurfaceFinish(String message) {
        if (glSurfaceListener != null) {
            glSurfaceListener.onGetSurfaceFinish(message);
        }
    }
}
