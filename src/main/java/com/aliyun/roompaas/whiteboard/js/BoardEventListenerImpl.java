/*
 * Keeps the permission and replay flags read from the JSON passed to updateDocData, so that
 * subclasses handling board events can ask isReadOnly and isReplay.
 */
package com.aliyun.roompaas.whiteboard.js;

import com.aliyun.whiteboard.BoardEventListener;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/**
 * 白板事件监听基类，从文档数据中解析权限和回放状态
 */
public abstract class BoardEventListenerImpl implements BoardEventListener {
    /** 权限，1 为只读 */
    private int permission;
    private boolean replay;
    private String docData;

    public BoardEventListenerImpl() {
    }

    public boolean isReadOnly() {
        return permission == 1;
    }

    public boolean isReplay() {
        return replay;
    }

    /**
     * A key missing from the JSON leaves the earlier value unchanged, so flags carry over between
     * updates. For example, {"permission":1} makes isReadOnly true and keeps replay as it was.
     */
    public void updateDocData(String data) {
        this.docData = data;
        // 更新是否为只读模式

        JSONObject dataJson = JSON.parseObject(data);
        if (dataJson != null) {
            if (dataJson.containsKey("permission")) {
                permission = dataJson.getIntValue("permission");
            }
            if (dataJson.containsKey("replay")) {
                replay = dataJson.getBooleanValue("replay");
            }
        }
    }
}
