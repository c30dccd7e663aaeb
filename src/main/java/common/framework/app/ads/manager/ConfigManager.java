/*
 * Reads the post config out of whatever AppConfig AppConfigManager holds at call time, so a config
 * set later is picked up on the next call.
 */
package common.framework.app.ads.manager;

import com.galsavio.teach.pangolin.data.PostConfig;

import common.framework.app.local.config.AppConfigManager;

/**
 * The express-ad post config of the app config.
 */
public class ConfigManager {

    private static final ConfigManager INSTANCE = new ConfigManager();

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    /**
     * Never null: an empty PostConfig while the app config has none.
     */
    public PostConfig getPostConfig() {
        // getAppConfig never returns null, because AppConfigManager starts with an empty AppConfig
        // and turns a null passed to setAppConfig into a new one.
        PostConfig config = AppConfigManager.getInstance().getAppConfig().getPost();
        return config == null ? new PostConfig() : config;
    }
}
