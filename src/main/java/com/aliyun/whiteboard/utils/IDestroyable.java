/*
 * Release hook for objects that WBUtils.clear destroys in bulk.
 */
package com.aliyun.whiteboard.utils;

public interface IDestroyable {
    /**
     * 释放资源
     */
    void destroy();
}
