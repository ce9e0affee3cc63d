package com.aliyun.roompaas.whiteboard.exposable;

/**
 * 白板工具条的布局方向
 */
public enum ToolbarOrientation {

    /**
     * 工具条在屏幕左侧
     */
    TOOLBAR_ORIENTATION_LEFT,

    /**
     * 工具条在屏幕底部
     */
    TOOLBAR_ORIENTATION_BOTTOM
}
