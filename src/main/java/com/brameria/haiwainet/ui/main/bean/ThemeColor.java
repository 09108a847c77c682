package com.brameria.haiwainet.ui.main.bean;

import com.brameria.haiwainet.framework.network.BaseResponse;

/** Reply to self/theme/every/{productCode}: the app's theme style ("0", "1" red, "2" grey) and header image. */
public class ThemeColor extends BaseResponse {
    private Theme data;

    public Theme getData() {
        return data;
    }

    public void setData(Theme data) {
        this.data = data;
    }

    public static class Theme {
        private String style;
        private String imgUrl;

        public String getStyle() {
            return style;
        }

        public void setStyle(String style) {
            this.style = style;
        }

        public String getImgUrl() {
            return imgUrl;
        }

    }
}
