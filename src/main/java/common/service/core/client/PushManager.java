/*
 * Sends a message's content through ApiClient and shows the text that comes back as a short toast,
 * whether the call succeeds or fails.
 */
package common.service.core.client;

import android.content.Context;
import android.widget.Toast;

import common.framework.app.ads.manager.ApiClient;
import common.service.core.client.model.PushMessage;

import app.callback.Callback;

/**
 * Sends customer-service messages to the server and toasts its answer.
 */
public class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void send(final Context context, PushMessage message) {
        Callback<String> toast = new Callback<String>() {
            @Override
            public void call(String text) {
                Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
            }
        };
        // The same callback is passed to both done and fail, so the server's answer and an error
        // text reach the user the same way.
        ApiClient.getInstance().sendMessage(message.getContent()).done(toast).fail(toast);
    }
}
