package com.assist.app.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import common.framework.app.presenter.BasePresenter;

/**
 * Inflates getLayoutId(), then runs initViews() and initData(). lazyLoad() runs each time the
 * page becomes visible to the user once its views exist. The presenter, if set, is destroyed
 * with the fragment.
 */
public abstract class BaseFragment<P extends BasePresenter> extends Fragment {

    public P presenter;
    public View rootView;

    public abstract int getLayoutId();

    public abstract void initViews();

    public abstract void initData();

    public void lazyLoad() {
    }

    public View findView(int id) {
        return rootView.findViewById(id);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        initViews();
        initData();
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && rootView != null) {
            lazyLoad();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.destroy();
        }
    }
}
