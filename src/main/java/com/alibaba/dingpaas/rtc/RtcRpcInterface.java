/*
 * Exposes 22 RTC conference operations, covering membership, link-mic requests and approvals,
 * tokens and details, camera and screen sharing, mute control, layout, recording, live streaming
 * and join or leave reports. Every one takes a request object and a callback and returns void, and
 * the nested CppProxy forwards each call with its stored native handle to a private native method.
 * Because nothing is kept in Java, pairs such as start and stop, or push and stop, are not tracked
 * or ordered here. The proxy's native object is released once, through an atomic flag shared by
 * the explicit destroy path and finalization.
 */
package com.alibaba.dingpaas.rtc;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class RtcRpcInterface {

    /**
     * Returns void; req and cb both go to the native side, so results can reach the caller only
     * through cb.
     */
    public abstract void addMembers(
            AddMembersReq req,
            AddMembersCb cb
    );

    /**
     * The proxy keeps no list of pending applications, so an approveLinkMic call is not matched
     * against an earlier applyLinkMic on the Java side.
     */
    public abstract void applyLinkMic(
            ApplyLinkMicReq req,
            ApplyLinkMicCb cb
    );

    public abstract void approveLinkMic(
            ApproveLinkMicReq req,
            ApproveLinkMicCb cb
    );

    public abstract void checkAllowJoin(
            CheckAllowJoinReq req,
            CheckAllowJoinCb cb
    );

    public abstract void getConfDetail(
            GetConfDetailReq req,
            GetConfDetailCb cb
    );

    /**
     * Any token produced can only be delivered through cb, since this method returns nothing.
     */
    public abstract void getToken(
            GetTokenReq req,
            GetTokenCb cb
    );

    public abstract void kickMembers(
            KickMembersReq req,
            KickMembersCb cb
    );

    public abstract void listApplyLinkMicUser(
            ListApplyLinkMicUserReq req,
            ListApplyLinkMicUserCb cb
    );

    public abstract void listConfUser(
            ListConfUserReq req,
            ListConfUserCb cb
    );

    public abstract void operateCamera(
            OperateCameraReq req,
            OperateCameraCb cb
    );

    /**
     * Nothing in Java records that a stream is being pushed, so stopLiveStream can be called
     * regardless of whether this call came first.
     */
    public abstract void pushLiveStream(
            PushLiveStreamReq req,
            PushLiveStreamCb cb
    );

    /**
     * Join and leave reports are independent calls here; their order is left entirely to the
     * caller.
     */
    public abstract void reportJoinStatus(
            ReportJoinStatusReq req,
            ReportJoinStatusCb cb
    );

    public abstract void reportLeaveStatus(
            ReportLeaveStatusReq req,
            ReportLeaveStatusCb cb
    );

    public abstract void reportRtcMute(
            ReportRtcMuteReq req,
            ReportRtcMuteCb cb
    );

    /**
     * Muting everyone and muting one user are separate requests with their own callbacks; neither
     * changes any Java state.
     */
    public abstract void rtcMuteAll(
            RtcMuteAllReq req,
            RtcMuteAllCb cb
    );

    public abstract void rtcMuteUser(
            RtcMuteUserReq req,
            RtcMuteUserCb cb
    );

    /**
     * Custom and plain layout requests go to different native methods, so each can be changed
     * without touching the other in Java.
     */
    public abstract void setCustomLayout(
            SetCustomLayoutReq req,
            SetCustomLayoutCb cb
    );

    public abstract void setLayout(
            SetLayoutReq req,
            SetLayoutCb cb
    );

    public abstract void shareScreen(
            ShareScreenReq req,
            ShareScreenCb cb
    );

    /**
     * No recording state is kept in Java, so startRecord and stopRecord are not checked against
     * each other here.
     */
    public abstract void startRecord(
            StartRecordReq req,
            StartRecordCb cb
    );

    public abstract void stopLiveStream(
            StopLiveStreamReq req,
            StopLiveStreamCb cb
    );

    public abstract void stopRecord(
            StopRecordReq req,
            StopRecordCb cb
    );

    /**
     * Holds one native handle and sends each of the 22 operations to a matching private native
     * method with that handle as its first argument.
     */
    private static final class CppProxy extends RtcRpcInterface
    {
        /**
         * Final, so the proxy addresses the same native object for as long as it exists.
         */
        private final long nativeRef;
        /**
         * Starts false and turns true once the native object is freed, after which destroy calls
         * do nothing.
         */
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // A zero handle names no native object, so construction throws instead of producing a
            // proxy that would forward zero to every call.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        public void djinniPrivateDestroy()
        {
            // getAndSet reads and sets the flag in one atomic step, so if two threads, or an
            // explicit destroy and then finalize, reach here, nativeDestroy runs exactly once.
            if (!this.destroyed.getAndSet(true))
                nativeDestroy(this.nativeRef);
        }
        private native void nativeDestroy(long _nativeRef);

        protected void finalize() throws java.lang.Throwable
        {
            // Releases the native object when the proxy is garbage collected without an explicit
            // destroy; an earlier release makes this a no-op.
            djinniPrivateDestroy();
            super.finalize();
        }

        @Override
        public void addMembers(AddMembersReq req, AddMembersCb cb)
        {
            // Every forwarder in this class has this shape: the handle first, then req and cb
            // passed on unchanged and unchecked in Java.
            addMembersNative(this.nativeRef, req, cb);
        }
        private native void addMembersNative(long _nativeRef, AddMembersReq req, AddMembersCb cb);

        @Override
        public void applyLinkMic(ApplyLinkMicReq req, ApplyLinkMicCb cb)
        {
            applyLinkMicNative(this.nativeRef, req, cb);
        }
        private native void applyLinkMicNative(long _nativeRef, ApplyLinkMicReq req, ApplyLinkMicCb cb);

        @Override
        public void approveLinkMic(ApproveLinkMicReq req, ApproveLinkMicCb cb)
        {
            approveLinkMicNative(this.nativeRef, req, cb);
        }
        private native void approveLinkMicNative(long _nativeRef, ApproveLinkMicReq req, ApproveLinkMicCb cb);

        @Override
        public void checkAllowJoin(CheckAllowJoinReq req, CheckAllowJoinCb cb)
        {
            checkAllowJoinNative(this.nativeRef, req, cb);
        }
        private native void checkAllowJoinNative(long _nativeRef, CheckAllowJoinReq req, CheckAllowJoinCb cb);

        @Override
        public void getConfDetail(GetConfDetailReq req, GetConfDetailCb cb)
        {
            getConfDetailNative(this.nativeRef, req, cb);
        }
        private native void getConfDetailNative(long _nativeRef, GetConfDetailReq req, GetConfDetailCb cb);

        @Override
        public void getToken(GetTokenReq req, GetTokenCb cb)
        {
            getTokenNative(this.nativeRef, req, cb);
        }
        private native void getTokenNative(long _nativeRef, GetTokenReq req, GetTokenCb cb);

        @Override
        public void kickMembers(KickMembersReq req, KickMembersCb cb)
        {
            kickMembersNative(this.nativeRef, req, cb);
        }
        private native void kickMembersNative(long _nativeRef, KickMembersReq req, KickMembersCb cb);

        @Override
        public void listApplyLinkMicUser(ListApplyLinkMicUserReq req, ListApplyLinkMicUserCb cb)
        {
            // The native method named here differs from listConfUserNative below, so the two
            // listings are routed separately even though their signatures match in shape.
            listApplyLinkMicUserNative(this.nativeRef, req, cb);
        }
        private native void listApplyLinkMicUserNative(long _nativeRef, ListApplyLinkMicUserReq req, ListApplyLinkMicUserCb cb);

        @Override
        public void listConfUser(ListConfUserReq req, ListConfUserCb cb)
        {
            listConfUserNative(this.nativeRef, req, cb);
        }
        private native void listConfUserNative(long _nativeRef, ListConfUserReq req, ListConfUserCb cb);

        @Override
        public void operateCamera(OperateCameraReq req, OperateCameraCb cb)
        {
            operateCameraNative(this.nativeRef, req, cb);
        }
        private native void operateCameraNative(long _nativeRef, OperateCameraReq req, OperateCameraCb cb);

        @Override
        public void pushLiveStream(PushLiveStreamReq req, PushLiveStreamCb cb)
        {
            pushLiveStreamNative(this.nativeRef, req, cb);
        }
        private native void pushLiveStreamNative(long _nativeRef, PushLiveStreamReq req, PushLiveStreamCb cb);

        @Override
        public void reportJoinStatus(ReportJoinStatusReq req, ReportJoinStatusCb cb)
        {
            reportJoinStatusNative(this.nativeRef, req, cb);
        }
        private native void reportJoinStatusNative(long _nativeRef, ReportJoinStatusReq req, ReportJoinStatusCb cb);

        @Override
        public void reportLeaveStatus(ReportLeaveStatusReq req, ReportLeaveStatusCb cb)
        {
            reportLeaveStatusNative(this.nativeRef, req, cb);
        }
        private native void reportLeaveStatusNative(long _nativeRef, ReportLeaveStatusReq req, ReportLeaveStatusCb cb);

        @Override
        public void reportRtcMute(ReportRtcMuteReq req, ReportRtcMuteCb cb)
        {
            reportRtcMuteNative(this.nativeRef, req, cb);
        }
        private native void reportRtcMuteNative(long _nativeRef, ReportRtcMuteReq req, ReportRtcMuteCb cb);

        @Override
        public void rtcMuteAll(RtcMuteAllReq req, RtcMuteAllCb cb)
        {
            rtcMuteAllNative(this.nativeRef, req, cb);
        }
        private native void rtcMuteAllNative(long _nativeRef, RtcMuteAllReq req, RtcMuteAllCb cb);

        @Override
        public void rtcMuteUser(RtcMuteUserReq req, RtcMuteUserCb cb)
        {
            rtcMuteUserNative(this.nativeRef, req, cb);
        }
        private native void rtcMuteUserNative(long _nativeRef, RtcMuteUserReq req, RtcMuteUserCb cb);

        @Override
        public void setCustomLayout(SetCustomLayoutReq req, SetCustomLayoutCb cb)
        {
            setCustomLayoutNative(this.nativeRef, req, cb);
        }
        private native void setCustomLayoutNative(long _nativeRef, SetCustomLayoutReq req, SetCustomLayoutCb cb);

        @Override
        public void setLayout(SetLayoutReq req, SetLayoutCb cb)
        {
            setLayoutNative(this.nativeRef, req, cb);
        }
        private native void setLayoutNative(long _nativeRef, SetLayoutReq req, SetLayoutCb cb);

        @Override
        public void shareScreen(ShareScreenReq req, ShareScreenCb cb)
        {
            shareScreenNative(this.nativeRef, req, cb);
        }
        private native void shareScreenNative(long _nativeRef, ShareScreenReq req, ShareScreenCb cb);

        @Override
        public void startRecord(StartRecordReq req, StartRecordCb cb)
        {
            startRecordNative(this.nativeRef, req, cb);
        }
        private native void startRecordNative(long _nativeRef, StartRecordReq req, StartRecordCb cb);

        @Override
        public void stopLiveStream(StopLiveStreamReq req, StopLiveStreamCb cb)
        {
            stopLiveStreamNative(this.nativeRef, req, cb);
        }
        private native void stopLiveStreamNative(long _nativeRef, StopLiveStreamReq req, StopLiveStreamCb cb);

        @Override
        public void stopRecord(StopRecordReq req, StopRecordCb cb)
        {
            // This last forwarder follows the same pattern, so a new operation needs both an
            // abstract method above and a matching native declaration here.
            stopRecordNative(this.nativeRef, req, cb);
        }
        private native void stopRecordNative(long _nativeRef, StopRecordReq req, StopRecordCb cb);
    }
}
