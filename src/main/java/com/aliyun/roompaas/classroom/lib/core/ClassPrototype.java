/*
 * Runs entry into a classroom as an enum singleton. init configures a lazily created room
 * initializer. setup checks status, parameter and network, logs in, then fetches the class detail.
 * From there it either opens the class, creates it (for non-students), or fails, and finally
 * launches ClassroomActivity with a Bundle of class settings. The atomic status guards setup
 * against re-entry: ING while running and FAIL on any error. The success path leaves it at ING, so
 * only updateStatus or destroy allow another setup. classModel, set during setup, supplies the
 * class id that startClass and stopClass need, so those only work after a setup has fetched or
 * created a class.
 */
package com.aliyun.roompaas.classroom.lib.core;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.h0;
import androidx.annotation.i0;

import com.alibaba.dingpaas.sceneclass.CreateClassRsp;
import com.alibaba.dingpaas.sceneclass.GetClassDetailRsp;
import com.alibaba.dingpaas.sceneclass.StartClassRsp;
import com.alibaba.dingpaas.sceneclass.StopClassRsp;
import com.aliyun.roompaas.base.IDestroyable;
import com.aliyun.roompaas.base.callback.UICallback;
import com.aliyun.roompaas.base.error.Errors;
import com.aliyun.roompaas.base.error.Warnings;
import com.aliyun.roompaas.base.exposable.Callback;
import com.aliyun.roompaas.base.exposable.PosCallback;
import com.aliyun.roompaas.base.log.Logger;
import com.aliyun.roompaas.base.util.Utils;
import com.aliyun.roompaas.biz.RoomEngine;
import com.aliyun.roompaas.biz.exposable.RoomSceneClass;
import com.aliyun.roompaas.biz.exposable.model.Result;
import com.aliyun.roompaas.classroom.lib.activity.ClassroomActivity;
import com.aliyun.roompaas.classroom.lib.base.CLASSROOM_ROLE;
import com.aliyun.roompaas.classroom.lib.helper.ClassUserHelper;
import com.aliyun.roompaas.classroom.lib.model.ClassModel;
import com.aliyun.roompaas.roombase.BaseOpenParam;
import com.aliyun.roompaas.roombase.Const;
import com.aliyun.roompaas.roombase.IRoomInitializer;
import com.aliyun.roompaas.roombase.RoomHelper;
import com.aliyun.roompaas.roombase.RoomInitializer;
import com.aliyun.roompaas.roombase.RoomRouter;
import com.dingtalk.mars.comm.NetStatusUtil;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicInteger;

public enum ClassPrototype implements Serializable, IDestroyable {
    // 枚举单例
    INSTANCE;
    public static final String TAG = "ClassPrototype";

    /**
     * setup treats any positive value (ING or SUCCESS) as busy, while NONE and FAIL both allow a
     * new attempt; nothing in this class sets SUCCESS itself.
     */
    public @interface Status {
        int NONE = 0;
        int ING = 1;
        int SUCCESS = 2;
        int FAIL = -1;
    }

    /**
     * Created on first use by ofInitializer and released and nulled by destroy.
     */
    private IRoomInitializer<ClassInitParam> roomInitializer;

    /**
     * Set from the detail or create response; its classId feeds the Bundle and the start/stop
     * calls.
     */
    private ClassModel classModel;
    /**
     * Forwarded to the classroom screen under PARAM_KEY_WB_ENV_PRE.
     */
    private boolean whiteBoardEnvTypePre = false;

    /**
     * Shared by setup, the error helpers, updateStatus and destroy.
     */
    private final AtomicInteger status = new AtomicInteger(Status.NONE);

    /**
     * 互动课堂打开参数
     */
    public static class OpenClassParam extends BaseOpenParam {
        /**
         * 角色（默认为学生）
         * {@link CLASSROOM_ROLE}
         */
        @CLASSROOM_ROLE
        public String role = CLASSROOM_ROLE.DEFAULT;
        /**
         * 课堂ID
         */
        public String classId;

        /**
         * 是否屏幕安全（屏幕录制、投屏会是黑屏） 默认值为false
         */
        public boolean screenSecure = false;

