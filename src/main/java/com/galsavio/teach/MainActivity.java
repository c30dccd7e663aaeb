package com.galsavio.teach;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.galsavio.teach.base.BaseActivity;
import com.normalize.hasten.bundle.R;

import app.main.fragment.AssistFragment;
import app.main.fragment.MineFragment;

/**
 * The launcher: loads the app config, then shows the assist and mine tabs.
 */
public class MainActivity extends BaseActivity {

    public ViewPager viewPager;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppGame.getInstance().loadConfig(new Runnable() {
            @Override
            public void run() {
                setContentView(R.layout.activity_main);
            }
        });
    }

    @Override
    public void initContent() {
        final Fragment[] pages = {new AssistFragment(), new MineFragment()};
        viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }
        });
        View.OnClickListener tabClick = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewPager.setCurrentItem(view.getId() == R.id.tab_mine ? 1 : 0, false);
            }
        };
        findViewById(R.id.tab_assist).setOnClickListener(tabClick);
        findViewById(R.id.tab_mine).setOnClickListener(tabClick);
    }
}
