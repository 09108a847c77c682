/*
 * Newspaper response envelope from NewspapersBaseResponse whose data is a list of DirectoryBean,
 * null when absent.
 */
package com.brameria.haiwainet.ui.home.bean.newspapers.directory;

import com.brameria.haiwainet.framework.network.NewspapersBaseResponse;
import java.util.List;

public class DirectoryResponse extends NewspapersBaseResponse {
    private List<DirectoryBean> data;
    public List<DirectoryBean> getData() { return data; }
}
