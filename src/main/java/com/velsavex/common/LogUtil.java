/*
 * Forwards debug messages to Log.d under the given tag.
 */
package com.velsavex.common;

import android.util.Log;

public class LogUtil {

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }
}
