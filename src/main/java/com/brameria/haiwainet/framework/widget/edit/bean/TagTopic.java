/*
 * A topic tag that can be inserted into an edit field. charSequence gives the text shown in the
 * field, "#name# ", color gives the text colour, and formatData wraps this object in a converter
 * whose formatCharSequence builds the markup that carries the id and the name. equals and hashCode
 * use the name, the id and the url, so calling setTagUrl after the object is stored in a hash set
 * or map changes its hash.
 */
package com.brameria.haiwainet.framework.widget.edit.bean;

import android.graphics.Color;

import com.brameria.haiwainet.framework.widget.edit.listener.InsertData;

import java.io.Serializable;

/**
 * 插入的内容 标签话题 ，TagTopic数据对象 为 CharSequence在 EditText显示
 */
public class TagTopic implements Serializable, InsertData {
    private final CharSequence topicId;
    private final CharSequence topicName;
    private CharSequence tagUrl;

    /**
     * The label comes first and the id second, which is the reverse of the field order.
     */
    public TagTopic(CharSequence tagLable, CharSequence tagId) {
        this.topicName = tagLable;
        this.topicId = tagId;
    }

    public CharSequence getTagLable() {
        return topicName;
    }

    public CharSequence getTagId() {
        return topicId;
    }

    public CharSequence getTagUrl() {
        return tagUrl;
    }

    public void setTagUrl(CharSequence tagUrl) {
        this.tagUrl = tagUrl;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TagTopic tagTopic = (TagTopic) o;
        // This is a null-safe comparison, so two null names count as equal; the id and the url are
        // compared the same way.
        if (topicName != null ? !topicName.equals(tagTopic.topicName) : tagTopic.topicName != null)
            return false;
        if (topicId != null ? !topicId.equals(tagTopic.topicId) : tagTopic.topicId != null)
            return false;
        return tagUrl != null ? tagUrl.equals(tagTopic.tagUrl) : tagTopic.tagUrl == null;
    }

    @Override
    public int hashCode() {
        int result = topicName != null ? topicName.hashCode() : 0;
        result = 31 * result + (topicId != null ? topicId.hashCode() : 0);
        result = 31 * result + (tagUrl != null ? tagUrl.hashCode() : 0);
        return result;
    }

    @Override
    public CharSequence charSequence() {
        StringBuilder stringBuilder = new StringBuilder();
        // A null name is appended as the text "null".
        stringBuilder.append("#").append(topicName).append("# ");
        return stringBuilder.toString();
    }

    @Override
    public FormatRange.FormatData formatData() {
        return new TagConvert(this);
    }

    @Override
    public int color() {
        // Parsed on every call; the result is an ARGB int.
        return Color.parseColor("#4A7EB0");
    }

    /**
     * An inner class, so each converter also holds a reference to the TagTopic that created it.
     */
    private class TagConvert implements FormatRange.FormatData {
        public static final String TAG_FORMAT = "<tag data_id='%s' data_type='topic'>#%s# </tag>";

        private final TagTopic tagTopic;

        public TagConvert(TagTopic tagTopic) {
            this.tagTopic = tagTopic;
        }

        @Override
        public CharSequence formatCharSequence() {
            // Example: id 12 and label Travel give <tag data_id='12' data_type='topic'>#Travel#
            // </tag>, where the id fills data_id and the label fills the text between the # marks.
            return String.format(TAG_FORMAT, tagTopic.getTagId(), tagTopic.getTagLable(), tagTopic.getTagLable());
        }

        @Override
        public TagTopic getBean() {
            return tagTopic;
        }
    }
}
