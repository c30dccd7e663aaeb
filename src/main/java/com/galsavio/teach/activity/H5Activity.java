package com.galsavio.teach.activity;

import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import com.galsavio.teach.base.BaseActivity;
import com.galsavio.teach.widget.TitleView;
import com.normalize.hasten.bundle.R;

/**
 * A web page, the extra "url", under a title bar that shows the page's title.
 */
public class H5Activity extends BaseActivity {

    public WebView webView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAdEnabled(false);
        setContentView(R.layout.activity_h5);
    }

    @Override
    public void initContent() {
        final TitleView titleView = findViewById(R.id.title_view);
        titleView.setTitleListener(new TitleView.TitleListener() {
            @Override
            public void onBack() {
                finish();
            }
        });
        webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                titleView.setTitle(title);
            }
        });
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }
}
