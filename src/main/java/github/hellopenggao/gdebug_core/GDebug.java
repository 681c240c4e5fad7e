/*
 * Sets up debug output for an Android app. init clears GDebugFlag.debug unless the app is
 * debuggable, and only then ANDs each public GDebugFlag field with it, so non-debuggable builds
 * turn logging and toasts off. showToast reuses the single Toast made in init, so it does nothing
 * before init or when toasts are off.
 */
package github.hellopenggao.gdebug_core;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import java.lang.reflect.Field;

public class GDebug {
    private static Toast toast;

    public static void init(Application application) {
        GDebugFlag.debug = GDebugFlag.debug && (application.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        handleDebugable(GDebugFlag.class);

        if (GDebugFlag.enable_toast)
            toast = Toast.makeText(application.getApplicationContext(), "", Toast.LENGTH_LONG);
    }

    public static void handleDebugable(Class clazz) {
        Field[] fields = clazz.getFields();
        try {
            for (Field f : fields) {
                // The fields are static, so both object arguments are ignored; each field becomes
                // its own value AND debug.
                f.setBoolean(f, f.getBoolean(clazz) && GDebugFlag.debug);
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    public static void useRemoteLog() {
    }

    public static void showToast(final Object object) {
        if (GDebugFlag.enable_toast && toast != null) {
            // Posting to the main thread's looper lets any thread call this.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    toast.setText(object + "");
                    toast.show();
                }
            });
        }
    }
}
