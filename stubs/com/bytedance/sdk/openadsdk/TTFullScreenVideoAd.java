package com.bytedance.sdk.openadsdk;

/**
 * Plain stand-in for the Pangle ad SDK's full-screen video (an ad service, not rebuilt): showing
 * it ends at once.
 */
public class TTFullScreenVideoAd {

    public final String codeId;
    public boolean shown;

    public TTFullScreenVideoAd(String codeId) {
        this.codeId = codeId;
    }

    public void showFullScreenVideoAd() {
        shown = true;
    }
}