        public String videoWatermarkUrl;

        /**
         * Printed by setup and the setup steps in their log lines.
         */
        @Override
        public String toString() {
            return "OpenClassParam{" +
                    "role='" + role + '\'' +
                    ", classId='" + classId + '\'' +
                    ", screenSecure=" + screenSecure +
                    ", videoWatermarkUrl='" + videoWatermarkUrl + '\'' +
                    '}';
        }
    }

    // 初始化参数（多次）
    public void init(Context context, ClassInitParam classInitParam) {
        // Same as the three-argument form with no callback.
        init(context, classInitParam, null);
    }

    /**
     * Every call goes to the same initializer instance, created on the first call.
     */
    public void init(Context context, ClassInitParam classInitParam, Callback<Void> callback) {
        Logger.i(TAG, "init: " + classInitParam);
        ofInitializer().init(context, classInitParam, callback);
    }

    /**
     * 进入课堂：登录后获取课堂详情，课堂不存在时（非学生）创建课堂，然后打开课堂页面
     */
    public void setup(Context context, OpenClassParam openClassParam, Callback<String> callback) {
        // The asynchronous chain below keeps the application context rather than the caller's.
        final Context appCtx = context.getApplicationContext();
        Logger.i(TAG, "setup: status=" + status.get() + ",param=" + openClassParam);
        // Every outcome of this setup is reported through this wrapper, not the raw callback.
        Callback<String> uiCallback = new UICallback<>(callback);
        // A running or finished setup is rejected with PROCESSING; status is left untouched so the
        // active attempt is not marked failed.
        if (status.get() > 0) {
            logMsgAndInvokeErr(uiCallback, Warnings.PROCESSING);
            return;
        }
        // A null param marks FAIL (-1), which still lets a later setup retry.
        if (openClassParam == null) {
            logMsgAndInvokeErrAndMarkStatus(uiCallback, Errors.PARAM_ERROR);
            return;
        }
        // Hands the param to ClassUserHelper before the later steps query it for role and
        // watermark URL.
        ClassUserHelper.inject(openClassParam);
        if (!NetStatusUtil.isConnected(appCtx)) {
            logMsgAndInvokeErrAndMarkStatus(uiCallback, Errors.NETWORK_DOWN);
            return;
        }
        // Set only once the synchronous checks pass; from here every failure goes through
        // logMsgAndInvokeErrAndMarkStatus.
        status.set(Status.ING);
        // Login must finish before the scene-class calls in setupProcess.
        ofInitializer().initAndLogin(new Callback<Void>() {
            @Override
            public void onSuccess(Void value) {
                setupProcess(appCtx, openClassParam, uiCallback);
            }

            @Override
            public void onError(String error) {
                logMsgAndInvokeErrAndMarkStatus(uiCallback, "setup: end--invalid status: init error" + error);
            }
        });
    }

    // 开始上课
    public void startClass() {
        // Does nothing but log an error if there is no scene class or no class id; the server
        // outcome is only logged, with no callback.
        pureActionWithSceneClass("startClass", new PosCallback<Pair<String, RoomSceneClass>>() {
            @Override
            public void onSuccess(Pair<String, RoomSceneClass> param) {
                param.second.startClass(param.first, new Callback<StartClassRsp>() {
                    @Override
                    public void onError(String error) {
                        logErr("startClass" + error);
                    }

                    @Override
                    public void onSuccess(StartClassRsp response) {
                        Logger.i(TAG, "startClass onSuccess:" + response);
                    }
                });
            }
        });
    }

    // 结束上课
    public void stopClass() {
        // Same guards as startClass; failures are only logged.
        pureActionWithSceneClass("stopClass", new PosCallback<Pair<String, RoomSceneClass>>() {
            @Override
            public void onSuccess(Pair<String, RoomSceneClass> param) {
                param.second.stopClass(param.first, new Callback<StopClassRsp>() {
                    @Override
                    public void onError(String error) {
                        logErr("stopClass" + error);
                    }

                    @Override
                    public void onSuccess(StopClassRsp response) {
                        Logger.i(TAG, "stopClass onSuccess:" + response);
                    }
                });
            }
        });
    }


