package com.galsavio.teach.main.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.normalize.hasten.bundle.R;

/**
 * A settings row: its title (attribute itemTitle) and a "more" text on the right.
 */
public class SettingItem extends LinearLayout {

    public SettingItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        View.inflate(context, R.layout.view_setting_item, this);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SettingItem);
        ((TextView) findViewById(R.id.tv_item_title)).setText(array.getString(R.styleable.SettingItem_itemTitle));
        array.recycle();
    }

    public void setItemMoreTitle(String text) {
        ((TextView) findViewById(R.id.tv_item_more)).setText(text);
    }
}
