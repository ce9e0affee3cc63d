/*
 * Lets preview-address events through only for the attachment the page last asked to add.
 * invokeAPI records that attachment's src and switches the supporter to a hardware layer, and
 * interceptData passes matching events unchanged and blocks the rest.
 */
package com.aliyun.whiteboard.api;

import android.text.TextUtils;

import com.aliyun.whiteboard.utils.WBUtils;

public class AddAttachmentInterceptor extends PreviewUrlInterceptor{
    public static final String API_ADD_ATTACHMENT = "addAttachment";
    /**
     * 该进行硬件加速的附件的地址
     */
    private String focusingSrc;

    public AddAttachmentInterceptor(IVideoSupporter videoSupporter) {
        super(videoSupporter);
    }

    @Override
    protected String interceptData(String data) {
        String src = parseSrc(data);
        // Before any addAttachment call focusingSrc is null, so every event is blocked; with focus
        // "a.mp4", {"src":"a.mp4"} passes and {"src":"b.mp4"} returns null.
        if (!TextUtils.isEmpty(src) && TextUtils.equals(src, focusingSrc)) {
            return data;
        }
        return null;
    }

    @Override
    public void invokeAPI(String funcName, String data) {
        if (API_ADD_ATTACHMENT.equals(funcName)) {
            IVideoSupporter videoSupporter = WBUtils.getRef(videoSupporterRef);
            if (videoSupporter == null) {
                return;
            }
            videoSupporter.switchLayerTypeToHardWareForVideoSupport();
            focusingSrc = parseSrc(data);
        }
    }
}
