package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Plain stand-in for the Pangle ad SDK's express ad (an ad service, not rebuilt): its view is a
 * box that says it is an ad.
 */
public class TTNativeExpressAd {

    private final TextView view;

    public TTNativeExpressAd(Context context, String codeId, int width) {
        view = new TextView(context);
        view.setText("广告 · " + codeId);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.rgb(0x60, 0x7D, 0x8B));
        view.setLayoutParams(new ViewGroup.LayoutParams(width, 120));
    }

    public View getExpressAdView() {
        return view;
    }
}
