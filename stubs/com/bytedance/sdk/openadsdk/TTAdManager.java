/*
 * Stand-in for the ad network SDK, which no registry here serves: a plain replacement with only
 * the members that the plug-in calls, so that its code runs. A game ships the real SDK instead.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {

    TTAdManager() {
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }

    public void requestPermissionIfNecessary(Context context) {
        // Nothing to do: the plug-in asks for its permissions itself.
    }
}
