/*
 * Wraps android.util.Log in five level families, each returning early when
 * GDebugFlag.enable_android_log is false, so GDebug.init's masking of that flag silences them all.
 * Single-value overloads log one object, using TAG when no tag is given. Varargs overloads join
 * the values with slashes. Overloads taking a param string pair slash-separated names with values,
 * either inline or, for the tripled names, in fixed-width columns. The doubled names append the
 * caller's file and line.
 */
package github.hellopenggao.gdebug_core;

import android.util.Log;

import java.util.Arrays;

public final class Logg {
    /**
     * Tag used by the overloads that take no tag.
     */
    private static final String TAG = "GDebug";

    private Logg() {
    }

    public static void v(String tag, Object msg) {
        if (!GDebugFlag.enable_android_log) return;
        // Appending an empty string yields "null" for a null msg and toString() otherwise.
        Log.v(tag, msg + "");
    }

    public static void d(String tag, Object msg) {
        if (!GDebugFlag.enable_android_log) return;
        Log.d(tag, msg + "");
    }

    public static void i(String tag, Object msg) {
        if (!GDebugFlag.enable_android_log) return;
        Log.i(tag, msg + "");
    }

    public static void w(String tag, Object msg) {
        if (!GDebugFlag.enable_android_log) return;
        Log.w(tag, msg + "");
    }

    public static void e(String tag, Object msg) {
        if (!GDebugFlag.enable_android_log) return;
        Log.e(tag, msg + "");
    }

    public static void v(Object msg) {
        v(TAG, msg);
    }

    public static void d(Object msg) {
        d(TAG, msg);
    }

    public static void i(Object msg) {
        i(TAG, msg);
    }

    public static void w(Object msg) {
        w(TAG, msg);
    }

    public static void e(Object msg) {
        e(TAG, msg);
    }

    /**
     * Joins the values with '/', e.g. ("a", 1, null) logs "a/1/null".
     */
    public static void v(String tag, Object... msgs) {
        if (!GDebugFlag.enable_android_log) return;
        Log.v(tag, getStringWithSlash(msgs));
    }

    /**
     * Returns "null" for a null array and "" for an empty one; a slash goes only between items,
     * never after the last.
     */
    private static String getStringWithSlash(Object... msgs) {
        if (msgs == null) return "null";
        StringBuilder msg = new StringBuilder();
        final int length = msgs.length;
        for (int i = 0; i < length; i++) {
            msg.append(msgs[i]);
            if (i < length - 1) msg.append("/");
        }
        return msg.toString();
    }

    public static void d(String tag, Object... msgs) {
        if (!GDebugFlag.enable_android_log) return;
        Log.d(tag, getStringWithSlash(msgs));
    }

    public static void i(String tag, Object... msgs) {
        if (!GDebugFlag.enable_android_log) return;
        Log.i(tag, getStringWithSlash(msgs));
    }

    public static void w(String tag, Object... msgs) {
        if (!GDebugFlag.enable_android_log) return;
        Log.w(tag, getStringWithSlash(msgs));
    }

    public static void e(String tag, Object... msgs) {
        if (!GDebugFlag.enable_android_log) return;
        Log.e(tag, getStringWithSlash(msgs));
    }

    /**
     * Callers reach this only after checkNull has ruled out a null param.
     */
    private static String[] slashParam(String param) {
        if (param == null) return null;
        return param.split("/");
    }

    /**
     * Logs name=value pairs, or checkNull's marker text instead when param or msgs is null.
     */
    public static void v(String tag, String param, Object... msgs) {
        if (!GDebugFlag.enable_android_log) return;
        String string = checkNull(param, msgs);
        Log.v(tag, string == null ? getStringWithSlashParams(param, msgs) : string);
    }

    private static String getStringWithSlashParams(String param, Object... msgs) {
        String[] params = slashParam(param);
        StringBuilder msg = new StringBuilder();
        int count = params.length;
        // Pairing stops at the shorter list: param "x/y/z" with (1, 2) gives count 2 and
        // "x=1/y=2", so z is dropped.
        count = count <= msgs.length ? count : msgs.length;
        for (int i = 0; i < count; i++) {
            msg.append(params[i]).append("=").append(msgs[i]);
            if (i < count - 1) msg.append("/");
        }
        return msg.toString();
    }

    /**
     * Returns a marker naming what is null, or null when both are present, which tells callers to
     * format normally.
     */
    private static String checkNull(Object param, Object... msg) {
        if (param == null && msg == null) {
            return "PARAM AND MSG IS NULL";
        }
        if (param == null) {
            return "PARAM IS NULL";
        }
        if (msg == null) {
            return "MSG IS NULL";
        }
        return null;
    }

    public static void d(String tag, String param, Object... msgs) {
        if (!GDebugFlag.enable_android_log) return;
        String string = checkNull(param, msgs);
        Log.d(tag, string == null ? getStringWithSlashParams(param, msgs) : string);
    }

