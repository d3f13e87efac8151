/*
 * Keeps the plug-in's own values in a private SharedPreferences file named velsavex_local, opened
 * through the Context handed to JNIHelper.init, so that init must run before any call here.
 * Strings never saved fall back to the config's local value of the same key, while longs and
 * booleans fall back to 0 and false.
 */
package com.velsavex.Local;

import android.content.Context;
import android.content.SharedPreferences;

import com.velsavex.jni.JNIHelper;

/**
 * 插件保存的本地数据
 */
public class LocalTools {

    private static SharedPreferences data() {
        return JNIHelper.getContext().getSharedPreferences("velsavex_local", Context.MODE_PRIVATE);
    }

    /**
     * 没有保存过的值取配置文件 local 中的同名值，例如新安装时的 ysxy。
     */
    public static String getLocalDataStr(String key) {
        return data().getString(key, JNIHelper.getLocalConfigStr(key));
    }

    public static void setLocalDataStr(String key, String value) {
        // apply writes to disk in the background, but a read later in the same process already
        // sees the new value.
        data().edit().putString(key, value).apply();
    }

    public static long getLocalDataLong(String key) {
        return data().getLong(key, 0);
    }

    public static void setLocalDataLong(String key, long value) {
        data().edit().putLong(key, value).apply();
    }

    public static boolean getLocalDataBool(String key) {
        return data().getBoolean(key, false);
    }

    public static void setLocalDataBool(String key, boolean value) {
        data().edit().putBoolean(key, value).apply();
    }
}
