/*
 * Callback that EventBus.fire calls with the event code that was fired.
 */
package com.ralrobex.haike.event;

public interface EventListener {
	void onEvent(int event);
}
