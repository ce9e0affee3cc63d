/*
 * Exposes room RPC operations, covering instance creation and teardown, entering and leaving a
 * room, reading room details, lists and user lists, removing a user, and updating a room's notice
 * or title. Every operation takes a request object and a callback and returns void, and the nested
 * CppProxy forwards each one, unchanged, to a native method together with its stored handle. The
 * proxy's native object is released once, guarded by an atomic flag shared by the explicit destroy
 * path and finalization.
 */
package com.alibaba.dingpaas.room;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class RoomRpcInterface {

    /**
     * Returns void; both req and cb go to the native side, so the caller learns the outcome only
     * through cb.
     */
    public abstract void createInstance(
            CreateInstanceReq req,
            CreateInstanceCb cb
    );

    public abstract void destroyInstance(
            DestroyInstanceReq req,
            DestroyInstanceCb cb
    );

    /**
     * No Java state records whether enterRoom has been called, so its order relative to leaveRoom
     * or kickRoomUser is not enforced here.
     */
    public abstract void enterRoom(
            EnterRoomReq req,
            EnterRoomCb cb
    );

    public abstract void getRoomDetail(
            GetRoomDetailReq req,
            GetRoomDetailCb cb
    );

    public abstract void getRoomList(
            GetRoomListReq req,
            GetRoomListCb cb
    );

    public abstract void getRoomUserList(
            GetRoomUserListReq req,
            GetRoomUserListCb cb
    );

    public abstract void kickRoomUser(
            KickRoomUserReq req,
            KickRoomUserCb cb
    );

    public abstract void leaveRoom(
            LeaveRoomReq req,
            LeaveRoomCb cb
    );

    public abstract void updateRoomNotice(
            UpdateRoomNoticeReq req,
            UpdateRoomNoticeCb cb
    );

    public abstract void updateRoomTitle(
            UpdateRoomTitleReq req,
            UpdateRoomTitleCb cb
    );

    /**
     * Holds the handle of a native object and routes every abstract method to a matching private
     * native method that takes that handle first.
     */
    private static final class CppProxy extends RoomRpcInterface
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // A zero handle names no native object, so the constructor throws rather than yield a
            // proxy that would forward zero on every call.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        public void djinniPrivateDestroy()
        {
            // getAndSet returns the old flag value atomically, so whichever caller comes first
            // frees the native object and every later caller, including finalize, skips it.
            if (!this.destroyed.getAndSet(true))
                nativeDestroy(this.nativeRef);
        }
        private native void nativeDestroy(long _nativeRef);

        protected void finalize() throws java.lang.Throwable
        {
            // Frees the native object when the proxy is collected without an explicit destroy; the
            // flag makes a second release impossible.
            djinniPrivateDestroy();
            super.finalize();
        }

        @Override
        public void createInstance(CreateInstanceReq req, CreateInstanceCb cb)
        {
            // The request and callback objects are passed through untouched; the proxy neither
            // checks nor copies them in Java.
            createInstanceNative(this.nativeRef, req, cb);
        }
        private native void createInstanceNative(long _nativeRef, CreateInstanceReq req, CreateInstanceCb cb);

        @Override
        public void destroyInstance(DestroyInstanceReq req, DestroyInstanceCb cb)
        {
            destroyInstanceNative(this.nativeRef, req, cb);
        }
        private native void destroyInstanceNative(long _nativeRef, DestroyInstanceReq req, DestroyInstanceCb cb);

        @Override
        public void enterRoom(EnterRoomReq req, EnterRoomCb cb)
        {
            enterRoomNative(this.nativeRef, req, cb);
        }
        private native void enterRoomNative(long _nativeRef, EnterRoomReq req, EnterRoomCb cb);

        @Override
        public void getRoomDetail(GetRoomDetailReq req, GetRoomDetailCb cb)
        {
            getRoomDetailNative(this.nativeRef, req, cb);
        }
        private native void getRoomDetailNative(long _nativeRef, GetRoomDetailReq req, GetRoomDetailCb cb);

        @Override
        public void getRoomList(GetRoomListReq req, GetRoomListCb cb)
        {
            getRoomListNative(this.nativeRef, req, cb);
        }
        private native void getRoomListNative(long _nativeRef, GetRoomListReq req, GetRoomListCb cb);

        @Override
        public void getRoomUserList(GetRoomUserListReq req, GetRoomUserListCb cb)
        {
            getRoomUserListNative(this.nativeRef, req, cb);
        }
        private native void getRoomUserListNative(long _nativeRef, GetRoomUserListReq req, GetRoomUserListCb cb);

        @Override
        public void kickRoomUser(KickRoomUserReq req, KickRoomUserCb cb)
        {
            kickRoomUserNative(this.nativeRef, req, cb);
        }
        private native void kickRoomUserNative(long _nativeRef, KickRoomUserReq req, KickRoomUserCb cb);

        @Override
        public void leaveRoom(LeaveRoomReq req, LeaveRoomCb cb)
        {
            leaveRoomNative(this.nativeRef, req, cb);
        }
        private native void leaveRoomNative(long _nativeRef, LeaveRoomReq req, LeaveRoomCb cb);

        @Override
        public void updateRoomNotice(UpdateRoomNoticeReq req, UpdateRoomNoticeCb cb)
        {
            updateRoomNoticeNative(this.nativeRef, req, cb);
        }
        private native void updateRoomNoticeNative(long _nativeRef, UpdateRoomNoticeReq req, UpdateRoomNoticeCb cb);

        @Override
        public void updateRoomTitle(UpdateRoomTitleReq req, UpdateRoomTitleCb cb)
        {
            updateRoomTitleNative(this.nativeRef, req, cb);
        }
        private native void updateRoomTitleNative(long _nativeRef, UpdateRoomTitleReq req, UpdateRoomTitleCb cb);
    }
}
