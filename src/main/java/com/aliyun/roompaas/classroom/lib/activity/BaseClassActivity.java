/*
 * Abstract base screen for a class room. After the parent's init, it pulls the chat and live
 * plugin services from roomChannel; the player and pusher services are then fetched from
 * liveService on first use and cached. Failure to enter the room is reported and shown in a
 * dialog, and the requested permissions extend the linker set.
 */
package com.aliyun.roompaas.classroom.lib.activity;

import android.Manifest;

import androidx.annotation.CallSuper;

import com.aliyun.roompaas.base.log.Logger;
import com.aliyun.roompaas.base.monitor.MonitorHubChannel;
import com.aliyun.roompaas.biz.exposable.RoomChannel;
import com.aliyun.roompaas.chat.exposable.ChatService;
import com.aliyun.roompaas.live.LivePermissionConst;
import com.aliyun.roompaas.live.exposable.LivePlayerService;
import com.aliyun.roompaas.live.exposable.LivePusherService;
import com.aliyun.roompaas.live.exposable.LiveService;
import com.aliyun.roompaas.roombase.BaseRoomActivity;
import com.aliyun.roompaas.uibase.util.DialogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 说明: 上课基础视图
 *
 */

public abstract class BaseClassActivity extends BaseRoomActivity {
    private final static String TAG = BaseClassActivity.class.getSimpleName();
    /**
     * 业务类型
     */
    protected String BIZ_TYPE = "standard_class";
    /**
     * 直播大班课 核心功能（推流, 拉流, 互动）
     */
    protected ChatService chatService;
    /**
     * Cached on the first ofLivePlayerService call; the pusher field below is cached the same way.
     */
    private LivePlayerService livePlayerService;
    private LivePusherService livePusherService;
    protected LiveService liveService;

    @CallSuper
    @Override
    protected void init() {
        super.init();
        // Returning early leaves chatService and liveService unset, so later service lookups would
        // fail.
        if (roomChannel == null) {
            Logger.e(TAG, "roomChannel null");
            showToast("roomChannel null");
            return;
        }
        //获取各个服务
        this.chatService = roomChannel.getPluginService(ChatService.class);
        this.liveService = roomChannel.getPluginService(LiveService.class);
    }

    /**
     * Precondition: init must already have set liveService, or this dereferences null.
     */
    protected LivePlayerService ofLivePlayerService() {
        if (livePlayerService == null) {
            livePlayerService = liveService.getPlayerService();
        }
        return livePlayerService;
    }

    protected LivePusherService ofLivePusherService() {
        if (livePusherService == null) {
            livePusherService = liveService.getPusherService();
        }
        return livePusherService;
    }

    @Override
    protected void onEnterRoomError(String reason) {
        // -1 marks the failed entry in the report, together with the reason text.
        MonitorHubChannel.reportEnterClass(-1, reason);// 上报进入房间失败
        // The runnable given to the dialog closes this activity.
        DialogUtil.tips(context, "进入房间失败: " + reason, new Runnable() {
            @Override
            public void run() {
                BaseClassActivity.this.finish();
            }
        });
    }

    @Override
    protected String[] parsePermissionArray() {
        // 在连麦权限基础上添加存储和电话状态权限
        List<String> permissions = new ArrayList<>(Arrays.asList(LivePermissionConst.PERMISSIONS_4_LINKER));
        permissions.addAll(Arrays.asList(new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE}));
        return permissions.toArray(new String[0]);
    }




}
