package cn.com.dordaza.bifu.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

/**
 * 轮播图适配器
 */
public class LoopViewAdapter extends PagerAdapter {

    private ArrayList<ImageView> imageViewList;

    public LoopViewAdapter(ArrayList<ImageView> imageViewList) {
        this.imageViewList = imageViewList;
    }

    /**
     * 实例化条目
     *
     * @param container ViewPager
     * @param position  当前条目的位置，返回一个盒子给ViewPager
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The modulo maps the very large virtual position onto the real list, so 7 with 3 images
        // gives image 1. An empty list divides by zero.
        int newPosition = position % imageViewList.size();
        ImageView imageView = imageViewList.get(newPosition);
        // Each ImageView instance is reused, so with fewer than three images the same view can
        // still be attached; it is detached from its old parent before being added again.
        if (imageView.getParent() instanceof ViewGroup) {
            ((ViewGroup) imageView.getParent()).removeView(imageView);
        }
        container.addView(imageView);
        return imageView;
    }

    /**
     * 销毁条目
     *
     * @param container ViewPager
     * @param position  要销毁的条目的位置
     * @param object    要销毁的对象 即instantiateItem的方法返回值
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * 得到条目的数量
     */
    @Override
    public int getCount() {
        // A near-endless count lets the pager keep scrolling forward; a real position comes from
        // the modulo in instantiateItem.
        return Integer.MAX_VALUE; // 用于轮播
    }

    /**
     * 判断一个View视图与instantiateItem方法中返回的对象是否是同一个对象
     *
     * @param view   当前条目的View对象
     * @param object instantiateItem的方法返回值
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
