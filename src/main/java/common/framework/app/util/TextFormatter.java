/*
 * Replaces every {app} in a text with the current app label. The label starts as
 * AppConstants.appLabel and is replaced by setAppLabel.
 */
package common.framework.app.util;

import app.config.AppConstants;

/**
 * Puts the app's label into the server's texts, where they say {app}.
 */
public class TextFormatter {

    public static final String APP_PLACEHOLDER = "{app}";

    private static final TextFormatter INSTANCE = new TextFormatter();

    /**
     * The label that the package manager reports for this app; the app's own name until then.
     */
    private String appLabel = AppConstants.appLabel;

    public static TextFormatter getInstance() {
        return INSTANCE;
    }

    public void setAppLabel(String label) {
        appLabel = label;
    }

    public String format(String text) {
        // Null text gives an empty string; text without the placeholder comes back unchanged.
        return text == null ? "" : text.replace(APP_PLACEHOLDER, appLabel);
    }

    /**
     * The customer-service message that names this app.
     */
    public String getText() {
        return format("来自{app}的用户请求客服帮助");
    }
}
