/*
 * Gives Java callers an engine API in which every operation crosses into native code through JNI.
 * Static entry points forward to static native methods and need no instance: creation, lookup,
 * release, user-data reset and log-handler setup. Instance methods go through the private proxy,
 * which passes its stored native handle as the first argument of each call. createMPSManager,
 * start, releaseMPSManager and resetUserData return nothing and hand their outcome to a listener
 * object. Each proxy frees its native counterpart at most once, on an explicit
 * djinniPrivateDestroy call or at finalization, guarded by an atomic flag.
 */
package com.alibaba.dingpaas.mps;

import com.alibaba.dingpaas.base.DPSError;
import com.alibaba.dingpaas.base.DPSModuleInfo;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Callers hold this abstract type. Its only implementation here is the nested proxy, whose
 * constructor is private and is never invoked from Java code in this file, so engine objects reach
 * callers only as values returned by the native static methods.
 */
public abstract class MPSEngine {
    public static MPSEngine createMPSEngine(MpsEngineType type) {
        return CppProxy.createMPSEngine(type);
    }

    public static MpsEngineType getEngineType() {
        return CppProxy.getEngineType();
    }

    public static MPSEngine getMPSEngine() {
        return CppProxy.getMPSEngine();
    }

    /**
     * Takes no handle, unlike the proxy's djinniPrivateDestroy, which frees only the native object
     * behind one proxy instance.
     */
    public static void releaseMPSEngine() {
        CppProxy.releaseMPSEngine();
    }

    public static void resetUserData(String dataPath, String userId, String appId, MPSResetUserDataListener listener) {
        CppProxy.resetUserData(dataPath, userId, appId, listener);
    }

    public static void setLogHandler(MPSLogLevel level, MPSLogHandler handler) {
        CppProxy.setLogHandler(level, handler);
    }

    public abstract void createMPSManager(String userId, MPSManagerCreateListener listener);

    public abstract MPSManager getMPSManager(String userId);

    public abstract ArrayList<String> getUserIds();

    public abstract MPSSettingService getSettingService();

    public abstract DPSError registerModule(DPSModuleInfo info);

    public abstract void setListener(MPSEngineListener listener);

    public abstract void start(MPSEngineStartListener listener);

    public abstract void releaseMPSManager(String userId, MPSReleaseManagerListener listener);

    public abstract void onAppWillEnterForeground();

    public abstract void onAppDidEnterBackground();

    public abstract boolean isStarted();

    public abstract long getServerTimeClock();

    /**
     * Every override forwards its arguments plus nativeRef in a single call. The only Java-side
     * state is the handle and the destroyed flag.
     */
    private static final class CppProxy extends MPSEngine {
        /**
         * Starts false and becomes true on the first djinniPrivateDestroy call. Because it is
         * atomic, two threads racing to destroy cannot both see false.
         */
        private final AtomicBoolean destroyed = new AtomicBoolean(false);
        private final long nativeRef;

        public static native MPSEngine createMPSEngine(MpsEngineType type);

        public static native MpsEngineType getEngineType();

        public static native MPSEngine getMPSEngine();

        public static native void releaseMPSEngine();

        public static native void resetUserData(String dataPath, String userId, String appId, MPSResetUserDataListener listener);

        public static native void setLogHandler(MPSLogLevel level, MPSLogHandler handler);

        private native void createMPSManagerNative(long nativeRef, String userId, MPSManagerCreateListener listener);

        private native MPSManager getMPSManagerNative(long nativeRef, String userId);

        private native ArrayList<String> getUserIdsNative(long nativeRef);

        private native MPSSettingService getSettingServiceNative(long nativeRef);

        private native DPSError registerModuleNative(long nativeRef, DPSModuleInfo info);

        private native void setListenerNative(long nativeRef, MPSEngineListener listener);

        private native void startNative(long nativeRef, MPSEngineStartListener listener);

        private native void releaseMPSManagerNative(long nativeRef, String userId, MPSReleaseManagerListener listener);

        private native void onAppWillEnterForegroundNative(long nativeRef);

        private native void onAppDidEnterBackgroundNative(long nativeRef);

        private native boolean isStartedNative(long nativeRef);

        private native long getServerTimeClockNative(long nativeRef);

        private native void nativeDestroy(long nativeRef);

        /**
         * A zero handle is rejected here, so every native instance call below receives a non-zero
         * nativeRef for the proxy's whole life.
         */
        private CppProxy(long nativeRef) {
            if (nativeRef == 0) {
                throw new RuntimeException("nativeRef is zero");
            }
            this.nativeRef = nativeRef;
        }

        @Override
        public void createMPSManager(String userId, MPSManagerCreateListener listener) {
            createMPSManagerNative(this.nativeRef, userId, listener);
        }

        @Override
        public MPSManager getMPSManager(String userId) {
            return getMPSManagerNative(this.nativeRef, userId);
        }

        @Override
        public ArrayList<String> getUserIds() {
            return getUserIdsNative(this.nativeRef);
        }

        @Override
        public MPSSettingService getSettingService() {
            return getSettingServiceNative(this.nativeRef);
        }

        @Override
        public DPSError registerModule(DPSModuleInfo info) {
            return registerModuleNative(this.nativeRef, info);
        }

        @Override
        public void setListener(MPSEngineListener listener) {
            setListenerNative(this.nativeRef, listener);
        }

        @Override
        public void start(MPSEngineStartListener listener) {
            startNative(this.nativeRef, listener);
        }

        @Override
        public void releaseMPSManager(String userId, MPSReleaseManagerListener listener) {
            releaseMPSManagerNative(this.nativeRef, userId, listener);
        }

        @Override
        public void onAppWillEnterForeground() {
            onAppWillEnterForegroundNative(this.nativeRef);
        }

        @Override
        public void onAppDidEnterBackground() {
            onAppDidEnterBackgroundNative(this.nativeRef);
        }

        @Override
        public boolean isStarted() {
            return isStartedNative(this.nativeRef);
        }

        @Override
        public long getServerTimeClock() {
            return getServerTimeClockNative(this.nativeRef);
        }

        /**
         * getAndSet returns the old value. The first call sees false, sets true and calls
         * nativeDestroy. A later call, such as the one from finalize after an explicit destroy,
         * sees true and does nothing, so nativeDestroy runs once.
         */
        public void djinniPrivateDestroy() {
            if (!this.destroyed.getAndSet(true)) {
                nativeDestroy(this.nativeRef);
            }
        }

        @Override
        protected void finalize() throws Throwable {
            // Destroy runs before super.finalize, so the native object is released even when no
            // caller destroyed the proxy explicitly.
            djinniPrivateDestroy();
            super.finalize();
        }
    }
}
