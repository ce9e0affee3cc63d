package cn.com.dordaza.bifu.smallclass.util;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * Loads a picture from a url into an ImageView, with a placeholder while it loads, an error
 * picture when it fails, and corners rounded by radius dp (0: square).
 */
public class ImageLoader {

    public static void loadImage(ImageView imageView, String url, int placeholder, int error, int radius) {
        RequestOptions options = new RequestOptions().placeholder(placeholder).error(error);
        if (radius > 0) {
            options = options.transform(new RoundedCorners(DensityUtil.dp2px(imageView.getContext(), radius)));
        }
        Glide.with(imageView.getContext()).load(url).apply(options).into(imageView);
    }

    /** the picture at url into view, its corners rounded by radius px */
    public static void loadImage(ImageView view, String url, int radius) {
        Glide.with(view.getContext()).load(url)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(Math.max(radius, 1))))
                .into(view);
    }

}
