package mvp.cn.common;

/**
 * Base contract that every view in this MVP layer implements.
 */
public interface MvpView {

    /**
     * 显示一个带等待进度条对话框
     */
    void showProgressDialog();

    /**
     * 显示一个等待进度条对话框
     * @param message 提示文字
     */
    void showProgressDialog(String message);

    /**
     * 取消等待进度条对话框
     */
    void dismissProgressDialog();

    /**
     * 判断网络状态是否正常
     * @return 返回一个布尔类型结果
     */
    boolean nbtstat();

    void showToast(String text);

    void showToastLong(String text);
}
