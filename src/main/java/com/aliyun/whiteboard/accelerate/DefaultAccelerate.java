/*
 * Draws ink onto a transparent SurfaceView that sits above the window, so the strokes can be shown
 * without redrawing the main view. The outer class creates the surface lazily in getAccelerateView
 * and forwards clear, open, close and the draw calls to it. Each forward except drawPenDoodles
 * does nothing until the surface exists, so getAccelerateView must run before drawPenDoodles. Each
 * draw locks the holder's canvas, wipes it to transparent, draws, and posts in a finally block, so
 * a new frame replaces the previous one.
 */
package com.aliyun.whiteboard.accelerate;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import java.util.List;

/**
 * 画布加速器
 */

public class DefaultAccelerate implements IWhiteBoardAccelerate {
    /**
     * Null until the first getAccelerateView call; that instance is reused afterwards.
     */
    private WhiteBoardSurface mSurface;

    @Override
    public void clear() {
        if (mSurface != null) {
            // Shows the surface again in case close hid it, then wipes it; open does the same.
            mSurface.setVisibility(View.VISIBLE);
            mSurface.clear();
        }
    }

    /**
     * Touch input is ignored here; what appears on screen comes only from the draw calls.
     */
    @Override
    public void onTouchEventForAccelerate(MotionEvent event) {

    }

    @Override
    public void drawFullPath(Path[] path, Paint paint, Rect clipRect) {
        if (mSurface != null) {
            mSurface.drawFullPath(path, paint, clipRect);
        }
    }

    @Override
    public void drawPath(Path path, Paint paint) {
        if (mSurface != null) {
            mSurface.drawPath(path, paint);
        }
    }

    @Override
    public void drawPenDoodles(List<List<PointWithPressure>> list, Paint paint, Rect clipRect, DoodleParams doodleParams) {
        // Dereferences mSurface with no null check, so getAccelerateView must have been called
        // first.
        mSurface.drawPenDoodles(list, paint, clipRect, doodleParams);
    }

    @Override
    public View getAccelerateView(Context context) {
        // Any later context is ignored and the first surface is returned.
        if (mSurface == null) {
            mSurface = new WhiteBoardSurface(context);
        }
        return mSurface;
    }

    @Override
    public void open() {
        if (mSurface != null) {
            mSurface.setVisibility(View.VISIBLE);
            mSurface.clear();
        }
    }

    @Override
    public void close() {
        if (mSurface != null) {
            // Hides the surface without wiping it, which is why open wipes it before showing it
            // again.
            mSurface.setVisibility(View.GONE);
        }
    }

    public static class WhiteBoardSurface extends SurfaceView implements SurfaceHolder.Callback {
        private SurfaceHolder mSurfaceHolder;

        public WhiteBoardSurface(Context context) {
            super(context);
            mSurfaceHolder = getHolder();
            mSurfaceHolder.addCallback(this);
            // Keeping the surface on top with a translucent format lets the cleared pixels show
            // the views underneath.
            setZOrderOnTop(true);
            mSurfaceHolder.setFormat(PixelFormat.TRANSLUCENT);
        }

        /**
         * The lifecycle callbacks do nothing; the draw methods cope with a surface that is not
         * ready because lockCanvas then returns null, and they skip drawing.
         */
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
        }

        public void drawPath(Path path, Paint paint) {
            Canvas canvas = mSurfaceHolder.lockCanvas();
            if (canvas != null) {
                try {
                    // CLEAR mode sets the locked area to fully transparent, erasing the previous
                    // frame before the new strokes go on.
                    canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                    // With a clear mask of 0, the filter only adds anti-aliasing and bitmap
                    // filtering to every paint drawn on this canvas.
                    canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
                    canvas.drawPath(path, paint);
                } finally {
                    // Posting in finally releases the canvas lock even if a draw throws.
                    mSurfaceHolder.unlockCanvasAndPost(canvas);
                }
            }
        }

        public void drawFullPath(Path[] paths, Paint paint, Rect clipRect) {
            // Locking with clipRect limits the redraw to that rectangle, so only pixels inside it
            // are cleared and repainted.
            Canvas canvas = mSurfaceHolder.lockCanvas(clipRect);
            if (canvas != null) {
                try {
                    canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                    canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
                    for (Path path : paths) {
                        canvas.drawPath(path, paint);
                    }
                } finally {
                    mSurfaceHolder.unlockCanvasAndPost(canvas);
                }
            }
        }

        public void clear() {
            Canvas canvas = mSurfaceHolder.lockCanvas();
            if (canvas != null) {
                try {
                    canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                } finally {
                    mSurfaceHolder.unlockCanvasAndPost(canvas);
                }
            }
        }

        public void drawPenDoodles(List<List<PointWithPressure>> list, Paint paint, Rect clipRect, DoodleParams doodleParams) {
            Canvas canvas = mSurfaceHolder.lockCanvas();
            // The caller's width is saved because each segment changes the shared paint; the
            // finally block restores it.
            float lineWidth = paint.getStrokeWidth();
            if (canvas != null) {
                try {
                    canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                    canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
                    for (List<PointWithPressure> line : list) {
                        final int count = line.size();
                        long currentTimeMillis = System.currentTimeMillis();
                        // points from the last 20 ms form the tapering tail
                        int sharpIndex = count - 1;
                        // Walks back from the newest point while points are within 20 ms of now.
                        // With 10 points where indices 7 to 9 are recent, sharpIndex stops at 6.
                        // If every point is recent it stops at 0.
                        while (sharpIndex > 0 && currentTimeMillis - line.get(sharpIndex).time <= 20L) {
                            sharpIndex--;
                        }
                        Path path = new Path();
                        // Each inner list must hold at least one point. A one-point list draws
                        // nothing, because the segment loop starts at 1.
                        float prevX = line.get(0).x;
                        float prevY = line.get(0).y;
                        PointWithPressure point;
                        for (int i = 1; i < count; i++) {
                            point = line.get(i);
                            // Each segment is a separate path, so each one can get its own stroke
                            // width.
                            path.reset();
                            path.moveTo(prevX, prevY);
                            path.lineTo(point.x, point.y);
                            if (i > sharpIndex) {
                                // Tail width shrinks linearly toward the last point. With count 10
                                // and sharpIndex 6, the factor is 3/4 at i=7, 2/4 at i=8 and 1/4
                                // at i=9, each multiplied by pressure and the base width.
                                paint.setStrokeWidth(point.pressure * (count - i) * 1.0f / (count - sharpIndex) * lineWidth);
                            } else {
                                paint.setStrokeWidth(point.pressure * lineWidth);
                            }
                            canvas.drawPath(path, paint);
                            // The next segment starts where this one ended, so the segments join
                            // into one stroke.
                            prevX = point.x;
                            prevY = point.y;
                        }
                    }
                } finally {
                    mSurfaceHolder.unlockCanvasAndPost(canvas);
                    // Leaves the caller's paint at its original width rather than the last tapered
                    // value.
                    paint.setStrokeWidth(lineWidth);
                }
            }
        }
    }
}
