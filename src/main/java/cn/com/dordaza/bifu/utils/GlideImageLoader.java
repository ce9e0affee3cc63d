/*
 * Plugs Glide into the image picker's ImageLoader. Thumbnails use centre crop, RGB_565 decoding, a
 * placeholder and an error image. Previews skip the memory cache and set only an error image.
 * clearMemoryCache empties Glide's in-memory cache.
 */
package cn.com.dordaza.bifu.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.lcw.library.imagepicker.utils.ImageLoader;

import cn.com.dordaza.bifu.R;

/**
 * @ClassName GlideImageLoader
 * @Description 功能： Glide图片加载类
 */

public class GlideImageLoader implements ImageLoader {

    private RequestOptions glideOptions = new RequestOptions()
            .centerCrop()
            .format(DecodeFormat.PREFER_RGB_565) //解码的图片质量比较低
            .placeholder(R.mipmap.icon_image_default)
            .error(R.drawable.icon_image_error);    //加载出错时显示

    private RequestOptions errorOptions = new RequestOptions()
            .skipMemoryCache(true)
            .error(R.drawable.icon_image_error);

    @Override
    public void loadImage(ImageView imageView, String url) {
        Glide.with(imageView.getContext())  //配置上下文
                .load(url)   //设置图片路径
                .apply(glideOptions)
                .into(imageView);
    }

    @Override
    public void loadPreImage(ImageView imageView, String url) {
        Glide.with(imageView.getContext())  //配置上下文
                .load(url)   //设置图片路径
                .apply(errorOptions)
                .into(imageView);
    }

    @Override
    public void clearMemoryCache() {
        // The application instance stands in when no view is at hand; Glide requires clearMemory
        // on the main thread.
        Glide.get(SoftApplication.getInstance()).clearMemory();
    }
}
