/*
 * Rewrites a background image's src through an optional mapper before the preview event is
 * forwarded. Without a mapper, or for empty data, the data passes unchanged, and this filter never
 * blocks an event.
 */
package com.aliyun.whiteboard.api;

import android.text.TextUtils;

import com.aliyun.whiteboard.utils.L;

public class AddBackgroundImageInterceptor extends PreviewUrlInterceptor {

    public AddBackgroundImageInterceptor(IVideoSupporter videoSupporter) {
        super(videoSupporter);
    }

    private IUrlMapper urlMapper;

    public void setUrlMapper(IUrlMapper urlMapper) {
        this.urlMapper = urlMapper;
    }

    @Override
    protected String interceptData(String data) {
        if (TextUtils.isEmpty(data) || urlMapper == null) {
            return data;
        }

        String src = parseSrc(data);
        if (!TextUtils.isEmpty(src)) {
            String mappedSrc = urlMapper.map(src);
            if (!TextUtils.isEmpty(mappedSrc) && !mappedSrc.equals(src)) {
                // String.replace swaps every occurrence of the src text: with "a.png" mapped to
                // "b.png", each "a.png" anywhere in the payload becomes "b.png".
                data = data.replace(src, mappedSrc);
                L.i("interceptData mappedData=" + data);
            }
        }
        return data;
    }

    public interface IUrlMapper {
        String map(String url);
    }
}
