/*
 * Stand-in for the ad network SDK, which no registry here serves: a plain replacement with only
 * the members that the plug-in calls, so that its code runs. A game ships the real SDK instead.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class TTAdSdk {

    private static TTAdConfig config = null;
    private static final TTAdManager manager = new TTAdManager();

    public static void init(Context context, TTAdConfig adConfig) {
        // Only the config is kept and the context goes unused, so nothing else is started here,
        // unlike the real init.
        config = adConfig;
    }

    public static TTAdManager getAdManager() {
        return manager;
    }

    static String appId() {
        return config == null ? null : config.appId;
    }

    /**
     * Every answer comes through the main thread's message queue, so a listener set right after
     * a call still receives it.
     */
    static void post(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }
}
