/*
 * Room plugin contract covering plugin and instance IDs, room sync events, and a leave-room signal
 * that says whether the room was destroyed.
 */
package com.aliyun.roompaas.base.exposable;

import androidx.annotation.e0;

import com.alibaba.dingpaas.room.RoomNotificationModel;

public interface PluginService<EH> extends IEventHandlerManager<EH> {
    String getPluginId();

    String getInstanceId();

    @e0
    void onSyncEvent(RoomNotificationModel event);

    void onLeaveRoom(boolean isRoomDestroyed);
}
