/*
 * Integer indices 0 to 3 for the mic, camera, camera-rotation and hang-up link-mic actions.
 */
package com.aliyun.roompaas.classroom.lib.base.link;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface FunIndex {
    int TOGGLE_MIC = 0;
    int TOGGLE_CAMERA = 1;
    int ROTATE_CAMERA = 2;
    int HANG_UP = 3;
}
