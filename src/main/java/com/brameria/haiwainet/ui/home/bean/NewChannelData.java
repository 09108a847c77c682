/*
 * Holds two lists of NewChannelBean, hiddenList and showList; either list stays null until set,
 * and the setters store the given reference without copying it.
 */
package com.brameria.haiwainet.ui.home.bean;

import java.io.Serializable;
import java.util.List;

public class NewChannelData implements Serializable {
    private List<NewChannelBean> hiddenList;
    private List<NewChannelBean> showList;

    public List<NewChannelBean> getHiddenList() {
        return hiddenList;
    }

    public void setHiddenList(List<NewChannelBean> hiddenList) {
        this.hiddenList = hiddenList;
    }

    public List<NewChannelBean> getShowList() {
        return showList;
    }

    public void setShowList(List<NewChannelBean> showList) {
        this.showList = showList;
    }
}
