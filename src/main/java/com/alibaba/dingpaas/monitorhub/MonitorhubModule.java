/*
 * Front end for a monitoring and reporting module obtained from the static getMonitorhubModule.
 * Its methods cover init and uninit, report configuration, STS token updates, syncing a unix time,
 * a heartbeat callback, trace id creation and two kinds of event report. It also gives access to
 * app info and extension info objects. makeTraceId returns a String id, and both report methods
 * take a traceId string along with the event, a HashMap of string attributes and a long timestamp.
 * The private nested CppProxy forwards every call with its native handle, which is checked for
 * zero and released at most once.
 */
package com.alibaba.dingpaas.monitorhub;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class MonitorhubModule {
    public abstract void initMonitorhubModule();

    public abstract void uninitMonitorhubModule();

    public abstract void setConfig(MonitorhubReportConfig monitorhubReportConfig);

    public abstract String makeTraceId(MonitorhubProcedure procedure);

    /**
     * The parameter is the concrete HashMap type rather than Map, so callers must pass a HashMap.
     * The map, timestamp and trace id are forwarded unchanged.
     */
    public abstract void reportNormalEvent(MonitorhubEvent event, HashMap<String, String> hashMap,
            long timeStamp, String traceId);

    /**
     * Extends the normal report with a trace type, the procedure and a parent id. The order
     * differs from reportNormalEvent: type and traceId come first and parentId comes last, after
     * the timestamp.
     */
    public abstract void reportTraceEvent(MonitorhubTraceType type, String traceId, MonitorhubProcedure procedure,
            MonitorhubEvent event, HashMap<String, String> hashMap, long timeStamp, String parentId);

    public abstract void setHeartbeatCallback(MonitorhubHeartbeatCallback monitorhubHeartbeatCallback);

    public abstract void updateStsToken(MonitorhubStsTokenModel monitorhubStsTokenModel);

    /**
     * The long is handed to native unchanged; Java applies no unit conversion or range check.
     */
    public abstract void setSyncUnixtimeNow(long unixTime);

    /**
     * getAppInfo and getExtInfo each make a fresh native call; the Java side keeps no reference to
     * the objects returned.
     */
    public abstract MonitorhubAppInfo getAppInfo();

    public abstract MonitorhubExtInfo getExtInfo();

    /**
     * Static entry point needing no instance. No singleton is held in Java, so each call goes to
     * the native static method.
     */
    public static MonitorhubModule getMonitorhubModule() {
        return CppProxy.getMonitorhubModule();
    }

    private static final class CppProxy extends MonitorhubModule {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        /**
         * Refusing a zero handle here means every forwarded call below carries a nonzero value.
         */
        private CppProxy(long nativeRef) {
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        public void djinniPrivateDestroy() {
            // getAndSet returns the previous flag, so only the first release, explicit or from the
            // finalizer, reaches nativeDestroy.
            boolean destroyed = this.destroyed.getAndSet(true);
            if (!destroyed) nativeDestroy(this.nativeRef);
        }

        /**
         * On collection, releases the handle unless djinniPrivateDestroy already did, then runs
         * the superclass finalizer.
         */
        protected void finalize() throws Throwable {
            djinniPrivateDestroy();
            super.finalize();
        }

        public void initMonitorhubModule() {
            initMonitorhubModuleNative(this.nativeRef);
        }
        private native void initMonitorhubModuleNative(long _nativeRef);


        public void uninitMonitorhubModule() {
            uninitMonitorhubModuleNative(this.nativeRef);
        }
        private native void uninitMonitorhubModuleNative(long _nativeRef);


        public void setConfig(MonitorhubReportConfig monitorhubReportConfig) {
            setConfigNative(this.nativeRef, monitorhubReportConfig);
        }
        private native void setConfigNative(long _nativeRef, MonitorhubReportConfig monitorhubReportConfig);


        public String makeTraceId(MonitorhubProcedure procedure) {
            return makeTraceIdNative(this.nativeRef, procedure);
        }
        private native String makeTraceIdNative(long _nativeRef, MonitorhubProcedure procedure);


        /**
         * Passes the HashMap reference and the other arguments to native in the same order they
         * were received.
         */
        public void reportNormalEvent(MonitorhubEvent event, HashMap<String, String> hashMap, long timeStamp, String traceId) {
            reportNormalEventNative(this.nativeRef, event, hashMap, timeStamp, traceId);
        }
        private native void reportNormalEventNative(long _nativeRef, MonitorhubEvent event, HashMap<String, String> hashMap, long timeStamp, String traceId);


        public void reportTraceEvent(MonitorhubTraceType type, String traceId, MonitorhubProcedure procedure, MonitorhubEvent event, HashMap<String, String> hashMap, long timeStamp, String parentId) {
            reportTraceEventNative(this.nativeRef, type, traceId, procedure, event, hashMap, timeStamp, parentId);
        }
        private native void reportTraceEventNative(long _nativeRef, MonitorhubTraceType type, String traceId, MonitorhubProcedure procedure, MonitorhubEvent event, HashMap<String, String> hashMap, long timeStamp, String parentId);


        public void setHeartbeatCallback(MonitorhubHeartbeatCallback monitorhubHeartbeatCallback) {
            setHeartbeatCallbackNative(this.nativeRef, monitorhubHeartbeatCallback);
        }
        private native void setHeartbeatCallbackNative(long _nativeRef, MonitorhubHeartbeatCallback monitorhubHeartbeatCallback);


        public void updateStsToken(MonitorhubStsTokenModel monitorhubStsTokenModel) {
            updateStsTokenNative(this.nativeRef, monitorhubStsTokenModel);
        }
        private native void updateStsTokenNative(long _nativeRef, MonitorhubStsTokenModel monitorhubStsTokenModel);


        public void setSyncUnixtimeNow(long unixTime) {
            setSyncUnixtimeNowNative(this.nativeRef, unixTime);
        }
        private native void setSyncUnixtimeNowNative(long _nativeRef, long unixTime);


        public MonitorhubAppInfo getAppInfo() {
            return getAppInfoNative(this.nativeRef);
        }
        private native MonitorhubAppInfo getAppInfoNative(long _nativeRef);


        public MonitorhubExtInfo getExtInfo() {
            return getExtInfoNative(this.nativeRef);
        }
        private native MonitorhubExtInfo getExtInfoNative(long _nativeRef);


        public static native MonitorhubModule getMonitorhubModule();

        private native void nativeDestroy(long nativeRef);
    }
}
