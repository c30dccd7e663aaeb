package com.kwad.sdk.api;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * Plain stand-in for the Kuaishou ad SDK's feed ad (an ad service, not rebuilt): its view is a
 * box that says it is an ad.
 */
public class KsFeedAd {

    public final String posId;
    private TextView view;

    public KsFeedAd(String posId) {
        this.posId = posId;
    }

    public View getFeedView(Context context) {
        if (view == null) {
            view = new TextView(context);
            view.setText("广告 · 快手 " + posId);
            view.setGravity(Gravity.CENTER);
            view.setTextColor(Color.WHITE);
            view.setBackgroundColor(Color.rgb(0xE6, 0x51, 0x00));
        }
        return view;
    }
}
