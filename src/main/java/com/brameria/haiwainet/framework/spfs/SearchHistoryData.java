/*
 * Stores the search word list as one JSON string in an SPUtils store, where the store name and the
 * key are both "history_word". Reads parse the string back with a Gson TypeToken. Writes replace
 * the whole list at once.
 */
package com.brameria.haiwainet.framework.spfs;

import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.reflect.TypeToken;
import com.brameria.haiwainet.ui.home.bean.SearchWordBean;
import com.brameria.haiwainet.ui.main.activity.GsonUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 搜索历史的存储
 */
public class SearchHistoryData {
    private static String HISTORY_WORD = "history_word";

    public static List<SearchWordBean> getHistoryWord() {
        String historyWord = SPUtils.getInstance(HISTORY_WORD).getString(HISTORY_WORD);
        // If nothing is stored, or only the empty string written by setHistoryWord(null), the
        // result is a new empty list instead of null.
        if (TextUtils.isEmpty(historyWord)) {
            return new ArrayList<>();
        }
        Type type = new TypeToken<List<SearchWordBean>>() {}.getType();
        List<SearchWordBean> list = GsonUtils.parse(historyWord, type);
        return list;
    }

    public static void setHistoryWord(List<SearchWordBean> mList) {
        if (mList == null) {
            SPUtils.getInstance(HISTORY_WORD).put(HISTORY_WORD, "");
        } else {
            SPUtils.getInstance(HISTORY_WORD).put(HISTORY_WORD, GsonUtils.parseString(mList));
        }
    }

    public static void setClearHistoryWord() {
        // Clears every key in the history_word store, not only the history entry.
        SPUtils.getInstance(HISTORY_WORD).clear();
    }

    public static void addHistoryWord(SearchWordBean wordBean) {

    }

}
