/*
 * Contract for objects that prepare rooms for a business type, taking configuration from a
 * BizInitParam subtype and reporting results through Void callbacks; instances are destroyable.
 */
package com.aliyun.roompaas.roombase;

import android.content.Context;

import androidx.annotation.Nullable;

import com.aliyun.roompaas.base.IDestroyable;
import com.aliyun.roompaas.base.exposable.Callback;

/**
 * 房间初始化器
 *
 */
public interface IRoomInitializer<P extends BizInitParam> extends IDestroyable {

    void setBizType(final String bizType);

    void injectConfig(final Context context, final P initParam);

    void init(final Context context, final P initParam, @Nullable final Callback<Void> callback);

    void initAndLogin(final Callback<Void> callback);
}
