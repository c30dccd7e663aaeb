/*
 * Robolectric tests of MainActivity's second tab: the signed-out and signed-in profile, sign-in by
 * nickname through LoginDialog against BackendServer, a failed sign-in, and the settings rows and
 * ad. mineTab launches a new activity on each call and switches tabs, so a second call shows only
 * state kept from the first.
 */
package com.galsavio.teach;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.assist.app.account.view.dialog.LoginDialog;
import com.assist.app.data.user.UserManager;
import com.galsavio.teach.pangolin.view.ExpressAdView;
import com.normalize.hasten.bundle.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.main.fragment.MineFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MineTabTest {

    @Rule
    public AppRule app = new AppRule();

    private static MineFragment mineTab() {
        MainActivity activity = AppRule.launch();
        activity.findViewById(R.id.tab_mine).performClick();
        // After the tab tap, the mine tab is the fragment at index 1.
        return (MineFragment) activity.getSupportFragmentManager().getFragments().get(1);
    }

    private static String text(MineFragment tab, int id) {
        return ((TextView) tab.findView(id)).getText().toString();
    }

    @Test
    public void signInByNicknameShowsProfileAfterRestart() {
        MineFragment signedOut = mineTab();
        // Signed out, the nickname is empty and the id line shows the word null.
        assertEquals("", text(signedOut, R.id.view_tv_nickname));
        assertEquals("ID:null", text(signedOut, R.id.view_tv_id));

        LoginDialog dialog = LoginDialog.create(signedOut.getActivity());
        dialog.show();
        // An empty nickname only shows a toast and keeps the dialog open.
        dialog.findViewById(R.id.btn_login).performClick();
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        ((EditText) dialog.findViewById(R.id.et_nickname)).setText("小美");
        dialog.findViewById(R.id.btn_login).performClick();
        // Sign-in is a server call, so the test waits for the dialog to close.
        AppRule.waitFor(() -> !dialog.isShowing());
        assertTrue(UserManager.getInstance().isLogin());

        // A new launch acts as a restart and must show the saved nickname, the saved id and an
        // avatar that loads in the background.
        MineFragment signedIn = mineTab();
        assertEquals("小美", text(signedIn, R.id.view_tv_nickname));
        assertEquals("ID:" + UserManager.getInstance().getUserId(), text(signedIn, R.id.view_tv_id));
        ImageView avatar = (ImageView) signedIn.findView(R.id.view_user_icon);
        AppRule.waitFor(() -> avatar.getDrawable() != null);
    }

    @Test
    public void failedSignInShowsItsMessage() {
        // With the server down, sign-in fails: the toast carries the network error text and no
        // user is saved.
        app.server.stop();
        LoginDialog dialog = LoginDialog.create(AppRule.launch());
        dialog.show();
        ((EditText) dialog.findViewById(R.id.et_nickname)).setText("小美");
        dialog.findViewById(R.id.btn_login).performClick();
        AppRule.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("网络连接失败"));
        assertFalse(UserManager.getInstance().isLogin());
    }

    @Test
    public void settingsRowsToastAndAdShows() {
        MineFragment tab = mineTab();
        // The version row shows the version text, and tapping the version and cache rows only
        // shows toasts.
        assertEquals("1.76.00", text(tab, R.id.tv_item_more));
        tab.findView(R.id.tab_version).performClick();
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());
        tab.findView(R.id.tab_cache).performClick();
        assertEquals("已清除", ShadowToast.getTextOfLatestToast());
        ExpressAdView ad = (ExpressAdView) tab.findView(R.id.ad_view);
        // The ad view's first child is a label that includes the ad id.
        assertEquals("广告 · 945001", ((TextView) ad.getChildAt(0)).getText().toString());
    }
}
