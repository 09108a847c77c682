// Stand-in for the missing classes of the channel-editor library whose adapters are kept as source (com.calrolix.channel): only what the app uses.
package com.calrolix.channel;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Channel editor: titled plates of channel cells, four to a row; the first plate holds the user's
 * channels. A tap on one of them reports it; a long press starts editing, in which a tap moves a
 * channel (not a fixed one) to the second plate, and a tap on the first plate's title finishes.
 * A tap on a channel of another plate moves it to the first plate.
 */
public class ChannelView extends ScrollView {

    public interface OnChannelListener {
        void channelItemClick(int itemPosition, Channel channel);

        void channelEditStart();

        void channelEditFinish(List<Channel> channelList);
    }

    public interface OnChannelListener2 extends OnChannelListener {
        void channelEditStateItemClick(int itemPosition, Channel channel);
    }

    private static final int COLUMNS = 4;
    private final LinearLayout content;
    private final List<String> plateNames = new ArrayList<>();
    private final List<List<Channel>> plates = new ArrayList<>();
    private final List<Channel> fixed = new ArrayList<>();
    private OnChannelListener listener;
    private boolean editing;
    private boolean changed;

    public ChannelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        addView(content);
    }

    public void setOnChannelItemClickListener(OnChannelListener listener) {
        this.listener = listener;
    }

    public void addPlate(String plateName, List<Channel> channels) {
        plateNames.add(plateName);
        plates.add(new ArrayList<>(channels));
    }

    /** The channels that stay in the first plate. */
    public void setChannelFixedCount(List<Channel> fixedChannels) {
        fixed.clear();
        fixed.addAll(fixedChannels);
    }

    public boolean isChange() {
        return changed;
    }

    public List<Channel> getMyChannel() {
        return plates.isEmpty() ? new ArrayList<Channel>() : plates.get(0);
    }

    /** The channel lists of the plates after the first. */
    public List<List<Channel>> getOtherChannel() {
        return plates.size() > 1 ? plates.subList(1, plates.size()) : new ArrayList<List<Channel>>();
    }

    public void inflateData() {
        content.removeAllViews();
        int pad = dp(10);
        for (int p = 0; p < plates.size(); p++) {
            TextView title = new TextView(getContext());
            title.setText(p == 0 && editing ? plateNames.get(p) + "  完成" : plateNames.get(p));
            title.setPadding(pad, pad, pad, pad);
            if (p == 0) {
                title.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (editing) {
                            editing = false;
                            inflateData();
                            if (listener != null) {
                                listener.channelEditFinish(getMyChannel());
                            }
                        }
                    }
                });
            }
            content.addView(title);
            List<Channel> list = plates.get(p);
            LinearLayout row = null;
            for (int i = 0; i < list.size(); i++) {
                if (i % COLUMNS == 0) {
                    row = new LinearLayout(getContext());
                    row.setWeightSum(COLUMNS);
                    content.addView(row);
                }
                row.addView(cell(p, i, list.get(i)), new LinearLayout.LayoutParams(0, dp(40), 1));
            }
        }
    }

    private TextView cell(final int plate, final int position, final Channel channel) {
        TextView tv = new TextView(getContext());
        tv.setText(channel.getChannelName());
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tv.setTextColor(plate == 0 && fixed.contains(channel) ? Color.GRAY : Color.DKGRAY);
        tv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (plate == 0 && !editing) {
                    if (listener != null) {
                        listener.channelItemClick(position, channel);
                    }
                } else if (plate == 0) {
                    if (listener instanceof OnChannelListener2) {
                        ((OnChannelListener2) listener).channelEditStateItemClick(position, channel);
                    }
                    if (!fixed.contains(channel) && plates.size() > 1) {
                        move(channel, plates.get(0), plates.get(1));
                    }
                } else {
                    move(channel, plates.get(plate), plates.get(0));
                }
            }
        });
        if (plate == 0) {
            tv.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (!editing) {
                        editing = true;
                        inflateData();
                        if (listener != null) {
                            listener.channelEditStart();
                        }
                    }
                    return true;
                }
            });
        }
        return tv;
    }

    private void move(Channel channel, List<Channel> from, List<Channel> to) {
        from.remove(channel);
        to.add(channel);
        changed = true;
        inflateData();
    }

    private int dp(float v) {
        return (int) (v * getResources().getDisplayMetrics().density + 0.5f);
    }
}
