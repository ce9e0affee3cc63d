package com.aliyun.roompaas.whiteboard.exposable.event;

import java.io.Serializable;

/**
 * 白板初始化配置对象
 */
public class WhiteBoardOption implements Serializable {

    /**
     * 是否为回放状态
     */
    public boolean replay = false;

    /**
     * 白板回放id
     */
    public String recordId;
    /**
     * 回放环境
     */
    public String replayEnv;

    /**
     * 同步模式
     */
    public int syncMode = 1;

    /**
     * 强制同步
     */
    public boolean forceSync = false;

    /**
     * 文档拟合模式
     */
    public int fitMode = 1;

    /**
     * 是否支持缩放
     */
    public boolean pinchable = true;

    /**
     * 是否展示加载动画
     */
    public boolean showLoading = false;
}
