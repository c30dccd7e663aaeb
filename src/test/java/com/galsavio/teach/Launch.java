/*
 * A runner rather than a test. Under Robolectric it starts a BackendServer on the port in
 * AppConstants.serverUrl, opens MainActivity and waits for the list to fill. It then prints the
 * visible texts as an indented tree, taps the mine tab and prints again. It asserts nothing, and
 * the server is stopped in finally even when a step throws.
 */
package com.galsavio.teach;

import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galsavio.teach.window.GlobalWindowAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Path;
import java.time.Duration;

import app.config.AppConstants;
import server.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start, not a test: `mvn -q test -Dtest=Launch -Dsurefire.failIfNoSpecifiedTests=false`
 * starts the backend stand-in on the port of AppConstants.serverUrl, launches the launcher
 * activity under Robolectric and prints what its first screen shows, then what the second tab
 * shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void launch() throws Exception {
        // The greedy regex keeps the last run of digits that follows a colon, so a url ending in
        // :8080/ gives 8080. A url without a port makes parseInt throw.
        BackendServer server = new BackendServer(Integer.parseInt(AppConstants.serverUrl.replaceAll(".*:(\\d+).*", "$1")), Path.of("stubs", "server"));
        try {
            final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            AppRule.waitFor(() -> {
                RecyclerView list = activity.findViewById(com.normalize.hasten.bundle.R.id.recycler_view);
                // The list may not exist yet while the tabs are set up, hence the null check.
                return list != null && list.getAdapter().getItemCount() > 1;
            });
            // A short real sleep lets background downloads finish, and waitFor with a condition
            // that is always true then idles the main looper once to apply what they posted.
            Thread.sleep(300);
            AppRule.waitFor(() -> true);
            System.out.println("== first screen");
            print(activity.getWindow().getDecorView(), "");
            activity.findViewById(com.normalize.hasten.bundle.R.id.tab_mine).performClick();
            // Advances the main looper's clock by one second, so posts delayed after the tab
            // switch also run before printing.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            System.out.println("== after a tap on 我的");
            print(activity.getWindow().getDecorView(), "");
        } finally {
            server.stop();
        }
    }

    private static void print(View view, String indent) {
        // A hidden view, or one with no on-screen area, is skipped together with all its children.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        // The floating ad has no text of its own, so it gets a marker line.
        if (view instanceof GlobalWindowAd) {
            System.out.println(indent + "[floating ad]");
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            // Each level of depth adds one space of indent.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + " ");
            }
        }
    }
}
