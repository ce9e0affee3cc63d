package com.aliyun.roompaas.base.inner.module;

import androidx.annotation.h0;

import com.aliyun.roompaas.base.exposable.Callback;
import com.aliyun.roompaas.base.inner.InnerService;

/**
 * 直播能力提供给其它模块的方法
 */
public interface LiveInnerService extends InnerService {

    /**
     * 获取推流地址
     *
     * @param callback 异步回调风格封装方法
     */
    void getPushStreamUrl(@h0 Callback<String> callback);

    /**
     * 上报直播推流状态
     */
    void reportLiveStatus();
}
