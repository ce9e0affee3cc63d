/*
 * Callback for board events, each with an event name, config and data strings.
 */
package com.aliyun.whiteboard;

public interface BoardEventListener {
	void onEventNotify(String event, String config, String data);
}
