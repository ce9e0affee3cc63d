package com.aliyun.roompaas.whiteboard.exposable;

/**
 * Callbacks for whiteboard readiness, errors and network status changes, each passed as a string.
 */
public interface WhiteboardEventHandler {    /**
     * 白板初始化完成
     *
     * @param msg 回调信息
     */
    void onWhiteboardReady(String msg);

    /**
     * 白板错误信息
     *
     * @param msg 回调信息
     */
    void onWhiteboardError(String msg);

    /**
     * 网络状态回调
     *
     * @param status 网络状态
     */
    void onWhiteboardNetworkChanged(String status);
}
