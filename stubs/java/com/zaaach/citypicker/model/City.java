// Stand-in for the CityPicker library (com.zaaach.citypicker), not served by any registry: only what the app calls.
package com.zaaach.citypicker.model;

/** A pickable place: name, pinyin (for the index), country id and whether it has sub-places ("1"). */
public class City {
    private String name;
    private String pinyin;
    private String countryId;
    private String isHaveChild;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getCountryId() {
        return countryId;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public String getIsHaveChild() {
        return isHaveChild;
    }

    public void setIsHaveChild(String isHaveChild) {
        this.isHaveChild = isHaveChild;
    }

    /** The index letter: the first letter of the pinyin, or "#". */
    public String getSection() {
        String s = pinyin == null || pinyin.isEmpty() ? "#" : pinyin.substring(0, 1).toUpperCase();
        return s.charAt(0) >= 'A' && s.charAt(0) <= 'Z' ? s : "#";
    }
}
