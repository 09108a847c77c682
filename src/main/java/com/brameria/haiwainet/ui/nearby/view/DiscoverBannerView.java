/*
 * Contract for the banner part of the discover screen, pairing each ad data callback with its own
 * failure callback.
 */
package com.brameria.haiwainet.ui.nearby.view;

import com.brameria.haiwainet.ui.home.bean.newspapers.AdContentBean;
import com.brameria.haiwainet.ui.home.bean.newspapers.AdVertBean;

/**
 *   封装 banner 推荐数据的 接口的 M V层 合约类view
 */

public interface DiscoverBannerView extends DiscoverView
{



    void setAdData(AdContentBean adContentBean);
    void setAdDataFail();

    void setAdVertData(AdVertBean adVertBean);
    void setAdVertDataFail();
}
