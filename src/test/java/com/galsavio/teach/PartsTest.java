/*
 * Robolectric tests of separate parts: the guide, tips and progress dialogs, SkinsAdapter with a
 * skin row and a feed ad row, and a hooked package manager that reports the app label. In the
 * dialog test one counter is shared by all listeners, which shows that closing a dialog does not
 * notify and submitting does.
 */
package com.galsavio.teach;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galsavio.teach.hook.GameApplicationInfo;
import com.galsavio.teach.main.adapter.SkinsAdapter;
import com.galsavio.teach.main.data.SkinInfo;
import com.kwad.sdk.api.KsFeedAd;
import com.normalize.hasten.bundle.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

import app.dialog.GuideDialog;
import app.dialog.ProgressDialog;
import app.dialog.TipsDialog;
import common.framework.app.util.TextFormatter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PartsTest {

    @Rule
    public AppRule app = new AppRule();

    private static String text(android.app.Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void dialogsShowTipsAndOnlySubmitNotifies() {
        MainActivity activity = AppRule.launch();
        AtomicInteger submits = new AtomicInteger();
        // The guide's tip text contains the app label, and its close button must leave the counter
        // at 0.
        GuideDialog guide = GuideDialog.create(activity).setListener(submits::incrementAndGet);
        guide.show();
        assertEquals("欢迎来到化妆小公主，登录后即可开始游戏", text(guide, R.id.tv_tips));
        guide.findViewById(R.id.dialog_close).performClick();
        assertFalse(guide.isShowing());
        assertEquals(0, submits.get());

        // The submit text goes through {app} replacement while the tips text is shown as given.
        // Submitting closes the dialog and counts once.
        TipsDialog tips = TipsDialog.create(activity).setListener(submits::incrementAndGet).setSubmitText("去{app}").setTipsText("新提示");
        tips.show();
        assertEquals("去化妆小公主", text(tips, R.id.dialog_submit));
        assertEquals("新提示", text(tips, R.id.tv_tips));
        tips.findViewById(R.id.dialog_submit).performClick();
        assertFalse(tips.isShowing());
        assertEquals(1, submits.get());

        // showMessage both shows the dialog and sets its message.
        ProgressDialog progress = new ProgressDialog(activity);
        progress.showMessage("保存中");
        assertTrue(progress.isShowing());
        assertEquals("保存中", text(progress, R.id.dialog_message));
    }

    @Test
    public void skinsListShowsSkinsAndAds() {
        SkinInfo skin = new SkinInfo();
        // In this adapter, type 1 becomes a skin row and type 2 an ad row, as the checks on rows 0
        // and 1 show.
        skin.itemType = 1;
        skin.name = "星光礼服";
        // The image is served by BackendServer, so it arrives from a download and needs the wait
        // below.
        skin.image = app.server.getHost() + "/image/FFC107.png";
        SkinInfo ad = new SkinInfo();
        ad.itemType = 2;
        ad.ksFeedAd = new KsFeedAd("7001");
        Activity activity = Robolectric.setupActivity(Activity.class);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new SkinsAdapter(Arrays.asList(skin, ad), "1"));
        activity.setContentView(list);
        // A plain Activity hosts the list, which tests the adapter apart from the app's screens.
        // The wait lets layout create both rows.
        AppRule.waitFor(() -> list.getChildCount() == 2);

        assertEquals("星光礼服", ((TextView) list.getChildAt(0).findViewById(R.id.tv_skin_name)).getText().toString());
        ImageView image = list.getChildAt(0).findViewById(R.id.iv_skin);
        AppRule.waitFor(() -> image.getDrawable() != null);
        // The feed ad's view must sit directly in the ad row's container.
        assertEquals(ad.ksFeedAd.getFeedView(activity).getParent(), list.getChildAt(1).findViewById(R.id.item_stream_container));
    }

    @Test
    public void hookedPackageManagerReportsAppLabel() throws Exception {
        // The label is cleared first, so the last check passes only if it was set again after this
        // point.
        TextFormatter.getInstance().setAppLabel("");
        // Reads ActivityThread's process-wide package manager by reflection and asks it directly
        // for this package's info, with flags 0 and user 0.
        Object packageManager = ReflectionHelpers.getStaticField(Class.forName("android.app.ActivityThread"), "sPackageManager");
        ApplicationInfo info = ReflectionHelpers.callInstanceMethod(packageManager, "getApplicationInfo",
                ClassParameter.from(String.class, "com.normalize.hasten.bundle"), ClassParameter.from(long.class, 0L), ClassParameter.from(int.class, 0));
        assertTrue(info instanceof GameApplicationInfo);
        assertEquals("化妆小公主", info.loadLabel(AppGame.getInstance().getPackageManager()).toString());
        assertEquals("化妆小公主", TextFormatter.getInstance().format("{app}"));
    }
}
