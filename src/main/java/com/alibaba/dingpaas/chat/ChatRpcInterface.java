/*
 * Offers chat room operations covering topic information, muting, messages to the room or to
 * chosen users, comments and likes. Every method takes a request object and a callback and returns
 * void, so results come back only through the callback. The private CppProxy passes its native
 * handle, the request and the callback to a matching native method for each operation. It frees
 * the native object once via djinniPrivateDestroy.
 */
package com.alibaba.dingpaas.chat;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class ChatRpcInterface {

    /**
     * Each operation pairs a request type with a callback type of the same prefix. Because the
     * method returns nothing, the outcome is known only once the callback is invoked.
     */
    public abstract void getTopicInfo(GetTopicInfoReq req, GetTopicInfoCb cb);

    public abstract void muteUser(MuteUserReq req, MuteUserCb cb);

    public abstract void cancelMuteUser(CancelMuteUserReq req, CancelMuteUserCb cb);

    public abstract void muteAll(MuteAllReq req, MuteAllCb cb);

    public abstract void cancelMuteAll(CancelMuteAllReq req, CancelMuteAllCb cb);

    public abstract void listBanCommentUsers(ListBanCommentUsersReq req, ListBanCommentUsersCb cb);

    public abstract void sendSystemMessage(SendSystemMessageReq req, SendSystemMessageCb cb);

    public abstract void sendCustomMessage(SendCustomMessageReq req, SendCustomMessageCb cb);

    public abstract void sendSystemMessageToUsers(SendSystemMessageToUsersReq req, SendSystemMessageToUsersCb cb);

    public abstract void sendCustomMessageToUsers(SendCustomMessageToUsersReq req, SendCustomMessageToUsersCb cb);

    public abstract void sendComment(SendCommentReq req, SendCommentCb cb);

    public abstract void listComment(ListCommentReq req, ListCommentCb cb);

    public abstract void sendLike(SendLikeReq req, SendLikeCb cb);

    /**
     * The proxy keeps only the native handle and the destroyed flag. Request and callback objects
     * are not stored here but passed straight into each native call.
     */
    private static final class CppProxy extends ChatRpcInterface
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // Rejecting zero at construction means each forwarding method below can pass nativeRef
            // without checking it again.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        private native void nativeDestroy(long nativeRef);
        public void djinniPrivateDestroy()
        {
            // The atomic getAndSet lets only the first caller, whether an explicit call or
            // finalize, reach nativeDestroy. Later calls return without touching native code.
            if (!this.destroyed.getAndSet(true))
                nativeDestroy(this.nativeRef);
        }
        protected void finalize() throws java.lang.Throwable
        {
            djinniPrivateDestroy();
            // super.finalize runs after the native release so the inherited finalization still
            // takes place.
            super.finalize();
        }

        @Override
        public void getTopicInfo(GetTopicInfoReq req, GetTopicInfoCb cb)
        {
            // Like every method in this proxy, this only forwards: req and cb go to native code
            // unchanged, and any reply arrives through cb.
            getTopicInfoNative(this.nativeRef, req, cb);
        }
        private native void getTopicInfoNative(long _nativeRef, GetTopicInfoReq req, GetTopicInfoCb cb);

        @Override
        public void muteUser(MuteUserReq req, MuteUserCb cb)
        {
            muteUserNative(this.nativeRef, req, cb);
        }
        private native void muteUserNative(long _nativeRef, MuteUserReq req, MuteUserCb cb);

        @Override
        public void cancelMuteUser(CancelMuteUserReq req, CancelMuteUserCb cb)
        {
            cancelMuteUserNative(this.nativeRef, req, cb);
        }
        private native void cancelMuteUserNative(long _nativeRef, CancelMuteUserReq req, CancelMuteUserCb cb);

        @Override
        public void muteAll(MuteAllReq req, MuteAllCb cb)
        {
            muteAllNative(this.nativeRef, req, cb);
        }
        private native void muteAllNative(long _nativeRef, MuteAllReq req, MuteAllCb cb);

        @Override
        public void cancelMuteAll(CancelMuteAllReq req, CancelMuteAllCb cb)
        {
            cancelMuteAllNative(this.nativeRef, req, cb);
        }
        private native void cancelMuteAllNative(long _nativeRef, CancelMuteAllReq req, CancelMuteAllCb cb);

        @Override
        public void listBanCommentUsers(ListBanCommentUsersReq req, ListBanCommentUsersCb cb)
        {
            listBanCommentUsersNative(this.nativeRef, req, cb);
        }
        private native void listBanCommentUsersNative(long _nativeRef, ListBanCommentUsersReq req, ListBanCommentUsersCb cb);

        @Override
        public void sendSystemMessage(SendSystemMessageReq req, SendSystemMessageCb cb)
        {
            sendSystemMessageNative(this.nativeRef, req, cb);
        }
        private native void sendSystemMessageNative(long _nativeRef, SendSystemMessageReq req, SendSystemMessageCb cb);

        @Override
        public void sendCustomMessage(SendCustomMessageReq req, SendCustomMessageCb cb)
        {
            sendCustomMessageNative(this.nativeRef, req, cb);
        }
        private native void sendCustomMessageNative(long _nativeRef, SendCustomMessageReq req, SendCustomMessageCb cb);

        @Override
        public void sendSystemMessageToUsers(SendSystemMessageToUsersReq req, SendSystemMessageToUsersCb cb)
        {
            // The ToUsers variants have their own request and callback types, separate from the
            // room-wide sendSystemMessage and sendCustomMessage.
            sendSystemMessageToUsersNative(this.nativeRef, req, cb);
        }
        private native void sendSystemMessageToUsersNative(long _nativeRef, SendSystemMessageToUsersReq req, SendSystemMessageToUsersCb cb);

        @Override
        public void sendCustomMessageToUsers(SendCustomMessageToUsersReq req, SendCustomMessageToUsersCb cb)
        {
            sendCustomMessageToUsersNative(this.nativeRef, req, cb);
        }
        private native void sendCustomMessageToUsersNative(long _nativeRef, SendCustomMessageToUsersReq req, SendCustomMessageToUsersCb cb);

        @Override
        public void sendComment(SendCommentReq req, SendCommentCb cb)
        {
            sendCommentNative(this.nativeRef, req, cb);
        }
        private native void sendCommentNative(long _nativeRef, SendCommentReq req, SendCommentCb cb);

        @Override
        public void listComment(ListCommentReq req, ListCommentCb cb)
        {
            listCommentNative(this.nativeRef, req, cb);
        }
        private native void listCommentNative(long _nativeRef, ListCommentReq req, ListCommentCb cb);

        @Override
        public void sendLike(SendLikeReq req, SendLikeCb cb)
        {
            // The last forwarding pair follows the same shape: a public override that passes
            // nativeRef and delegates to a private native method.
            sendLikeNative(this.nativeRef, req, cb);
        }
        private native void sendLikeNative(long _nativeRef, SendLikeReq req, SendLikeCb cb);
    }
}
