package mvp.cn.rx;

import java.lang.ref.WeakReference;

import mvp.cn.common.MvpPresenter;
import mvp.cn.common.MvpView;

/**
 * Holds the model and (weakly) the view. Presenters subscribe to the model's Observables and
 * hand the results to getView(), which is null once the view is detached.
 */
public class MvpRxPresenter<M extends MvpModel, V extends MvpView> implements MvpPresenter<V> {

    private WeakReference<V> viewRef;
    private M model;

    public void setModel(M model) {
        this.model = model;
    }

    public M getModel() {
        return model;
    }

    @Override
    public void attachView(V view) {
        viewRef = new WeakReference<>(view);
    }

    @Override
    public void detachView() {
        if (viewRef != null) {
            viewRef.clear();
            viewRef = null;
        }
    }

    public V getView() {
        return viewRef == null ? null : viewRef.get();
    }
}
