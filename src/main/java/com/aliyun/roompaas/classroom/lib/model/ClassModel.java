/*
 * Serializable holder for one class session's ids, title, creator, status, times, and the linked
 * room, live, conference and whiteboard ids. Each static convert builds it from a create-class
 * response or a class-detail response and copies the same twelve fields one to one. A null
 * response yields an empty model rather than null, with ids null and status and times at 0.
 */
package com.aliyun.roompaas.classroom.lib.model;

import androidx.annotation.NonNull;

import com.alibaba.dingpaas.sceneclass.CreateClassRsp;
import com.alibaba.dingpaas.sceneclass.GetClassDetailRsp;

import java.io.Serializable;

public class ClassModel implements Serializable {

    public String classId;
    public String title;

    public String createUserId;
    public String createNickName;

    /**
     * A model built from a null response also keeps 0, so it looks the same as a real status of 0.
     */
    public int status = 0;
    public long startTime = 0L, endTime = 0L;

    public String roomId;
    public String liveId;
    public String confId;
    public String whiteboardId;
    public String whiteboardRecordId;

    /**
     * The response names the field createNickname; its value goes into createNickName.
     */
    @NonNull
    public static ClassModel convert(CreateClassRsp createClassRsp) {
        ClassModel model = new ClassModel();
        if (createClassRsp == null) {
            return model;
        }
        model.classId = createClassRsp.classId;
        model.title = createClassRsp.title;
        model.createUserId = createClassRsp.createUserId;
        model.createNickName = createClassRsp.createNickname;
        model.status = createClassRsp.status;
        model.startTime = createClassRsp.startTime;
        model.endTime = createClassRsp.endTime;
        model.roomId = createClassRsp.roomId;
        model.liveId = createClassRsp.liveId;
        model.confId = createClassRsp.confId;
        model.whiteboardId = createClassRsp.whiteboardId;
        model.whiteboardRecordId = createClassRsp.whiteboardRecordId;
        return model;
    }

    @Override
    public String toString() {
        return "ClassModel{" +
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
     * Mirrors the other convert field for field, so a new field must be added to both.
     */
    @NonNull
    public static ClassModel convert(GetClassDetailRsp classDetailRsp) {
        ClassModel model = new ClassModel();
        if (classDetailRsp == null) {
            return model;
        }
        model.classId = classDetailRsp.classId;
        model.title = classDetailRsp.title;
        model.createUserId = classDetailRsp.createUserId;
        model.createNickName = classDetailRsp.createNickname;
        model.status = classDetailRsp.status;
        model.startTime = classDetailRsp.startTime;
        model.endTime = classDetailRsp.endTime;
        model.roomId = classDetailRsp.roomId;
        model.liveId = classDetailRsp.liveId;
        model.confId = classDetailRsp.confId;
        model.whiteboardId = classDetailRsp.whiteboardId;
        model.whiteboardRecordId = classDetailRsp.whiteboardRecordId;
        return model;
    }
}
