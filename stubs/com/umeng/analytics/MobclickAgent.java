package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

/**
 * Plain stand-in for the Umeng analytics SDK (an analytics service, not rebuilt): it logs each
 * page's resume and pause.
 */
public class MobclickAgent {

    public static void onResume(Context context) {
        Log.d("MobclickAgent", "onResume " + context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        Log.d("MobclickAgent", "onPause " + context.getClass().getSimpleName());
    }
}
