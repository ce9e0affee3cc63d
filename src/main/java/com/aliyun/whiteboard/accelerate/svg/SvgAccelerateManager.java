/*
 * Turns touch input into a smoothed freehand stroke that is drawn natively through the adaptor and
 * mirrored as an SVG path string for the web whiteboard. A down event starts a new id, Path and
 * string. Each move that passes the sample threshold appends a quadratic segment to both, widens a
 * dirty rectangle, redraws and sends an incremental selection command. An up event sends the
 * finished shape and parks a copy of its Path in mPendingPath, where it keeps being redrawn with
 * later strokes until onShapeAdded, or the delayed message it posts, removes it by id. Touch
 * coordinates are device pixels; the string carries them divided by the pixel ratio and scale.
 */
package com.aliyun.whiteboard.accelerate.svg;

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
import com.aliyun.whiteboard.utils.L;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public class SvgAccelerateManager implements IAccelerate {

    private Paint mPaint = new Paint();
    private Path mFullPath = new Path();
    private Path mPath = new Path();

    /**
     * Stroke width in web units; the paint uses mStokeWidthPixel, which is derived from this, the
     * scale and the pixel ratio.
     */
    private int mStokeWidth = 6;
    private float mDevicePixelRatio = 1.5f;
    /**
     * Minimum movement, in web units before the pixel ratio is applied, that a move event needs on
     * either axis to add a segment.
     */
    private int mTh = 4;
    /**
     * Milliseconds before the second removal posted by onShapeAdded; setNativeDisapearTime keeps
     * it at 50 or more.
     */
    private int mDelay = 50;
    private int mStokeColor = Color.rgb(0x00, 0x80, 0x00);
    private String mStokeColorString = "#008000";
    private float mScaleValue = 1;
    private float mStokeWidthPixel = 10f;
    private Handler mHandler = new RemovePeddingHandler();
    private final static int MSG_SHAPE_ADDED = 221;
    private long mIndex = 1;
    /**
     * Counts the selection commands sent for the current stroke; it is reset to 0 on up.
     */
    private long mSelectionNo = 0;
    private StringBuffer mSB;//当前生成的线
    private float mLastX;
    private float mLastY;
    private float mNewX;
    private float mNewY;
    private float mLastOpX;
    /**
     * Bounds of every sample and midpoint of the current stroke, in device pixels; the box only
     * grows until the next down.
     */
    private float mDirtyLeft, mDirtyTop, mDirtyRight, mDirtyBottom;
    private String mCurrentId;
    private DrawableListener mDrawableListener;
    IWhiteBoardAccelerate mAdaptor;
    /**
     * Finished strokes keyed by shape id, kept so each redraw still shows them until the
     * whiteboard confirms the shape.
     */
    private Map<String,Path> mPendingPath= new HashMap<>();

    public SvgAccelerateManager(IWhiteBoardAccelerate adaptor) {
        this.mAdaptor = adaptor;
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mStokeWidth * mDevicePixelRatio * mScaleValue);
        mPaint.setAntiAlias(true);
        mPaint.setFilterBitmap(true);
        mPaint.setDither(true);
        mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
        mPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setColor(mStokeColor);
    }

    /**
     * Rounds to 1/10000 of a web unit while staying in device pixels: with ratio 2 and a =
     * 3.14159, 15707.95 rounds to 15708, giving 1.5708 and then 3.1416.
     */
    private float convertTo4f(float a) {
        return Math.round(a * 10000 / mDevicePixelRatio) / 10000f * mDevicePixelRatio;
    }

    /**
     * Converts a device-pixel value to unscaled web units with four decimals; Locale.US keeps the
     * decimal point a dot, so ratio 1.5, scale 1 and a = 30 give "20.0000".
     */
    private String convertToWebNumber(float a) {
        return String.format(Locale.US, "%.4f", a / mDevicePixelRatio / mScaleValue);
    }

    @Override
    public void clear() {
        mPendingPath.clear();
        mAdaptor.clear();
    }


    @Override
    public void close() {
        mAdaptor.close();
    }

    @Override
    public View getAccelerateView(Context context) {
        return mAdaptor.getAccelerateView(context);
    }

    @Override
    public boolean onContainerTouchEvent(MotionEvent motionEvent) {
        // The adaptor sees every event before stroke handling runs.
        mAdaptor.onTouchEventForAccelerate(motionEvent);
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                handleTouchDown(motionEvent);
                break;
            }
            case MotionEvent.ACTION_MOVE:{
                // Before any stroke has been started, a move opens one at the current point
                // instead of appending to it.
                if(mSB == null){
                    handleTouchDown(motionEvent);
                }else{
                    handleTouchMove(motionEvent);
                }
                break;
            }
            case MotionEvent.ACTION_UP:{
                // An up event with no stroke started yet is ignored.
                if(mSB != null){
                    handleTouchUp(motionEvent);
                }
                break;
            }
        }
        return false;
    }

    @Override
    public void onShapeAdded(String shapeId) {
        // Drops the parked path now and posts a second removal of the same id after mDelay ms.
        // RemovePeddingHandler handles it on the looper of the thread that created the manager.
        mPendingPath.remove(shapeId);
        mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SHAPE_ADDED,shapeId),mDelay);
    }

    @Override
    public void prepare() {
        // Forgets strokes parked in any earlier session before the adaptor is opened.
        mPendingPath.clear();
        mAdaptor.open();
    }


    @Override
    public void setBrush(String brush) {
        L.i("setBrush:" + brush);
        // Strips two characters from each end of the brush string and splits the rest on commas; a
        // string shorter than four characters makes substring throw.
        String[] brushProperties = brush.substring(2, brush.length() - 2).split(",");
        for (String p : brushProperties) {
            // strokeWidth is tested first because any property containing it also contains stroke
            // and would otherwise be read as a colour.
            if (p.contains("strokeWidth")) {
                // The value arrives wrapped in two escape or quote characters per side, as the
                // colour does.
                String widthString = p.substring(p.indexOf(':') + 1);
                // A non-integer width throws NumberFormatException, and any properties earlier in
                // this call stay applied.
                mStokeWidth = Integer.parseInt(widthString.substring(2, widthString.length() - 2));
                mStokeWidthPixel = convertTo4f(mStokeWidth * mScaleValue) * mDevicePixelRatio;
                mPaint.setStrokeWidth(mStokeWidthPixel);
            } else if (p.contains("stroke")) {
                String colorString = p.substring(p.indexOf(':') + 1);
                // Color.parseColor throws IllegalArgumentException for an unknown colour, before
                // mStokeColorString is updated.
                mStokeColor = Color.parseColor(colorString.substring(2, colorString.length() - 2));
                mStokeColorString = colorString.substring(2, colorString.length() - 2);
                mPaint.setColor(mStokeColor);
            }
        }
    }

    @Override
    public void setDevicePixelRatio(float devicePixelRatio) {
        mDevicePixelRatio = devicePixelRatio;
        // With width 6, scale 1 and ratio 1.5, convertTo4f(6) returns 6.0 and the paint width
        // becomes 9 device pixels.
        mStokeWidthPixel = convertTo4f(mStokeWidth * mScaleValue) * mDevicePixelRatio;
        mPaint.setStrokeWidth(mStokeWidthPixel);
    }

    @Override
    public void setDrawableListener(IAccelerate.DrawableListener listener) {
        mDrawableListener = listener;
    }

    @Override
    public void setDoodleParams(DoodleParams params){
    }

    @Override
    public void setNativeDisapearTime(int time) {
        // Values under 50 are ignored and the previous delay stays.
        if(time >=50){
            mDelay = time;
        }
    }

    @Override
    public void setNativeSampleRate(int rate) {
        // Negative rates are ignored; 0 lets any movement greater than zero add a segment.
        if(rate >=0){
            mTh = rate;
        }
    }

    @Override
    public void setPenStokeColor(String color) {
        // For a colour string Color.parseColor cannot read, this throws IllegalArgumentException
        // and leaves all three fields unchanged.
        mStokeColor = Color.parseColor(color);
        mStokeColorString = color;
        mPaint.setColor(mStokeColor);

    }

    @Override
    public void setPenStokeWidth(int width) {
        mStokeWidth = width;
        mStokeWidthPixel = convertTo4f(mStokeWidth * mScaleValue) * mDevicePixelRatio;
        mPaint.setStrokeWidth(mStokeWidthPixel);

    }

    @Override
    public void setScaleValue(float scaleValue) {
        L.i("setScaleValue:" + scaleValue);
        mScaleValue = scaleValue;
        mStokeWidthPixel = convertTo4f(mStokeWidth * mScaleValue) * mDevicePixelRatio;
        mPaint.setStrokeWidth(mStokeWidthPixel);
    }

    private void handleTouchDown(MotionEvent event){
        //reset params
        mFullPath.reset();
        mSB = new StringBuffer();
        // Each stroke gets a new 32-character hex id from a random UUID with the hyphens removed.
        mCurrentId = UUID.randomUUID().toString().replaceAll("-","");
        //calculate dirty area
        mLastX = Math.round(event.getX() / mDevicePixelRatio) * mDevicePixelRatio;
        mDirtyLeft = mLastX;
        mDirtyRight = mLastX;
        mLastY = Math.round(event.getY() / mDevicePixelRatio) * mDevicePixelRatio;
        mDirtyTop = mLastY;
        mDirtyBottom = mLastY;

        mFullPath.moveTo(convertTo4f(mLastX),convertTo4f(mLastY));
        mSB.append("M" + convertToWebNumber(mLastX) + "," + convertToWebNumber(mLastY));
    }

    private void handleTouchMove(MotionEvent event) {
        mNewX = Math.round(event.getX() / mDevicePixelRatio) * mDevicePixelRatio;
        mNewY = Math.round(event.getY() / mDevicePixelRatio) * mDevicePixelRatio;
        // Smaller moves are dropped without updating the last point, so they add up until one axis
        // passes mTh times the ratio; with the defaults 4 and 1.5 that means more than 6 pixels.
        if (Math.abs(mNewX - mLastX) > mTh * mDevicePixelRatio ||
                Math.abs(mNewY - mLastY) > mTh * mDevicePixelRatio) {
            // midpoint between the previous and the new point, end of the quadratic segment
            float midX = (mLastX + mNewX) / 2;
            float midY = (mLastY + mNewY) / 2;

            // The previous sample is the control point and the midpoint is the end, so each
            // segment starts where the last one ended and corners become curves.
            mFullPath.quadTo(convertTo4f(mLastX),
                    convertTo4f(mLastY),
                    convertTo4f(midX),
                    convertTo4f(midY));
            // The string records the same segment as Q control,end in web units, keeping the Path
            // and the string point for point in step.
            mSB.append(" Q" + convertToWebNumber(mLastX) + "," + convertToWebNumber(mLastY) + "," + convertToWebNumber((mLastX + mNewX) / 2) + "," + convertToWebNumber((mLastY + mNewY) / 2));
            mLastX = mNewX;
            mLastY = mNewY;
            // The control point was already included as the previous sample, so only the new point
            // and the midpoint can widen the rectangle.
            mDirtyTop = mDirtyTop < mLastY ? mDirtyTop : mLastY;
            mDirtyBottom = mDirtyBottom > mLastY ? mDirtyBottom : mLastY;
            mDirtyLeft = mDirtyLeft < mLastX ? mDirtyLeft : mLastX;
            mDirtyRight = mDirtyRight > mLastX ? mDirtyRight : mLastX;
            mDirtyTop = mDirtyTop < midY ? mDirtyTop : midY;
            mDirtyBottom = mDirtyBottom > midY ? mDirtyBottom : midY;
            mDirtyLeft = mDirtyLeft < midX ? mDirtyLeft : midX;
            mDirtyRight = mDirtyRight > midX ? mDirtyRight : midX;
            // Padding by the stroke width covers the line's thickness; top and left are clamped at
            // 0 so the rectangle never starts at a negative coordinate.
            float top = mDirtyTop > mStokeWidthPixel ? mDirtyTop - mStokeWidthPixel : 0;
            float left = mDirtyLeft > mStokeWidthPixel ? mDirtyLeft - mStokeWidthPixel : 0;
            float right = mDirtyRight + mStokeWidthPixel;
            float bottom = mDirtyBottom + mStokeWidthPixel;

            myDraw(new Rect((int) left, (int) top, (int) right, (int) bottom));
            // Each accepted segment sends the whole path so far, tagged with a count that starts
            // at 0 for the stroke.
            if(mDrawableListener != null){
                PathShape shape = new PathShape(mCurrentId,0,0,0,0,"path","none",mSB.toString(),mStokeColorString,mStokeWidth);
                String command = shape.toSelectionCommand(mSelectionNo++);
                mDrawableListener.sendSelection(command);
            }
        }
    }

    private void handleTouchUp(MotionEvent event){
        if(mDrawableListener!= null){
            // Without a listener, nothing is sent or parked and the selection count is not reset.
            mSelectionNo = 0;
            PathShape shape = new PathShape(mCurrentId,0,0,0,0,"path","none",mSB.toString(),mStokeColorString,mStokeWidth);
            String command = shape.toAddShapCommand();
            mDrawableListener.done(command);
            // A copy is parked because mFullPath is reset here and reused by the next stroke.
            mPendingPath.put(mCurrentId, new Path(mFullPath));
            mFullPath.reset();
        }
    }

    private Runnable mTouchUpRunnable = new Runnable() {
        @Override
        public void run() {
            // Clears the adaptor, then redraws each parked path and finally the current one with
            // the shared paint.
            mAdaptor.clear();
            for(Path path:mPendingPath.values()){
                mAdaptor.drawPath(path,mPaint);
            }
            mAdaptor.drawPath(mFullPath,mPaint);
        }
    };

    /**
     * 绘制画布中的线，每次绘制，会丢弃上次的绘制结果，有点浪费性能
     */
    private void myDraw(Rect rect) {
        // One slot for each parked path plus one for the current stroke, which goes last.
        Path paths[] = new Path[mPendingPath.values().size()+1];
        int i = 0;
        for(Path path:mPendingPath.values()){
            paths[i++] = path;
        }
        paths[i++] = mFullPath;
        mAdaptor.drawFullPath(paths, mPaint, rect);
    }

    private class RemovePeddingHandler extends Handler{
        @Override
        public void handleMessage(Message msg) {
            // Messages of other kinds only reach the base Handler.
            if(msg.what == MSG_SHAPE_ADDED ){
                mPendingPath.remove(msg.obj);
            }
            super.handleMessage(msg);
        }
    }
}
