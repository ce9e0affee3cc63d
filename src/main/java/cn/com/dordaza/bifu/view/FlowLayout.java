package cn.com.dordaza.bifu.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

/**
 * Lays out children left to right and wraps to a new row when the next child would not fit.
 * Children get MarginLayoutParams, which compute reads.
 */
public class FlowLayout extends ViewGroup {

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 测量孩子的摆放的位置.为每个孩子设置tag
        measureChildren(widthMeasureSpec, heightMeasureSpec);

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // compute stores each child's Rect in its tag, so onLayout depends on onMeasure running
        // first. Child tags are overwritten.
        Map<String, Integer> map = compute(widthSize - getPaddingRight());
        // 模式作为判断标准
        int width = 0;
        int height = 0;
        switch (widthMode) {
            case MeasureSpec.EXACTLY: {
                width = widthSize;
                break;
            }
            case MeasureSpec.AT_MOST: {

                // An UNSPECIFIED width matches neither case, so the width stays 0.
                width = map.get("allChildWidth");
                break;
            }
        }
        switch (heightMode) {
            case MeasureSpec.EXACTLY: {
                height = heightSize;
                break;
            }
            case MeasureSpec.UNSPECIFIED:
            case MeasureSpec.AT_MOST: {
                height = map.get("allChildHeight");
                break;
            }
        }

        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // The Rect set by compute is read back here; a child added after the last measure has
            // no tag and would throw.
            Rect rect = (Rect) getChildAt(i).getTag();
            child.layout(rect.left, rect.top, rect.right, rect.bottom);
        }
    }

    private Map<String, Integer> compute(int widthSize) {
        // 孩子距离容器左侧的距离
        int left;
        // 孩子距离容器上部的距离
        int top = getPaddingTop();
        // 计算所有孩子的宽
        int allChildWidth = getPaddingLeft();
        boolean isOneLine = true;
        int maxHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();

            MarginLayoutParams params = (MarginLayoutParams) child.getLayoutParams();
            childWidth = params.leftMargin + params.rightMargin + childWidth;
            childHeight = params.topMargin + params.bottomMargin + childHeight;

            // 1.判断childView是否能够和前一个child处于同一个行.
            if (allChildWidth + childWidth <= widthSize) {// 同一行 记录基本信息
                allChildWidth = allChildWidth + childWidth;
                maxHeight = Math.max(maxHeight, childHeight);
            } else {// 不能在同一行 ,换到新的一行,修改top值.
                // A new row starts at the left padding plus the child's width, so its first
                // child's left is the left padding, as in the first row.
                allChildWidth = getPaddingLeft() + childWidth;
                // The row height is the tallest child in the row; a wrapped child starts the
                // height of its own row.
                top = top + maxHeight;
                maxHeight = childHeight;
                isOneLine = false;
            }
            // 给每个孩子设置 l t r b
            left = allChildWidth - childWidth;
            int l = left + params.leftMargin;
            int t = top + params.topMargin;
            int r = allChildWidth - params.rightMargin;
            int b = top + childHeight - params.bottomMargin;
            Rect rect = new Rect(l, t, r, b);
            child.setTag(rect);
        }
        Map<String, Integer> map = new HashMap<>();
        if (isOneLine) {
            map.put("allChildWidth", allChildWidth);
        } else {
            // After any wrap, the reported width is the full available width, not the widest row.
            map.put("allChildWidth", widthSize);
        }

        // 由于进行了内容的摆放,需要重新修改top
        top += maxHeight + getPaddingBottom();
        map.put("allChildHeight", top);
        return map;
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
