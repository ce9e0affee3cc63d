package com.aliyun.roompaas.whiteboard.exposable;

import android.view.View;

import androidx.annotation.Nullable;

import com.alibaba.dingpaas.room.CreateWhiteboardCb;
import com.alibaba.dingpaas.wb.GetWhiteboardPageInfoRsp;
import com.alibaba.dingpaas.wb.OpenWhiteboardRsp;
import com.alibaba.dingpaas.wb.StartWhiteboardRecordingRsp;
import com.aliyun.roompaas.base.exposable.Callback;
import com.aliyun.roompaas.base.exposable.PluginService;
import com.aliyun.roompaas.whiteboard.exposable.event.WhiteBoardOption;

import java.util.List;

/**
 * 白板服务类
 * 主要功能：
 * <ol>
 * <li>白板生命周期：初始化创建白板->打开白板->配置白板->销毁白板</li>
 * <li>白板交互功能：添加自定义画布背景、缩放</li>
 * <li>添加文档画布</li>
 * <li>白板回放与录制</li>
 * </ol>
 */
public interface WhiteboardService extends PluginService<WhiteboardEventHandler> {

    /**
     * 创建白板
     * @param configData 创建结果回调
     */
    void crateWhiteBoard(CreateWhiteboardCb configData);

    /**
     * 初始化白板配置，请在调用 {@link #openWhiteBoard(Callback)} 前调用
     * @param configData 初始化白板配置
     */
    void initWhiteBoard(String configData);

    /**
     * 初始化白板配置，请在调用 {@link #openWhiteBoard(Callback)} 前调用；该方法用于在初始化配置时将配置对象传递进来
     *
     * @param configData 初始化白板配置
     * @param option     白板初始化配置对象
     */
    void initWhiteBoard(String configData, WhiteBoardOption option);

    /**
     * 暂停回放
     */
    void pause();

    /**
     * 开始回放
     */
    void start();

    /**
     * 打开白板页面，回调中获得白板 view 以集成到项目方的界面中
     *
     * @param callback 返回白板的 view
     */
    void openWhiteBoard(Callback<View> callback);

    /**
     * 打开白板服务
     * @param url 白板服务参数
     * @param callback 返回打开结果
     */
    void openWhiteboardService(String url, Callback<OpenWhiteboardRsp> callback);

    /**
     * 白板页面暂停时执行该方法
     */
    void onPauseWhiteBoard();

    /**
     * 重新回到白板页面时执行该方法
     */
    void onResumeWhiteBoard();

    /**
     * 销毁白板
     */
    void onDestroyWhiteBoard();

    /**
     * 获取白板 id
     *
     * @return 白板 id
     */
    String getWhiteboardId();

    /**
     * 【缩放】获取当前倍率
     */
    void getScale(Callback<Float> callback);

    /**
     * 【缩放】设置白板缩放倍率
     *
     * @param scale 缩放倍率
     */
    void setScale(float scale, Runnable onfinish);

    /**
     * 【白板背景】添加自定义背景，比如背景图片
     *
     * @param imageUrl 背景图片链接
     */
    void addBackgroundImage(String imageUrl);

    /**
     * 【添加画布】一次性批量添加画布
     *
     * @param originImageUrls 文档原始图片链接
     */
    @Deprecated
    void addScenesSyncWithBackgroundUrls(List<String> originImageUrls);

    /**
     * 【添加画布】一次性批量添加画布
     *
     * @param originImageUrls 文档原始图片链接
     */
    void addScenesSyncWithBackgroundUrls(String docType, List<String> originImageUrls);

    /**
     * 【白板回放】跳转到指定时间
     *
     * @param time 目标时间
     */
    void stepTo(long time, Callback<Void> callback);

    /**
     * 获取画板的文档相关信息
     *
     * @param docId
     * @param callback
     */
    void getWhiteboardPageInfo(String docId, Callback<GetWhiteboardPageInfoRsp> callback);

    /**
     * 刷新画板的文档url
     *
     * @param docUrls
     */
    void refreshDocUrlList(List<String> docUrls);

    /**
     * 设置是否处理文档增加逻辑
     *
     * @param action 如果不为空，收到画板的文档添加信息后，将触发该逻辑；
     *               为空，不处理，让画板自行添加即可；
     */
    void setAddDocumentAction(@Nullable Runnable action);

    /**
     * Controls whether the whiteboard toolbar is shown, using the int visibility value given.
     */
    void setToolbarVisibility(int visibility);

    /**
     * Places the toolbar on the left or at the bottom of the screen, as ToolbarOrientation allows.
     */
    void setToolbarOrientation(ToolbarOrientation orientation);

    /**
     * Starts recording the whiteboard; the recording response arrives through the callback.
     */
    void startWhiteboardRecording(Callback<StartWhiteboardRecordingRsp> callback);

    /**
     * Stops the recording; the callback carries no value, only success or an error.
     */
    void stopWhiteboardRecording(Callback<Void> callback);

    /**
     * Pauses the recording without ending it; resume with resumeWhiteboardRecording.
     */
    void pauseWhiteboardRecording(Callback<Void> callback);

    /**
     * Resumes a paused recording; the callback carries no value.
     */
    void resumeWhiteboardRecording(Callback<Void> callback);
}
