/*
 * Base for destroyable objects: destroy() marks the object as destroyed, and subclasses check
 * isDestroyed() to skip work afterwards.
 */
package com.aliyun.roompaas.base;

import androidx.annotation.CallSuper;

import java.util.concurrent.atomic.AtomicBoolean;

public class BaseDestroy implements IDestroyable {

    // 标记是否已经销毁
    private final AtomicBoolean isDestroyed = new AtomicBoolean(false);

    protected boolean isDestroyed() {
        return this.isDestroyed.get();
    }

    /**
     * 销毁操作, 标记为已销毁; 子类覆写时需调用此方法
     */
    @Override
    @CallSuper
    public void destroy() {
        // This is the only place the flag is set, so an override that skips super leaves
        // isDestroyed() false.
        this.isDestroyed.set(true);
    }
}
