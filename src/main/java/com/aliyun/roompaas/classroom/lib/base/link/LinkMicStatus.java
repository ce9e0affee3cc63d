/*
 * Integer link-mic states, from not presenting (0) through no other linker (1) and applying (2) to
 * joined (3), with the annotation retained at runtime.
 */
package com.aliyun.roompaas.classroom.lib.base.link;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface LinkMicStatus {
    /**
     * 视频流停播时(或未开播时)的连麦状态。此时，点击直接显示toast，不能做其他行为
     */
    int CLASS_NOT_PRESENTING = 0;

    /**
     * 视频流正在播放时，且没有人在连麦时的连麦状态。此时，点击显示毛玻璃和申请连麦按钮
     */
    int STARTED_NO_OTHER = 1;

    /**
     * 申请连麦中
     */
    int APPLYING = 2;

    /**
     * 已经加入连麦了。此时，点击显示三个按钮
     */
    int JOINED = 3;
}
