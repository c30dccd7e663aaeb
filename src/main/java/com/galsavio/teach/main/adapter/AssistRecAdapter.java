/*
 * Binds each AssistInfo into a single row layout that shows its title and icon, and stores the
 * item as the row view's tag.
 */
package com.galsavio.teach.main.adapter;

import android.os.Build;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import common.framework.app.util.ImageLoader;
import common.framework.app.util.ScreenUtils;
import common.framework.app.widget.RoundOutlineProvider;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galsavio.teach.main.data.AssistInfo;
import com.normalize.hasten.bundle.R;

import java.util.List;

public class AssistRecAdapter extends BaseQuickAdapter<AssistInfo, BaseViewHolder> {

    public AssistRecAdapter(@Nullable List<AssistInfo> datas) {
        super(R.layout.item_assist_rec, datas);
    }

    @Override public void convert(BaseViewHolder helper, AssistInfo item) {
        helper.itemView.setTag(item);
        helper.setText(R.id.tv_title, item.getTitle());
        ImageView icon = (ImageView) helper.getView(R.id.iv_icon);
        // From Lollipop the icon gets a rounded outline built from 12 dp converted to pixels; the
        // image is then loaded from the item's icon value.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            icon.setOutlineProvider(new RoundOutlineProvider(ScreenUtils.getInstance().dpToPx(12)));
        }
        ImageLoader.getInstance().loadImage(icon, item.getIcon());
    }
}
