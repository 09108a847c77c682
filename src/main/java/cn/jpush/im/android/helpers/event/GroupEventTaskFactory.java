/*
 * Turns an event notification into the task that handles it, chosen by getEventType through one
 * switch. Nineteen types have dedicated handlers; any other type is logged as a warning and gets
 * an UnknownGroupEventHandler. Every branch assigns a newly constructed task, so create never
 * returns null.
 */
package cn.jpush.im.android.helpers.event;

import cn.jpush.im.android.protocol.im.event.EventNotification;
import cn.jpush.im.android.util.Logger;

public class GroupEventTaskFactory {

    private static final int[] KEY = {27, 33, 72, 44, 117};

    private static final String tag = GroupEventTaskFactory.class.getSimpleName();

    private static final String strings = decode("");

    // string constants are stored XOR-masked with a five-value key
    private static String decode(String text) {
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            chars[i] = (char) (chars[i] ^ KEY[i % 5]);
        }
        return new String(chars).intern();
    }

    /*
     * 创建群事件处理类(任务类)
     */
    public static GroupEventTask create(EventNotification params) {
        GroupEventTask task;
        int eventType = params.getEventType();
        // Cases are not in numeric order; since each one ends in break, the order has no effect on
        // which handler is chosen.
        switch (eventType) {
            case 1:
                task = new EventType1Handler(params);
                break;
            case 2:
                task = new EventType2Handler(params);
                break;
            case 55:
                task = new EventType55Handler(params);
                break;
            case 65:
                task = new EventType65Handler(params);
                break;
            case 80:
                // Keeper changes; the handler uses getSubType to tell promotion (1) from demotion
                // (2).
                task = new GroupKeeperChangeHandler(params);
                break;
            case 82:
                task = new EventType82Handler(params);
                break;
            case 85:
                task = new EventType85Handler(params);
                break;
            case 5:
                task = new EventType5Handler(params);
                break;
            case 6:
                // Type 6 maps to a DataClearTask subclass, which must therefore also be a
                // GroupEventTask for this assignment to compile.
                task = new GroupDataCleanHandler(params);
                break;
            case 7:
                task = new EventType7Handler(params);
                break;
            case 8:
                task = new EventType8Handler(params);
                break;
            case 9:
                // Type 9 covers both members leaving and, when the sender uid is 0, the group
                // being dissolved.
                task = new GroupMemberExitHandler(params);
                break;
            case 10:
                task = new EventType10Handler(params);
                break;
            case 11:
                // Type 11 removes the target members and posts a group_member_removed message.
                task = new GroupMemberRemoveHandler(params);
                break;
            case 12:
                task = new EventType12Handler(params);
                break;
            case 37:
                task = new EventType37Handler(params);
                break;
            case 38:
                task = new EventType38Handler(params);
                break;
            case 39:
                task = new EventType39Handler(params);
                break;
            case 40:
                task = new EventType40Handler(params);
                break;
            default:
                // For example, type 3 logs this warning with 3 appended and still returns a task.
                Logger.w(tag, strings + params.getEventType());
                task = new UnknownGroupEventHandler(params);
                break;
        }
        return task;
    }
}
