/*
 * Reports whether the video of the given user id is displayed.
 */
package com.aliyun.roompaas.classroom.lib.delegate.rtc;

public interface IDisplayVideo {
    boolean showDisplayVideo(String userId);
}
