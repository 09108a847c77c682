// Stand-in for the Baidu map SDK (search) (not served by any registry): only the members this app calls.
package com.baidu.mapapi.search.core;

import android.os.Parcel;
import android.os.Parcelable;
import com.baidu.mapapi.model.LatLng;

public class PoiInfo implements Parcelable {
    public String name, uid, address, city;
    public LatLng location;

    public PoiInfo() { }

    @Override public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Only these five fields travel through the parcel, where the SDK's PoiInfo also carries
        // others, such as phoneNum and postCode.
        out.writeString(name); out.writeString(uid); out.writeString(address); out.writeString(city);
        out.writeParcelable(location, flags);
    }

    @Override public String toString() { return "PoiInfo: name = " + name + "; uid = " + uid + "; address = " + address + "; city = " + city + "; location = " + location; }

    public static final Creator<PoiInfo> CREATOR = new Creator<PoiInfo>() {
        public PoiInfo createFromParcel(Parcel in) {
            PoiInfo p = new PoiInfo();
            p.name = in.readString(); p.uid = in.readString(); p.address = in.readString(); p.city = in.readString();
            p.location = in.readParcelable(LatLng.class.getClassLoader());
            return p;
        }
        public PoiInfo[] newArray(int size) { return new PoiInfo[size]; }
    };
}
