/*
 * Stand-in for the ad network SDK, which no registry here serves: a plain replacement with only
 * the members that the plug-in calls, so that its code runs. A game ships the real SDK instead.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * An express ad (banner or interstitial): render() makes its view, a plain placeholder.
 */
public class TTNativeExpressAd {

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }

    private final Context context;
    private final AdSlot slot;
    private final boolean banner;
    private ExpressAdInteractionListener listener;
    private View view;

    TTNativeExpressAd(Context context, AdSlot slot, boolean banner) {
        this.context = context;
        this.slot = slot;
        this.banner = banner;
    }

    /**
     * Empty in this stub, whereas the real SDK rotates a banner carousel at this interval.
     */
    public void setSlideIntervalTime(int intervalTime) {
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * Makes the placeholder view and hands it to the listener; a banner is then shown.
     */
    public void render() {
        TTAdSdk.post(new Runnable() {
            @Override
            public void run() {
                // A fixed "AD" label stands in for the creative, and no click is ever reported
                // through onAdClicked.
                TextView placeholder = new TextView(context);
                placeholder.setText("AD");
                placeholder.setTextColor(Color.WHITE);
                placeholder.setBackgroundColor(Color.rgb(21, 101, 192));
                placeholder.setGravity(Gravity.CENTER);
                view = placeholder;
                if (listener != null) {
                    // The size reported is just the size the slot requested, not a measured
                    // layout.
                    listener.onRenderSuccess(view, slot.expressWidth, slot.expressHeight);
                    if (banner) {
                        listener.onAdShow(view, 1);
                    }
                }
            }
        });
    }

    /**
     * An ad not rendered yet has no view, so there is nothing to show.
     */
    public void showInteractionExpressAd(Activity activity) {
        if (view == null) {
            return;
        }
        TTAdSdk.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    // Nothing is drawn and the activity is ignored; show and dismiss are reported
                    // together within one message.
                    listener.onAdShow(view, 1);
                    if (listener instanceof AdInteractionListener) {
                        ((AdInteractionListener) listener).onAdDismiss();
                    }
                }
            }
        });
    }

    public void destroy() {
        listener = null;
        view = null;
    }
}
