/*
 * Screen helpers. Sizes and dp conversion come from the system display metrics rather than a
 * context's resources. The status bar height, the status bar icon style and the activity lookup
 * work on the context or activity they are given.
 */
package common.framework.app.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

/**
 * Screen sizes and unit conversion from the display's metrics, and small view helpers.
 */
public class ScreenUtils {

    private static final ScreenUtils INSTANCE = new ScreenUtils();

    public static ScreenUtils getInstance() {
        return INSTANCE;
    }

    public int dpToPx(float dp) {
        // Rounds to the nearest pixel: at density 2.75, 10 dp is 27.5, which gives 28 px.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public int getScreenWidthDp() {
        // Divides pixels by density, then rounds: 1080 px at density 2.75 is 392.7, which gives
        // 393.
        return Math.round(getScreenWidth() / Resources.getSystem().getDisplayMetrics().density);
    }

    public int getStatusBarHeight(Context context) {
        // Looks up the platform's own dimension by name. An id of 0 means no such resource exists,
        // and the height is then reported as 0.
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }

    public void removeFromParent(View view) {
        // A null view, a view with no parent, or a view whose parent is not a ViewGroup is left
        // alone.
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /**
     * Dark status-bar icons on a light bar when isLight, light icons otherwise.
     */
    public void setStatusBarLight(Activity activity, boolean isLight) {
        if (activity == null) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        // Starts from the current flags so other system UI flags survive; only the
        // light-status-bar bit is set or cleared.
        int flags = decor.getSystemUiVisibility();
        if (isLight) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    /**
     * The Activity that a view's context wraps, or null.
     */
    public Activity getActivity(Context context) {
        // Walks down the chain of base contexts until it finds an Activity. Reaching a context
        // that is not a ContextWrapper ends the walk with null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