    /**
     * Besides destroy, the only way to leave ING after a successful setup, because openExisting
     * never changes status.
     */
    public void updateStatus(@Status int status) {
        this.status.set(status);
    }

    //---------- split ------------------

    private void setupProcess(final Context context, final OpenClassParam openClassParam, final Callback<String> callback) {
        Logger.i(TAG, "setupProcess: " + openClassParam);
        final String currentUserId = Const.getCurrentUserId();
        final String classId = openClassParam.classId;
        final Result<RoomSceneClass> res = RoomEngine.getInstance().getRoomSceneClass();
        // Fails when the engine has no scene class yet, as well as when the lookup itself reports
        // failure.
        if (!res.success || res.value == null) {
            logMsgAndInvokeErrAndMarkStatus(callback, "getRoomSceneClass error: " + Errors.INNER_STATE_ERROR);// 内部状态错误
            return;
        }
        // 先获取课堂详情，课堂不存在时再创建课堂
        res.value.getClassDetail(classId, new Callback<GetClassDetailRsp>() {
            @Override
            public void onError(String error) {
                Logger.i(TAG, "getClassDetail onError: " + error);
                // Any detail error, not only a missing class, leads a non-student to create a
                // class.
                if (ClassUserHelper.isClassRoleStudent()) {
                    logMsgAndInvokeErrAndMarkStatus(callback, Errors.CLASS_NOT_EXIST);
                } else {
                    createClass(context, res.value, openClassParam, currentUserId, classId, callback);
                }
            }

            @Override
            public void onSuccess(GetClassDetailRsp response) {
                Logger.i(TAG, "getClassDetail onSuccess: " + response);
                // Assigned before the creator check, so classModel holds this class even when the
                // open is refused.
                classModel = ClassModel.convert(response);
                // Students may open any existing class; other roles only a class whose creator id
                // equals theirs.
                if (ClassUserHelper.isClassRoleStudent() || currentUserId.equals(classModel.createUserId)) {
                    openExisting(callback, context, ClassInfo.convert(response), parseValidNick(openClassParam, currentUserId));
                } else {
                    logMsgAndInvokeErrAndMarkStatus(callback, Errors.CLASS_CREATOR_UID_NOT_MATCH);// 房主Id不匹配
                }
            }
        });
    }

    private void createClass(final Context context, final RoomSceneClass roomSceneClass,
                             final OpenClassParam openClassParam,String currentUserId, final String
                                     classId, final Callback<String> callback) {
        Logger.i(TAG, "createClass: " + openClassParam);
        // An empty id or one made only of digits is not used as a title; a title built from the user id is used
        // in its place. For example, "12345" becomes RoomHelper.asRoomTitle(userId), while "math"
        // stays "math".
        boolean param_invalid = TextUtils.isEmpty(classId) || TextUtils.isDigitsOnly(classId);
        roomSceneClass.createClass(param_invalid
                ? RoomHelper.asRoomTitle(currentUserId) : classId, parseValidNick(openClassParam, currentUserId), new Callback<CreateClassRsp>() {
            @Override
            public void onSuccess(CreateClassRsp response) {
                // A null response is treated as failure and marks FAIL.
                if (response == null) {
                    logMsgAndInvokeErrAndMarkStatus(callback, "createClass response null");
                    return;
                }
                classModel = ClassModel.convert(response);
                Logger.i(TAG, "createClass onSuccess: " + classModel);
                // The newly created class opens through the same path as an existing one.
                openExisting(callback, context, ClassInfo.convert(response), parseValidNick(openClassParam, currentUserId));
            }

            @Override
            public void onError(String error) {
                logMsgAndInvokeErrAndMarkStatus(callback, "创建失败：" + error); // 创建课堂失败
            }
        });
    }

