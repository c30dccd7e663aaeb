/*
 * Reports whether a package is installed by asking the package manager for its info. A null or
 * empty name, or a lookup that throws NameNotFoundException, counts as not installed.
 */
package common.framework.app.install;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

public class PackageInstallChecker {

    private static final PackageInstallChecker INSTANCE = new PackageInstallChecker();

    public static PackageInstallChecker getInstance() {
        return INSTANCE;
    }

    public boolean isInstalled(Context context, String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            // Flags 0 asks for no extra details; only whether the call throws decides the answer.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
