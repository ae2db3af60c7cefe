/*
 * Shows a full-screen black overlay with a centered "splash_channel" drawable for three seconds,
 * then asks JHSDK for the user agreement, and once that answers it starts the game's main activity
 * and closes itself. onCreate drives the chain: showHealthySplash adds the overlay through the
 * WindowManager and schedules its removal. The removal handler then invokes the callback passed
 * from onCreate, which calls userAgreement and then goGameActivity. The overlay and the window
 * manager are kept in fields so the removal step can find what the show step added.
 */
package com.welvotia.channel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.welvotia.common.JHSDK;
import com.welvotia.utils.ConfigJsonCatchUtil;
import com.welvotia.utils.callback.Callback1;

public class SplashActivity extends Activity {

    /**
     * Null until the first show; the null check in showHealthySplash keeps a repeated call from
     * adding a second overlay.
     */
    RelativeLayout splashView;
    WindowManager windowManager;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The agreement step starts only after the overlay has been taken down, since the handler
        // removes the overlay before it invokes this callback.
        showHealthySplash(this, new Callback1() {
            @Override
            public void onCallBack(Object data) {
                JHSDK.getInstance().userAgreement(SplashActivity.this, new Callback1() {
                    @Override
                    public void onCallBack(Object data) {
                        // The agreement callback may arrive off the main thread, so starting the
                        // next activity is posted to the UI thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                goGameActivity();
                                finish();
                            }
                        });
                    }
                });
            }
        });
    }


    public void showHealthySplash(final Activity activity, final Callback1 callback1) {
        //完成防沉迷闪屏后的回调
        final Handler mHandler = new Handler(activity.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // The handler runs on the main looper, so runOnUiThread executes this removal at
                // once, before callback1 below is called.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (splashView != null && windowManager != null) {
                            splashView.setVisibility(View.GONE);
                            splashView.removeAllViews();
                            // removeView throws if the view is not attached to this window
                            // manager; the exception is ignored so the callback still runs.
                            try {
                                windowManager.removeView(splashView);
                            } catch (Exception e) {

                            }
                        }
                    }
                });

                callback1.onCallBack(null);
            }
        };

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (splashView == null) {
                    splashView = new RelativeLayout(activity);
                    splashView.setBackgroundColor(Color.BLACK);
                    splashView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    ImageView splash = new ImageView(activity);
                    // getIdentifier looks the drawable up by name at runtime and returns 0 when
                    // the package has none, in which case the image gets no background.
                    splash.setBackgroundResource(activity.getResources().getIdentifier("splash_channel", "drawable", activity.getPackageName()));
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                    splashView.addView(splash, layoutParams);
                    WindowManager.LayoutParams wl = new WindowManager.LayoutParams();
                    // FLAG_NOT_FOCUSABLE keeps key input going to the activity window beneath the
                    // overlay.
                    wl.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
                    wl.type = WindowManager.LayoutParams.TYPE_APPLICATION;
                    wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    wl.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    wl.x = 0;
                    wl.y = 0;
                    wl.gravity = Gravity.LEFT | Gravity.TOP;

                    windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
                    windowManager.addView(splashView, wl);
                }
                // Scheduled on every call, even when the overlay already existed, so each call
                // produces one callback 3000 ms later.
                mHandler.sendEmptyMessageDelayed(1, 3000);
            }
        });
    }

    public void goGameActivity() {

        try {
            // 通过反射加载主类
            Class<?> mainActivity = Class.forName(getMainActivityName(SplashActivity.this));
            // The class name comes from the config through getMainActivityName; Class.forName
            // throws ClassNotFoundException when no such class exists, and then no activity is
            // started.
            Intent intent = new Intent(SplashActivity.this, mainActivity);
            startActivity(intent);
            finish();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }


    // 获取游戏的主Activity名称
    public String getMainActivityName(Context context) {
        return ConfigJsonCatchUtil.getGameMainClass(context);
    }
}
