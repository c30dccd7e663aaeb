/*
 * Binds a mixed list of SkinInfo items by dispatching on each item's type. Type 1 rows hand the
 * item to a SkinView together with its adapter position, the list size and the style string given
 * at construction. Type 2 rows host a TTNativeExpressAd or KsFeedAd view carried by the item. Type
 * 0 uses a placeholder layout and is left unbound.
 */
package com.galsavio.teach.main.adapter;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import common.framework.app.util.ScreenUtils;
import common.framework.app.widget.RoundOutlineProvider;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.kwad.sdk.api.KsFeedAd;
import com.galsavio.teach.main.data.SkinInfo;
import com.galsavio.teach.main.widget.SkinView;
import com.normalize.hasten.bundle.R;

import java.util.List;

public class SkinsAdapter extends BaseMultiItemQuickAdapter<SkinInfo, BaseViewHolder> {

    /**
     * Passed unchanged to every SkinView bind; the constructor always overwrites the default "1".
     */
    public String skinStyle = "1";

    public SkinsAdapter(List<SkinInfo> data, String style) {
        super(data);
        skinStyle = style;
        addItemType(0 , R.layout.item_unknown);
        addItemType(1, R.layout.item_skin_info);
        addItemType(2, R.layout.item_stream_adv);
    }

    @Override public void convert(BaseViewHolder helper, SkinInfo item) {
        if (null == item) {
            return;
        }
        int itemType = item.getItemType();
        switch (itemType) {
            case 1:
                bindSkinItem(helper, item);
                break;
            case 2:
                bindStreamAd(helper, item);
                break;
        }
    }

    public final void bindSkinItem(BaseViewHolder holder, SkinInfo item) {
        SkinView skinView = (SkinView) holder.getView(R.id.skin_item);
        // Position and list size are read at bind time, so rows that are not rebound after items
        // are inserted or removed keep the old values.
        skinView.bindSkin(holder.getAdapterPosition(), getData().size(), item, skinStyle, false);
    }

    public final void bindStreamAd(BaseViewHolder holder, SkinInfo item) {
        FrameLayout imgsContainer = (FrameLayout) holder.getView(R.id.item_stream_container);
        TTNativeExpressAd expressAd = item.getExpressAd();
        KsFeedAd ksFeedAd = item.getKsFeedAd();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            imgsContainer.setOutlineProvider(new RoundOutlineProvider(ScreenUtils.getInstance().dpToPx(12)));
        }
        // Example: a 360 dp screen gives a 328 dp container, 32 dp narrower than the screen,
        // converted to pixels below; the height follows the ad view's content.
        float fullWidthDp = (ScreenUtils.getInstance().getScreenWidthDp() - 32);
        imgsContainer.getLayoutParams().width = ScreenUtils.getInstance().dpToPx(fullWidthDp);
        imgsContainer.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Removes any ad left in this recycled container from an earlier bind.
        imgsContainer.removeAllViews();
        if (null != expressAd)  {
            // The ad view is detached from a row that may still hold it, because a view can have
            // only one parent. The express ad is preferred over the feed ad, and with neither the
            // container stays empty.
            ScreenUtils.getInstance().removeFromParent(expressAd.getExpressAdView());
            imgsContainer.addView(expressAd.getExpressAdView());
        } else if (null != ksFeedAd) {
            View feedView = ksFeedAd.getFeedView(imgsContainer.getContext());
            ScreenUtils.getInstance().removeFromParent(feedView);
            imgsContainer.addView(feedView);
        }
    }
}
