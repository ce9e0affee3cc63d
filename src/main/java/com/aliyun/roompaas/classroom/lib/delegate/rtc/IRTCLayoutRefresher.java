/*
 * Refreshes the student RTC layout and reports the screen orientation.
 */
package com.aliyun.roompaas.classroom.lib.delegate.rtc;

public interface IRTCLayoutRefresher {
    void refreshStudentRTCLayout(Boolean nullIsReversed);

    boolean isOrientationLandscape();
}
