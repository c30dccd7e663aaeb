/*
 * Singleton that holds the current AppConfig. Its getter never returns null, because the field
 * starts as an empty AppConfig and setAppConfig replaces null with a new one.
 */
package common.framework.app.local.config;

/**
 * Keeps the app config: empty until the server's arrives.
 */
public class AppConfigManager {

    private static final AppConfigManager INSTANCE = new AppConfigManager();

    private AppConfig appConfig = new AppConfig();

    public static AppConfigManager getInstance() {
        return INSTANCE;
    }

    public AppConfig getAppConfig() {
        return appConfig;
    }

    public void setAppConfig(AppConfig config) {
        appConfig = config == null ? new AppConfig() : config;
    }
}
