/*
 * Keeps one static map from integer event codes to lists of listeners. regist appends to a list,
 * fire calls every listener for a code in the order it was added, on the calling thread, unRegist
 * removes a single entry and clear drops all codes.
 */
package com.ralrobex.haike.event;

import java.util.ArrayList;
import java.util.HashMap;

public class EventBus {

	static HashMap<Integer, ArrayList<EventListener>> map = new HashMap<Integer, ArrayList<EventListener>>();

	public static void regist(int event, EventListener l) {
		if (map.containsKey(event)) {
			ArrayList<EventListener> listeners = map.get(event);
			// Nothing stops a duplicate, so the same listener can be added twice and is then
			// called twice for each fire.
			listeners.add(l);
		} else {
			ArrayList<EventListener> list = new ArrayList<EventListener>();
			list.add(l);
			map.put(event, list);
		}
	}

	public static void fire(int event) {
		ArrayList<EventListener> listeners = map.get(event);
		if (null != listeners) {
			for (EventListener l : listeners) {
				l.onEvent(event);
			}
		}
	}

	public static void unRegist(int event, EventListener l) {
		ArrayList<EventListener> eventListeners = map.get(event);
		if (null != eventListeners) {
			eventListeners.remove(l);
		}
	}

	public static void clear() {
		map.clear();
	}
}
