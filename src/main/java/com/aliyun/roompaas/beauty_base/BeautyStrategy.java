/*
 * Holds a single shared beauty panel view and mounts it into a caller's container, building it by
 * reflection on first use and moving the same instance between containers afterwards. The view is
 * kept only through a weak reference, so once nothing else holds it, the next setUp builds a fresh
 * one; clear drops that reference.
 */
package com.aliyun.roompaas.beauty_base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.aliyun.roompaas.base.IClear;
import com.aliyun.roompaas.base.log.Logger;
import com.aliyun.roompaas.base.util.Utils;
import com.aliyun.roompaas.live.BeautyInterface;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.lang.reflect.Constructor;

/**
 * 美颜策略
 */
public enum BeautyStrategy implements IClear {
    INSTANCE;

    public static final String TAG = "BeautyStrategy";
    private Reference<View> viewRef;

    public boolean isBeautyInvalid() {
        // Only the implementation class is checked here; the panel view class is resolved
        // separately in setUp.
        Class<BeautyInterface> impl = BeautyCompat.forValidBeautyImpl();
        if (impl != null) {
            Logger.i(TAG, "isBeautyInvalid: " + impl);
            return false;
        }
        Logger.i(TAG, "isBeautyInvalid: true");
        return true;
    }

    public void setUp(ViewGroup container) {
        setUp(container, null);
    }

    public void setUp(ViewGroup container, @Nullable IBeautyOptUpdate beautyUpdater) {
        if (container == null || container.getContext() == null) {
            Logger.e(TAG, "setUp: end--invalid param: null");
            return;
        }

        Class<View> viewClass = BeautyCompat.forValidBeautyView();
        if (viewClass == null) {
            Logger.e(TAG, "setUp: end--invalid param: no valid view class");
            return;
        }

        // A view still alive from an earlier call is moved rather than rebuilt, so it keeps its
        // state.
        View view = Utils.getRef(viewRef);
        if (view == null) {
            try {
                final Constructor<View> constructor = viewClass.getConstructor(Context.class);
                final Context context = container.getContext();
                view = constructor.newInstance(context);
                // The updater is attached only to a newly built view, so a reused view keeps the
                // updater it got before.
                if (view instanceof IBeautyOptionHolder && beautyUpdater != null) {
                    ((IBeautyOptionHolder) view).setBeautyUpdater(beautyUpdater);
                }
            } catch (Throwable t) {
                Logger.e(TAG, "setUp: end--exception: " + t);
                return;
            }
        } else {
            // Adding a view to a parent it already has would throw, so this case returns early.
            if (view.getParent() == container) {
                Logger.e(TAG, "setUp: end--invalid param: already added");
                return;
            }
            // A view with a parent cannot be added elsewhere, so it is detached from its previous
            // container first.
            BeautyCompat.removeSelfSafely(view);
        }
        container.addView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // Saved only after addView, when the container holds the strong reference that keeps the
        // view alive.
        viewRef = new WeakReference<>(view);
    }

    @Override
    public void clear() {
        Utils.clear(viewRef);
    }
}
