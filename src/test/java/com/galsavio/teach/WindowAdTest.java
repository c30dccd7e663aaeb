/*
 * Robolectric tests of the floating GlobalWindowAd that screens add to their decor view. Dragging
 * keeps it inside its group, wrap-content measures 64 px square, and a tap sends the
 * customer-service text to the server. With an h5 url a tap opens H5Activity instead, and some
 * screens leave the ad out. The touch helper feeds raw-coordinate events straight into onTouch.
 */
package com.galsavio.teach;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.galsavio.teach.activity.H5Activity;
import com.galsavio.teach.assist.view.AssistDetails;
import com.galsavio.teach.window.GlobalWindowAd;
import com.normalize.hasten.bundle.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import common.framework.app.local.config.AppConfigManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WindowAdTest {

    @Rule
    public AppRule app = new AppRule();

    private static GlobalWindowAd overlay(Activity activity) {
        return activity.getWindow().getDecorView().findViewById(R.id.window_global);
    }

    private static void touch(GlobalWindowAd ad, int action, float rawX, float rawY) {
        // Only raw x and y are set, and both event times are 0.
        ad.onTouch(ad.mImageView, MotionEvent.obtain(0, 0, action, rawX, rawY, 0));
    }

    @Test
    public void floatingAdDragsWithinScreenAndTapSendsMessage() {
        GlobalWindowAd ad = overlay(AppRule.launch());
        AppRule.waitFor(() -> ad.mImageView.getDrawable() != null);

        touch(ad, MotionEvent.ACTION_DOWN, 10, 10);
        // A huge x and a negative y are clamped: x stops at the group width minus the image width,
        // and y stops at 0.
        touch(ad, MotionEvent.ACTION_MOVE, 100000, -50);
        assertEquals(ad.mGroupWidth - ad.mImageView.getWidth(), ad.mImageView.getX(), 0);
        assertEquals(0, ad.mImageView.getY(), 0);

        // After a translation of 50, the move from (10,10) to (100,200) is expected to give 100-10
        // = 90 on x and 200-10-50 = 140 on y.
        ad.setTranslationY(50);
        touch(ad, MotionEvent.ACTION_DOWN, 10, 10);
        touch(ad, MotionEvent.ACTION_MOVE, 100, 200);
        assertEquals(90, ad.mImageView.getX(), 0);
        assertEquals(140, ad.mImageView.getY(), 0);

        GlobalWindowAd wrapped = new GlobalWindowAd(ad.getContext());
        int atMost = View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.AT_MOST);
        // Measured AT_MOST 300, a new ad takes 64 px each way.
        wrapped.measure(atMost, atMost);
        assertEquals(64, wrapped.getMeasuredWidth());
        assertEquals(64, wrapped.getMeasuredHeight());

        // Down and up at the same point count as a tap. The message reaches the server with the
        // app label in place of {app}.
        touch(ad, MotionEvent.ACTION_DOWN, 10, 10);
        touch(ad, MotionEvent.ACTION_UP, 10, 10);
        AppRule.waitFor(() -> !app.server.messages.isEmpty());
        assertEquals("来自化妆小公主的用户请求客服帮助", app.server.messages.get(0));
    }

    @Test
    public void tapWithH5OpensPageAndOtherForbidLeavesAdOut() {
        MainActivity main = AppRule.launch();
        // Giving the served config an h5 url makes the tap start H5Activity with that url as its
        // extra.
        AppConfigManager.getInstance().getAppConfig().getCpl_ad().setH5(app.server.getHost() + "/game/");
        touch(overlay(main), MotionEvent.ACTION_DOWN, 10, 10);
        touch(overlay(main), MotionEvent.ACTION_UP, 10, 10);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(app.server.getHost() + "/game/", intent.getStringExtra("url"));

        H5Activity page = Robolectric.buildActivity(H5Activity.class, intent).setup().get();
        // The H5 screen carries no floating ad.
        assertNull(overlay(page));
        ShadowWebView web = shadowOf((WebView) page.findViewById(R.id.web_view));
        assertEquals(app.server.getHost() + "/game/", web.getLastLoadedUrl());
        // A title reported by the page goes into the title view.
        web.getWebChromeClient().onReceivedTitle(page.webView, "化妆小公主");
        assertEquals("化妆小公主", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        page.findViewById(R.id.iv_back).performClick();
        assertTrue(page.isFinishing());

        // With is_forbid set to 0, the details screen also leaves the ad out.
        AppConfigManager.getInstance().getAppConfig().getCpl_ad().setIs_forbid("0");
        assertNull(overlay(Robolectric.buildActivity(AssistDetails.class).setup().get()));
    }
}
