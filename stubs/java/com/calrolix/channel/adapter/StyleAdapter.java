// Stand-in for the missing classes of the channel-editor library whose adapters are kept as source (com.calrolix.channel): only what the app uses.
package com.calrolix.channel.adapter;

import com.calrolix.channel.ViewHolder;

/** Styles a channel cell in each of its states. */
public interface StyleAdapter<VH extends ViewHolder> {
    void setNormalStyle(VH holder);

    void setFocusedStyle(VH holder);

    void setEditStyle(VH holder);

    void setFixedStyle(VH holder);
}
