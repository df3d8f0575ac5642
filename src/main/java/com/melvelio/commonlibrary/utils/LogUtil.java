/*
 * Static logging facade that forwards messages to the Logger library by priority, gated by
 * isPrint, which is read from AllUtilConfig.LogSwitch when the class loads. Every print call first
 * emits a verbose line naming the calling class, method, file and line, then the message itself.
 * The caller is found by walking the stack past LogUtil's own frames. While setState(true) is in
 * force, debug messages are also collected in an in-memory list. The file helpers append text,
 * copy a stream to a path, or dump an exception's stack trace to a fixed file.
 */
package com.melvelio.commonlibrary.utils;

import android.text.TextUtils;
import android.util.Log;

import com.orhanobut.logger.Logger;
import com.melvelio.commonlibrary.AllUtilConfig;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

public class LogUtil {

    public static final String TAG = LogUtil.class.getSimpleName();
    /**
     * Pseudo-priority for JSON output. It differs from every android.util.Log priority constant (2
     * to 7), so print can route it to Logger.json instead of the priority switch.
     */
    public static final int json = 10086;
    /**
     * Logged at error level in place of a null message.
     */
    public static final String MSG = "log msg is null.";

    public static final String LOCAL_POWER_PATH = "";
    /**
     * Read once when the class loads. When it is false, every logging and file-writing method
     * except printErrorStackTrace returns early.
     */
    private static boolean isPrint = AllUtilConfig.LogSwitch;

    private static boolean isDebug = false;
    /**
     * Non-null only while setState(true) is in force; it collects the messages passed to d().
     */
    private static List<String> logList;

    public static void v(String tag, String msg) {
        print(Log.VERBOSE, tag, msg);
    }

    public static void v(String msg) {
        v(TAG, msg);
    }

    public static void d(String tag, String msg) {
        print(Log.DEBUG, tag, msg);
        // Besides the Logger output, the message is appended to logList when collection has been
        // enabled through setState.
        print(isDebug, msg);
    }

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void json(String msg) {
        json(TAG, msg);
    }

    public static void i(String tag, String msg) {
        print(Log.INFO, tag, msg);
    }

    public static void i(String msg) {
        i(TAG, msg);
    }

    public static void w(String tag, String msg) {
        print(Log.WARN, tag, msg);
    }

    public static void w(String msg) {
        w(TAG, msg);
    }

    public static void e(String tag, String msg) {
        print(Log.ERROR, tag, msg);
    }

    public static void e(String tag, String msg, Throwable t) {
        print(Log.ERROR, tag, msg, t);
    }

