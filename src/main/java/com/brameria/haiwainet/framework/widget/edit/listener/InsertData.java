package com.brameria.haiwainet.framework.widget.edit.listener;

import com.brameria.haiwainet.framework.widget.edit.bean.FormatRange;

/**
 * Something MentionEditText can insert: its shown text, its colour and the text it stands for
 * when the content is sent.
 */
public interface InsertData {

    CharSequence charSequence();

    FormatRange.FormatData formatData();

    int color();
}
