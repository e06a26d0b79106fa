/*
 * Guide screen that a first launch shows. Its button calls btn_enter, which opens the login screen
 * and finishes itself, so Back leaves the app instead of returning here.
 */
package com.example.administrator.myxygapp;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

public class SplashActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
    }

    public void btn_enter(View v){
        //页面跳转--首次启动引导后进入登录界面
        Intent intent = new Intent(SplashActivity.this,MainActivity.class);
        // Finishing right after the start keeps the guide off the back stack.
        startActivity(intent);
        SplashActivity.this.finish();
    }
}
