/*
 * Lookup and cleanup helpers that tolerate nulls. Each clear overload skips null or empty input
 * and null items, then either clears references, destroys IDestroyable objects or empties handler
 * queues.
 */
package com.aliyun.whiteboard.utils;

import android.os.Handler;

import java.lang.ref.Reference;
import java.util.Arrays;
import java.util.Collection;

/**
 * 工具类
 */
public class WBUtils {

    public static void clear(Reference<?>... refs) {
        if (refs == null || refs.length == 0) {
            return;
        }
        for (Reference<?> ref : refs) {
            if (ref != null) {
                // After this, getRef on the same reference returns null.
                ref.clear();
            }
        }
    }

    /**
     * 获取软/弱引用对象
     *
     * @param reference
     * @param <O>
     * @return 可能为空
     */
    public static <O> O getRef(Reference<O> reference) {
        return reference != null ? reference.get() : null;
    }

    public static <E> boolean isEmpty(Collection<E> list) {
        return list == null || list.size() == 0;
    }

    /**
     * Delegates to the collection overload. A call with a Handler argument resolves to the Handler
     * overload instead, as in PreviewUrlInterceptor.destroy.
     */
    public static <I extends IDestroyable> void clear(I... destroyables) {
        clear(Arrays.asList(destroyables));
    }

    public static <I extends IDestroyable> void clear(Collection<I> destroyables) {
        if (destroyables == null || destroyables.size() == 0) {
            return;
        }

        for (I destroyable : destroyables) {
            if (destroyable != null) {
                destroyable.destroy();
            }
        }
    }

    public static void clear(Handler... handlers) {
        if (handlers == null || handlers.length == 0) {
            return;
        }

        for (Handler handler : handlers) {
            if (handler != null) {
                // A null token removes every pending callback and message posted to this handler.
                handler.removeCallbacksAndMessages(null);
            }
        }
    }
}
