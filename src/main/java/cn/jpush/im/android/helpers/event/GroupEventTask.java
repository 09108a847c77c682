/*
 * Runs one group event at most once per stored record: execute asks isHandled, and only if that is
 * false calls the subclass's doAction and then markHandled; otherwise it just logs the event id.
 * The record key is 0L here, and subclasses may override both checks to use another key.
 */
package cn.jpush.im.android.helpers.event;

import cn.jpush.im.android.db.EventRecordManager;
import cn.jpush.im.android.protocol.im.event.EventNotification;
import cn.jpush.im.android.util.Logger;

public abstract class GroupEventTask {

    private static final int[] KEY = {62, 66, 106, 80, 54};

    private static final String tag = GroupEventTask.class.getSimpleName();

    private static final String strings = decode("");

    EventNotification params;

    GroupEventTask(EventNotification params) {
        this.params = params;
    }

    // string constants are stored XOR-masked with a five-value key
    private static String decode(String text) {
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            chars[i] = (char) (chars[i] ^ KEY[i % 5]);
        }
        return new String(chars).intern();
    }

    public final void execute() {
        if (!isHandled()) {
            doAction();
            // Reached only if doAction returns normally; an exception leaves the event unrecorded,
            // so a later execute runs it again.
            markHandled();
        } else {
            Logger.d(tag, strings + params.getEventId());
        }
    }

    protected void markHandled() {
        EventRecordManager.getInstance().saveEvent(0L, params.getEventId(), params.getCtime());
    }

    protected boolean isHandled() {
        return EventRecordManager.getInstance().isEventHandled(0L, params.getEventId());
    }

    protected abstract void doAction();

}
