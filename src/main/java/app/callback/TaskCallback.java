package app.callback;

import java.io.File;

/**
 * Receives a task's progress, results and failures. Status codes are passed through as plain ints.
 */
public interface TaskCallback {

    void onFileSaved(File file, String fileName);

    void onStatus(int status, String message);

    void onResult(int status, String result, String path);

    void onWarning(int status, String message);

    void onError(int status, String message);

    void onMessage(String message);
}
