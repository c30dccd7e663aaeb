package com.galsavio.teach.hook;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;

import app.config.AppConstants;
import common.framework.app.util.TextFormatter;

public class GameApplicationInfo extends ApplicationInfo {

    public GameApplicationInfo(ApplicationInfo other) {
        super(other);
    }

    /**
     * Always returns AppConstants.appLabel, whatever the package. For the bundle's own package,
     * the real label is first passed to TextFormatter.
     */
    @Override @NonNull public CharSequence loadLabel(@NonNull PackageManager pm) {
        if (pm != null && super.loadLabel(pm) != null) {
            if ("com.normalize.hasten.bundle".equals(packageName)) {
                String target = super.loadLabel(pm).toString();
                TextFormatter.getInstance().setAppLabel(target);
            }
        }
        return AppConstants.appLabel;
    }
}
