/*
 * Drawing-surface contract that AccessFactory hands to each accelerator manager. DefaultAccelerate
 * implements it by forwarding draws to a SurfaceView, showing and wiping that surface on open and
 * hiding it on close.
 */
package com.aliyun.whiteboard.accelerate;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import java.util.List;

/**
 * 画布加速器接口
 */

public interface IWhiteBoardAccelerate {

    View getAccelerateView(Context context);

    void onTouchEventForAccelerate(MotionEvent event);

    /**
     * 清空画布
     */
    void clear();

    void drawFullPath(Path[] path, Paint paint, Rect clipRect);

    void drawPath(Path path, Paint paint);

    void drawPenDoodles(List<List<PointWithPressure>> list, Paint paint, Rect clipRect, DoodleParams doodleParams);

    /**
     * 开启加速功能
     */
    void open();

    /**
     * 关闭加速功能
     */
    void close();
}
