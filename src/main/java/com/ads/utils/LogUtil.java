/*
 * Wraps android.util.Log so that every message goes out under the one tag in COMMON_TAG, with the
 * caller's tag in brackets before the text; for example, e("_AdsUtil", "x") writes "[_AdsUtil] x"
 * under "ipush-2". Each level has a single-letter method that also checks INTERNAL_USE and a
 * doubled-letter one that only asks isServerEnabled, each in a form with and without a Throwable.
 * isServerEnabled turns INTERNAL_USE into a threshold, so that flag alone decides whether anything
 * is logged.
 */
package com.ads.utils;

import android.util.Log;

public class LogUtil {

	private static final String COMMON_TAG = "ipush-2";

    /**
     * Public and mutable; a change takes effect on the next log call, because isServerEnabled
     * rereads it each time.
     */
    public static boolean INTERNAL_USE = true;
    
	/**
	 * Every isServerEnabled call rewrites this, so it is only ever 0 or 100 and a value set here
	 * does not last.
	 */
	private static int logEnabledLevel = 0;

    public static void v(String tag, String msg) {
        if (INTERNAL_USE && isServerEnabled(Log.VERBOSE)) {
            Log.v(COMMON_TAG, "["+tag+"] "+msg);
        }
    }

    /**
     * isServerEnabled already returns false whenever INTERNAL_USE is false, so this prints under
     * the same conditions as v.
     */
    public static void vv(String tag, String msg) {
        if (isServerEnabled(Log.VERBOSE)) {
            Log.v(COMMON_TAG, "["+tag+"] "+msg);
        }
    }

    public static void d(String tag, String msg) {
        if (INTERNAL_USE && isServerEnabled(Log.DEBUG)) {
            Log.d(COMMON_TAG, "["+tag+"] "+msg);
        }
    }

    public static void dd(String tag, String msg) {
        if (isServerEnabled(Log.DEBUG)) {
            Log.d(COMMON_TAG, "["+tag+"] "+msg);
        }
    }

    public static void i(String tag, String msg) {
        if (INTERNAL_USE && isServerEnabled(Log.INFO)) {
            Log.i(COMMON_TAG, "["+tag+"] "+msg);
        }
    }

    public static void ii(String tag, String msg) {
        if (isServerEnabled(Log.INFO)) {
            Log.i(COMMON_TAG, "["+tag+"] "+msg);
        }
    }

    public static void w(String tag, String msg) {
        if (INTERNAL_USE && isServerEnabled(Log.WARN)) {
            Log.w(COMMON_TAG, "["+tag+"] "+msg);
        }
    }

    public static void ww(String tag, String msg) {
        if (isServerEnabled(Log.WARN)) {
            Log.w(COMMON_TAG, "["+tag+"] "+msg);
        }
    }

    public static void e(String tag, String msg) {
        if (INTERNAL_USE && isServerEnabled(Log.ERROR)) {
            Log.e(COMMON_TAG, "["+tag+"] "+msg);
        }

    }

    public static void ee(String tag, String msg) {
        if (isServerEnabled(Log.ERROR)) {
            Log.e(COMMON_TAG, "["+tag+"] "+msg);
        }
    }
    
    /**
     * The Throwable is passed on to Log, which prints its stack trace after the message.
     */
    public static void v(String tag, String msg, Throwable tr) {
        if (INTERNAL_USE && isServerEnabled(Log.VERBOSE)) {
            Log.v(COMMON_TAG, "["+tag+"] "+msg, tr);
        }
    }
    public static void vv(String tag, String msg, Throwable tr) {
        if (isServerEnabled(Log.VERBOSE)) {
            Log.v(COMMON_TAG, "["+tag+"] "+msg, tr);
        }
    }
    public static void d(String tag, String msg, Throwable tr) {
        if (INTERNAL_USE && isServerEnabled(Log.DEBUG)) {
            Log.d(COMMON_TAG, "["+tag+"] "+msg, tr);
        }
    }
    public static void dd(String tag, String msg, Throwable tr) {
        if (isServerEnabled(Log.DEBUG)) {
            Log.d(COMMON_TAG, "["+tag+"] "+msg, tr);
        }
    }
    public static void i(String tag, String msg, Throwable tr) {
        if (INTERNAL_USE && isServerEnabled(Log.INFO)) {
            Log.i(COMMON_TAG, "["+tag+"] "+msg, tr);
        }
    }

    public static void ii(String tag, String msg, Throwable tr) {
        if (isServerEnabled(Log.INFO)) {
            Log.i(COMMON_TAG, "["+tag+"] "+msg, tr);
        }
    }
    public static void w(String tag, String msg, Throwable tr) {
        if (INTERNAL_USE && isServerEnabled(Log.WARN)) {
            Log.w(COMMON_TAG, "["+tag+"] "+msg, tr);
        }
    }
    public static void ww(String tag, String msg, Throwable tr) {
        if (isServerEnabled(Log.WARN)) {
            Log.w(COMMON_TAG, "["+tag+"] "+msg, tr);
        }
    }
    public static void e(String tag, String msg, Throwable tr) {
        if (INTERNAL_USE && isServerEnabled(Log.ERROR)) {
            Log.e(COMMON_TAG, "["+tag+"] "+msg, tr);
        }
    }

    public static void ee(String tag, String msg, Throwable tr) {
        if (isServerEnabled(Log.ERROR)) {
            Log.e(COMMON_TAG, "["+tag+"] "+msg, tr);
        }
    }
    
    /**
     * Returns the simple class name; for example, AdsUtil.class gives "AdsUtil". Null gives the
     * fixed text "no Class" instead of throwing.
     */
    public static String makeLogTag(Class<?> cls) {
        return cls == null?"no Class":cls.getSimpleName();
    }

    // print highlighted msg log , use error level
    public static void print(String tag, String msg) {
        // Uses error level, the highest of the levels used here, and adds an arrow prefix so the
        // line stands out among the others.
        if (INTERNAL_USE && isServerEnabled(Log.ERROR) ) {
        	Log.e(COMMON_TAG, "["+tag+"] " + "============>>>>>>>>>> " + msg);
        }
	}

    /**
     * Compares an android.util.Log level constant with a threshold that is 0 when INTERNAL_USE is
     * true and 100 otherwise. Log's levels from VERBOSE (2) to ERROR (6) are all at least 0 and
     * all below 100, so for example Log.DEBUG (3) passes with the flag on and fails with it off.
     * For these constants, the level never changes the outcome.
     */
    private static boolean isServerEnabled(int level) {
    	
    	if( INTERNAL_USE ) {
    		
    		// The threshold is recomputed on every call instead of cached, so it always matches
    		// the current INTERNAL_USE.
    		logEnabledLevel = 0;
    	}else {
    		
    		// 非内部使用时关闭所有级别
    		logEnabledLevel = 100;
    	}
    	

        return level >= logEnabledLevel;
    }
}
