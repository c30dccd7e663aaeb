/*
 * Loads images into ImageViews. loadImage records the url as the view's latest request, a pool of
 * two threads downloads and decodes the bitmap, and a main-thread handler applies it only if the
 * view still wants that url. The weak map from view to url is the shared state that lets a late
 * result for an older request be dropped.
 */
package common.framework.app.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Downloads an image off the main thread and shows it in an ImageView. A view that was given
 * another url in the meantime keeps that one.
 */
public class ImageLoader {

    private static final ImageLoader INSTANCE = new ImageLoader();

    private final ExecutorService executor = Executors.newFixedThreadPool(2);
    /**
     * Weak keys keep the map from holding on to a view that is otherwise unreferenced.
     */
    private final Map<ImageView, String> requested = new WeakHashMap<>();

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    public void loadImage(final ImageView view, final String url) {
        // The url is recorded before the empty check, so an empty url also cancels a pending
        // download for this view, because that download's result then fails the equals check.
        requested.put(view, url);
        if (TextUtils.isEmpty(url)) {
            view.setImageDrawable(null);
            return;
        }
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = download(url);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Example: a view is asked for a, then for b, and a's bitmap arrives
                        // first. requested.get(view) is b, so a's bitmap is dropped. A failed
                        // download (null) leaves the current image unchanged.
                        if (bitmap != null && url.equals(requested.get(view))) {
                            view.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        });
    }

    private Bitmap download(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(10000);
            try (InputStream in = connection.getInputStream()) {
                return BitmapFactory.decodeStream(in);
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            // A bad url, a timeout or a body that cannot be decoded all end as null, which
            // loadImage ignores.
            return null;
        }
    }
}
