/*
 * Holds a serializable snapshot of a class: ids for the room, live, conference and whiteboard,
 * creator, title, status and start/end times. The two convert methods fill it from either a
 * class-detail response or a create-class response, and both copy the same twelve fields. Being
 * Serializable, the result can travel with the screen-opening call that ClassPrototype makes.
 */
package com.aliyun.roompaas.classroom.lib.core;

import androidx.annotation.h0;

import com.alibaba.dingpaas.sceneclass.CreateClassRsp;
import com.alibaba.dingpaas.sceneclass.GetClassDetailRsp;

import java.io.Serializable;

public class ClassInfo implements Serializable{
    public String classId;

    public String title;

    public String createUserId;

    public String createNickName;

    /**
     * Copied as-is from the response status; 0 only until a convert call fills it.
     */
    public int status = 0;

    public long startTime = 0;

    public long endTime = 0;

    public String roomId;

    public String liveId;

    public String confId;

    // whiteboard
    public String whiteboardId;
    public String whiteboardRecordId;

    /**
     * Used for log lines; it prints every field, including null ids.
     */
    @Override
    public String toString() {
        return "ClassInfo{" +
                "classId='" + classId + '\'' +
                ", title='" + title + '\'' +
                ", createUserId='" + createUserId + '\'' +
                ", createNickName='" + createNickName + '\'' +
                ", status=" + status +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                ", roomId='" + roomId + '\'' +
                ", liveId='" + liveId + '\'' +
                ", confId='" + confId + '\'' +
                ", whiteboardId='" + whiteboardId + '\'' +
                ", whiteboardRecordId='" + whiteboardRecordId + '\'' +
                '}';
    }

    /**
     * Copies field by field; the response's createNickname lands in createNickName. A null
     * response throws NullPointerException on the first read.
     */
    @h0
    public static ClassInfo convert(@h0 GetClassDetailRsp r) {
        ClassInfo ci = new ClassInfo();
        ci.classId = r.classId;
        ci.title = r.title;
        ci.createUserId = r.createUserId;
        ci.createNickName = r.createNickname;
        ci.status = r.status;
        ci.startTime = r.startTime;
        ci.endTime = r.endTime;
        ci.roomId = r.roomId;
        ci.liveId = r.liveId;
        ci.confId = r.confId;
        ci.whiteboardId = r.whiteboardId;
        ci.whiteboardRecordId = r.whiteboardRecordId;
        return ci;
    }

    /**
     * Mirrors the detail overload field for field, so adding a field means updating both.
     */
    @h0
    public static ClassInfo convert(@h0 CreateClassRsp r) {
        ClassInfo ci = new ClassInfo();
        ci.classId = r.classId;
        ci.title = r.title;
        ci.createUserId = r.createUserId;
        ci.createNickName = r.createNickname;
        ci.status = r.status;
        ci.startTime = r.startTime;
        ci.endTime = r.endTime;
        ci.roomId = r.roomId;
        ci.liveId = r.liveId;
        ci.confId = r.confId;
        ci.whiteboardId = r.whiteboardId;
        ci.whiteboardRecordId = r.whiteboardRecordId;
        return ci;
    }
}
