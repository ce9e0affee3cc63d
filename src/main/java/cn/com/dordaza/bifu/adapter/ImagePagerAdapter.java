/*
 * Pages through a fixed list of existing ImageViews as an endless carousel. The count is reported
 * as Integer.MAX_VALUE, and each page position maps onto the list by modulo. The same view objects
 * therefore serve many positions.
 */
package cn.com.dordaza.bifu.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

public class ImagePagerAdapter extends PagerAdapter {
    private ArrayList<ImageView> images;
    public ImagePagerAdapter(ArrayList<ImageView> images) {
        this.images=images;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
    @Override
    public int getCount() {
        // The very large count lets the user keep swiping in one direction without reaching an
        // end.
        return Integer.MAX_VALUE;
    }
    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        //Index表示position对images数组的长度求余，防止数组越界,图片无限轮播
        int index = position % images.size();
        // With three images, position 7 maps to index 1. An empty list makes the modulo above
        // throw an ArithmeticException.
        ImageView imageView = images.get(index);
        // The same view can still be attached for another position. ViewGroup.addView throws if
        // the child already has a parent, so the view is detached first.
        ViewGroup parent = (ViewGroup) imageView.getParent();
        if (parent != null) {
            parent.removeView(imageView);
        }
        //向ViewPager容器中添加ImageView
        container.addView(imageView);
        return imageView;
    }
    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
