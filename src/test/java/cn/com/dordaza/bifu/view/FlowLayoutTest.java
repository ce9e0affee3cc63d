package cn.com.dordaza.bifu.view;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FlowLayoutTest {

    @Test
    public void childrenWithoutMarginsWrapIntoRowsAtTheLeftPaddingBelowTheRowAbove() {
        FlowLayout flow = new FlowLayout(RuntimeEnvironment.getApplication());
        flow.setPadding(10, 0, 30, 0);
        for (int height : new int[]{20, 20, 30}) {
            flow.addView(new View(flow.getContext()), new ViewGroup.LayoutParams(50, height));
        }
        flow.measure(View.MeasureSpec.makeMeasureSpec(150, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.AT_MOST));
        flow.layout(0, 0, 150, flow.getMeasuredHeight());
        assertEquals(60, flow.getChildAt(1).getLeft());
        assertEquals(10, flow.getChildAt(2).getLeft());   // the second row, below the first row's height
        assertEquals(20, flow.getChildAt(2).getTop());
        assertEquals(50, flow.getMeasuredHeight());
        // in a vertical scroll view
        flow.measure(View.MeasureSpec.makeMeasureSpec(150, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        assertEquals(50, flow.getMeasuredHeight());
    }
}
