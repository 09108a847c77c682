/*
 * Newspaper response envelope from NewspapersBaseResponse whose data is a list of HWDirectoryBean,
 * null when absent.
 */
package com.brameria.haiwainet.ui.home.bean.newspapers.directory;

import com.brameria.haiwainet.framework.network.NewspapersBaseResponse;
import java.util.List;

public class HWDriectoryResponse extends NewspapersBaseResponse {
    private List<HWDirectoryBean> data;
    public List<HWDirectoryBean> getData() { return data; }
}
