/*
 * Text input that shows a clear icon in the right compound-drawable slot while it has focus and
 * holds text, and empties the text when a touch is released over that icon. It registers itself as
 * its own focus listener and text watcher, and both paths switch the icon through
 * setClearIconVisible. A static helper builds a horizontal shake animation.
 */
package cn.com.dordaza.bifu.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;

import cn.com.dordaza.bifu.R;

import com.google.android.material.textfield.TextInputEditText;

public class ClearEditText extends TextInputEditText implements View.OnFocusChangeListener,
        TextWatcher {

    private Drawable clearIcon;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initClearIcon();
    }

    private void initClearIcon() {
        // 默认设置删除图标;
        clearIcon = getCompoundDrawables()[2];
        // A right drawable from XML is kept, otherwise icon_del is used; explicit bounds are
        // needed because setCompoundDrawables draws with the drawable's own bounds.
        if (clearIcon == null) {
            clearIcon = getResources().getDrawable(R.mipmap.icon_del);
        }
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());

        // 默认设置隐藏图标
        setClearIconVisible(false);

        // 设置焦点改变的监听
        setOnFocusChangeListener(this);

        // 设置输入框里面内容发生改变的监听
        addTextChangedListener(this);
    }

    public void shake(){
        Animation shake = createShakeAnimation(5);
        setAnimation(shake);
    }

    /**
     * 晃动动画
     *
     * @param counts 1秒钟晃动多少下
     */
    public static Animation createShakeAnimation(int counts) {
        // CycleInterpolator swings the 0 to 10 px x offset sine-like between -10 and +10 px,
        // counts times in 1000 ms, so counts 5 gives five swings of 200 ms.
        Animation translateAnimation = new TranslateAnimation(0, 10, 0, 0);
        translateAnimation.setInterpolator(new CycleInterpolator(counts));
        translateAnimation.setDuration(1000);
        return translateAnimation;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // With focus the icon follows whether text is present; without focus it is hidden.
        if (hasFocus) {
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        setClearIconVisible(s.length() > 0);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // getCompoundDrawables() 返回长度为4的数组 [equals: mDrawableLeft, mDrawableTop, mDrawableRight, mDrawableBottom]
        if (getCompoundDrawables()[2] != null && event.getAction() == MotionEvent.ACTION_UP &&
                (event.getX() > getWidth() - getPaddingRight() - clearIcon.getIntrinsicWidth() &&
                        (event.getX() < getWidth() - getPaddingRight()))) {
            // Reached when the icon slot is filled and the release lands in the icon's x band:
            // width 300, right padding 20 and a 40 px icon give x between 240 and 280. Clearing
            // fires onTextChanged, which hides the icon.
            setText("");
        }
        return super.onTouchEvent(event);
    }

    /**
     * 设置删除图标的显示与隐藏
     *
     * @param visible 是否显示
     */
    protected void setClearIconVisible(boolean visible) {
        Drawable right = visible ? clearIcon : null;
        // Only the right slot changes; the other three drawables are carried over.
        setCompoundDrawablePadding(10);
        setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], right,
                getCompoundDrawables()[3]);
    }
}
