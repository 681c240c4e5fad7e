/*
 * Shared switches that GDebug.init masks and that Logg and GDebug read.
 */
package github.hellopenggao.gdebug_core;

class GDebugFlag {
    public static boolean enable_android_log = true;
    public static boolean enable_toast = true;
    public static boolean debug = true;
}
