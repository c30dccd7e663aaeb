package common.framework.app.ads.manager;

import android.os.Handler;
import android.os.Looper;

import com.assist.app.data.user.UserManager;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.galsavio.teach.main.data.AssistInfo;
import com.galsavio.teach.pangolin.data.PostConfig;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.config.AppConstants;
import common.framework.app.local.config.AppConfig;

import app.callback.Callback;

/**
 * The backend's calls. Each does its HTTP off the main thread and hands its result, or a
 * failure's message, to the main thread.
 */
public class ApiClient {

    private static final ApiClient INSTANCE = new ApiClient();
    private static final Type ASSIST_LIST = new TypeToken<List<AssistInfo>>() {}.getType();

    private final Gson gson = new Gson();
    private final ExecutorService executor = Executors.newCachedThreadPool();

    public static ApiClient getInstance() {
        return INSTANCE;
    }

    public Request<AppConfig> loadConfig() {
        return call("config", null, AppConfig.class);
    }

    public Request<List<AssistInfo>> loadAssists(int page) {
        return call("assists?page=" + page, null, ASSIST_LIST);
    }

    public Request<List<AssistInfo>> loadRecommendedAssists() {
        return call("assists/recommended", null, ASSIST_LIST);
    }

    public Request<AssistInfo> loadAssist(String id) {
        return call("assist?id=" + encode(id), null, AssistInfo.class);
    }

    public Request<UserManager.User> login(String nickname) {
        return call("login?nickname=" + encode(nickname), null, UserManager.User.class);
    }

    public Request<String> sendMessage(String content) {
        return call("message", content, String.class);
    }

    /**
     * Fetches the reward-video post config for code and scene, plays that video and then hands
     * on the config. onFailure, if given, hears of a failure too.
     */
    public Request<PostConfig> loadRewardVideo(String code, String scene, Callback<String> onFailure) {
        final Request<PostConfig> rewarded = new Request<>();
        rewarded.fail(onFailure);
        this.<PostConfig>call("reward_video?code=" + encode(code) + "&scene=" + encode(scene), null, PostConfig.class).done(new Callback<PostConfig>() {
            @Override
            public void call(final PostConfig config) {
                new TTRewardVideoAd(config.getAd_code()).showRewardVideoAd(new Runnable() {
                    @Override
                    public void run() {
                        rewarded.deliver(config, null);
                    }
                });
            }
        }).fail(new Callback<String>() {
            @Override
            public void call(String message) {
                rewarded.deliver(null, message);
            }
        });
        return rewarded;
    }

    private static String encode(String value) {
        return URLEncoder.encode(value == null ? "" : value, StandardCharsets.UTF_8);
    }

    private <T> Request<T> call(final String path, final String body, final Type type) {
        final Request<T> request = new Request<>();
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        executor.execute(new Runnable() {
            @Override
            public void run() {
                T result = null;
                String failure = null;
                try {
                    result = gson.fromJson(fetch(path, body), type);
                    if (result == null) {
                        failure = "服务器没有返回数据";
                    }
                } catch (Exception e) {
                    failure = "网络连接失败：" + e.getMessage();
                }
                final T value = result;
                final String message = failure;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        request.deliver(value, message);
                    }
                });
            }
        });
        return request;
    }

    private String fetch(String path, String body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(AppConstants.serverUrl + path).openConnection();
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(10000);
        try {
            if (body != null) {
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                return out.toString("UTF-8");
            }
        } finally {
            connection.disconnect();
        }
    }

    /**
     * A running call: done receives its result, fail the message of its failure, both on the main
     * thread.
     */
    public static class Request<T> {

        private Callback<T> onResult;
        private Callback<String> onFailure;

        public Request<T> done(Callback<T> callback) {
            onResult = callback;
            return this;
        }

        public Request<T> fail(Callback<String> callback) {
            onFailure = callback;
            return this;
        }

        void deliver(T result, String failure) {
            if (failure == null && onResult != null) {
                onResult.call(result);
            } else if (failure != null && onFailure != null) {
                onFailure.call(failure);
            }
        }
    }
}
