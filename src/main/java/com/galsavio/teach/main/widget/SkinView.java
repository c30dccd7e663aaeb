package com.galsavio.teach.main.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.galsavio.teach.main.data.SkinInfo;
import com.normalize.hasten.bundle.R;

import common.framework.app.util.ImageLoader;

/**
 * One skin of the skins list: its image and name.
 */
public class SkinView extends LinearLayout {

    public SkinView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        View.inflate(context, R.layout.view_skin, this);
    }

    public void bindSkin(int position, int count, SkinInfo item, String style, boolean selected) {
        ((TextView) findViewById(R.id.tv_skin_name)).setText(item.getName());
        ImageLoader.getInstance().loadImage((ImageView) findViewById(R.id.iv_skin), item.getImage());
        setSelected(selected);
    }
}
