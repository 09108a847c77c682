package com.brameria.haiwainet.framework.widget.edit.bean;

/**
 * The sent form of an inserted tag.
 */
public class FormatRange {

    public interface FormatData {
        CharSequence formatCharSequence();

        Object getBean();
    }
}
