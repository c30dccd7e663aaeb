/*
 * Hosts a web game in a full-screen WebView with an express ad banner. onCreate makes the status
 * bar transparent, inflates the layout, configures the WebView and its script bridge, loads the
 * banner from the post config, and then loads the game URL. The page reaches native code through
 * injectedObject.setJsContent. For "show_reward_video" it loads a reward video, and when that
 * finishes it calls continue_game() back in the page through evaluateScript. Back needs two
 * presses within two seconds to leave, and webView must exist before any script runs or the
 * activity is destroyed.
 */
package com.galsavio.teach.game.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.config.AppConstants;
import common.framework.app.ads.manager.ApiClient;
import common.framework.app.ads.manager.ConfigManager;
import common.framework.app.local.config.AppConfigManager;
import common.framework.app.util.ScreenUtils;

import com.galsavio.teach.pangolin.data.PostConfig;
import com.galsavio.teach.pangolin.view.ExpressAdView;
import com.normalize.hasten.bundle.R;
import com.umeng.analytics.MobclickAgent;

import app.callback.Callback;

public class FullGameActivity extends AppCompatActivity {

    public WebView webView;

    /**
     * Uses the game URL from the app config when it is non-empty; otherwise falls back to a fixed
     * default address.
     */
    public String getGameUrl() {
        if (!TextUtils.isEmpty(AppConfigManager.getInstance().getAppConfig().getGame_url())) {
            return AppConfigManager.getInstance().getAppConfig().getGame_url();
        }
        return "https://game.example/huazhuangxiaogongzhu/";
    }

    /**
     * Time of the last back press that showed the toast or confirmed the exit; 0 means there has
     * been no press yet.
     */
    public long      lastBackPressTime = 0L;
    /**
     * Static helper that lets the JsBridge reward callback reach this activity's script runner.
     */
    public static void runScript(FullGameActivity that, String script) {
        that.evaluateScript(script);
    }

    public static WebView getWebView(FullGameActivity that) {
        return that.webView;
    }

    @SuppressLint("SetJavaScriptEnabled")
    public final void initWebView() {
        webView = findViewById(R.id.web_view);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        WebSettings webSettings = webView.getSettings();
        // 让 WebView 能够执行 javascript
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        // 设置缩放至屏幕的大小
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDisplayZoomControls(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

        webSettings.setUserAgentString(webSettings.getUserAgentString());
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");//设置编码格式

        //support DOM store
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setAppCacheEnabled(true);
        // The activity's private "database" and "appcache" directories hold the WebView's storage;
        // the database path also serves as the geolocation database path.
        String databasePath = this.getDir("database", Context.MODE_PRIVATE).getPath();
        String appCachePath = this.getDir("appcache", Context.MODE_PRIVATE).getPath();
        webSettings.setGeolocationDatabasePath(databasePath);
        webSettings.setAppCachePath(appCachePath);
        webSettings.setDatabasePath(databasePath);

        //cache
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        CookieManager instance = CookieManager.getInstance();
        instance.setAcceptCookie(true);
        // From Lollipop the third-party cookie switch is set per WebView and cookies are flushed
        // through CookieManager; older versions sync through CookieSyncManager instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            instance.setAcceptThirdPartyCookies(webView, true);
            CookieManager.getInstance().flush();
        } else {
            CookieSyncManager.getInstance().sync();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(false);
        }
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
                // Any SSL error cancels the load instead of going on with it.
                handler.cancel();
            }
        });
        JsBridge bridge = new JsBridge();
        // Exposed to page scripts as injectedObject; setJsContent is its only entry point.
        webView.addJavascriptInterface(bridge, "injectedObject");
    }

    // Returns true only when pressed again within 2 seconds of the previous press
    public final boolean confirmExit(String pressKeyText) {
        long currentTimeMillis = System.currentTimeMillis();
        boolean isConfirmed = false;
        // Example: a first press at t=10000 finds 0, shows the toast and stores 10000. A press at
        // 11500 is 1500 ms later, not over 2000, so it confirms. A press at 13000 instead would be
        // 3000 ms later and would only show the toast again. Both branches store the current time.
        boolean isFirstPress = 0 == lastBackPressTime;
        boolean isLongTime = 2000 < (currentTimeMillis - lastBackPressTime);
        if (isFirstPress | isLongTime) {
            lastBackPressTime = currentTimeMillis;
            Toast.makeText(getApplicationContext(), pressKeyText, Toast.LENGTH_SHORT).show();
            isConfirmed = false;
        } else {
            lastBackPressTime = currentTimeMillis;
            isConfirmed = true;
        }
        return isConfirmed;
    }

    public final void evaluateScript(final String script) {
        if (null == webView) {
            return;
        }
        // WebView calls must run on the UI thread, so callers on other threads, such as the
        // bridge's reward callback, are reposted with runOnUiThread.
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            runOnUiThread(new Runnable() { @Override public void run() { getWebView(FullGameActivity.this).loadUrl("javascript:" + script); } });
            return;
        }
        webView.loadUrl("javascript:" + script);
    }

    @Override
    public void onBackPressed() {
        // The toast text asks the user to press again to exit the game; the activity finishes only
        // on the confirming second press.
        if (confirmExit("再按一次退出游戏")) {
            finish();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window w = getWindow();
            // Clears the translucent bars and lets content lay out under the status bar, whose
            // background is then drawn transparent.
            w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            w.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            w.setStatusBarColor(Color.TRANSPARENT);
        }
        // The layout must be set before initWebView, which looks up the web view by id, and
        // initWebView must run before loadUrl below, since webView is null until then.
        setContentView(R.layout.activity_full_game);
        initWebView();
        // The banner is configured and loaded only when a post config exists; its width is the
        // screen width in dp.
        PostConfig config = ConfigManager.getInstance().getPostConfig();
        if (null != config) {
            ExpressAdView adView = findViewById(R.id.ad_view);
            adView.setAdPost(config.getAd_code());
            adView.setAdType(config.getAd_type());
            adView.setAdWidth(ScreenUtils.getInstance().getScreenWidthDp());
            adView.setAdSource(config.getAd_source());
            adView.loadAd();
        }
        webView.loadUrl(getGameUrl());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back key event is handled, and it is consumed so that onBackPressed runs
        // the double-press check; repeats from holding the key go to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            onBackPressed();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }

    }

    public @Override void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    public @Override void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    public @Override void onDestroy() {
        // Stops the page's scripts and timers, and lets go of the bridge and this activity.
        webView.destroy();
        super.onDestroy();
    }

    public class JsBridge {

        /**
         * WebView calls this from page JavaScript on a thread other than the UI thread, hence the
         * switch to runOnUiThread. Only the show_reward_video event is acted on, and param is not
         * read.
         */
        @JavascriptInterface public void setJsContent(String event, String param) {
            if ("show_reward_video".equals(event)) {
                runOnUiThread(new Runnable() {
                    @Override public void run() {
                        // When the reward video call completes, continue_game() runs in the page
                        // so the game resumes; the PostConfig passed to the callback is not read.
                        ApiClient.getInstance().loadRewardVideo(AppConstants.rewardVideoCode, AppConstants.rewardVideoScene, null).done(new Callback<PostConfig>() {
                            @Override public void call(PostConfig postConfigResponseResult) {
                                FullGameActivity.runScript(FullGameActivity.this, "continue_game()");
                            }
                        });
                    }
                });
            }
        }
    }
}
