package com.aliyun.roompaas.whiteboard.js;

import androidx.annotation.Nullable;

import com.aliyun.whiteboard.AliyunWhiteBoard;
import com.aliyun.whiteboard.InvokeAPIResultListener;

/**
 * AliyunWhiteBoard API 调用
 */
public interface IJSApiInvoke {
    /**
     * JSApiInvoker drops synchronous API calls while this flag is false.
     */
    void setCreated(boolean created);

    boolean isCreated();

    /**
     * Sets the board that later calls are sent to.
     */
    void updateWhiteBoardRef(AliyunWhiteBoard whiteBoard);

    void invokeWhiteBoardAPI(String api, String arg, InvokeAPIResultListener callback);

    /**
     * 调用白板异步 API
     *
     * @param api           白板异步 API
     * @param arg           API参数
     * @param asyncApiTagId 异步会话标识符，用于回调时区分白板异步结果的触发来源
     */
    void invokeWhiteBoardAPIAsync(String api, String arg, String asyncApiTagId);

    /**
     * 执行白板的文档具体操作，如{@link IJSApi#WB_API_SET_SCALE 缩放功能} 、{@link IJSApi#WB_API_ADD_BACKGROUND_IMAGE 添加自定义背景}等功能
     *
     * @param api    {@link IJSApi#WB_API_SET_SCALE} 或者 {@link IJSApi#WB_API_ADD_BACKGROUND_IMAGE} 等
     * @param arg    API 参数
     * @param action 指定 API 执行完成后需要执行的操作
     */
    void callSetAPI(String api, String arg, @Nullable Runnable action);

    /**
     * Same as the three-argument form, with no follow-up action.
     */
    void callSetAPI(String api, String jsParam);

    /**
     * Sends the API with no argument and no follow-up action.
     */
    void callSetAPI(String api);
}
