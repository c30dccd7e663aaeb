/*
 * Provides a title bar inflated from view_title. Its back icon reports clicks to an optional
 * TitleListener. It also has a setter for the title text and one that switches the light status
 * bar style for the activity behind this view's context. The listener is read at click time, so it
 * can be set after construction; with none set, back clicks do nothing.
 */
package com.galsavio.teach.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import common.framework.app.util.ScreenUtils;

import com.normalize.hasten.bundle.R;

/**
 * 标题栏
 */
public class TitleView extends LinearLayout {
    public TitleListener titleListener;

    public interface TitleListener {
        void onBack();
    }

    /**
     * Passes a 0 default style to the three-argument constructor, which inflates the layout.
     */
    public TitleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public TitleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View.inflate(context, R.layout.view_title, this);
        findViewById(R.id.iv_back).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (titleListener != null) {
                    titleListener.onBack();
                }
            }
        });
    }

    public void setTitle(String title) {
        // The title view is looked up on every call, so the layout must contain tv_title.
        TextView textTitle = findViewById(R.id.tv_title);
        textTitle.setText(title);
    }

    public void setTitleListener(TitleListener titleListener) {
        this.titleListener = titleListener;
    }

    public void setStatusBarLightStyle(boolean isLight) {
        // Resolves the activity from this view's context and applies the light or dark status bar
        // flag to it.
        ScreenUtils.getInstance().setStatusBarLight(ScreenUtils.getInstance().getActivity(getContext()), isLight);
    }
}
