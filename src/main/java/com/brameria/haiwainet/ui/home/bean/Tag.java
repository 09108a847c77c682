/*
 * Holds four text values: an id, a type, a media id and a media type. Each has a getter and a
 * setter that store the reference as given, with no checks. toString renders all four in a fixed
 * order for display.
 */
package com.brameria.haiwainet.ui.home.bean;

public class Tag {
    private String data_id;
    private String data_type;
    private String data_mediaId;
    private String data_mediaType;

    public String getData_id() {
        return data_id;
    }

    public void setData_id(String data_id) {
        this.data_id = data_id;
    }

    public String getData_type() {
        return data_type;
    }

    public void setData_type(String data_type) {
        this.data_type = data_type;
    }

    public String getData_mediaId() {
        return data_mediaId;
    }

    public void setData_mediaId(String data_mediaId) {
        this.data_mediaId = data_mediaId;
    }

    public String getData_mediaType() {
        return data_mediaType;
    }

    public void setData_mediaType(String data_mediaType) {
        this.data_mediaType = data_mediaType;
    }

    @Override
    public String toString() {
        // Null fields print as the word null inside the quotes. For example, a Tag with only
        // data_id "7" set gives Tag{data_id='7', data_type='null', data_mediaId='null',
        // data_mediaType='null'}.
        return "Tag{" +
                "data_id='" + data_id + '\'' +
                ", data_type='" + data_type + '\'' +
                ", data_mediaId='" + data_mediaId + '\'' +
                ", data_mediaType='" + data_mediaType + '\'' +
                '}';
    }
}
