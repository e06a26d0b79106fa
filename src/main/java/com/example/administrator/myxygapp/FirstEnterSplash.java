/*
 * Splash screen that waits five seconds, then opens SplashActivity on the very first launch or
 * MainActivity on every later one. isFirstEnter reads a "firstEnterFlag" boolean from the app's
 * preference file, defaulting to true, and clears it on that first read, so only one launch ever
 * sees true. The decision is posted as a delayed Handler message, and onDestroy removes pending
 * messages so the switch cannot fire after the screen is gone.
 */
package com.example.administrator.myxygapp;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

public class FirstEnterSplash extends AppCompatActivity {
    private ImageView imageView;
    //Handler消息类型
    private final static int SWITCH_MAINACTIVITY = 1000;
    /**
     * Message "what" codes that handleMessage switches on to choose the next activity.
     */
    private final static int SWITCH_GUIDEACTIVITY = 1001;

    //判断是否第一次启动App
    private static final String SHAREDPREFERENCES_NAME = "my_pref";
    private static final String KEY_GUIDE_ACTIVITY = "guide_activity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_firstentersplash);
        imageView = (ImageView)findViewById(R.id.imageView);
        // isFirstEnter clears the flag as a side effect, so a second call in the same launch would
        // already return false.
        boolean mFirst = isFirstEnter(this,this.getClass().getName());
        if (mFirst) {
            // 5000 ms delay. Either branch leads to startActivity followed by finish, so this
            // splash never stays on the back stack.
            mHandler.sendEmptyMessageDelayed(SWITCH_GUIDEACTIVITY, 5000);
        } else {
            mHandler.sendEmptyMessageDelayed(SWITCH_MAINACTIVITY, 5000);
        }

    }

    /**
     * The Handler is created while the activity is being constructed on the main thread, so
     * handleMessage runs on the UI thread, where startActivity and finish may be called.
     */
    public Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SWITCH_MAINACTIVITY:
                    Intent mIntent = new Intent();
                    mIntent.setClass(FirstEnterSplash.this, MainActivity.class);
                    startActivity(mIntent);
                    FirstEnterSplash.this.finish();
                    break;
                case SWITCH_GUIDEACTIVITY:
                    // Reuses the mIntent variable declared in the previous case, because all cases
                    // of a switch share one scope.
                    mIntent = new Intent();
                    mIntent.setClass(FirstEnterSplash.this, SplashActivity.class);
                    startActivity(mIntent);
                    FirstEnterSplash.this.finish();
                    break;
            }
            super.handleMessage(msg);
        }

    };

    @Override
    protected void onDestroy() {
        // Passing null removes every pending message and callback, for example when the user
        // leaves within the five-second wait.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
    /*
    * 判断是否是第一次启动App的方法
    */
    private boolean isFirstEnter(Context context,String className){
        final String PREFS_NAME = "com.example.administrator.myxygapp";
        SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        // A missing key yields true, so a fresh install counts as a first launch. First run: reads
        // true, writes false, returns true. Second run: reads false, returns false.
        boolean mFirstEnterFlag = settings.getBoolean("firstEnterFlag", true);

        boolean  mResult=false;

        //首次启动时清除标记
        if (mFirstEnterFlag ==true){
            editor.putBoolean("firstEnterFlag",false);
            editor.commit();
            mResult=true;
        }
        return mResult;
    }

}
