package com.zaaach.citypicker.citycode;

import android.text.TextUtils;

import com.github.promeg.pinyinhelper.Pinyin;

import java.io.Serializable;
import java.util.Locale;

/** A country of the address dictionary: names, ISO codes, phone code and flag. */
public class AddressDictionaryBean implements Serializable {
    private String id;
    private String countryCnName;
    private String countryEnName;
    private String codeTwo;
    private String codeThree;
    private String phoneCode;
    private String nationalFlag;
    public boolean isSelect;

    public String getId() {
        return id;
    }

    public String getCountryCnName() {
        return countryCnName;
    }

    public void setCountryCnName(String countryCnName) {
        this.countryCnName = countryCnName;
    }

    public String getCodeTwo() {
        return codeTwo;
    }

    public void setCodeTwo(String codeTwo) {
        this.codeTwo = codeTwo;
    }

    public String getCodeThree() {
        return codeThree;
    }

    public String getPhoneCode() {
        return phoneCode;
    }

    public void setPhoneCode(String phoneCode) {
        this.phoneCode = phoneCode;
    }

    public String getNationalFlag() {
        return nationalFlag;
    }

    /** The index letter: the first letter of the English name, else of the pinyin of the Chinese one, else "#". */
    public String getSection() {
        String name = !TextUtils.isEmpty(countryEnName) ? countryEnName
                : TextUtils.isEmpty(countryCnName) ? "" : Pinyin.toPinyin(countryCnName.substring(0, 1), "");
        String s = name.isEmpty() ? "#" : name.substring(0, 1).toUpperCase(Locale.US);
        return s.charAt(0) >= 'A' && s.charAt(0) <= 'Z' ? s : "#";
    }
}
