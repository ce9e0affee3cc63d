/*
 * Serializable carrier of document access details: a permission level to compare against the three
 * constants, plus the key, token and host fields needed to connect.
 */
package com.aliyun.roompaas.classroom.lib.model;

import java.io.Serializable;

/**
 * 文档读写权限声明类
 */
@SuppressWarnings("WeakerAccess")
public class DocumentAccessInfo implements Serializable {
    /**
     * 无权限
     */
    public static final int PERMISSION_NONE = 0;
    /**
     * 只读权限
     */
    public static final int PERMISSION_READ_ONLY = 1;
    /**
     * 读写权限
     */
    public static final int PERMISSION_READ_AND_WRITE = 2;
    /**
     * 权限类型，配合上面三个定义一起使用，示例：
     *
     * <p>if (DocumentAccessInfo.PERMISSION_READ_ONLY == info.permission) {
     * // 这里是你要做的事情
     * }
     */
    public int permission = PERMISSION_NONE;
    /**
     * 文档接入所需字段
     */
    public String docKey;
    public String accessToken;
    public String collabHost;
    /**
     * wsDomain and userId start as empty strings, while the other strings start as null.
     */
    public String wsDomain = "";
    public String userId = "";
}
