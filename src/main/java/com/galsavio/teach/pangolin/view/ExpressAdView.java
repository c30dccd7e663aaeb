package com.galsavio.teach.pangolin.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.kwad.sdk.api.KsFeedAd;

/**
 * Shows the express ad of a post config: Kuaishou's for source "2", Pangle's otherwise.
 */
public class ExpressAdView extends FrameLayout {

    public int adWidth = ViewGroup.LayoutParams.MATCH_PARENT;
    public String adType;
    public String adSource;
    public String adPost;

    public ExpressAdView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdWidth(int width) {
        adWidth = width;
    }

    public void setAdType(String type) {
        adType = type;
    }

    public void setAdSource(String source) {
        adSource = source;
    }

    public void setAdPost(String code) {
        adPost = code;
    }

    /**
     * Replaces what the view shows with the ad; a config without a code shows nothing.
     */
    public void loadAd() {
        removeAllViews();
        if (TextUtils.isEmpty(adPost)) {
            return;
        }
        View ad = "2".equals(adSource)
                ? new KsFeedAd(adPost).getFeedView(getContext())
                : new TTNativeExpressAd(getContext(), adPost, adWidth).getExpressAdView();
        addView(ad, new LayoutParams(adWidth, LayoutParams.WRAP_CONTENT));
    }
}
