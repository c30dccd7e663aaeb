/*
 * Provides a status panel that switches between a loading state, with the progress bar shown and
 * the icon hidden, and empty or error states, with the icon shown using a drawable and the
 * progress bar hidden. Every state writes the same text view. The child views are looked up once
 * in the constructor, and each state method null-checks them, so a layout lacking one of the ids
 * just skips that view. Clicks on the layout root are forwarded to the optional RefreshListener.
 */
package com.galsavio.teach.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import common.framework.app.local.config.AppConfigManager;

import com.normalize.hasten.bundle.R;

public class LoadingView extends LinearLayout {
    public TextView textContent;
    public ImageView iconView;
    public ProgressBar progressBar;

    /**
     * Null means root clicks are ignored; it is set directly or through setRefreshListener.
     */
    public RefreshListener refreshListener;
    public interface RefreshListener {
        void onRefresh();
    }

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context,
                       @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    /**
     * Both shorter constructors end here, passing a null attribute set and a 0 default style where
     * they lack them.
     */
    public LoadingView(Context context,
                       @Nullable AttributeSet attrs,
                       int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View.inflate(context, R.layout.view_loading_view, this);
        progressBar = findViewById(R.id.pb_loading);
        iconView = findViewById(R.id.iv_loading);
        textContent = findViewById(R.id.tv_content);
        // The listener field is read at click time, so one set after construction still takes
        // effect.
        findViewById(R.id.lv_root).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (refreshListener != null) {
                    refreshListener.onRefresh();
                }
            }
        });
    }

    /**
     * Hides the icon and the progress bar; the text keeps its content and visibility.
     */
    public void hideAll() {
        if (iconView != null) {
            iconView.setVisibility(GONE);
        }

        if (progressBar != null) {
            progressBar.setVisibility(GONE);
        }

        if (iconView != null) {
            iconView.setVisibility(GONE);
        }
    }

    /**
     * {@link #showEmpty(String, int)}
     * @param content 空布局文案
     */
    public void showEmpty(String content) {
        // Falls back to the list-empty mipmap when no drawable is given.
        showEmpty(content, R.mipmap.ic_list_empty);
    }

    /**
     * 显示空布局
     * @param content 空布局文案
     * @param resId 图片id
     */
    public void showEmpty(String content, @DrawableRes int resId) {
        // Same steps as showError; only the default drawable chosen by the one-argument overloads
        // differs.
        if (progressBar != null) {
            progressBar.setVisibility(GONE);
        }
        if (textContent != null) {
            textContent.setText(content);
        }
        if (iconView != null) {
            iconView.setVisibility(VISIBLE);
            iconView.setImageResource(resId);
        }
    }

    /**
     * {@link #showError(String, int)}
     * @param content 错误文案
     */
    public void showError(String content) {
        showError(content, R.mipmap.ic_list_error);
    }
    /**
     * @param content 错误文案
     * @param resId 图片id
     */
    public void showError(String content, @DrawableRes int resId) {
        if (progressBar != null) {
            progressBar.setVisibility(GONE);
        }
        if (textContent != null) {
            textContent.setText(content);
        }
        if (iconView != null) {
            iconView.setVisibility(VISIBLE);
            iconView.setImageResource(resId);
        }
    }

    /**
     * {@link #showLoading(String)}
     */
    public void showLoading() {
        // The default loading text comes from the app config's texts.
        showLoading(AppConfigManager.getInstance().getAppConfig().getTexts().getText_loading());
    }

    /**
     * 显示加载动画
     * @param content 加载文案
     */
    public void showLoading(String content) {
        // Only the text content changes here; the text view's visibility is left as it was.
        if (iconView != null) {
            iconView.setVisibility(GONE);
        }
        if (progressBar != null) {
            progressBar.setVisibility(VISIBLE);
        }
        if (textContent != null) {
            textContent.setText(content);
        }
    }

    public void setRefreshListener(RefreshListener listener) {
        this.refreshListener = listener;
    }
}
