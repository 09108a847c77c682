// Stand-in for the missing classes of the channel-editor library whose adapters are kept as source (com.calrolix.channel): only what the app uses.
package com.calrolix.channel;

import android.widget.TextView;

/** The view of one channel cell. */
public class ViewHolder {
    public final TextView tv;

    public ViewHolder(TextView tv) {
        this.tv = tv;
    }
}
