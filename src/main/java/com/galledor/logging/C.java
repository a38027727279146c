/*
 * Static logging front end that routes messages to Crashlytics, to logcat, or to both, according
 * to two static switches. FABRIC_ENABLED defaults to on and LOGGING_ENABLED to off.
 * initCrashlytics starts Fabric, attaches the given email to reports and sets LOGGING_ENABLED. The
 * class also offers a tic/toc timer that logs elapsed milliseconds and a null checker that reports
 * each null argument.
 */
package com.galledor.logging;

import android.content.Context;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.ndk.CrashlyticsNdk;

import io.fabric.sdk.android.Fabric;

import java.util.concurrent.TimeUnit;

public class C {
    private static long ticTime;
    public static boolean FABRIC_ENABLED = true;
    public static boolean LOGGING_ENABLED = false;

    /**
     * Initializes crashlytics logging with a context and tells the application whether or not you
     * would like to print to logcat.
     */
    public static void initCrashlytics(Context context, boolean loggingEnabled, String email) {
        Fabric.with(context, new Crashlytics(), new CrashlyticsNdk());
        Crashlytics.setString("email", email);
        LOGGING_ENABLED = loggingEnabled;
    }

    public static void e(String tag, String message) {
        // With both switches on, the three-argument Crashlytics.log records the message and also
        // prints it to logcat. With only Fabric on, the level and tag are folded into the text,
        // for example "E/Tag message".
        if (FABRIC_ENABLED && LOGGING_ENABLED)
            Crashlytics.log(Log.ERROR, tag, message);
        else if (FABRIC_ENABLED)
            Crashlytics.log("E/" + tag + " " + message);
        else if (LOGGING_ENABLED)
            Log.e(tag, message);
    }

    public static void ex(Throwable e) {
        // An exception goes to Crashlytics as a report; logcat sees only its message, and
        // String.valueOf turns a null message into "null".
        if (FABRIC_ENABLED)
            Crashlytics.logException(e);
        else if (LOGGING_ENABLED)
            Log.e("DEBUG", String.valueOf(e.getMessage()));
    }

    public static void exe(String  tag,
                           String  message,
                           Throwable   throwable)
    {
        // The message follows the routing of e(tag, message), and the throwable follows the
        // routing of ex.
        e(tag, message);
        ex(throwable);
    }
    public static void i(String tag, String message) {
        if (FABRIC_ENABLED && LOGGING_ENABLED)
            Crashlytics.log(Log.INFO, tag, message);
        else if (FABRIC_ENABLED)
            Crashlytics.log("I/" + tag + " " + message);
        else if (LOGGING_ENABLED)
            Log.i(tag, message);
    }

    /**
     * Unlike e(tag, message), nothing is sent when only Fabric is enabled; a null object prints as
     * "null".
     */
    public static void e(Object object) {
        String s;
        if (object == null)
            s = "null";
        else
            s = object.toString();
        if (FABRIC_ENABLED && LOGGING_ENABLED)
            Crashlytics.log(Log.ERROR, "DEBUG", s);
        else if (LOGGING_ENABLED)
            Log.e("DEBUG", s);
    }

    public static void e() {
        if (FABRIC_ENABLED && LOGGING_ENABLED)
            Crashlytics.log(Log.ERROR, "DEBUG", "debug message");
        else if (LOGGING_ENABLED)
            Log.e("DEBUG", "debug message");
    }

    /**
     * ticTime is one static value shared by all callers, so overlapping tic/toc pairs measure from
     * whichever call ran last.
     */
    public static void tic() {
        ticTime = System.nanoTime();
    }

    public static void toc() {
        toc("DEBUG");
    }

    public static void toc(String tag) {
        final long tocTime = System.nanoTime();
        // Elapsed time is truncated to whole milliseconds, so 2,500,000 ns logs as "2"; resetting
        // ticTime lets consecutive toc calls measure laps.
        e(tag, "" + TimeUnit.NANOSECONDS.toMillis((tocTime - ticTime)));
        ticTime = tocTime;
    }

    /**
     * Checks the arguments in order and reports each null with a fresh NullPointerException. With
     * throwExceptionOnNull set, the first null throws and later arguments go unchecked. A null
     * varargs array itself throws when iterated.
     */
    public static void checkNull(boolean throwExceptionOnNull, String tag, Object... objects) {
        for (Object object : objects) {
            if (object == null) {
                NullPointerException nullPointerException = new NullPointerException();
                exe(tag, "Required param is null", nullPointerException);
                if (throwExceptionOnNull) {
                    throw nullPointerException;
                }
            }
        }
    }
}
