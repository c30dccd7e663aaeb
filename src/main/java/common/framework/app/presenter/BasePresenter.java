/*
 * Subclasses reach their view through the public field, which is null before attachView and after
 * destroy.
 */
package common.framework.app.presenter;

/**
 * Holds the view that a presenter reports to, from attachView until destroy.
 */
public class BasePresenter<V> {

    public V view;

    public void attachView(V view) {
        this.view = view;
    }

    public void destroy() {
        view = null;
    }
}
