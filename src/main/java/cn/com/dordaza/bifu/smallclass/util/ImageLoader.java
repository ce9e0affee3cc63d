package cn.com.dordaza.bifu.smallclass.util;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * Loads list pictures with Glide.
 */
public class ImageLoader {

    /** the picture at url into view, its corners rounded by radius px */
    public static void loadImage(ImageView view, String url, int radius) {
        Glide.with(view.getContext()).load(url)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(Math.max(radius, 1))))
                .into(view);
    }
}
