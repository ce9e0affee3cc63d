/*
 * Turns touch events into a smoothed, pressure-weighted stroke that is drawn locally through the
 * IWhiteBoardAccelerate adaptor and also serialised into JavaScript commands for a
 * DrawableListener. onContainerTouchEvent sends each event to handleTouchDown, handleTouchMove or
 * handleTouchUp, which share mPoints, mPressureList, the last-point fields and the dirty
 * rectangle. Each accepted move adds quadratic Bézier points with a speed-derived pressure,
 * redraws the pending strokes plus the live one inside the dirty rectangle, and sends a selection
 * command. Touch-up stores a tapered copy of the stroke in mPenddingPath under its id and sends an
 * add-shape command. That copy stays on screen until onShapeAdded posts a delayed message that
 * removes it.
 */
package com.aliyun.whiteboard.accelerate.doodle;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;

import com.aliyun.whiteboard.accelerate.DoodleParams;
import com.aliyun.whiteboard.accelerate.IAccelerate;
import com.aliyun.whiteboard.accelerate.IWhiteBoardAccelerate;
import com.aliyun.whiteboard.accelerate.PointWithPressure;
import com.aliyun.whiteboard.utils.L;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * 涂鸦Adapt类.
 */

public class DoodleAccelerateManager implements IAccelerate {

    /**
     * Message code used by RemovePeddingHandler to drop a stroke from mPenddingPath once the board
     * has added it.
     */
    private static final int MSG_SHAPE_ADDED = 221;
    private StringBuffer mSB;
    private Paint mPaint = new Paint();
    private Path mFullPath = new Path();
    private String mCurrentId;
    /**
     * Stroke width in board units; the on-screen width in mStokeWidthPixel is this value times
     * mScaleValue times mDevicePixelRatio.
     */
    private int mStokeWidth = 6;
    private float mDevicePixelRatio = 1.5f;
    private float mLastX;
    private float mLastY;
    private float mLastOpX;
    private long mLastTime;
    /**
     * Movement threshold in board units; a move must exceed mTh * mDevicePixelRatio on either axis
     * before a point is added.
     */
    private int mTh = 4;
    /**
     * Delay in milliseconds between onShapeAdded and removal of the pending stroke;
     * setNativeDisapearTime keeps it at 50 or more.
     */
    private int mDelay = 50;
    private DrawableListener mDrawableListener;
    private int mStokeColor = Color.rgb(0, 128, 0);
    private String mStokeColorString = "#008000";
    private float mScaleValue = 1.0f;
    private float mStokeWidthPixel = 1.0f * 10;
    private float mNewX;
    private float mNewY;
    private long mNewTime;
    private float mDirtyRight;
    private float mDirtyLeft;
    private float mDirtyBottom;
    private float mDirtyTop;
    private Handler mHandler = new RemovePeddingHandler();
    private List<PointWithPressure> mPoints = new ArrayList<PointWithPressure>();
    private List<Double> mPressureList = new ArrayList<Double>();
    /**
     * Finished strokes keyed by shape id, kept and redrawn until the board confirms them through
     * onShapeAdded.
     */
    private Map<String, List<PointWithPressure>> mPenddingPath = new HashMap<String, List<PointWithPressure>>();
    private int mIndex = 1;
    /**
     * Sequence number sent with each selection command; it is reset to 0 on touch-up.
     */
    private int mSelectionNo = 0;
    private DoodleParams mP = new DoodleParams();

    private Runnable mTouchUpRunnable = new Runnable() {
        @Override
        public void run() {
            mAdaptor.clear();
            mAdaptor.drawPath(mFullPath, mPaint);
        }
    };

    IWhiteBoardAccelerate mAdaptor;

