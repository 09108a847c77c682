// Stand-in for the Baidu location SDK (not served by any registry): only the members this app calls.
package com.baidu.location;

/** One location result; without a fix, hasAddr() is false and the coordinates are 0. */
public class BDLocation {
    private final double latitude, longitude;
    private final Address address;

    BDLocation(double latitude, double longitude, Address address) {
        this.latitude = latitude; this.longitude = longitude; this.address = address;
    }

    public double getLatitude() { return latitude; }
    public double getLongitude() { return longitude; }
    public boolean hasAddr() { return address != null; }
    public Address getAddress() { return address; }
}
