package i.k;

/**
 * Receives one value, such as the result of an ApiClient request.
 */
public interface b_2<T> {

    void call(T t);
}
