package mvp.cn.rx;

/**
 * Marker for the models that MvpRxPresenter reads through getModel().
 */
public interface MvpModel {
}
