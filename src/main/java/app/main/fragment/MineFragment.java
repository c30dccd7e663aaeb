package app.main.fragment;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.assist.app.ad.manager.AdManager;
import common.framework.app.ads.manager.ConfigManager;
import common.framework.app.util.ImageLoader;
import common.framework.app.util.ScreenUtils;
import common.framework.app.widget.RoundOutlineProvider;
import com.assist.app.base.BaseFragment;
import com.assist.app.data.user.UserManager;

import com.galsavio.teach.main.widget.SettingItem;
import com.galsavio.teach.pangolin.data.PostConfig;
import com.galsavio.teach.pangolin.view.ExpressAdView;
import com.normalize.hasten.bundle.R;

/**
 * Description: 个人中心
 **/
public class MineFragment extends BaseFragment {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void initData() {
        // User fields are read once here and are not updated if UserManager changes later.
        ImageView icon = (ImageView) findView(R.id.view_user_icon);
        TextView nickname = (TextView) findView(R.id.view_tv_nickname);
        TextView id = (TextView) findView(R.id.view_tv_id);
        TextView signature = (TextView) findView(R.id.view_tv_signature);
        nickname.setText(UserManager.getInstance().getNickname());
        // String.format writes a null id as "ID:null".
        id.setText(String.format("ID:%s", UserManager.getInstance().getUserId()));
        signature.setText("啥也没留下");
        ImageLoader.getInstance().loadImage(icon, UserManager.getInstance().getAvatar());
    }

    @Override
    public void initViews() {
        View statusBar = findView(R.id.status_bar);
        ViewGroup.LayoutParams params = statusBar.getLayoutParams();
        // Spacer height is the status bar plus 16dp. For example, at density 2, a 48px bar gives
        // 48 + 32 = 80px.
        params.height = ScreenUtils.getInstance().getStatusBarHeight(getContext()) + ScreenUtils.getInstance().dpToPx(16.0F);
        View.OnClickListener settingItemClick = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.tab_version:
                        // Both setting items only show a toast.
                        Toast.makeText(getContext(), "已是最新版本", Toast.LENGTH_SHORT).show();
                        break;
                    case R.id.tab_cache:
                        Toast.makeText(getContext(), "已清除", Toast.LENGTH_SHORT).show();
                        break;
                }
            }
        };
        SettingItem versionItem = (SettingItem) findView(R.id.tab_version);
        versionItem.setOnClickListener(settingItemClick);
        findView(R.id.tab_cache).setOnClickListener(settingItemClick);
        versionItem.setItemMoreTitle("1.76.00");
        ImageView icon = (ImageView) findView(R.id.view_user_icon);
        // Outline providers need API 21 or later. Older devices keep square avatar corners.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) // 5.0以上设置圆角头像
        {
            icon.setOutlineProvider(new RoundOutlineProvider(ScreenUtils.getInstance().dpToPx(5.0F)));
        }
    }

    public ExpressAdView adView;

    @Override
    public void lazyLoad() {
        super.lazyLoad();
        // The ad view is configured and loaded once per fragment instance, on the first lazyLoad,
        // using the current post config.
        if(null == adView){
            adView = (ExpressAdView) findView(R.id.ad_view);
            adView.setAdWidth(ScreenUtils.getInstance().getScreenWidth());
            PostConfig postConfig = ConfigManager.getInstance().getPostConfig();
            adView.setAdType(postConfig.getAd_type());
            adView.setAdSource(postConfig.getAd_source());
            adView.setAdPost(postConfig.getAd_code());
            adView.loadAd();
        }
        // Unlike the ad view setup above, this runs on every lazyLoad.
        AdManager.getInstance().load(0L, true);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
