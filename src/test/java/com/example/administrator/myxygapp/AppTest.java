/*
 * Robolectric tests walk the app's screen flow: launch routing by first-run state, guide to login,
 * and login to the main page. They also cover the main page's saved name, greeting, web post and
 * JavaScript error callback, and the four buttons. Helpers click views by their visible text,
 * check and return the next started intent, and build DefaultActivity with the same info and mima
 * extras that login sends.
 */
package com.example.administrator.myxygapp;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Robolectric.buildActivity;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * Collects every view whose text contains the label and clicks the first one; if nothing
     * matches, get(0) throws, so a missing label fails the test.
     */
    static void click(Activity a, String text) {
        ArrayList<View> views = new ArrayList<>();
        a.getWindow().getDecorView().findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
        assertTrue(views.get(0).performClick());
    }

    /**
     * Each call takes one intent off the shadow's started-activity queue. If nothing was started,
     * the null intent fails the test with an exception.
     */
    static Intent next(Activity a, Class<?> expected) {
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * setup runs create, start and resume, so onCreate side effects such as saving prefs and
     * posting the login have already happened when this returns.
     */
    static DefaultActivity login(String info, String mima) {
        return buildActivity(DefaultActivity.class, new Intent().putExtra("info", info).putExtra("mima", mima)).setup().get();
    }

    @Test
    public void startOpensGuideFirstAfterFiveSecondsThenLogin() {
        FirstEnterSplash first = buildActivity(FirstEnterSplash.class).setup().get();
        assertNotNull(((ImageView) first.findViewById(R.id.imageView)).getDrawable());
        // Nothing starts after four seconds; one more second reaches the five-second delay.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertNull(shadowOf(first).getNextStartedActivity());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        next(first, SplashActivity.class);
        assertTrue(first.isFinishing());

        // This second launch sees the state the first one left, so it skips the guide and goes
        // straight to login.
        FirstEnterSplash later = buildActivity(FirstEnterSplash.class).setup().get();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        next(later, MainActivity.class);
    }

    @Test
    public void guideLeadsToLogin() {
        SplashActivity guide = buildActivity(SplashActivity.class).setup().get();
        click(guide, "进入");
        next(guide, MainActivity.class);
        assertTrue(guide.isFinishing());
    }

    @Test
    public void loginOpensMainPageWithInfoAndMima() {
        MainActivity login = buildActivity(MainActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.username)).setText("张三");
        ((EditText) login.findViewById(R.id.userpwd)).setText("123");
        click(login, "登录");
        Intent intent = next(login, DefaultActivity.class);
        assertEquals("张三", intent.getStringExtra("info"));
        assertEquals("123", intent.getStringExtra("mima"));
        assertTrue(login.isFinishing());
    }

    @Implements(WebView.class)
    public static class PostRecordingWebView extends ShadowWebView {
        /**
         * Static so the test can read what the WebView was given, stored as url and body joined by
         * "|".
         */
        static String posted;

        @Implementation
        protected void postUrl(String url, byte[] postData) {
            // The default charset is enough because the encoded body holds only ASCII.
            posted = url + "|" + new String(postData);
        }
    }

    @Test
    @Config(shadows = PostRecordingWebView.class)
    public void mainPageSavesGreetsAndPostsEncodedLogin() {
        // The space and ampersand test the encoding: the space must become %20 (not +), the &
        // becomes %26, and each Chinese character becomes three UTF-8 percent escapes.
        DefaultActivity main = login("张 三", "a&b");
        SharedPreferences prefs = main.getSharedPreferences("com.example.administrator.myxygapp", Activity.MODE_PRIVATE);
        assertEquals("张 三", prefs.getString("username", null));
        // Only the name is stored; the password must stay out of prefs.
        assertNull(prefs.getString("userpwd", null));
        assertEquals("欢迎您：张 三", ((TextView) main.findViewById(R.id.loginusername)).getText().toString());
        WebView webView = (WebView) main.findViewById(R.id.webview_default);
        assertEquals(main.url + "|username=%E5%BC%A0%20%E4%B8%89&userpwd=a%26b", PostRecordingWebView.posted);
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertNotNull(shadowOf(webView).getJavascriptInterface("AndroidWebView"));
    }

    @Test
    public void wrongLoginFromJsReturnsToLogin() throws Exception {
        DefaultActivity main = login("张三", "bad");
        Object js = shadowOf((WebView) main.findViewById(R.id.webview_default)).getJavascriptInterface("AndroidWebView");
        // Reflection is used because the interface object's class need not be visible here;
        // setAccessible allows the call even if it is not.
        Method show = js.getClass().getMethod("showInfoFromJs");
        show.setAccessible(true);
        show.invoke(js);
        // A wrong login shows the toast, reopens the login screen and finishes the main page.
        assertEquals("错误的用户名或密码，请重新登录！", ShadowToast.getTextOfLatestToast());
        next(main, MainActivity.class);
        assertTrue(main.isFinishing());
    }

    @Test
    public void buttonsOpenTheirTitledScreens() {
        DefaultActivity main = login("张三", "123");
        String[] names = {"学习", "选课", "充值"};
        List<Class<? extends Activity>> screens = List.of(StudyActivity.class, XuankeActivity.class, ChongzhiActivity.class);
        for (int i = 0; i < 3; i++) {
            click(main, names[i]);
            Intent intent = next(main, screens.get(i));
            // Each opened screen's title must equal the label of the button that opened it.
            assertEquals(names[i], buildActivity(screens.get(i), intent).setup().get().getTitle());
        }
    }

    @Test
    public void meListsTheUsersValues() {
        DefaultActivity main = login("张三", "123");
        click(main, "我的");
        // The test adds name=7 to the captured intent itself; it appears as the third row.
        Intent intent = next(main, myinfoshow.class).putExtra("name", "7");
        ListAdapter rows = ((ListView) buildActivity(myinfoshow.class, intent).setup().get().findViewById(R.id.listView2)).getAdapter();
        // Rows show info, mima and name, in that order, each after its label.
        String[] titles = {"年度：:张三", "主ID:123", "子ID:7"};
        assertEquals(3, rows.getCount());
        for (int i = 0; i < 3; i++) {
            View row = rows.getView(i, null, null);
            assertEquals(titles[i], ((TextView) row.findViewById(R.id.textView)).getText().toString());
            assertNotNull(((ImageView) row.findViewById(R.id.imageView)).getDrawable());
        }
    }
}
