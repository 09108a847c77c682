/*
 * A mention of a user that can be inserted into an edit field. charSequence gives the text shown
 * in the field, "@name ", color gives the text colour, and formatData returns a converter whose
 * formatCharSequence builds markup that carries the id, the type and the name. equals and hashCode
 * use all three fields, and both the name and the type have setters. Changing either of them after
 * the object is stored in a hash set or map changes its hash.
 */
package com.brameria.haiwainet.framework.widget.edit.bean;

import android.graphics.Color;

import com.brameria.haiwainet.framework.widget.edit.listener.InsertData;

import java.io.Serializable;

/**
 * 插入的内容 @用户 ，TagUser数据对象 为 CharSequence在 EditText显示
 */
public class TagUser implements Serializable, InsertData {
    private final CharSequence mediaId;
    private CharSequence mediaName;
    private CharSequence mediaType;

    /**
     * The type is taken as a String here, though its setter accepts any CharSequence.
     */
    public TagUser(CharSequence userId, CharSequence userName, String userType) {
        this.mediaId = userId;
        this.mediaName = userName;
        this.mediaType = userType;
    }

    public CharSequence getUserId() {
        return mediaId;
    }

    public CharSequence getUserName() {
        return mediaName;
    }

    public void setUserName(CharSequence userName) {
        this.mediaName = userName;
    }

    public CharSequence getUserType() {
        return mediaType;
    }

    public void setUserType(CharSequence userType) {
        this.mediaType = userType;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TagUser mediaUser = (TagUser) o;
        if (mediaId != null ? !mediaId.equals(mediaUser.mediaId) : mediaUser.mediaId != null)
            return false;
        if (mediaName != null ? !mediaName.equals(mediaUser.mediaName) : mediaUser.mediaName != null)
            return false;
        // Two null types count as equal, like the id and name checks above.
        return mediaType != null ? mediaType.equals(mediaUser.mediaType) : mediaUser.mediaType == null;
    }

    @Override
    public int hashCode() {
        int result = mediaId != null ? mediaId.hashCode() : 0;
        result = 31 * result + (mediaName != null ? mediaName.hashCode() : 0);
        result = 31 * result + (mediaType != null ? mediaType.hashCode() : 0);
        return result;
    }

    @Override
    public CharSequence charSequence() {
        StringBuilder stringBuilder = new StringBuilder();
        // The trailing space separates the mention from the text typed after it; a null name
        // appears as "null".
        stringBuilder.append("@").append(mediaName).append(" ");
        return stringBuilder.toString();
    }

    @Override
    public FormatRange.FormatData formatData() {
        return new UserConvert(this);
    }

    @Override
    public int color() {
        return Color.parseColor("#4A7EB0");
    }

    /**
     * An inner class, so each converter keeps a reference to the TagUser that created it.
     */
    private class UserConvert implements FormatRange.FormatData {
        public static final String USER_FORMART = "<tag data_type='media' data_mediaId='%s' data_mediaType='%s'>@%s </tag>";

        private final TagUser tagUser;

        public UserConvert(TagUser tagUser) {
            this.tagUser = tagUser;
        }

        @Override
        public CharSequence formatCharSequence() {
            // Example: id 7, type 2 and name Kite give <tag data_type='media' data_mediaId='7'
            // data_mediaType='2'>@Kite </tag>.
            return String.format(USER_FORMART, tagUser.getUserId(), tagUser.getUserType(), tagUser.getUserName());
        }

        @Override
        public TagUser getBean() {
            return tagUser;
        }
    }
}