    /**
     * Reports success, with a null value, before launching the activity, so the callback fires
     * whether or not the screen opens.
     */
    private void openExisting(final Callback<String> callback, final Context context, final ClassInfo classInfo, @i0 String nick) {
        Logger.i(TAG, "openExisting: roomId=" + classInfo.roomId);
        Utils.callSuccess(callback, null);
        Bundle bundle = new Bundle();
        // Taken from classModel rather than the param, so a created class carries the id from the
        // response.
        String classId = parseCurrentClassId();
        bundle.putString(ClassConst.PARAM_KEY_CLASS_ID, classId);
        bundle.putBoolean(ClassConst.PARAM_KEY_WB_ENV_PRE, whiteBoardEnvTypePre);
        bundle.putString(ClassConst.PARAM_KEY_CLASS_VIDEO_WATERMARK_URL, ClassUserHelper.getVideoWatermarkUrl());
        // Falls back to the creator user id when the nickname is empty.
        bundle.putString(ClassConst.PARAM_KEY_CLASS_CREATOR_NICKNAME,
                Utils.firstNotEmpty(classInfo.createNickName, classInfo.createUserId));
        RoomRouter.open(ClassroomActivity.class, context,
                classInfo.roomId, classInfo.title, nick, bundle, classInfo);
    }

    @h0
    private String parseCurrentClassId() {
        // Returns "" when no class has been loaded; pureActionWithSceneClass rejects that.
        return classModel != null ? classModel.classId : "";
    }

    @i0
    private String parseValidNick(@i0 OpenClassParam openClassParam, @i0 String currentUserId) {
        // Prefers the param's nick over currentUserId, passing "" when the param is null; for
        // example, nick "" with user "u1" gives "u1".
        return Utils.acceptFirstNotEmpty(openClassParam!= null ? openClassParam.nick : "", currentUserId);
    }

    /**
     * Checks for a scene class and a class id, then hands both as a pair to the callback
     * synchronously; on either failure it only logs.
     */
    private void pureActionWithSceneClass(String mark, PosCallback<Pair<String, RoomSceneClass>> callback){
        Logger.i(TAG, "pureActionWithSceneClass: " + mark);
        final Result<RoomSceneClass> res = RoomEngine.getInstance().getRoomSceneClass();
        if (!res.success || res.value == null) {
            logErr(mark + " error: " + Errors.INNER_STATE_ERROR);// 内部状态错误
            return;
        }
        String classId = parseCurrentClassId();
        if(TextUtils.isEmpty(classId)){
            logErr(mark + " error: classModel invalid" + classModel);
            return;
        }
        Logger.i(TAG, "pureActionWithSceneClass: " + mark + ", param: classId=" + classId);
        Utils.callSuccess(callback, new Pair<>(classId, res.value));
    }

    private <O, E> void logMsgAndInvokeErr(@i0 Callback<O> callback, @i0 E error) {
        // An Errors value reports its getMessage text, while any other value goes through
        // Utils.string, so plain String messages pass through.
        String msg = error instanceof Errors ? ((Errors)error).getMessage() : Utils.string(error);
        logErr(msg);
        Utils.callError(callback, msg);
    }


    /**
     * Used once status is ING or the request is invalid; a FAIL mark lets the next setup start
     * over.
     */
    private <O, E> void logMsgAndInvokeErrAndMarkStatus(@i0 Callback<O> callback, @i0 E error) {
        logMsgAndInvokeErr(callback ,error);
        status.set(Status.FAIL);// 状态置为失败
    }

    private void logErr(String msg) {
        Logger.e(TAG, "ErrorMessage: " + msg);
    }

    //---------- split ------------------

    @h0
    private IRoomInitializer<ClassInitParam> ofInitializer() {
        // The business type is fixed to "standard_class" at creation; later init calls reuse this
        // instance.
        if (roomInitializer == null) {
            roomInitializer = new RoomInitializer<>();
            roomInitializer.setBizType("standard_class");
        }
        return roomInitializer;
    }

    @Override
    public void destroy() {
        // Clears the initializer, helper param, status and class model, so the next setup starts
        // fresh and start/stop only log errors until then.
        Utils.destroy(roomInitializer);
        roomInitializer = null;
        ClassUserHelper.inject(null);
        status.set(Status.NONE);
        classModel = null;
    }
}
