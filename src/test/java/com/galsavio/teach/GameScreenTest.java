/*
 * Robolectric tests of FullGameActivity. After the app config has loaded, it opens the served game
 * url, shows one express ad, and the JS bridge resumes the game after a reward-video event.
 * Without a config it falls back to a built-in address and needs two back presses to close.
 */
package com.galsavio.teach;

import android.webkit.WebView;

import com.galsavio.teach.game.activity.FullGameActivity;
import com.galsavio.teach.pangolin.view.ExpressAdView;
import com.normalize.hasten.bundle.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GameScreenTest {

    @Rule
    public AppRule app = new AppRule();

    @Test
    public void gameLoadsServedUrlAndRewardVideoContinuesIt() {
        // Launching first loads the app config from the server, and the game screen then takes its
        // url from that config.
        AppRule.launch();
        FullGameActivity game = Robolectric.buildActivity(FullGameActivity.class).setup().get();
        ShadowWebView web = shadowOf((WebView) game.findViewById(R.id.web_view));
        assertEquals(app.server.getHost() + "/game/", web.getLastLoadedUrl());
        assertEquals(1, ((ExpressAdView) game.findViewById(R.id.ad_view)).getChildCount());

        FullGameActivity.JsBridge bridge = (FullGameActivity.JsBridge) web.getJavascriptInterface("injectedObject");
        // An unrelated event goes through the bridge first. The test still expects
        // show_reward_video to end in the continue_game call.
        bridge.setJsContent("other_event", "");
        bridge.setJsContent("show_reward_video", "");
        AppRule.waitFor(() -> "javascript:continue_game()".equals(web.getLastLoadedUrl()));
    }

    @Test
    public void gameWithoutConfigLoadsBuiltInAddressAndBackTwiceCloses() {
        // There is no launch here, so the AppConfig reset by AppRule has no game url.
        FullGameActivity game = Robolectric.buildActivity(FullGameActivity.class).setup().get();
        assertEquals("https://game.example/huazhuangxiaogongzhu/", shadowOf((WebView) game.findViewById(R.id.web_view)).getLastLoadedUrl());
        // The first back press only toasts a hint and keeps the screen; the second one finishes
        // it.
        game.onBackPressed();
        assertEquals("再按一次退出游戏", ShadowToast.getTextOfLatestToast());
        assertFalse(game.isFinishing());
        game.onBackPressed();
        assertTrue(game.isFinishing());
    }
}
