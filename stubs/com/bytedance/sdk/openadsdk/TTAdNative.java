/*
 * Stand-in for the ad network SDK, which no registry here serves: a plain replacement with only
 * the members that the plug-in calls, so that its code runs. A game ships the real SDK instead.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import java.util.Collections;
import java.util.List;

/**
 * Loads ads. A load fails when the SDK has no app id or the slot has no code id; otherwise it
 * hands over one ad.
 */
public class TTAdNative {

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    /**
     * The reason a load of this slot fails, or null when it can be served.
     */
    private static String failure(AdSlot slot) {
        String appId = TTAdSdk.appId();
        if (appId == null || appId.isEmpty()) {
            return "SDK not initialised with an app id";
        }
        if (slot.codeId == null || slot.codeId.isEmpty()) {
            return "empty code id";
        }
        return null;
    }

    public void loadRewardVideoAd(final AdSlot slot, final RewardVideoAdListener listener) {
        TTAdSdk.post(new Runnable() {
            @Override
            public void run() {
                String failure = failure(slot);
                if (failure != null) {
                    // The code is always -1 in this stub, whereas the real SDK reports its own
                    // error codes for network and other failures.
                    listener.onError(-1, failure);
                    return;
                }
                // Load and cached come back to back in one message here, while the real SDK
                // reports the cache only once the video has downloaded.
                listener.onRewardVideoAdLoad(new TTRewardVideoAd());
                listener.onRewardVideoCached();
            }
        });
    }

    public void loadFullScreenVideoAd(final AdSlot slot, final FullScreenVideoAdListener listener) {
        TTAdSdk.post(new Runnable() {
            @Override
            public void run() {
                String failure = failure(slot);
                if (failure != null) {
                    listener.onError(-1, failure);
                    return;
                }
                listener.onFullScreenVideoAdLoad(new TTFullScreenVideoAd());
                listener.onFullScreenVideoCached();
            }
        });
    }

    public void loadInteractionExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpressAd(slot, listener, false);
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpressAd(slot, listener, true);
    }

    private void loadExpressAd(final AdSlot slot, final NativeExpressAdListener listener, final boolean banner) {
        TTAdSdk.post(new Runnable() {
            @Override
            public void run() {
                String failure = failure(slot);
                if (failure != null) {
                    listener.onError(-1, failure);
                    return;
                }
                // Always a list of exactly one ad, whatever count the slot asked for.
                listener.onNativeExpressAdLoad(Collections.singletonList(new TTNativeExpressAd(context, slot, banner)));
            }
        });
    }
}
