/*
 * Holds the options for opening a room.
 */
package com.aliyun.roompaas.roombase;

import java.util.HashMap;

/**
 * 打开房间参数
 *
 */
public class BaseOpenParam {

    /* 用户昵称 */
    public String nick;

    /* 评论发送最大长度，默认50 */
    public static final int DEFAULT_SEND_COMMENT_MAX_LEN = 50;
    /**
     * Stays 50 unless a caller assigns another value.
     */
    public int sendCommentMaxLength = DEFAULT_SEND_COMMENT_MAX_LEN;

    /* 是否禁用沉浸式 */
    public boolean disableImmersive;

    /**
     * Left null unless a caller sets it.
     */
    public HashMap<String, String> userExtension;
}
