// Stand-in for the Baidu location SDK (not served by any registry): only the members this app calls.
package com.baidu.location;

public class Address {
    public final String country, province, city, district, street, address;

    Address(String country, String province, String city, String district, String street) {
        this.country = country; this.province = province; this.city = city; this.district = district; this.street = street;
        StringBuilder sb = new StringBuilder();
        for (String s : new String[]{country, province, city, district, street}) if (s != null) sb.append(s);
        address = sb.toString();
    }
}
