/*
 * Topic reference, an id and a name, for a post's topic list; unlike the video tags, it is not
 * serializable.
 */
package com.brameria.haiwainet.ui.main.bean;

public class TagTopicPublish {
    public String topicId;
    public String topicName;

}
