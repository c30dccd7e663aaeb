package app.main.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galsavio.teach.AppGame;
import com.galsavio.teach.game.activity.FullGameActivity;
import com.galsavio.teach.assist.view.AssistDetails;
import com.galsavio.teach.main.adapter.AssistListAdapter;
import com.galsavio.teach.main.data.AssistInfo;
import com.galsavio.teach.main.widget.AssistHeaderView;
import com.galsavio.teach.widget.LoadingView;
import com.normalize.hasten.bundle.R;

import java.util.List;

import app.assist.view.AssistView;
import com.assist.app.base.BaseFragment;
import com.assist.app.main.presenter.AssistPresenter;
import com.assist.app.account.view.dialog.LoginDialog;
import com.assist.app.data.user.UserManager;

public class AssistFragment extends BaseFragment<AssistPresenter> implements AssistView {

    public LoadingView loadingView;
    public SwipeRefreshLayout refreshLayout;
    public AssistListAdapter adapter;
    public AssistHeaderView headerView;

    /**
     * 0 means nothing has been requested yet. loadData sets it to 1, and showError steps it back
     * without going below 0.
     */
    public int pageIndex = 0;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_assist;
    }

    @Override
    public void initData() {
        presenter = new AssistPresenter();
        presenter.attachView(this);
        // Loads immediately only if the fragment is already visible. Otherwise loading waits for
        // lazyLoad.
        if (getUserVisibleHint()) {
            lazyLoad();
        }
    }

    @Override
    public void initViews() {
        refreshLayout = (SwipeRefreshLayout) findView(R.id.swipe_refresh);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });
        RecyclerView recyclerView = (RecyclerView) findView(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        adapter = new AssistListAdapter(null);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The login check comes first, so a logged-out user gets the login dialog even on
                // rows without an AssistInfo tag.
                if(!UserManager.getInstance().isLogin()){
                    LoginDialog.create(getContext()).show();
                    return;
                }
                if (null == view.getTag()) {
                    return;
                }
                if (view.getTag() instanceof AssistInfo) {
                    AssistInfo info = (AssistInfo) view.getTag();
                    // Rows with an empty id do nothing. AppGame.showDetails chooses the target
                    // screen, and both screens receive the id under the key "id".
                    if (!TextUtils.isEmpty(info.getId())) {
                        if(AppGame.showDetails){
                            Intent intent = new Intent(getContext(), AssistDetails.class);
                            intent.putExtra("id", info.getId());
                            startActivity(intent);
                        }else {
                            Intent intent = new Intent(getContext(), FullGameActivity.class);
                            intent.putExtra("id", info.getId());
                            startActivity(intent);
                        }
                    }
                }
            }
        });
        headerView = new AssistHeaderView(getContext());
        headerView.setOnItemClickListener(adapter.getOnItemClickListener());
        adapter.addHeaderView(headerView);
        loadingView = new LoadingView(getContext());
        loadingView.setRefreshListener(new LoadingView.RefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });
        adapter.setEmptyView(loadingView);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void showAssists(List<AssistInfo> data) {
        if (null != refreshLayout) {
            refreshLayout.setRefreshing(false);
        }
        if (null != loadingView) {
            loadingView.hideAll();
        }
        if (null != adapter) {
            // Page 1 replaces the whole list. Any other page appends, so a refresh never
            // duplicates rows.
            if (1 == pageIndex) {
                adapter.setNewData(data);
            } else {
                adapter.addData(data);
            }
        }
    }

    @Override
    public void lazyLoad() {
        super.lazyLoad();
        if (null != presenter && !presenter.isLoading()) {
            // Fetches only when no load is running and the list is still empty, so returning to a
            // filled tab does not refetch.
            if( null != adapter && adapter.getData().size() == 0){
                loadData();
            }
        }
    }

    @Override
    public void showError(int status, String message) {
        if (null != refreshLayout) {
            refreshLayout.setRefreshing(false);
        }
        // STATUS_EMPTY shows the empty state and keeps pageIndex. Any other status shows the error and
        // steps back one page.
        if (status == AssistPresenter.STATUS_EMPTY) {
            if (null != loadingView) {
                loadingView.showEmpty(message);
            }
        } else {
            if (null != loadingView) {
                loadingView.showError(message);
            }
            if (pageIndex > 0) {
                pageIndex--;
            }
        }
    }

    @Override
    public void showLoading() {
        if (null != adapter) {
            // An empty list uses the full loading view. An existing list keeps its rows and shows
            // the pull-to-refresh spinner instead.
            if (adapter.getData().size() == 0) {
                if (null != loadingView) {
                    loadingView.showLoading();
                }
            } else {
                if (null != refreshLayout) {
                    refreshLayout.setRefreshing(true);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears a spinner left running when no request is in flight.
        if (null != presenter && !presenter.isLoading()) {
            if (null != refreshLayout) {
                refreshLayout.setRefreshing(false);
            }
        }
    }

    /**
     * Always restarts at page 1, and is skipped while a load is running. The header refreshes
     * either way.
     */
    public final void loadData(){
        if (null != presenter && !presenter.isLoading()) {
            pageIndex = 1;
            presenter.loadAssists(1);
        }
        if(null != headerView){
            headerView.refresh();
        }
    }
}
