package com.bytedance.sdk.openadsdk;

/**
 * Plain stand-in for the Pangle ad SDK's reward video (an ad service, not rebuilt): the video
 * completes at once and the reward is granted.
 */
public class TTRewardVideoAd {

    public final String codeId;

    public TTRewardVideoAd(String codeId) {
        this.codeId = codeId;
    }

    public void showRewardVideoAd(Runnable onRewardVerify) {
        onRewardVerify.run();
    }
}
