/*
 * Robolectric tests of MainActivity's first tab: the list served by BackendServer, its error and
 * empty states, retry by tap, and what a row tap opens depending on login and AppGame.showDetails.
 * Each test launches the app through AppRule, then assistTab waits until the list has data or the
 * loading view shows its icon.
 */
package com.galsavio.teach;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galsavio.teach.assist.view.AssistDetails;
import com.galsavio.teach.game.activity.FullGameActivity;
import com.galsavio.teach.main.data.AssistInfo;
import com.galsavio.teach.main.widget.AssistHeaderView;
import com.galsavio.teach.widget.LoadingView;
import com.normalize.hasten.bundle.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.main.fragment.AssistFragment;
import com.assist.app.account.view.dialog.LoginDialog;
import com.assist.app.data.user.UserManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AssistTabTest {

    @Rule
    public AppRule app = new AppRule();

    private static AssistFragment assistTab(MainActivity activity) {
        // The list tab is the activity's first fragment.
        AssistFragment fragment = (AssistFragment) activity.getSupportFragmentManager().getFragments().get(0);
        // Waits for either outcome, so the same helper serves the loaded, failed and empty cases.
        AppRule.waitFor(() -> !fragment.adapter.getData().isEmpty() || fragment.loadingView.iconView.isShown());
        return fragment;
    }

    @Test
    public void listShowsServedRowsAdsAndRecommended() {
        // Registers a package with the shadow package manager before launch, so the list is built
        // while it counts as installed; the third row is expected to show the open label.
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.nails";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(installed);
        AssistFragment tab = assistTab(AppRule.launch());

        // Ten entries in all. The one at index 2 carries an express ad, whose view must already be
        // attached to a parent.
        assertEquals(10, tab.adapter.getData().size());
        RecyclerView list = tab.rootView.findViewById(R.id.recycler_view);
        assertEquals("公主换装", ((TextView) list.getChildAt(1).findViewById(R.id.tv_title)).getText().toString());
        assertEquals("下载", ((TextView) list.getChildAt(1).findViewById(R.id.tv_download)).getText().toString());
        assertEquals("打开", ((TextView) list.getChildAt(2).findViewById(R.id.tv_download)).getText().toString());
        assertNotNull(tab.adapter.getData().get(2).getExpressAd().getExpressAdView().getParent());
        ImageView icon = list.getChildAt(1).findViewById(R.id.iv_icon);
        // The row icon arrives from a background download, hence the wait.
        AppRule.waitFor(() -> icon.getDrawable() != null);
        // The header's recommended list fills on its own and must reach three entries.
        AppRule.waitFor(() -> tab.headerView.adapter.getData().size() == 3);
        tab.loadingView.showLoading();
        assertEquals("正在加载...", tab.loadingView.textContent.getText().toString());
    }

    @Test
    public void failedLoadShowsErrorAndTapLoadsAgain() throws Throwable {
        // With the server stopped, the first load fails. The list stays empty, the page index
        // stays 0 and the loading view shows the network error text.
        app.server.stop();
        AssistFragment tab = assistTab(AppRule.launch());
        assertTrue(tab.adapter.getData().isEmpty());
        assertEquals(0, tab.pageIndex);
        assertTrue(tab.loadingView.textContent.getText().toString().startsWith("网络连接失败"));

        // Calling before again starts a new server on a fresh port, points serverUrl at it and
        // clears the config, so the retry started by tapping the loading view succeeds.
        app.before();
        tab.loadingView.findViewById(R.id.lv_root).performClick();
        AppRule.waitFor(() -> tab.adapter.getData().size() == 10);
    }

    @Test
    public void serverWithoutAssistsShowsEmptyState() {
        // Emptying the server's assist list makes the first page come back empty. The test then
        // expects the empty-state text and a page index already moved to 1.
        app.server.assists.clear();
        AssistFragment tab = assistTab(AppRule.launch());
        assertEquals("暂时没有内容", tab.loadingView.textContent.getText().toString());
        assertEquals(1, tab.pageIndex);
    }

    @Test
    public void rowTapAsksForLoginThenOpensGameOrDetails() {
        AssistFragment tab = assistTab(AppRule.launch());
        RecyclerView list = tab.rootView.findViewById(R.id.recycler_view);
        // With no saved user, a row tap opens the login dialog.
        list.getChildAt(1).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoginDialog);

        UserManager.User user = new UserManager.User();
        user.user_id = "1";
        // Once a user with an id is saved, the same tap starts the game screen, with the row's id
        // 101 as an extra.
        UserManager.getInstance().saveUser(user);
        list.getChildAt(1).performClick();
        Intent game = shadowOf(tab.getActivity()).getNextStartedActivity();
        assertEquals(FullGameActivity.class.getName(), game.getComponent().getClassName());
        assertEquals("101", game.getStringExtra("id"));

        // With showDetails on, a recommended entry starts the details screen instead of the game.
        AppGame.showDetails = true;
        RecyclerView recommended = tab.headerView.findViewById(R.id.rv_recommend);
        AppRule.waitFor(() -> recommended.getChildCount() == 3);
        recommended.getChildAt(2).performClick();
        Intent details = shadowOf(tab.getActivity()).getNextStartedActivity();
        assertEquals(AssistDetails.class.getName(), details.getComponent().getClassName());

        // Builds the details screen from the captured intent. Its title is only set after its data
        // loads, hence the wait.
        AssistDetails screen = Robolectric.buildActivity(AssistDetails.class, details).setup().get();
        TextView title = screen.findViewById(R.id.tv_title);
        AppRule.waitFor(() -> "甜品小屋".equals(title.getText().toString()));
        screen.findViewById(R.id.iv_back).performClick();
        assertTrue(screen.isFinishing());
    }
}
