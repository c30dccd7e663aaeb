package com.assist.app.base;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.view.Window;

import common.framework.app.util.ScreenUtils;

/**
 * A dialog without a title bar.
 */
public class BaseDialog extends Dialog {

    public BaseDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /**
     * Makes the dialog's window 85% of the screen wide, as tall as its content.
     */
    public void setupWindow(Dialog dialog) {
        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(ScreenUtils.getInstance().getScreenWidth() * 85 / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
