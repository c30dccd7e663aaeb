package com.galsavio.teach;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;

import app.hook.ApplicationInfoHandler;
import common.framework.app.ads.manager.ApiClient;
import common.framework.app.local.config.AppConfig;
import common.framework.app.local.config.AppConfigManager;

import app.callback.Callback;

public class AppGame extends Application {

    private static AppGame instance;

    /**
     * Whether a tapped assist opens its details rather than the game; from the app config.
     */
    public static boolean showDetails;

    public static AppGame getInstance() {
        return instance;
    }

    public Context getContext() {
        return getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        hookPackageManager();
    }

    /**
     * Puts ApplicationInfoHandler over the package-manager binder, so that getApplicationInfo
     * returns a GameApplicationInfo. If that fails, the app goes on without it.
     */
    public void hookPackageManager() {
        try {
            Class<?> activityThread = Class.forName("android.app.ActivityThread");
            Object packageManager = activityThread.getMethod("getPackageManager").invoke(null);
            Class<?> iPackageManager = Class.forName("android.content.pm.IPackageManager");
            Object proxy = Proxy.newProxyInstance(iPackageManager.getClassLoader(), new Class<?>[]{iPackageManager}, new ApplicationInfoHandler(packageManager));
            Field field = activityThread.getDeclaredField("sPackageManager");
            field.setAccessible(true);
            field.set(null, proxy);
            PackageManager appPackageManager = getPackageManager();
            Field pm = appPackageManager.getClass().getDeclaredField("mPM");
            pm.setAccessible(true);
            pm.set(appPackageManager, proxy);
        } catch (Throwable ignored) {
        }
    }

    /**
     * Loads the app config from the server, then runs done, whether it came or not.
     */
    public void loadConfig(final Runnable done) {
        ApiClient.getInstance().loadConfig().done(new Callback<AppConfig>() {
            @Override
            public void call(AppConfig config) {
                AppConfigManager.getInstance().setAppConfig(config);
                showDetails = config.isShow_details();
                done.run();
            }
        }).fail(new Callback<String>() {
            @Override
            public void call(String message) {
                done.run();
            }
        });
    }
}
