/*
 * Gives empty implementations of both document conversion status events, so a subclass, such as
 * the handler in DocumentServiceImpl, overrides only the overload it needs.
 */
package com.aliyun.roompaas.document;

import com.aliyun.roompaas.biz.SampleRoomEventHandler;
import com.aliyun.roompaas.biz.exposable.DocEventHandler;

/**
 * Description: 文档事件的空实现，按需覆写。
 */
public class SimpleDocRoomEventHandler extends SampleRoomEventHandler implements DocEventHandler {

    @Override
    public void onDocConversionTaskStatus(int status) {
    }

    @Override
    public void onDocConversionTaskStatus(int status, String sourceDocId, String targetDocId) {
    }
}