    public DoodleAccelerateManager(IWhiteBoardAccelerate adapt) {
        mAdaptor = adapt;
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mStokeWidth * mDevicePixelRatio * mScaleValue);
        mPaint.setAntiAlias(true);
        mPaint.setFilterBitmap(true);
        mPaint.setDither(true);
        mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
        mPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setColor(mStokeColor);
    }

    /// 生成插值点 //////////////////////////////////////////////////////////////////////

    private double caculatePressure() {
        // Speed is distance per millisecond, or the raw distance when under 1 ms has passed, so a
        // zero interval never divides by zero.
        double dis = Math.sqrt((mLastX - mNewX) * (mLastX - mNewX) + (mLastY - mNewY) * (mLastY - mNewY));
        double speed = mNewTime - mLastTime >= 1 ? dis / (mNewTime - mLastTime) : dis;
        speed = Math.max(0, speed - mP.normalPenSpeedOffset);
        // 2 * (1 - sigmoid(k * speed)) gives 1.0 at speed 0 and falls towards 0 as speed grows, so
        // faster strokes are thinner.
        mPressureList.add(2 * (1 - 1 / (1 + Math.exp(-mP.velocityCoefficient * speed))));
        int size = (mPressureList.size() > mP.smoothSeekCount) ?
                mP.smoothSeekCount : mPressureList.size();
        double totalPrNow = 0.0D;
        for (int i = 0; i < size; i++) {
            totalPrNow += mPressureList.get(mPressureList.size() - 1 - i);
        }
        // Average of the newest smoothSeekCount pressures, capped at 1; for example, values 1.0,
        // 0.8 and 0.6 give 0.8.
        double d1 = Math.min(totalPrNow / size, 1);
        return d1;
    }

    /**
     * 以上一个点为起点、(lastX, lastY)为控制点、与当前点的中点为终点，按二次贝塞尔曲线插值
     */

    private void generateInterpolatedPoints(float lastX, float lastY, float currentX, float currentY,
                                            float currentPressure, long time) {

        // The first point is stored unchanged, because a curve needs a previous point as its
        // start.
        if (mPoints.size() == 0) {
            mPoints.add(new PointWithPressure(currentX, currentY, currentPressure, time));
        } else {
            // 起点
            float startX = mPoints.get(mPoints.size() - 1).x;
            float startY = mPoints.get(mPoints.size() - 1).y;
            // 前一点的压力值
            float lastPressure = mPoints.get(mPoints.size() - 1).pressure;
            // 结束点
            currentX = (lastX + currentX) / 2;
            currentY = (lastY + currentY) / 2;

            // 插值点数计算
            int n = estimateInterpolatePointCount(startX, startY, lastX, lastY, currentX, currentY);
            float a, b, c;
            for (int i = 0; i < n; i++) {
                // t runs over 1/n to 1, never 0, so the start point already in the list is not
                // added twice and the last point lands exactly on the midpoint.
                float t = (i + 1.0f) / n;
                float subT = 1f - t;
                a = subT * subT;
                b = subT * t * 2f;
                c = t * t;
                mPoints.add(new PointWithPressure(a * startX + b * lastX + c * currentX, a
                        * startY + b * lastY + c * currentY, lastPressure + t * (currentPressure - lastPressure), time));
            }
        }
    }

    private int estimateInterpolatePointCount(float lastX, float lastY, float ctrlX, float ctrlY, float currentX,
                                              float currentY) {
        // 下面是笔的抗抖动策略
        float angle = (float) getTwoLineAngle(lastX, lastY, ctrlX, ctrlY, currentX, currentY);
        double dis = Math.sqrt((lastX - currentX) * (lastX - currentX) + (lastY - currentY) * (lastY - currentY));
        int n;
        // An angle of 180 at the control point means a straight run, and short runs need few
        // points; with ratio 1.5 and no straight run, a 10 px span gives 4 points and a 90 px span
        // gives 5.
        if (Math.round(angle) == 180 || dis < 3 * mDevicePixelRatio) {
            n = 2;
        } else if (Math.round(angle) == 179 || dis <= 5 * mDevicePixelRatio) {
            n = 3;
        } else if (dis > 50 * mDevicePixelRatio) {
            n = 5;
        } else {
            n = 4;
        }
        return n;
    }

    private double getTwoLineAngle(float lastPointX, float lastPointY, float pointX, float pointY, float curPointX,
                                   float curPointY) {
        // 余弦定理求 point 处的夹角（角度制）
        float dx = lastPointX - curPointX;
        float dy = lastPointY - curPointY;
        float dx1 = lastPointX - pointX;
        float dy1 = lastPointY - pointY;
        float dist1Sq = dx1 * dx1 + dy1 * dy1;
        float dx2 = pointX - curPointX;
        float dy2 = pointY - curPointY;
        float dist2Sq = dx2 * dx2 + dy2 * dy2;
        float product = dist1Sq * dist2Sq;

        // Law of cosines: cos = (a² + b² − c²) / 2ab, where c is the start-to-end distance; if
        // either leg has zero length, the angle is taken as 180 degrees.
        double angle = product <= 0 ? Math.PI
                : Math.acos((dist1Sq + dist2Sq - (dx * dx + dy * dy)) / 2f / Math.sqrt(product));
        return (angle * 180 / Math.PI);
    }

    private String getPointPath(List<PointWithPressure> tempInsertList) {
        mSB = new StringBuffer();
        mSB.append("[");

        // Builds the point array as JSON with backslash-escaped quotes, so the text can sit inside
        // the quoted argument of a JavaScript call.
        int size = mPoints.size();
        long now = System.currentTimeMillis();
        // 找到最近 sharpTime 内的点之前的index，其后的点需要减压力
        int j;

        // Walks back from the last point while points are within sharpTime of now; j ends at the
        // last older point, and never goes below 0.
        for (j = size - 1; j > 0 && now - mPoints.get(j).time <= mP.sharpTime; j--) {
        }

        for (int i = 0; i < size; i++) {
            PointWithPressure point = mPoints.get(i);
            if (i == 0) {
                // 起始点压力为0.5
                mSB.append("{\\\"x\\\":" + convertToWebNumber(point.x) + ",\\\"y\\\":" + convertToWebNumber(point.y) + ",\\\"pressure\\\":" + point.pressure / 2f + "}");
                if (tempInsertList != null) {
                    tempInsertList.add(i, new PointWithPressure(point));
                }
            } else if (i > j) {
                // 线条末端压力逐渐减小（越靠近终点越小）
                mSB.append(",{\\\"x\\\":" + convertToWebNumber(point.x) + ",\\\"y\\\":" + convertToWebNumber(point.y) + ",\\\"pressure\\\":" + point.pressure * (size - i) * 1f / (size - j) / 2f + "}");
                if (tempInsertList != null) {
                    PointWithPressure pressure = new PointWithPressure(point);
                    pressure.pressure = point.pressure * (size - i) * 1f / (size - j);
                    tempInsertList.add(i, pressure);
                }
            } else {
                mSB.append(",{\\\"x\\\":" + convertToWebNumber(point.x) + ",\\\"y\\\":" + convertToWebNumber(point.y) + ",\\\"pressure\\\":" + point.pressure / 2f + "}");
                if (tempInsertList != null) {
                    tempInsertList.add(i, new PointWithPressure(point));
                }
            }
        }
        mSB.append("]");
        return mSB.toString();
    }

    /**
     * Rounds the value to four decimals in board units and scales it back; with ratio 1.5, 10
     * becomes 6.6667 * 1.5 = 10.00005.
     */
    private float convertTo4f(float a) {
        int i = Math.round(10000 * a / mDevicePixelRatio);
        float v = i / 10000f;
        return mDevicePixelRatio * v;
    }

    private String convertToWebNumber(float a) {
        // Converts screen pixels to board units; Locale.US keeps the decimal separator a dot. For
        // example, 30 with ratio 1.5 and scale 2 gives "10.0000".
        return String.format(Locale.US, "%.4f", a / mDevicePixelRatio / mScaleValue);
    }

    private void handleTouchDown(MotionEvent event) {
        mPoints.clear();
        mPressureList.clear();

        // The stroke id is a random UUID without dashes, used both for the board commands and as
        // the key in mPenddingPath.
        mCurrentId = UUID.randomUUID().toString().replaceAll("-", "");
        // Coordinates are snapped to multiples of mDevicePixelRatio, and the dirty rectangle
        // collapses to this single point.
        mLastX = Math.round(event.getX() / mDevicePixelRatio) * mDevicePixelRatio;
        mDirtyRight = mLastX;
        mDirtyLeft = mLastX;
        mLastY = Math.round(event.getY() / mDevicePixelRatio) * mDevicePixelRatio;
        mDirtyBottom = mLastY;
        mDirtyTop = mLastY;

        mLastTime = System.currentTimeMillis();
        // Because mPoints was just cleared, this only seeds the first point, with pressure 0.5.
        generateInterpolatedPoints(convertTo4f(mLastX), convertTo4f(mLastY), convertTo4f(mLastX), convertTo4f(mLastY),
                0.5f, mLastTime);
    }

    private void handleTouchMove(MotionEvent event) {
        mNewX = Math.round(event.getX() / mDevicePixelRatio) * mDevicePixelRatio;
        mNewY = Math.round(event.getY() / mDevicePixelRatio) * mDevicePixelRatio;
        mNewTime = System.currentTimeMillis();
        // Moves within the threshold are ignored entirely, so mLastX, mLastY and mLastTime still
        // refer to the last accepted point.
        if (Math.abs(mNewX - mLastX) > mTh * mDevicePixelRatio ||
                Math.abs(mNewY - mLastY) > mTh * mDevicePixelRatio) {
            float midX = (mNewX + mLastX) / 2;
            float midY = (mNewY + mLastY) / 2;
            generateInterpolatedPoints(convertTo4f(mLastX), convertTo4f(mLastY), convertTo4f(event.getX()), convertTo4f(event.getY()),
                    (float) caculatePressure(), mNewTime);
            mLastX = mNewX;
            mLastY = mNewY;
            mLastTime = mNewTime;
            mDirtyTop = mDirtyTop < mLastY ? mDirtyTop : mLastY;
            mDirtyBottom = mDirtyBottom > mLastY ? mDirtyBottom : mLastY;
            mDirtyLeft = mDirtyLeft < mLastX ? mDirtyLeft : mLastX;
            mDirtyRight = mDirtyRight > mLastX ? mDirtyRight : mLastX;
            // The midpoint is included because the curve segment ends there.
            mDirtyTop = mDirtyTop < midY ? mDirtyTop : midY;
            mDirtyBottom = mDirtyBottom > midY ? mDirtyBottom : midY;
            mDirtyLeft = mDirtyLeft < midX ? mDirtyLeft : midX;
            mDirtyRight = mDirtyRight > midX ? mDirtyRight : midX;
            // The box is padded by the stroke width so the round caps are redrawn, and the top and
            // left edges are clamped at 0.
            float top = mDirtyTop > mStokeWidthPixel ? mDirtyTop - mStokeWidthPixel : 0;
            float left = mDirtyLeft > mStokeWidthPixel ? mDirtyLeft - mStokeWidthPixel : 0;
            float bottom = mDirtyBottom + mStokeWidthPixel;
            float right = mDirtyRight + mStokeWidthPixel;

            Rect rect = new Rect((int) left, (int) top, (int) right, (int) bottom);
            myDraw(rect);

            if (mDrawableListener != null) {
                DoodlePathShape shape = new DoodlePathShape(mCurrentId, 0, 0, 0, 0, "path", "none", getPointPath(null),
                        mStokeColorString, mStokeWidth);
                // Each move re-sends the whole point list so far, with an increasing selection
                // number.
                mDrawableListener.sendSelection(shape.toSelectionCommand(mSelectionNo++));
            }
        }
    }

    private void handleTouchUp(MotionEvent event) {
        // Without a listener nothing is stored in mPenddingPath, so the finished stroke is not
        // kept on screen.
        if (mDrawableListener != null) {
            mSelectionNo = 0;
            List<PointWithPressure> tempInsertList = new ArrayList<>();
            DoodlePathShape shape = new DoodlePathShape(mCurrentId, 0, 0, 0, 0, "path", "none", getPointPath(tempInsertList),
                    mStokeColorString, mStokeWidth);
            // The tapered copy is kept rather than mPoints, because the next touch-down clears
            // mPoints.
            mPenddingPath.put(mCurrentId, tempInsertList);
            mDrawableListener.done(shape.toAddShapCommand());
        }
    }

    private void myDraw(Rect rect) {
        List<List<PointWithPressure>> list = new ArrayList<List<PointWithPressure>>();
        // Pending strokes are drawn first and the live stroke last; mPoints is passed as the live
        // list, not a copy.
        list.addAll(mPenddingPath.values());
        list.add(mPoints);
        mAdaptor.drawPenDoodles(list, mPaint, rect, mP);
    }

    /**
     * Runs on the looper of the thread that created the manager, so removals from mPenddingPath
     * happen there; msg.obj is the shape id.
     */
    private class RemovePeddingHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SHAPE_ADDED:
                    mPenddingPath.remove(msg.obj);
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    }
    /// 生成插值点

    /// 实现IAccelerate方法 //////////////////////////////////////////////////////////////////////

    @Override
    public void setPenStokeColor(String color) {
        mStokeColor = Color.parseColor(color);
        mStokeColorString = color;
        mPaint.setColor(mStokeColor);
    }

    @Override
    public void setPenStokeWidth(int width) {
        mStokeWidth = width;
        // Width in pixels is the board width times scale times the ratio; for example, 6 * 1 * 1.5
        // gives 9.
        mStokeWidthPixel = convertTo4f(mStokeWidth * mScaleValue) * mDevicePixelRatio;
        mPaint.setStrokeWidth(mStokeWidthPixel);
    }
    @Override
    public void setDoodleParams(DoodleParams doodleParams) {
        if (doodleParams != null) {
            mP = doodleParams;
        }
    }

    @Override
    public void setScaleValue(float scaleValue) {
        L.i("setScaleValue:" + scaleValue);
        mScaleValue = scaleValue;
        mStokeWidthPixel = convertTo4f(mStokeWidth * mScaleValue) * mDevicePixelRatio;
        mPaint.setStrokeWidth(mStokeWidthPixel);
    }

    @Override
    public void setDrawableListener(DrawableListener listener) {
        mDrawableListener = listener;
    }

    @Override
    public void setNativeSampleRate(int value) {
        // Negative values are ignored; 0 makes every move that changes the coordinates add a
        // point.
        if (value >= 0) {
            mTh = value;
        }
    }

    @Override
    public void setNativeDisapearTime(int value) {
        if (value >= 50) {
            mDelay = value;
        }
    }

    @Override
    public void setBrush(String data) {
        L.i("setBrush:" + data);
        // Drops two characters at each end of the payload, then splits the fields on commas.
        String dataTemp = data.substring(2, data.length() - 2);
        String[] dataTempArray = dataTemp.split(",");
        //\"stroke\":\"1\", \"strokeWidth\":\"1\",\"fillColor\":\"1\", \"type\":\"1\"
        for (String str : dataTempArray) {
            // "strokeWidth" must be tested before "stroke", because any field containing
            // "strokeWidth" also contains "stroke".
            if (str.contains("strokeWidth")) {
                int pos = str.indexOf(':');
                String value = str.substring(pos + 1);
                // substring(2, length - 2) strips the two-character escaped quote on each side of
                // the value.
                mStokeWidth = Integer.parseInt(value.substring(2, value.length() - 2));
                mStokeWidthPixel = convertTo4f(mStokeWidth * mScaleValue) * mDevicePixelRatio;
                mPaint.setStrokeWidth(mStokeWidthPixel);
            } else if (str.contains("stroke")) {
                int pos = str.indexOf(':');
                str = str.substring(pos + 1);
                mStokeColor = Color.parseColor(str.substring(2, str.length() - 2));
                mStokeColorString = str.substring(2, str.length() - 2);
                mPaint.setColor(mStokeColor);
            }
        }
    }

    @Override
    public void clear() {
        // Drops pending strokes so they are not redrawn, then clears the adaptor's surface.
        mPenddingPath.clear();
        mAdaptor.clear();
    }

    @Override
    public void close() {
        mAdaptor.close();
    }

    /**
     * 获取加速绘制的View，便于展示UI
     */
    @Override
    public View getAccelerateView(Context context) {
        return mAdaptor.getAccelerateView(context);
    }

    @Override
    public void prepare() {
        // Starts from an empty pending set each time the adaptor is opened.
        mPenddingPath.clear();
        mAdaptor.open();
    }

    @Override
    public void setDevicePixelRatio(float ratio) {
        mDevicePixelRatio = ratio;
        mStokeWidthPixel = convertTo4f(mStokeWidth * mScaleValue) * mDevicePixelRatio;
        mPaint.setStrokeWidth(mStokeWidthPixel);
    }

    @Override
    public boolean onContainerTouchEvent(MotionEvent event) {
        // The adaptor sees every event before the stroke logic runs.
        mAdaptor.onTouchEventForAccelerate(event);

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                handleTouchDown(event);
                break;
            case MotionEvent.ACTION_MOVE:
                // A move with no stroke started is treated as a touch-down, so the stroke still
                // gets an id and a first point.
                if (mPoints.size() == 0) {
                    handleTouchDown(event);
                } else {
                    handleTouchMove(event);
                }
                break;
            case MotionEvent.ACTION_UP:
                handleTouchUp(event);
                break;
        }
        // Returns false, so the event is not consumed here.
        return false;
    }

    @Override
    public void onShapeAdded(String shapeId) {
        // The pending stroke stays visible for mDelay more milliseconds after the board reports
        // the shape, then the handler removes it.
        mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SHAPE_ADDED, shapeId), mDelay);
    }
    /// 实现IAccelerate方法
}
