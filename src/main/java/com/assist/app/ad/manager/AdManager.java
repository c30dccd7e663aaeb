package com.assist.app.ad.manager;

import android.os.Handler;
import android.os.Looper;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

import common.framework.app.ads.manager.ConfigManager;

/**
 * Loads the full-screen video ad of the post config.
 */
public class AdManager {

    private static final AdManager INSTANCE = new AdManager();

    public TTFullScreenVideoAd fullScreenAd;

    public static AdManager getInstance() {
        return INSTANCE;
    }

    /**
     * Loads the ad after delayMillis and, when show is set, shows it once loaded.
     */
    public void load(long delayMillis, final boolean show) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                fullScreenAd = new TTFullScreenVideoAd(ConfigManager.getInstance().getPostConfig().getAd_code());
                if (show) {
                    fullScreenAd.showFullScreenVideoAd();
                }
            }
        }, delayMillis);
    }
}
