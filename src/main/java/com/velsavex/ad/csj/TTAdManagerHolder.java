/*
 * Starts the ad SDK at most once per process with the given app id, guarded by a static flag, and
 * hands out the SDK's ad manager.
 */
package com.velsavex.ad.csj;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * 广告 SDK 的初始化和 TTAdManager 的获取
 */
public class TTAdManagerHolder {

    private static boolean sInit = false;

    public static TTAdManager get() {
        return TTAdSdk.getAdManager();
    }

    /**
     * 只初始化一次
     */
    public static void init(Context context, String appId) {
        // A later call with a different appId is ignored, and the first id stays in use.
        if (!sInit) {
            TTAdSdk.init(context, new TTAdConfig.Builder().appId(appId).build());
            sInit = true;
        }
    }
}
