// Stand-in for the Changyan comment SDK (com.sohu.cyan), which no registry serves: only what the app calls.
package com.sohu.cyan.android.sdk.entity;

import java.io.Serializable;

public class TopicCount implements Serializable {
    public String sid;
    public int comments;
}
