/*
 * Keeps each inserted tag as two spans over its shown text: a colour and a marker holding its
 * data. Before formatting or listing, intactTags picks the markers whose text still matches
 * exactly what was inserted, so a tag the user has partly edited counts as plain text.
 * getFormatCharSequence swaps each of those tags for its sent form, and getBean sorts the same
 * tags into users and topics.
 */
package com.brameria.haiwainet.framework.widget.edit;

import android.content.Context;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.brameria.haiwainet.framework.widget.edit.bean.TagTopic;
import com.brameria.haiwainet.framework.widget.edit.bean.TagUser;
import com.brameria.haiwainet.framework.widget.edit.listener.InsertData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * An EditText that holds @users and #topics# as coloured tags. getFormatCharSequence() gives the
 * text with each intact tag in its sent form; getBean() lists the tags still in the text.
 */
public class MentionEditText extends AppCompatEditText {

    /** Marks the text of one inserted tag. */
    private static class TagSpan {
        final InsertData data;

        TagSpan(InsertData data) {
            this.data = data;
        }
    }

    public MentionEditText(Context context) {
        super(context);
    }

    public MentionEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Inserts plain text at the cursor. */
    public void insert(CharSequence text) {
        Editable editable = getText();
        if (editable != null) {
            // getSelectionStart is -1 when there is no cursor, which becomes offset 0; any
            // selected text is kept, not replaced.
            editable.insert(Math.max(getSelectionStart(), 0), text);
        }
    }

    /** Inserts a tag at the cursor. */
    public void insert(InsertData data) {
        CharSequence shown = data.charSequence();
        SpannableString s = new SpannableString(shown);
        s.setSpan(new ForegroundColorSpan(data.color()), 0, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Exclusive-exclusive spans do not grow over text typed right before or after the tag, so
        // such text never breaks the match in intactTags.
        s.setSpan(new TagSpan(data), 0, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        insert((CharSequence) s);
    }

    /** Tag spans whose text is still whole, in text order. */
    private List<TagSpan> intactTags(Editable text) {
        List<TagSpan> list = new ArrayList<>();
        TagSpan[] spans = text.getSpans(0, text.length(), TagSpan.class);
        // Sorted by start so callers see tags in the order they appear in the text.
        Arrays.sort(spans, Comparator.comparingInt(text::getSpanStart));
        for (TagSpan span : spans) {
            String now = text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString();
            // A tag whose text was shortened, added to inside or retyped no longer equals its
            // shown text and is left out.
            if (now.equals(span.data.charSequence().toString())) {
                list.add(span);
            }
        }
        return list;
    }

    public CharSequence getFormatCharSequence() {
        Editable text = getText();
        if (text == null) {
            return "";
        }
        // The copy starts with the same offsets as the editor text, so span positions read from
        // text apply to it.
        SpannableStringBuilder out = new SpannableStringBuilder(text.toString());
        List<TagSpan> tags = intactTags(text);
        // Replacing from the last tag back keeps earlier offsets valid: in "hi @Ann #x#" the topic
        // at 8 to 11 is replaced first, and @Ann at 3 to 7 lies before it, so it does not move.
        for (int i = tags.size() - 1; i >= 0; i--) {
            TagSpan span = tags.get(i);
            out.replace(text.getSpanStart(span), text.getSpanEnd(span), span.data.formatData().formatCharSequence());
        }
        return out.toString();
    }

    /** "tagUserList" and "tagTopicList": the users and topics tagged in the text. */
    public Map<String, Object> getBean() {
        List<TagUser> users = new ArrayList<>();
        List<TagTopic> topics = new ArrayList<>();
        Editable text = getText();
        if (text != null) {
            for (TagSpan span : intactTags(text)) {
                // Tag data of other types is skipped; a tag inserted twice is listed twice.
                if (span.data instanceof TagUser) {
                    users.add((TagUser) span.data);
                } else if (span.data instanceof TagTopic) {
                    topics.add((TagTopic) span.data);
                }
            }
        }
        Map<String, Object> map = new HashMap<>();
        map.put("tagUserList", users);
        map.put("tagTopicList", topics);
        return map;
    }

    public void clear() {
        setText("");
    }
}
