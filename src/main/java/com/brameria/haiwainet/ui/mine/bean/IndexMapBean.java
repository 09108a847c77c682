/*
 * Serializable data holder for an image with a scale, URL, corner coordinates, centre coordinates
 * and a count.
 */
package com.brameria.haiwainet.ui.mine.bean;

import java.io.Serializable;

public class IndexMapBean implements Serializable {

    /**
     * Scale, URL, centre and number have getters and setters; the corner coordinates are read only
     * as public fields.
     */
    public int scale;
    public String imgUrl;
    /**
     * Coordinates are boxed `Double`, so an unset value is null rather than zero.
     */
    public Double topLeftLon;//左上角
    public Double topLeftLat;
    public Double bottomRightLon;//右下角
    public Double bottomRightLat;

    public Double imgLon;//中心点
    public Double imgLat;
    public int number;

    public int getScale() {
        return scale;
    }

    public void setScale(int scale) {
        this.scale = scale;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public Double getImgLon() {
        return imgLon;
    }

    public void setImgLon(Double imgLon) {
        this.imgLon = imgLon;
    }

    public Double getImgLat() {
        return imgLat;
    }

    public void setImgLat(Double imgLat) {
        this.imgLat = imgLat;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }
}
