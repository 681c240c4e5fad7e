/*
 * Robolectric tests fixing the exact text and priority that Logg writes, read back per tag from
 * ShadowLog. They cover the plain level methods and the default tag "GDebug" used when none is
 * given. They also cover varargs values joined by "/", and a slash-separated name string paired
 * with the values. The rest check fixed-width rows from the triple-letter methods and the
 * "(file:line)" caller suffix added by ww.
 */
package github.hellopenggao.gdebug_core;

import static org.junit.Assert.assertEquals;

import android.util.Log;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoggTest {
    @Before
    public void resetFlags() {
        GDebugFlag.debug = true;
        GDebugFlag.enable_android_log = true;
    }

    /** Each entry under the tag as "level:message". */
    private static List<String> logs(String tag) {
        List<String> out = new ArrayList<>();
        // Includes the priority so a test fails if the right text is logged at the wrong level.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) out.add(item.type + ":" + item.msg);
        return out;
    }

    @Test
    public void plainWritesAtEachLevelAndDefaultTag() {
        Logg.v("T", "a");
        Logg.d("T", "b");
        Logg.i("T", "c");
        Logg.w("T", "d");
        Logg.e("T", 5);
        Logg.d("untagged");

        assertEquals(List.of(Log.VERBOSE + ":a", Log.DEBUG + ":b", Log.INFO + ":c", Log.WARN + ":d",
                Log.ERROR + ":5"), logs("T"));
        assertEquals(List.of(Log.DEBUG + ":untagged"), logs("GDebug"));
    }

    @Test
    public void slashJoinsValues() {
        Logg.w("T", 1, 2.5, null);
        assertEquals(List.of(Log.WARN + ":1/2.5/null"), logs("T"));
    }

    @Test
    public void namesPairWithValuesOrMarkNulls() {
        Logg.i("T", "w/h/x", 3, 4);
        // A null name string gives "PARAM IS NULL", while a null values array gives "MSG IS NULL".
        Logg.i("T", (String) null, 3);
        Logg.i("T", "w/h", (Object[]) null);
        assertEquals(List.of(Log.INFO + ":w=3/h=4", Log.INFO + ":PARAM IS NULL", Log.INFO + ":MSG IS NULL"),
                logs("T"));
    }

    @Test
    public void fixedWidthRowsPadAndCut() {
        Logg.eee("T", 3, "a/bb", 1, 22);
        Logg.ddd("T", 2, "long/x", "value", 7);
        Logg.iii("T", 4, "a/b", null, 1);
        Logg.www("T", 3, "a/b");
        assertEquals(List.of(Log.ERROR + ":a=  1  |bb= 22 ", Log.DEBUG + ":lo=va|x= 7 ",
                Log.INFO + ":a=   null|b=   1   ", Log.WARN + ":"), logs("T"));
    }

    @Test
    public void callerLocationNamesTheCallingLine() {
        // The line number is read on the same source line as the ww call, so the expected suffix
        // matches that call; splitting them onto separate lines breaks the test.
        Logg.ww("T", "here"); int line = new Throwable().getStackTrace()[0].getLineNumber();
        assertEquals(List.of(Log.WARN + ":here(LoggTest.java:" + line + ")"), logs("T"));
    }
}
