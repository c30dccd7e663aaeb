/*
 * Binds a mixed list of AssistInfo rows, and convert dispatches on each item's type. Type 1 rows
 * show an app entry with a bold title, a subtitle, a rounded icon and an open-or-download label.
 * Type 2 rows host a TTNativeExpressAd or KsFeedAd view carried by the item. Type 0 uses a
 * placeholder layout and is left unbound.
 */
package com.galsavio.teach.main.adapter;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import common.framework.app.install.PackageInstallChecker;
import common.framework.app.util.ImageLoader;
import common.framework.app.util.ScreenUtils;
import common.framework.app.widget.RoundOutlineProvider;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.kwad.sdk.api.KsFeedAd;
import com.galsavio.teach.AppGame;
import com.galsavio.teach.main.data.AssistInfo;
import com.normalize.hasten.bundle.R;

import java.util.List;

public class AssistListAdapter extends BaseMultiItemQuickAdapter<AssistInfo, BaseViewHolder> {

    public AssistListAdapter(List<AssistInfo> data) {
        super(data);
        // Item types map to layouts: 0 is a placeholder, 1 an info row, 2 an ad container.
        addItemType(0 , R.layout.item_unknown);
        addItemType(1, R.layout.item_assist_info);
        addItemType(2, R.layout.item_stream_adv);
    }

    @Override public void convert(BaseViewHolder helper, AssistInfo item) {
        if (null == item) {
            return;
        }
        int itemType = item.getItemType();
        switch (itemType) {
            case 1:
                bindItem(helper, item);
                break;
            case 2:
                bindStreamAd(helper, item);
                break;
        }
    }

    public final void bindItem(BaseViewHolder holder, AssistInfo item) {
        // Stores the item on the row view, so code that holds only the view can get the item back.
        holder.itemView.setTag(item);
        holder.setText(R.id.tv_desp, item.getSub_title())
            .setText(R.id.tv_download, PackageInstallChecker.getInstance().isInstalled(AppGame.getInstance().getContext(), item.getPackage_name()) ? "打开" : "下载");
        TextView title = (TextView) holder.getView(R.id.tv_title);
        title.setText(item.getTitle());
        title.getPaint().setFakeBoldText(true);
        ImageView icon = (ImageView) holder.getView(R.id.iv_icon);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Outline providers exist only from Lollipop, so older versions skip the 12 dp rounded
            // outline.
            icon.setOutlineProvider(new RoundOutlineProvider(ScreenUtils.getInstance().dpToPx(12)));
        }
        ImageLoader.getInstance().loadImage(icon, item.getIcon());
    }

    public final void bindStreamAd(BaseViewHolder holder, AssistInfo item) {
        FrameLayout imgsContainer = (FrameLayout) holder.getView(R.id.item_stream_container);
        TTNativeExpressAd expressAd = item.getExpressAd();
        KsFeedAd ksFeedAd = item.getKsFeedAd();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            imgsContainer.setOutlineProvider(new RoundOutlineProvider(ScreenUtils.getInstance().dpToPx(12)));
        }
        // The container is 32 dp narrower than the screen; for example, a 360 dp screen gives 328
        // dp, which is then converted to pixels.
        float fullWidthDp = (ScreenUtils.getInstance().getScreenWidthDp() - 32);
        imgsContainer.getLayoutParams().width = ScreenUtils.getInstance().dpToPx(fullWidthDp);
        imgsContainer.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // A recycled holder may still hold an earlier ad, so the container is emptied first.
        imgsContainer.removeAllViews();
        if (null != expressAd)  {
            // An ad view can have only one parent and may still sit in another recycled row, so it
            // is detached before being added. The express ad wins when both ads are present, and
            // with neither the container stays empty.
            ScreenUtils.getInstance().removeFromParent(expressAd.getExpressAdView());
            imgsContainer.addView(expressAd.getExpressAdView());
        } else if (null != ksFeedAd) {
            View feedView = ksFeedAd.getFeedView(imgsContainer.getContext());
            ScreenUtils.getInstance().removeFromParent(feedView);
            imgsContainer.addView(feedView);
        }
    }
}
