/*
 * Serializable page of an edition, holding its page number, page name, period number and image as
 * strings, plus a list of areas. Each area carries a news ID, an item ID, a title, detail and
 * share URLs, a time and a points string.
 */
package com.ralrobex.haike.bean;

import java.io.Serializable;
import java.util.List;

public class PagerItem implements Serializable {

    public String pagenum;
    public String pagename;
    public String periodnum;
    public String img;
    public List<Areas> areas;

    @Override
    public String toString() {
        return "PagerItem{" +
                "pagenum='" + pagenum + '\'' +
                ", pagename='" + pagename + '\'' +
                ", periodnum='" + periodnum + '\'' +
                ", img='" + img + '\'' +
                ", areas=" + areas +
                '}';
    }

    /**
     * Inner class, so creating one with new needs an enclosing PagerItem. Its item_id is the key
     * NewThread uses to fetch and cache article detail text.
     */
    public class Areas implements Serializable {
        public String newsid;
        public String item_id;
        public String title,detail_url, time, points;
        public String share_url;

        @Override
        public String toString() {
            // share_url is not printed.
            return "Areas{" +
                    "newsid='" + newsid + '\'' +
                    ", item_id='" + item_id + '\'' +
                    ", title='" + title + '\'' +
                    ", time='" + time + '\'' +
                    ", detail_url='" + detail_url + '\'' +
                    ", points='" + points + '\'' +
                    '}';
        }
    }
}
