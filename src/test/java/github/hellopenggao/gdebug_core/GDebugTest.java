/*
 * Robolectric tests checking that GDebug.init turns every GDebugFlag switch off when the app's
 * ApplicationInfo lacks FLAG_DEBUGGABLE, so that Logg output and GDebug.showToast produce nothing,
 * and leaves them on when the bit is set. The switches are static and shared by all tests, so
 * resetFlags turns them back on before each one. Tests that check toasts idle the main looper
 * first, so that work queued on it runs before the assertions.
 */
package github.hellopenggao.gdebug_core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GDebugTest {
    /**
     * Target for handleDebugable: one field starts true and one starts false, so the test can see
     * both kept while debug is true and both forced false once it is not.
     */
    public static class CallerFlags {
        public static boolean on;
        public static boolean off;
    }

    /**
     * An earlier init(false) leaves every switch off, which would silence later tests.
     */
    @Before
    public void resetFlags() {
        GDebugFlag.debug = true;
        GDebugFlag.enable_android_log = true;
        GDebugFlag.enable_toast = true;
    }

    /**
     * Sets or clears only the FLAG_DEBUGGABLE bit and keeps the other flags, so each test chooses
     * the case that GDebug.init then reads.
     */
    static void init(boolean debuggable) {
        Application app = RuntimeEnvironment.getApplication();
        ApplicationInfo info = app.getApplicationInfo();
        info.flags = debuggable ? info.flags | ApplicationInfo.FLAG_DEBUGGABLE
                : info.flags & ~ApplicationInfo.FLAG_DEBUGGABLE;
        GDebug.init(app);
    }

    @Test
    public void debuggableAppKeepsLoggingAndToasts() {
        init(true);
        Logg.i("T", "kept");
        GDebug.showToast("hello");
        // Runs whatever showToast queued on the main looper, so the toast exists before it is
        // asserted.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("kept", ShadowLog.getLogsForTag("T").get(0).msg);
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void appNotDebuggableTurnsEverySwitchOff() {
        init(false);
        Logg.e("T", "dropped");
        Logg.ee("T", "dropped");
        GDebug.showToast("hidden");
        shadowOf(Looper.getMainLooper()).idle();

        // init(false) must clear all three switches, not just the logging ones.
        assertFalse(GDebugFlag.debug || GDebugFlag.enable_android_log || GDebugFlag.enable_toast);
        assertTrue(ShadowLog.getLogsForTag("T").isEmpty());
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void handleDebugableMasksCallerFlagsByDebug() {
        CallerFlags.on = true;
        CallerFlags.off = false;
        GDebug.handleDebugable(CallerFlags.class);
        assertTrue(CallerFlags.on);
        assertFalse(CallerFlags.off);

        GDebugFlag.debug = false;
        GDebug.handleDebugable(CallerFlags.class);
        assertFalse(CallerFlags.on || CallerFlags.off);
    }

    @Test
    public void showToastWorksFromAnotherThread() throws InterruptedException {
        init(true);
        // A non-UI thread passing an int shows that the toast still appears on the main looper
        // with the value turned into the text "42".
        Thread thread = new Thread(() -> GDebug.showToast(42));
        thread.start();
        thread.join();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("42", ShadowToast.getTextOfLatestToast());
    }
}
