/*
 * Serializable mentioned-user entry with id, name and type, used by both publish beans.
 */
package com.brameria.haiwainet.ui.main.bean;

import java.io.Serializable;

public class TagUserVideo implements Serializable {
    public String mediaId;
    public String mediaName;
    public String mediaType;

}
