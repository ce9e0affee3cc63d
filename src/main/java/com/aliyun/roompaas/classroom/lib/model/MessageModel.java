/*
 * Chat list entry with a type and text, optionally carrying the comment model or comment event it
 * came from. Each constructor sets at most one of the two and leaves the other null.
 */
package com.aliyun.roompaas.classroom.lib.model;

import androidx.annotation.Nullable;

import com.alibaba.dingpaas.chat.CommentModel;
import com.aliyun.roompaas.chat.exposable.event.CommentEvent;
import com.aliyun.roompaas.uibase.util.ColorUtil;

public class MessageModel {
    public String type;
    public String content;
    @Nullable
    public CommentModel model;
    @Nullable
    public CommentEvent event;

    /**
     * Picked once per instance, so a message keeps the same color each time it is redrawn.
     */
    public final int color = ColorUtil.randomColor();

    public MessageModel(String type, String content) {
        this.type = type;
        this.content = content;
    }

    public MessageModel(String type, String content,
                        @Nullable CommentModel model) {
        this.type = type;
        this.content = content;
        this.model = model;
    }

    public MessageModel(String type, String content,
                        CommentEvent event) {
        this.type = type;
        this.content = content;
        this.event = event;
    }
}
