/*
 * Hosts a GIF image that the user can drag around inside this frame and tap. setAdInfo must run
 * first: it finds the image, attaches this view as its touch listener and loads the cover; before
 * that, move events change nothing. onMeasure stores the frame's size, which onTouch uses to keep
 * the dragged image inside the frame. Every touch also goes to a GestureDetector. A single tap
 * opens the H5 page from the app config's cpl_ad entry when one is set, and otherwise sends a push
 * message built from TextFormatter's text.
 */
package com.galsavio.teach.window;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import common.service.core.client.PushManager;
import common.service.core.client.model.PushMessage;
import common.framework.app.local.config.AppConfigManager;
import common.framework.app.util.ImageLoader;
import common.framework.app.util.TextFormatter;

import com.galsavio.teach.activity.H5Activity;
import com.normalize.hasten.bundle.R;

import pl.droidsonroids.gif.GifImageView;

/**
 *  标签页
 */
public class GlobalWindowAd extends FrameLayout implements View.OnTouchListener {
    /**
     * Stays null until setAdInfo assigns it.
     */
    public GifImageView mImageView;
    /** View 内触摸点位置*/
    public float xInView;
    public float yInView;
    /** 屏幕触摸点*/
    public float xInScreen;
    public float yInScreen;
    /** 起始触摸点*/
    public static float xDownInScreen;
    public static float yDownInScreen;

    /**
     * Frame size from the last measure pass, used as the drag bounds.
     */
    public int mGroupWidth;
    public int mGroupHeight;

    public final GestureDetector mGestureDetector;

    public GlobalWindowAd(@NonNull Context context) {
        this(context, null);
    }

    public GlobalWindowAd(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GlobalWindowAd(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View.inflate(context, R.layout.window_global_ad, this);
        mGestureDetector = new GestureDetector(getContext(), new WindowGestureListener());
    }

    // After super.onMeasure: the children's size plus padding, kept within the spec size.
    private int getContentWidth() {
        return getMeasuredWidth();
    }

    public int getContentHeight() {
        return getMeasuredHeight();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Both axes read the size super.onMeasure just measured before choosing the final value.
        int widthSize = 0;
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int temWidthSize = MeasureSpec.getSize(widthMeasureSpec);
        switch (widthMode) {
            case MeasureSpec.AT_MOST:
                // AT_MOST wraps the content, up to the spec size.
                temWidthSize = getContentWidth();
                break;
            case MeasureSpec.UNSPECIFIED:
                break;
            case MeasureSpec.EXACTLY:
                // super.onMeasure has already given the spec size here, so that size stays.
                temWidthSize = Math.max(getContentWidth(),temWidthSize);
                break;
                default:
                    temWidthSize = 0;
                    break;
        }
        widthSize = temWidthSize;
        // 高度跟宽度处理方式一样
        int heightSize = 0;
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int temHeightSize = MeasureSpec.getSize(heightMeasureSpec);
        switch (heightMode) {
            case MeasureSpec.AT_MOST:
                temHeightSize = getContentHeight();
                break;
            case MeasureSpec.EXACTLY:
                temHeightSize = Math.max(getContentHeight(), temHeightSize);
                break;
            case MeasureSpec.UNSPECIFIED:
                break;
            default:
                temHeightSize = 0;
                break;
        }
        heightSize = temHeightSize;
        // These keep the final measured size, not the spec size, so the drag clamp follows the
        // real frame.
        mGroupWidth = widthSize;
        mGroupHeight = heightSize;
        setMeasuredDimension(widthSize,heightSize);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // Raw screen coordinates are used because coordinates relative to the image would
                // shift as the image itself moves.
                xInScreen = event.getRawX();
                yInScreen = event.getRawY();
                if (mImageView != null) {
                    // Subtracting this view's place on screen and the grab offset keeps the touched
                    // point under the finger. Example: raw 500, view at 0, offset 40 gives x 460.
                    int[] origin = new int[2];
                    getLocationOnScreen(origin);
                    float x = xInScreen - origin[0] - xInView;
                    float y = yInScreen - origin[1] - yInView;
                    // Clamps the image's left edge to 0 through the frame width minus the image
                    // width. Example: a frame 1080 wide and an image 200 wide give a maximum of
                    // 880, so x 950 becomes 880.
                    if (x < 0) {
                        x = 0;
                    } else if (x > mGroupWidth - mImageView.getWidth()) {
                        x = mGroupWidth - mImageView.getWidth();
                    }
                    if (y < 0) {
                        y = 0;
                    } else if (y > mGroupHeight - mImageView.getHeight()) {
                        y = mGroupHeight - mImageView.getHeight();
                    }
                    mImageView.setX(x);
                    mImageView.setY(y);
                }
                break;
            case MotionEvent.ACTION_DOWN:
                // The offset is taken only on DOWN, so it stays fixed for the whole drag.
                xInView = event.getX();
                yInView = event.getY();
                xDownInScreen = event.getRawX();
                yDownInScreen = event.getRawY();
                break;
            default:
                break;
        }
        // onDown returns true, so the detector consumes DOWN, and this listener then keeps
        // receiving the MOVE events that drag the image.
        return mGestureDetector != null && mGestureDetector.onTouchEvent(event);
    }

    public void setAdInfo(GlobalConfig config) {
        if (config == null) {
            return;
        }
        // The image is found and wired only here, and a null config returns before this, so such a
        // call leaves dragging inactive.
        mImageView = findViewById(R.id.window_tab);
        mImageView.setOnTouchListener(this);
        ImageLoader.getInstance().loadImage(mImageView, config.getCover());
    }

    public class WindowGestureListener extends GestureDetector.SimpleOnGestureListener {
        /**
         * Private, so only the enclosing view creates it.
         */
        private WindowGestureListener() {
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // The tap reads cpl_ad from the app config, not the config passed to setAdInfo.
            GlobalConfig cpl_ad = AppConfigManager.getInstance().getAppConfig().getCpl_ad();
            if (!TextUtils.isEmpty(cpl_ad.getH5())) {
                Intent intent = new Intent(getContext(), H5Activity.class);
                intent.putExtra("url", cpl_ad.getH5());
                // NEW_TASK is needed to start an activity from a context that is not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getContext().startActivity(intent);
            } else {
                // With no H5 address set, the tap sends a push message carrying TextFormatter's
                // text instead.
                PushMessage.Builder csBuilder = new PushMessage.Builder();
                csBuilder.setContent(TextFormatter.getInstance().getText());
                PushMessage csInfo = csBuilder.build();
                PushManager.getInstance().send(getContext(), csInfo);
            }
            // Returns the base class result, which for SimpleOnGestureListener is false.
            return super.onSingleTapUp(e);
        }

        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }
    }
}
