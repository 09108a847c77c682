/*
 * Serializable tree of news directory data: a titled list of editions, each edition holding a
 * titled list of news items, and each item carrying text, timing, link, redirect and survey fields
 * plus a list of image URLs. Every value, including counts and yes/no flags, is kept as a String.
 * The nested classes are inner (non-static), so creating one with new needs an enclosing
 * DirectoryItem, and serializing one also writes that enclosing object, which is Serializable too.
 * Calling toString on the outer object walks down through both lists and prints every edition and
 * item.
 */
package com.ralrobex.haike.bean;

import java.io.Serializable;
import java.util.List;

public class DirectoryItem implements Serializable {

    public String title;
    /**
     * No default list is created, so this stays null until it is filled.
     */
    public List<Edition> data;

    /**
     * One edition of the directory, holding its own title and news items.
     */
    public class Edition implements Serializable {
        public String title;
        public List<NewsItem> data;

        @Override
        public String toString() {
            return "Edition{" +
                    "title='" + title + '\'' +
                    ", data=" + data +
                    '}';
        }
    }

    /**
     * One article entry. Counts such as comment_num and flags such as is_multiple are strings, so
     * callers must parse them before using them as numbers or booleans.
     */
    public class NewsItem implements Serializable {
        public String item_id;
        public String title;
        public String content_title;
        public String sub_title;
        public String intro_title;
        public String time;
        public String authors;
        public String update_time;
        public String content;
        public String comment_num;
        public String doings_source;
        public String url;
        public String attribute;//文章属性
        public String redirect_type;
        public String redirect_url;
        public String show_type;
        /**
         * Image entries for this item, each holding only a URL.
         */
        public List<ImageList> image_list;
        public String next_index;
        public String prev_index;
        public String share_url;
        public String description;
        public String is_insertsur;
        public String is_endearly;
        public String is_showresult;
        public String is_multiple;
        public String survey_style;
        public String survey_endtime;
        public String survey_question;
        public String survey_choice;
        public String detail_url;

        @Override
        public String toString() {
            // Prints every field, including the full content text and the image list.
            return "NewsItem{" +
                    "item_id='" + item_id + '\'' +
                    ", title='" + title + '\'' +
                    ", content_title='" + content_title + '\'' +
                    ", sub_title='" + sub_title + '\'' +
                    ", intro_title='" + intro_title + '\'' +
                    ", time='" + time + '\'' +
                    ", authors='" + authors + '\'' +
                    ", update_time='" + update_time + '\'' +
                    ", content='" + content + '\'' +
                    ", comment_num='" + comment_num + '\'' +
                    ", doings_source='" + doings_source + '\'' +
                    ", url='" + url + '\'' +
                    ", attribute='" + attribute + '\'' +
                    ", redirect_type='" + redirect_type + '\'' +
                    ", redirect_url='" + redirect_url + '\'' +
                    ", show_type='" + show_type + '\'' +
                    ", image_list=" + image_list +
                    ", next_index='" + next_index + '\'' +
                    ", prev_index='" + prev_index + '\'' +
                    ", share_url='" + share_url + '\'' +
                    ", description='" + description + '\'' +
                    ", is_insertsur='" + is_insertsur + '\'' +
                    ", is_endearly='" + is_endearly + '\'' +
                    ", is_showresult='" + is_showresult + '\'' +
                    ", is_multiple='" + is_multiple + '\'' +
                    ", survey_style='" + survey_style + '\'' +
                    ", survey_endtime='" + survey_endtime + '\'' +
                    ", survey_question='" + survey_question + '\'' +
                    ", survey_choice='" + survey_choice + '\'' +
                    ", detail_url='" + detail_url + '\'' +
                    '}';
        }
    }

    /**
     * Wraps one image URL. It does not override toString, so image_list prints each entry with
     * Object's default class-and-hash text.
     */
    public class ImageList implements Serializable {
        public String url;
    }

    @Override
    public String toString() {
        // The output nests the toString of each edition and, through it, each news item.
        return "DirectoryItem{" +
                "title='" + title + '\'' +
                ", data=" + data +
                '}';
    }
}
