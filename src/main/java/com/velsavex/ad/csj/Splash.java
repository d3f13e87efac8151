/*
 * Shows a layout in a full-screen dialog without a title bar and dismisses it after the given
 * delay.
 */
package com.velsavex.ad.csj;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * 全屏的闪屏，显示指定的布局，到时间后关闭
 */
public class Splash {

    private final Dialog dialog;

    public Splash(Context context, int layoutId) {
        dialog = new Dialog(context, android.R.style.Theme_NoTitleBar_Fullscreen);
        dialog.setContentView(layoutId);
    }

    public void show(long millis) {
        dialog.show();
        // The dismiss is posted on the main looper, so it runs on the UI thread; a delay of 0 or
        // less dismisses on the next pass of the loop.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
            }
        }, millis);
    }
}
