/*
 * Plain data class for the app config, with public snake_case fields and one getter each. Texts
 * starts non-null with a default loading text, while game_url, cpl_ad, post and tips stay null,
 * and show_details stays false, until they are assigned.
 */
package common.framework.app.local.config;

import com.galsavio.teach.pangolin.data.PostConfig;
import com.galsavio.teach.window.GlobalConfig;

/**
 * The app config that the server sends at start.
 */
public class AppConfig {

    public String game_url;

    public GlobalConfig cpl_ad;

    public Texts texts = new Texts();

    /**
     * May be null; ConfigManager.getPostConfig returns an empty PostConfig in that case.
     */
    public PostConfig post;

    public String tips;

    public boolean show_details;

    public String getGame_url() {
        return game_url;
    }

    public GlobalConfig getCpl_ad() {
        return cpl_ad;
    }

    public Texts getTexts() {
        return texts;
    }

    public PostConfig getPost() {
        return post;
    }

    public String getTips() {
        return tips;
    }

    public boolean isShow_details() {
        return show_details;
    }

    public static class Texts {

        public String text_loading = "加载中...";

        public String getText_loading() {
            return text_loading;
        }
    }
}
