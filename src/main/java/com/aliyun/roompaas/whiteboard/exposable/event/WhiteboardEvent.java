package com.aliyun.roompaas.whiteboard.exposable.event;

/**
 * <p>
 * 白板事件
 * <pre>
 * {@link WhiteboardEvent#WHITEBOARD_READY}
 * {@link WhiteboardEvent#WHITEBOARD_ERROR}
 * {@link WhiteboardEvent#WHITEBOARD_NETWORK_STATUS_CHANGE}
 * </pre>
 * </p>
 */
public enum WhiteboardEvent {

    /**
     * 白板初始化完成
     */
    WHITEBOARD_READY,

    /**
     * 白板错误信息
     */
    WHITEBOARD_ERROR,

    /**
     * 网络状态回调
     */
    WHITEBOARD_NETWORK_STATUS_CHANGE
}
