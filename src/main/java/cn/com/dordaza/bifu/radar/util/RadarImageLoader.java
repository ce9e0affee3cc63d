package cn.com.dordaza.bifu.radar.util;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * Loads list pictures with Glide: a placeholder while loading, an error picture when the load
 * fails, corners rounded by radius px.
 */
public class RadarImageLoader {

    /** the picture at url, cropped to fill view, then rounded */
    public static void loadBitmapWithTransform(ImageView view, String url, int placeholder, int error, int radius) {
        Glide.with(view.getContext()).load(url)
                .apply(new RequestOptions().placeholder(placeholder).error(error)
                        .transform(new CenterCrop(), new RoundedCorners(Math.max(radius, 1))))
                .into(view);
    }
}
