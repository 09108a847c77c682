/*
 * Adds one click-to-refresh action on top of the base MVP view contract.
 */
package mvp.cn.common;

public interface DoClickRefreshMvpView extends MvpView {

    /**
     * 执行点击刷新操作
     */
    void doClickRefresh();
}