    public static void i(String tag, String param, Object... msgs) {
        if (!GDebugFlag.enable_android_log) return;
        String string = checkNull(param, msgs);
        Log.i(tag, string == null ? getStringWithSlashParams(param, msgs) : string);
    }

    public static void w(String tag, String param, Object... msgs) {
        if (!GDebugFlag.enable_android_log) return;
        String string = checkNull(param, msgs);
        Log.w(tag, string == null ? getStringWithSlashParams(param, msgs) : string);

    }

    public static void e(String tag, String param, Object... msgs) {
        if (!GDebugFlag.enable_android_log) return;
        String string = checkNull(param, msgs);
        Log.e(tag, string == null ? getStringWithSlashParams(param, msgs) : string);
    }

    /**
     * Same as v with param, but the pairs are laid out in columns of the given width.
     */
    public static void vvv(String tag, int width, String param, Object... msgs) {
        if (!GDebugFlag.enable_android_log) return;
        String string = checkNull(param, msgs);
        Log.v(tag, string == null ? getStringWithWidth(width, param, msgs) : string);
    }

    private static String getStringWithWidth(int width, String param, Object... msgs) {
        String[] params = slashParam(param);
        int count = params.length;
        count = count <= msgs.length ? count : msgs.length;
        // Each pair takes 2*width+1 chars, with one '|' between pairs, hence count*2*width +
        // 2*count - 1; Math.max keeps the length at zero when count is 0.
        char[] msg = new char[Math.max(0, count * 2 * width + (2 * count - 1))];
        Arrays.fill(msg, ' ');
        for (int i = 0; i < count; i++) {
            // Slot i starts at i*(2*width+2). The name, cut to width, comes first, with '=' right
            // after it. The value, cut to width, goes at d+width+1, and '|' at d+2*width+1. With
            // width 3, param "ab/c" and values (12345, 7), the result is "ab= 123|c=  7  ".
            int d = i * (2 * width + 2);
            int l = params[i].length();
            l = l > width ? width : l;
            params[i].getChars(0, l, msg, d);
            msg[d + l] = '=';
            if (i < count - 1) msg[d + 2 * width + 1] = '|';
            // String.valueOf renders a null value as "null" before its length is measured.
            l = String.valueOf(msgs[i]).length();
            String.valueOf(msgs[i]).getChars(0, l > width ? width : l, msg, d + width + 1);
        }
        return new String(msg);
    }

    public static void ddd(String tag, int width, String param, Object... msgs) {
        if (!GDebugFlag.enable_android_log) return;
        String string = checkNull(param, msgs);
        Log.d(tag, string == null ? getStringWithWidth(width, param, msgs) : string);
    }

    public static void iii(String tag, int width, String param, Object... msgs) {
        if (!GDebugFlag.enable_android_log) return;
        String string = checkNull(param, msgs);
        Log.i(tag, string == null ? getStringWithWidth(width, param, msgs) : string);

    }

    public static void www(String tag, int width, String param, Object... msgs) {
        if (!GDebugFlag.enable_android_log) return;
        String string = checkNull(param, msgs);
        Log.w(tag, string == null ? getStringWithWidth(width, param, msgs) : string);

    }

    public static void eee(String tag, int width, String param, Object... msgs) {
        if (!GDebugFlag.enable_android_log) return;
        String string = checkNull(param, msgs);
        Log.e(tag, string == null ? getStringWithWidth(width, param, msgs) : string);
    }

    public static void vv(String tag, String msg) {
        if (!GDebugFlag.enable_android_log) return;
        // Appends "(File:line)" of the code that called vv.
        Log.v(tag, msg + getTraceString("vv"));
    }

    /**
     * Scans the current stack for the first frame whose method is methodName and returns the file
     * and line of the next frame, its caller. If no frame matches, which stays 0 and frame 1 is
     * used. The strings passed by vv, dd, ii, ww and ee must match those methods' names, so
     * renaming one needs its string updated too.
     */
    private static String getTraceString(String methodName) {
        int which = 0;
        Thread currentThread = Thread.currentThread();
        for (int i = 0; i < currentThread.getStackTrace().length; i++) {
            if (currentThread.getStackTrace()[i].getMethodName().equals(methodName)) {
                which = i;
                break;
            }
        }
        return "(" + currentThread.getStackTrace()[which + 1].getFileName() + ":" + currentThread.getStackTrace()[which + 1].getLineNumber() + ")";
    }

    public static void dd(String tag, String msg) {
        if (!GDebugFlag.enable_android_log) return;
        Log.d(tag, msg + getTraceString("dd"));
    }

    public static void ii(String tag, String msg) {
        if (!GDebugFlag.enable_android_log) return;
        Log.i(tag, msg + getTraceString("ii"));
    }

    public static void ww(String tag, String msg) {
        if (!GDebugFlag.enable_android_log) return;
        Log.w(tag, msg + getTraceString("ww"));
    }

    public static void ee(String tag, String msg) {
        if (!GDebugFlag.enable_android_log) return;
        Log.e(tag, msg + getTraceString("ee"));
    }
}