    public static void json(String tag, String msg) {
        print(json, tag, msg); // 带json支持
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    /**
     * The second argument is logged as the message under the default TAG, so e("oops", t) logs an
     * error "oops" with the throwable attached.
     */
    public static void e(String tag, Throwable t) {
        e(TAG, tag, t);
    }

    private static void print(int priority, String tag, String msg) {
        print(priority, tag, msg, null);
    }

    private static void print(int priority, String tag, String msg, Throwable t) {
        if (!isPrint) return;

        // The caller-location line goes straight to android.util.Log before the null check, so it
        // still appears when the message is null.
        Log.v(tag, setMethodAndLine(TAG.equals(tag)));

        if (msg == null) {
            Logger.e(MSG, tag);
            return;
        }

        try {
            if (priority == json) {
                if (TAG.equals(tag)) Logger.json(msg);
                else Logger.json(msg);
            } else {
                switch (priority) {
                    case Log.VERBOSE:
                        Logger.v(msg, tag);
                        break;
                    case Log.DEBUG:
                        Logger.d(msg, tag);
                        break;
                    case Log.INFO:
                        Logger.i(msg, tag);
                        break;
                    case Log.WARN:
                        Logger.w(msg, tag);
                        break;
                    case Log.ERROR:
                        if (t != null) Logger.e(t, msg, tag);
                        else Logger.e(msg, tag);
                        break;
                    // Any priority value not matched above is logged at debug level.
                    default:
                        Logger.d(msg, tag);
                }
            }
        } catch (Exception e) {
            // If the Logger call throws, the tag and message still reach standard output.
            System.out.println(tag + ":" + msg);
        }
    }

    private static void print(boolean isDebug, String msg) {
        if (isDebug) {
            if (logList != null) logList.add(msg);
        }
    }

    /**
     * Enabling creates or empties logList, and disabling clears it and drops it, so each switch
     * starts collection from an empty list.
     */
    public static void setState(boolean isDebug) {
        if (isDebug) {
            if (logList == null) {
                logList = new ArrayList<>();
            } else {
                logList.clear();
            }
        } else {
            if (logList != null) {
                logList.clear();
                logList = null;
            }
        }
        LogUtil.isDebug = isDebug;
    }


    /**
     * 使用字符流以追加方式写入文本内容
     */
    public synchronized static void appendByBufferedWriter(String textContent) {
        if (isPrint) {
            BufferedWriter bw = null;
            try {
                File file = new File(LOCAL_POWER_PATH);
                if (!file.exists()) {
                    file.createNewFile();
                }
                // The FileOutputStream is opened in append mode, so each call adds textContent
                // after the existing content. Because the method is synchronized, concurrent calls
                // cannot interleave their writes.
                bw = new BufferedWriter(
                        new OutputStreamWriter(new FileOutputStream(file, true)));
                bw.write(textContent);
                bw.flush();
                bw.close();
                d("[FileAccessor - appendContent] append finished.");
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (bw != null) {
                    try {
                        bw.close();
                    } catch (IOException e) {
                    }
                }
            }
        }
    }

    /**
     * Copies the whole stream into path, replacing any existing content because the file is opened
     * without append. The input stream is closed in finally, including when logging is off and the
     * method returns early.
     */
    public static void printFile(InputStream inputStream, String path) {
        FileOutputStream fileOutputStream = null;
        try {
            // 输入流在finally中关闭，即使不打印
            if (!isPrint) return;
            File file = new File(path);
            if (!file.exists()) {
                file.createNewFile();
            }
            fileOutputStream = new FileOutputStream(file);
            byte[] bytes = new byte[1024];
            while (true) {
                int len = inputStream.read(bytes);
                if (len <= -1) break;
                // A short read is copied into an exact-size array, so bytes left over from the
                // previous read are not written. For example, a 2500-byte stream reads 1024, then
                // 1024, then 452, and the last write is 452 bytes.
                if (len < bytes.length) { //  写入实际长度
                    byte[] buffer = new byte[len];
                    System.arraycopy(bytes, 0, buffer, 0, buffer.length);
                    fileOutputStream.write(buffer);
                    continue;
                }
                fileOutputStream.write(bytes);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Writes to a fixed path whatever isPrint is. PrintStream(File) truncates the file, so it
     * holds only the latest trace.
     */
    public static void printErrorStackTrace(Exception e) {
        File errorFile = new File("/sdcard/Hisun/error.log");
        try {
            if (!errorFile.exists()) errorFile.createNewFile();
            PrintStream ps = new PrintStream(errorFile);
            e.printStackTrace(ps);
            ps.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * For a class named Foo this returns "LogUtil.Foo".
     */
    public static String getLogUtilsTag(Class<?> cls) {
        return TAG + "." + cls.getSimpleName();
    }

    private static String setMethodAndLine(boolean isDebug) {
        String _TAG = "";
        int _NUM = 3; // 指定栈深

        try {
            // The stack is captured inside this method, so the first frames belong to LogUtil. The
            // loop picks the first frame from another class, which is the code that called the
            // public logging method.
            StackTraceElement[] stack = new Exception().getStackTrace();
            for (int level = 0; level < stack.length; level++) {
                // 跳过LogUtil自身的堆栈记录
                if (!TextUtils.equals(stack[level].getClassName(), LogUtil.class.getName())) {
                    _NUM = level;
                    break;
                }
            }
            StackTraceElement ste = stack[_NUM];
            _TAG = _TAG + ste.getClassName() + ".";

            _TAG = _TAG + ste.getMethodName();
            _TAG = _TAG + "(" + ste.getFileName();
            // The result looks like "pkg.Foo.bar(Foo.java:42) ↓", with the arrow pointing at the
            // message logged next.
            _TAG = _TAG + ":" + ste.getLineNumber() + ") ↓";
        } catch (Exception e) {
            d(e.getMessage());
        }
        return _TAG;
    }
}
