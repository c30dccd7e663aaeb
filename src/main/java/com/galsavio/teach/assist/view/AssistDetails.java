package com.galsavio.teach.assist.view;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.galsavio.teach.base.BaseActivity;
import com.galsavio.teach.main.data.AssistInfo;
import com.galsavio.teach.widget.TitleView;
import com.normalize.hasten.bundle.R;

import common.framework.app.ads.manager.ApiClient;
import common.framework.app.util.ImageLoader;

import app.callback.Callback;

/**
 * One assist, the extra "id", loaded from the server: its title, description and icon.
 */
public class AssistDetails extends BaseActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assist_details);
    }

    @Override
    public void initContent() {
        final TitleView titleView = findViewById(R.id.title_view);
        titleView.setTitleListener(new TitleView.TitleListener() {
            @Override
            public void onBack() {
                finish();
            }
        });
        ApiClient.getInstance().loadAssist(getIntent().getStringExtra("id")).done(new Callback<AssistInfo>() {
            @Override
            public void call(AssistInfo info) {
                titleView.setTitle(info.getTitle());
                ((TextView) findViewById(R.id.tv_title)).setText(info.getTitle());
                ((TextView) findViewById(R.id.tv_desp)).setText(info.getSub_title());
                ImageLoader.getInstance().loadImage((ImageView) findViewById(R.id.iv_icon), info.getIcon());
            }
        }).fail(new Callback<String>() {
            @Override
            public void call(String message) {
                Toast.makeText(AssistDetails.this, message, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
