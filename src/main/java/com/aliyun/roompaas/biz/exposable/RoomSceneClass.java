/*
 * Declares the class-session operations of a room, each taking a nullable callback typed to that
 * operation's response object.
 */
package com.aliyun.roompaas.biz.exposable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.dingpaas.sceneclass.CreateClassRsp;
import com.alibaba.dingpaas.sceneclass.GetClassDetailRsp;
import com.alibaba.dingpaas.sceneclass.StartClassRsp;
import com.alibaba.dingpaas.sceneclass.StopClassRsp;
import com.aliyun.roompaas.base.exposable.Callback;

public interface RoomSceneClass {

    /**
     * Title and description are both nullable, so callers may create a class without either.
     */
    void createClass(@Nullable String title, @Nullable String desc, @Nullable final Callback<CreateClassRsp> callback);

    /**
     * The class id must be non-null here and in the later calls.
     */
    void startClass(@NonNull final String classId, @Nullable final Callback<StartClassRsp> callback);

    void stopClass(@NonNull final String classId, @Nullable final Callback<StopClassRsp> callback);

    void getClassDetail(@NonNull final String classId, @Nullable final Callback<GetClassDetailRsp> callback);

}
