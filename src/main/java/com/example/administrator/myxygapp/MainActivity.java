/*
 * Login screen. onCreate binds the two text fields. btn_login copies their text into the extras
 * info and mima, starts DefaultActivity, and finishes, so Back cannot return here.
 */
package com.example.administrator.myxygapp;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;

public class MainActivity extends AppCompatActivity {
    private EditText username;
    private EditText userpwd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        username = (EditText)findViewById(R.id.username);
        userpwd = (EditText)findViewById(R.id.userpwd);
    }

    /**
     * The View parameter fits a layout click handler; the test reaches it by clicking the 登录
     * button.
     */
    public void btn_login(View v){
        //页面跳转--进入主界面，用户名密码由服务器页面验证
        Intent intent = new Intent(MainActivity.this,DefaultActivity.class);
        // Text is passed exactly as typed, with no checks here.
        intent.putExtra("info", username.getText().toString());
        intent.putExtra("mima", userpwd.getText().toString());
        startActivity(intent);
        MainActivity.this.finish();
    }
}
