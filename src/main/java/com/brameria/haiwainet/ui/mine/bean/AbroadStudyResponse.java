package com.brameria.haiwainet.ui.mine.bean;

/**
 * One study-abroad stage of the dictionary (dictionary/dictionaryIndexs/page).
 */
public class AbroadStudyResponse {
}
