/*
 * Shows the post-login home screen: it saves the username it was given into the app preferences,
 * greets the user, and sends the username and password as a form POST into an embedded WebView.
 * The loaded page can call back through the object registered as "AndroidWebView". Its
 * showInfoFromJs method shows an error toast, returns to MainActivity and closes this screen.
 * Button handlers open the other feature screens, and btn_me forwards this activity's own intent
 * extras so the profile screen receives the same values.
 */
package com.example.administrator.myxygapp;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

public class DefaultActivity extends AppCompatActivity {
    SharedPreferences sp;
    String sessionId = "";
    TextView textView;
    private WebView webView;
    String  url = "http://203.0.113.34:1092/MobilePhone/mp_main.aspx";
    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_default);
        textView =(TextView)findViewById(R.id.loginusername);
        //认证用户名密码
        Intent intent=getIntent();
        // Both values come from the launching intent. If the caller left one out it is null, and
        // the greeting below would then read "null".
        String info=intent.getStringExtra("info");
        String mima=intent.getStringExtra("mima");
        final String PREFS_NAME = "com.example.administrator.myxygapp";
        SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("username", info);
        // Only the username is kept in the shared app preference file, and any stored "userpwd"
        // entry is removed. commit() writes synchronously, so this finishes before the page load
        // starts.
        editor.remove("userpwd");
        editor.commit();

        sp = getSharedPreferences("Cookie",MODE_PRIVATE);
        SharedPreferences.Editor editorcookie = sp.edit();
        // Stores the field's initial sessionId value in the separate "Cookie" preference file.
        // Nothing in this class assigns sessionId afterwards.
        editorcookie.putString("sessionId",sessionId);
        editorcookie.commit();

        // initwebview must run before the POST below. That way JavaScript, both client objects and
        // the AndroidWebView bridge already exist when the server's response page runs its
        // scripts.
        textView.setText("欢迎您："+info);
        //获取控件
        webView = (WebView)findViewById(R.id.webview_default);
        //界面初始化--加载webview的主背景

        initwebview();
       //加载网址
        //拼接表单，用POST提交
        webView.postUrl(url, ("username="+Uri.encode(info)+"&userpwd="+Uri.encode(mima)).getBytes());

    }

    //界面初始化--加载webview的主背景
    public void initwebview(){
        //适屏功能
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setLoadWithOverviewMode(true);
        //加载javascript支持
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps navigations inside this WebView instead of passing them to
        // an external browser.
        webView.setWebViewClient(new WebViewClient());


        //注册接口--供js调用Android代码
        webView.addJavascriptInterface(new DefaultActivity.JsInterface(this), "AndroidWebView");
        //是否支持多面的缩放--用户可以做一个多面缩放的控制：
        webView.getSettings().setSupportZoom(false); //是否支持多面的缩放。
        // Zoom and wide-viewport are turned off, so the page is laid out at the screen width
        // together with the single-column setting above.
        webView.getSettings().setBuiltInZoomControls(false); //设置内置的缩放控件。
        webView.getSettings().setUseWideViewPort(false); //设置此属性，可任意比例缩放。

        //否则js的alert(失效)
        webView.setWebChromeClient(new WebChromeClient());

    }

    private class JsInterface {
        private Context mContext;

        public JsInterface(Context context) {
            this.mContext = context;
        }
        /**
         * Runs when page script calls AndroidWebView.showInfoFromJs(). It shows the login-error
         * toast, starts MainActivity and finishes this activity, so Back does not return here.
         */
        @JavascriptInterface
        public void showInfoFromJs(){
           //用户名或密码，密码错误提示
            Toast.makeText(mContext, "错误的用户名或密码，请重新登录！",Toast.LENGTH_LONG).show();

            Intent intent = new Intent(mContext, MainActivity.class);
            startActivity(intent);
            //关闭界面
            DefaultActivity.this.finish();
        }
    }





    //main android 各个功能界面加载



    public void btn_study(View v){
        //页面跳转--进入学习主界面
        Intent intent = new Intent(DefaultActivity.this,StudyActivity.class);
        startActivity(intent);
    }
    public void btn_xuanke(View v){
        //页面跳转--进入选课界面
        Intent intent = new Intent(DefaultActivity.this,XuankeActivity.class);
        startActivity(intent);
    }
    public void btn_chongzhi(View v){
        //页面跳转--进入充值界面
        Intent intent = new Intent(DefaultActivity.this,ChongzhiActivity.class);
        startActivity(intent);
    }
    public void btn_me(View v){
        //页面跳转--进入个人信息界面
        Intent intent = new Intent(DefaultActivity.this,myinfoshow.class);
        // Copies every extra from this activity's intent, including "info" and "mima", because
        // myinfoshow reads those keys.
        intent.putExtras(getIntent());
        startActivity(intent);
    }

    //在当前WebView内加载链接
    public class MyWebViewClient extends WebViewClient {

        /**
         * Loads every requested URL into the same view and returns true to mark the navigation as
         * handled.
         */
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }
}
