/*
 * Abstract FrameLayout that passes its three standard constructors to FrameLayout and declares
 * ViewContract, leaving that contract's methods to concrete subclasses.
 */
package cn.com.dordaza.bifu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class BaseFrameLayout extends FrameLayout implements ViewContract {
    public BaseFrameLayout(Context context) {
        super(context);
    }

    public BaseFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
