package com.assist.app.data.user;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.galsavio.teach.AppGame;

import common.framework.app.local.config.AppConfigManager;

/**
 * The signed-in user, kept in SharedPreferences across restarts.
 */
public class UserManager {

    private static final UserManager INSTANCE = new UserManager();

    public static UserManager getInstance() {
        return INSTANCE;
    }

    private SharedPreferences preferences() {
        return AppGame.getInstance().getContext().getSharedPreferences("user", Context.MODE_PRIVATE);
    }

    public boolean isLogin() {
        return !TextUtils.isEmpty(getUserId());
    }

    public String getUserId() {
        return preferences().getString("user_id", null);
    }

    public String getNickname() {
        return preferences().getString("nickname", null);
    }

    public String getAvatar() {
        return preferences().getString("avatar", null);
    }

    public String getTips() {
        return AppConfigManager.getInstance().getAppConfig().getTips();
    }

    public void saveUser(User user) {
        preferences().edit()
                .putString("user_id", user.user_id)
                .putString("nickname", user.nickname)
                .putString("avatar", user.avatar)
                .apply();
    }

    /**
     * A user as the server's sign-in returns it.
     */
    public static class User {

        public String user_id;

        public String nickname;

        public String avatar;
    }
}
