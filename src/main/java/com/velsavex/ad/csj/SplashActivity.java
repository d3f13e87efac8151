/*
 * Activity that shows welcome_layout and finishes itself 3000 ms after it is created, which
 * returns the player to the activity below it.
 */
package com.velsavex.ad.csj;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

/**
 * 返回游戏时的闪屏：显示 3 秒后关闭，回到游戏
 */
public class SplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.welcome_layout);
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 3000);
    }
}
