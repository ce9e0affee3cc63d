/*
 * Callback receiving the string result of a script or API call run in the page.
 */
package com.aliyun.whiteboard;

public interface InvokeAPIResultListener {
	void onAPIResult(String result);
}
