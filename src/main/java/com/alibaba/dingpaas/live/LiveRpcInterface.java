/*
 * Declares the ten requests of the live module: publishing and updating a live session, reading
 * its detail and statistics, and timers for live viewing and whiteboard playback. Each request
 * takes a request object and a callback and returns nothing, so results travel only through the
 * callback. The nested proxy implements every request by passing its native handle, with the
 * unchanged request and callback, to a matching native method. It calls nativeDestroy for that
 * handle at most once.
 */
package com.alibaba.dingpaas.live;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 直播的通信接口。
 */
public abstract class LiveRpcInterface {


    /**
     * 继续白板直播计时。
     */
    public abstract void continuePlaybackTiming(ContinuePlaybackTimingReq req, ContinuePlaybackTimingCb cb);

    /**
     * 获取直播的直播统计数据。
     */
    public abstract void getLiveStatistics(GetLiveStatisticsReq req, GetLiveStatisticsCb cb);

    /**
     * 开始白板直播计时。
     */
    public abstract void startPlaybackTiming(StartPlaybackTimingReq req, StartPlaybackTimingCb cb);

    /**
     * 直播创建。
     */
    public abstract void publishLive(PublishLiveReq req, PublishLiveCb cb);

    /**
     * 获取直播详情。
     */
    public abstract void getLiveDetail(GetLiveDetailReq req, GetLiveDetailCb cb);

    /**
     * 开始直播观看计时。
     */
    public abstract void startLiveTiming(StartLiveTimingReq req, StartLiveTimingCb cb);

    /**
     * 结束直播观看计时。
     */
    public abstract void endLiveTiming(EndLiveTimingReq req, EndLiveTimingCb cb);

    /**
     * 更新直播信息。
     */
    public abstract void updateLive(UpdateLiveReq req, UpdateLiveCb cb);

    /**
     * 获取直播的直播人数统计数据。
     */
    public abstract void getLiveUserStatistics(GetLiveUserStatisticsReq req, GetLiveUserStatisticsCb cb);

    /**
     * 结束白板直播计时。此接口对应的是 startPlaybackTiming。
     */
    public abstract void endPlaybackTiming(EndPlaybackTimingReq req, EndPlaybackTimingCb cb);

    /**
     * Callers only ever see instances as LiveRpcInterface, since this class is private.
     */
    private static final class CppProxy extends LiveRpcInterface
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // A zero handle throws RuntimeException at once, so no proxy exists with a handle of
            // 0.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        public void djinniPrivateDestroy()
        {
            // With destroyed at false, the first call sets it to true, gets false back and runs
            // nativeDestroy. A second call gets true back and skips it.
            if (!this.destroyed.getAndSet(true))
                nativeDestroy(this.nativeRef);
        }

        @Override
        protected void finalize() throws Throwable
        {
            djinniPrivateDestroy();
            super.finalize();
        }

        private native void nativeDestroy(long nativeRef);
        @Override
        public void continuePlaybackTiming(ContinuePlaybackTimingReq req, ContinuePlaybackTimingCb cb)
        {
            // continuePlaybackTiming, startPlaybackTiming and endPlaybackTiming each go to their
            // own native method. The Java side keeps no timing state, so any required order among
            // them is left to the native side.
            continuePlaybackTimingNative(this.nativeRef, req, cb);
        }
        private native void continuePlaybackTimingNative(long _nativeRef, ContinuePlaybackTimingReq req, ContinuePlaybackTimingCb cb);

        @Override
        public void getLiveStatistics(GetLiveStatisticsReq req, GetLiveStatisticsCb cb)
        {
            getLiveStatisticsNative(this.nativeRef, req, cb);
        }
        private native void getLiveStatisticsNative(long _nativeRef, GetLiveStatisticsReq req, GetLiveStatisticsCb cb);

        @Override
        public void startPlaybackTiming(StartPlaybackTimingReq req, StartPlaybackTimingCb cb)
        {
            startPlaybackTimingNative(this.nativeRef, req, cb);
        }
        private native void startPlaybackTimingNative(long _nativeRef, StartPlaybackTimingReq req, StartPlaybackTimingCb cb);

        @Override
        public void publishLive(PublishLiveReq req, PublishLiveCb cb)
        {
            publishLiveNative(this.nativeRef, req, cb);
        }
        private native void publishLiveNative(long _nativeRef, PublishLiveReq req, PublishLiveCb cb);

        @Override
        public void getLiveDetail(GetLiveDetailReq req, GetLiveDetailCb cb)
        {
            getLiveDetailNative(this.nativeRef, req, cb);
        }
        private native void getLiveDetailNative(long _nativeRef, GetLiveDetailReq req, GetLiveDetailCb cb);

        @Override
        public void startLiveTiming(StartLiveTimingReq req, StartLiveTimingCb cb)
        {
            // startLiveTiming and endLiveTiming likewise hold no Java state; the proxy does not
            // track whether a timer was started before it is ended.
            startLiveTimingNative(this.nativeRef, req, cb);
        }
        private native void startLiveTimingNative(long _nativeRef, StartLiveTimingReq req, StartLiveTimingCb cb);

        @Override
        public void endLiveTiming(EndLiveTimingReq req, EndLiveTimingCb cb)
        {
            endLiveTimingNative(this.nativeRef, req, cb);
        }
        private native void endLiveTimingNative(long _nativeRef, EndLiveTimingReq req, EndLiveTimingCb cb);

        @Override
        public void updateLive(UpdateLiveReq req, UpdateLiveCb cb)
        {
            updateLiveNative(this.nativeRef, req, cb);
        }
        /**
         * Each native method here receives the handle explicitly as its first argument, alongside
         * req and cb.
         */
        private native void updateLiveNative(long _nativeRef, UpdateLiveReq req, UpdateLiveCb cb);

        @Override
        public void getLiveUserStatistics(GetLiveUserStatisticsReq req, GetLiveUserStatisticsCb cb)
        {
            getLiveUserStatisticsNative(this.nativeRef, req, cb);
        }
        private native void getLiveUserStatisticsNative(long _nativeRef, GetLiveUserStatisticsReq req, GetLiveUserStatisticsCb cb);

        @Override
        public void endPlaybackTiming(EndPlaybackTimingReq req, EndPlaybackTimingCb cb)
        {
            endPlaybackTimingNative(this.nativeRef, req, cb);
        }
        /**
         * The last of the ten forwards. Adding a request means adding an abstract method, an
         * override here and a native method that takes the handle as its first argument.
         */
        private native void endPlaybackTimingNative(long _nativeRef, EndPlaybackTimingReq req, EndPlaybackTimingCb cb);
    }
}
