package app.callback;

/**
 * Receives one value, such as the result of an ApiClient request.
 */
public interface Callback<T> {

    void call(T t);
}
