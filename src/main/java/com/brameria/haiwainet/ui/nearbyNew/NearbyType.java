/*
 * Keeps one eagerly created shared instance whose public mutable fields hold a type flag, the
 * current coordinates as strings and a bounding box's corners.
 */
package com.brameria.haiwainet.ui.nearbyNew;

public class NearbyType {
    public int type = 0;
    public String currLat;//纬度
    public String currLng;//经度

    public double  leftTopLat;
    public double leftTopLng ;
    public double rightBottomLat ;
    public double rightBottomLng;


    private static NearbyType nearbyType = new NearbyType();

    public static  NearbyType getInstance(){
        return nearbyType;
    }
}
