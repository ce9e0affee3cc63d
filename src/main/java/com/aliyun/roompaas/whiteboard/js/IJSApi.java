/*
 * Holds the string names sent to the board's JavaScript API: tool names for setToolType, the set,
 * get, scene and replay API names, and the prefixes used to tag asynchronous calls.
 */
package com.aliyun.roompaas.whiteboard.js;

/**
 * <p>关于白板 api</p>
 */
public interface IJSApi {
    /**
     * The background-image prefix extends this one, so any tag that starts with the longer prefix
     * also starts with this one.
     */
    String ASYNC_API_SESSION_PREFIX = "InvokeAPIAsyncSession-";
    String ASYNC_API_SESSION_PREFIX_FOR_ADD_BACKGROUND_IMAGE = ASYNC_API_SESSION_PREFIX + "addBackgroundImage-";
    String ASYNC_API_SESSION_SUFFIX_TAG_FOR_ADD_BACKGROUND_IMAGE = "-addBackgroundImage-tag";
    // 出错后重新加载白板的最大次数
    int MAX_RELOAD_COUNT_AFTER_ERROR_AROUSE = 2;
    /**
     * 画笔
     */
    String WB_TOOL_TYPE_PEN = "pen";
    /**
     * 橡皮擦
     */
    String WB_TOOL_TYPE_ERASER = "eraser";
    /**
     * 鼠标
     */
    String WB_TOOL_TYPE_POINTER = "pointer";
    /**
     * 圆形图形
     */
    String WB_TOOL_TYPE_CIRCLE = "circle";
    /**
     * 矩形图形
     */
    String WB_TOOL_TYPE_RECT = "rect";
    /**
     * 三角形图形
     */
    String WB_TOOL_TYPE_TRIANGLE = "triangle";
    /**
     * 直线图形
     */
    String WB_TOOL_TYPE_STRAIGHT = "straight";
    /**
     * 文本编辑
     */
    String WB_TOOL_TYPE_TEXT = "text";

    // set
    String WB_API_SET_TOOL_TYPE = "setToolType";
    /**
     * Set APIs take their argument as text; JSApiHelper sends booleans as "true" or "false" and
     * the scale as a decimal string.
     */
    String WB_API_SET_READONLY = "setReadOnly";
    String WB_API_SET_PINCHABLE = "setPinchable";
    String WB_API_SET_SCALE = "setScale";
    String WB_API_SET_CURRENT_BRUSH = "setCurrentBrush";
    // get
    String WB_API_GET_SCALE = "getScale";
    /**
     * Get results come back as strings that may be quoted; JSSdkUtil.parseIntWithResult strips the
     * quotes and gives 0 for empty input and -1 for text that does not parse.
     */
    String WB_API_GET_SCENES_COUNT = "getScenesCount";
    String WB_API_GET_CURRENT_SCENE_INDEX = "getCurrentSceneIndex";
    // other
    String WB_API_ADD_SCENE = "addScene";
    String WB_API_PRE_SCENE = "preScene";
    String WB_API_NEXT_SCENE = "nextScene";
    String WB_API_GOTO_SCENE = "gotoScene";
    String WB_API_ADD_BACKGROUND_IMAGE = "addBackgroundImage";
    String WB_API_CLEAR_BOARD = "clearBoard";
    /** 撤销**/
    String WB_API_UNDO = "undo";
    /** 重做**/
    String WB_API_REDO = "redo";

    /**
     * collection api for replay
     */
    String WB_REPLAY_PAUSE = "pause";
    /**
     * Replay control names, used by the replay calls that the service offers, such as pause, start
     * and stepTo.
     */
    String WB_REPLAY_START = "start";
    String WB_REPLAY_STEP_TO = "stepTo";
}
