/*
 * Envelope from NewspapersBaseResponse carrying a list of HWLayoutBean in data, null if not
 * filled.
 */
package com.brameria.haiwainet.ui.home.bean.newspapers.layout;

import com.brameria.haiwainet.framework.network.NewspapersBaseResponse;
import java.util.List;

public class HWLayoutResponse extends NewspapersBaseResponse {
    private List<HWLayoutBean> data;
    public List<HWLayoutBean> getData() { return data; }
}
