package com.galsavio.teach.main.widget;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galsavio.teach.main.adapter.AssistRecAdapter;
import com.galsavio.teach.main.data.AssistInfo;
import com.normalize.hasten.bundle.R;

import java.util.List;

import common.framework.app.ads.manager.ApiClient;

import app.callback.Callback;

/**
 * The assist list's header: the recommended assists in a horizontal row.
 */
public class AssistHeaderView extends LinearLayout {

    public final AssistRecAdapter adapter = new AssistRecAdapter(null);

    public AssistHeaderView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        View.inflate(context, R.layout.view_assist_header, this);
        RecyclerView recyclerView = findViewById(R.id.rv_recommend);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
    }

    public void setOnItemClickListener(BaseQuickAdapter.OnItemClickListener listener) {
        adapter.setOnItemClickListener(listener);
    }

    public void refresh() {
        ApiClient.getInstance().loadRecommendedAssists().done(new Callback<List<AssistInfo>>() {
            @Override
            public void call(List<AssistInfo> data) {
                adapter.setNewData(data);
            }
        });
    }
}
