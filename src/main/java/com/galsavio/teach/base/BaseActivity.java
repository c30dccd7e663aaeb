/*
 * Base activity that, as soon as a layout is set, lays a floating ad view over the window and then
 * hands control to the subclass's initContent. Whether the ad appears depends on the adEnabled
 * flag and on the ad entry in the app config. The overlay carries a fixed view id, so it is added
 * at most once and can be found and removed again in onDestroy. onDestroy also destroys the
 * presenter and clears it, and resume and pause are reported to the Umeng analytics agent.
 */
package com.galsavio.teach.base;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;
import androidx.appcompat.app.AppCompatActivity;

import common.framework.app.presenter.BasePresenter;
import common.framework.app.local.config.AppConfigManager;

import com.galsavio.teach.window.GlobalConfig;
import com.galsavio.teach.window.GlobalWindowAd;
import com.normalize.hasten.bundle.R;
import com.umeng.analytics.MobclickAgent;

public abstract class BaseActivity<M extends BasePresenter> extends AppCompatActivity {

    /**
     * Set by the subclass; onDestroy calls destroy on it and then nulls it, so it must not be used
     * after destruction.
     */
    public M presenter;
    /**
     * Read only inside addGlobalAd, which runs from setContentView, so it must be set to false
     * before the layout is set to keep the ad off.
     */
    public boolean adEnabled = true;

    public void setAdEnabled(boolean value) {
        adEnabled = value;
    }

    public @Override void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);
        // The ad is added before initContent runs, so subclass setup already finds the overlay in
        // the decor view.
        addGlobalAd();
        initContent();
    }

    public abstract void initContent();

    // Adds the global floating ad over the decor view, at most once per activity
    public final void addGlobalAd() {
        if (false == adEnabled) {
            return;
        }
        GlobalConfig adInfo = AppConfigManager.getInstance().getAppConfig().getCpl_ad();
        if (null == adInfo) {
            return;
        }
        // The overlay continues only when is_forbid is exactly "1"; any other value, including
        // null, returns here.
        if (false == "1".equals(adInfo.getIs_forbid())) {
            return;
        }
        ViewGroup rootView = (ViewGroup) getWindow().getDecorView();
        View adView = rootView.findViewById(R.id.window_global);
        if (null != adView) {
            return;
        }
        GlobalWindowAd globalView = new GlobalWindowAd(this);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // The id is set before adding, so the findViewById check above sees this view on any later
        // call.
        globalView.setId(R.id.window_global);
        rootView.addView(globalView, layoutParams);
        globalView.setAdInfo(adInfo);
    }

    @Override
    public void onDestroy() {
        final ViewGroup rootView = (ViewGroup) getWindow().getDecorView();
        final View globalView = rootView.findViewById(R.id.window_global);
        if (null != globalView) {
            rootView.removeView(globalView);
        }
        super.onDestroy();
        if (null != presenter) {
            presenter.destroy();
            this.presenter = null;
        }
    }

    @Override public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
