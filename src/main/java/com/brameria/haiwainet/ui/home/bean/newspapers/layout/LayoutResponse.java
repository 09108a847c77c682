/*
 * Envelope from NewspapersBaseResponse carrying a list of LayoutBean in data, null if not filled.
 */
package com.brameria.haiwainet.ui.home.bean.newspapers.layout;

import com.brameria.haiwainet.framework.network.NewspapersBaseResponse;
import java.util.List;

public class LayoutResponse extends NewspapersBaseResponse {
    private List<LayoutBean> data;
    public List<LayoutBean> getData() { return data; }
}
