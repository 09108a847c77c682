package mvp.cn.common.delegate;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import mvp.cn.common.MvpPresenter;
import mvp.cn.common.MvpView;

/**
 * Fragment MVP 声明周期管理
 */
public interface FragmentMvpDelegate<V extends MvpView,P extends MvpPresenter<V>> {

    /**
     * 与MvpFragment的同名生命周期方法对应
     */
    void onCreate(Bundle savedInstanceState);

    /**
     * 与MvpFragment的同名生命周期方法对应
     */
    void onDestroy();

    /**
     * 与MvpFragment的同名生命周期方法对应
     */
    void onStop();

    /**
     * 与MvpFragment的同名生命周期方法对应
     */
    void onSaveInstanceState(Bundle outState);

    /**
     * 与MvpFragment的同名生命周期方法对应
     */
    void onPause();

    /**
     * 与MvpFragment的同名生命周期方法对应
     */
    void onResume();

    /**
     * 与MvpFragment的同名生命周期方法对应
     */
    void onViewCreated(View view, Bundle savedInstanceState);

    /**
     * 与MvpFragment的同名生命周期方法对应
     */
    void onActivityCreated(Bundle savedInstanceState);

    /**
     * 与MvpFragment的同名生命周期方法对应
     */
    void onAttach(Activity activity);

    /**
     * 与MvpFragment的同名生命周期方法对应
     */
    void onDestroyView();

    /**
     * 与MvpFragment的同名生命周期方法对应
     * 因为Fragment会从Activity中分离出去
     */
    void onDetach();
}
