package com.assist.app.main.presenter;

import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.galsavio.teach.AppGame;
import com.galsavio.teach.main.data.AssistInfo;

import java.util.List;

import app.assist.view.AssistView;
import common.framework.app.ads.manager.ApiClient;
import common.framework.app.ads.manager.ConfigManager;
import common.framework.app.presenter.BasePresenter;

import app.callback.Callback;

/**
 * Loads pages of the assist list for an AssistView. An empty page is reported as status 2, a
 * failure as status 1.
 */
public class AssistPresenter extends BasePresenter<AssistView> {

    public static final int STATUS_FAILED = 1;
    public static final int STATUS_EMPTY = 2;

    private boolean loading;

    public boolean isLoading() {
        return loading;
    }

    public void loadAssists(int page) {
        if (view == null) {
            return;
        }
        loading = true;
        view.showLoading();
        ApiClient.getInstance().loadAssists(page).done(new Callback<List<AssistInfo>>() {
            @Override
            public void call(List<AssistInfo> data) {
                loading = false;
                if (view == null) {
                    return;
                }
                if (data.isEmpty()) {
                    view.showError(STATUS_EMPTY, "暂时没有内容");
                    return;
                }
                for (AssistInfo info : data) {
                    // Ad slots get their ad before the list shows them.
                    if (info.getItemType() == 2) {
                        info.expressAd = new TTNativeExpressAd(AppGame.getInstance().getContext(), ConfigManager.getInstance().getPostConfig().getAd_code(), ViewGroup.LayoutParams.MATCH_PARENT);
                    }
                }
                view.showAssists(data);
            }
        }).fail(new Callback<String>() {
            @Override
            public void call(String message) {
                loading = false;
                if (view != null) {
                    view.showError(STATUS_FAILED, message);
                }
            }
        });
    }
}
