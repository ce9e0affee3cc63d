package com.aliyun.whiteboard.api;

import com.aliyun.whiteboard.InvokeAPIResultListener;

/**
 * 视频支持接口。视频等大流量加载app层会更适口，提供如下接口。
 */
public interface IVideoSupporter {
    /**
     * 将webview切换至硬件加速，以支持视频等大流量加载。
     */
    void switchLayerTypeToHardWareForVideoSupport();

    /**
     * 执行原生回调，非sdk的调用者请勿调用。
     *
     * @param data
     */
    void executeNativeCallback(String data);

    /**
     * 执行原生回调并获取结果，非sdk的调用者请勿调用。
     *
     * @param data
     * @param listener
     */
    void executeNativeCallback(String data, InvokeAPIResultListener listener);
}
