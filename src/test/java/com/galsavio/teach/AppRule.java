/*
 * JUnit rule that, before each test, starts a BackendServer on a free port serving files from
 * stubs/server, points AppConstants.serverUrl at it and resets shared static state; after the test
 * it stops the server. Tests open MainActivity through launch and call waitFor to run the main
 * looper until work posted from background threads has arrived.
 */
package com.galsavio.teach;

import android.os.Looper;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;

import java.nio.file.Path;
import java.util.function.BooleanSupplier;

import app.config.AppConstants;
import common.framework.app.local.config.AppConfigManager;
import server.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the backend stand-in of stubs/server on a free port of this machine, points the app at
 * it, and lets a test run the main looper until something has arrived.
 */
public class AppRule extends ExternalResource {

    public BackendServer server;

    @Override
    protected void before() throws Throwable {
        // Port 0 lets the system pick a free port, so the address must be read back through
        // getHost.
        server = new BackendServer(0, Path.of("stubs", "server"));
        AppConstants.serverUrl = server.getHost() + "/";
        // Singletons outlive a single test, so the config and AppGame.showDetails are reset here
        // before each one.
        AppConfigManager.getInstance().setAppConfig(null);
        AppGame.showDetails = false;
    }

    @Override
    protected void after() {
        server.stop();
    }

    /**
     * The launcher, once the config has come and its tabs are set up.
     */
    public static MainActivity launch() {
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> activity.viewPager != null);
        return activity;
    }

    public static void waitFor(BooleanSupplier condition) {
        // Polls every 20 ms for up to 10 s. Each round first runs the tasks queued on the main
        // looper, because results from background threads only take effect once their posted work
        // runs.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
