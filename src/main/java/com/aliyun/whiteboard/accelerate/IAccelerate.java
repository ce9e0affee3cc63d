/*
 * Contract for the accelerator that AccessFactory builds. An implementation supplies a view,
 * reports handwriting and selection results as strings through DrawableListener, and receives
 * shapes and pen settings. It also decides through onContainerTouchEvent whether it handles a
 * container's touch event.
 */
package com.aliyun.whiteboard.accelerate;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

/**
 *
 * 加速器接口
 *
 */

public interface IAccelerate {
    /**
     * 手写笔迹回传时的 callback
     */
    interface DrawableListener {
        void done(String base64Str);
        //选中内容返回
        void sendSelection(String base64Str);
    }

    View getAccelerateView(Context context);

    /**
     * 关闭加速功能
     */
    void close();


    /**
     * The listener set here receives done and sendSelection callbacks.
     */
    void setDrawableListener(DrawableListener drawableListener);

    void prepare();

    void clear();

    void onShapeAdded(String s);

    // for doodles
    void setScaleValue(float scaleValue);

    void setPenStokeWidth(int width);

    void setPenStokeColor(String color);

    void setDoodleParams(DoodleParams params);

    void setBrush(String brush);

    void setNativeSampleRate(int freq);

    // 设置笔锋消失时间
    void setNativeDisapearTime(int time);

    void setDevicePixelRatio(float ratio);

    boolean onContainerTouchEvent(MotionEvent event);
}
