/*
 * Describes an application and its device as fourteen string fields, each with a getter and a
 * setter. The fields cover app, SDK and business identifiers, user, room, device, operating
 * system, app name and network type. The private nested CppProxy keeps none of these values in
 * Java: every getter reads through, and every setter writes through, a native call that carries
 * its stored handle. The handle is checked for zero at construction. It is released at most once
 * through djinniPrivateDestroy, which finalization also calls.
 */
package com.alibaba.dingpaas.monitorhub;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Getters and setters come in matching pairs over the same fourteen names. Adding a field
 * therefore takes an abstract getter, an abstract setter and, in CppProxy, two forwarding methods,
 * each with its own native declaration.
 */
public abstract class MonitorhubAppInfo {
    public abstract String getAppId();

    public abstract String getAppVersion();

    public abstract String getPaasSdkVersion();

    public abstract String getBizType();

    public abstract String getUid();

    public abstract String getBizId();

    public abstract String getRoomId();

    public abstract String getDeviceId();

    public abstract String getDeviceName();

    public abstract String getDeviceType();

    public abstract String getOsName();

    public abstract String getOsVersion();

    public abstract String getAppName();

    public abstract String getNetType();

    /**
     * Setters return nothing and take the new value as given; no Java code checks it for null or
     * format before it reaches the native side.
     */
    public abstract void setAppId(String s);

    public abstract void setAppVersion(String s);

    public abstract void setPaasSdkVersion(String s);

    public abstract void setBizType(String s);

    public abstract void setUid(String s);

    public abstract void setBizId(String s);

    public abstract void setRoomId(String s);

    public abstract void setDeviceId(String s);

    public abstract void setDeviceName(String s);

    public abstract void setDeviceType(String s);

    public abstract void setOsName(String s);

    public abstract void setOsVersion(String s);

    public abstract void setAppName(String s);

    public abstract void setNetType(String s);

    /**
     * Carries no copy of any field, only the handle and the released flag, so every read and write
     * costs one native call.
     */
    private static final class CppProxy extends MonitorhubAppInfo {
        /**
         * Native handle set once in the constructor; each getter and setter passes it as the first
         * native argument.
         */
        private final long nativeRef;
        /**
         * Starts false and turns true on the first release. It is atomic so that an explicit
         * release racing with the finalizer thread still frees the handle once.
         */
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef) {
            // Rejecting zero here means every forwarded call below carries a nonzero handle.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        public void djinniPrivateDestroy() {
            // getAndSet returns the previous flag, so only a caller that saw false goes on to
            // nativeDestroy.
            boolean destroyed = this.destroyed.getAndSet(true);
            if (!destroyed) nativeDestroy(this.nativeRef);
        }

        /**
         * On collection, releases the handle if no explicit release happened, then lets the
         * superclass finalizer run.
         */
        protected void finalize() throws Throwable {
            djinniPrivateDestroy();
            super.finalize();
        }

        /**
         * Each getter is a single native read keyed by the handle. Nothing is cached in Java, so
         * two calls in a row both go to the native side.
         */
        public String getAppId() {
            return getAppIdNative(this.nativeRef);
        }
        private native String getAppIdNative(long _nativeRef);


        public String getAppVersion() {
            return getAppVersionNative(this.nativeRef);
        }
        private native String getAppVersionNative(long _nativeRef);


        public String getPaasSdkVersion() {
            return getPaasSdkVersionNative(this.nativeRef);
        }
        private native String getPaasSdkVersionNative(long _nativeRef);


        public String getBizType() {
            return getBizTypeNative(this.nativeRef);
        }
        private native String getBizTypeNative(long _nativeRef);


        public String getUid() {
            return getUidNative(this.nativeRef);
        }
        private native String getUidNative(long _nativeRef);


        public String getBizId() {
            return getBizIdNative(this.nativeRef);
        }
        private native String getBizIdNative(long _nativeRef);


        public String getRoomId() {
            return getRoomIdNative(this.nativeRef);
        }
        private native String getRoomIdNative(long _nativeRef);


        public String getDeviceId() {
            return getDeviceIdNative(this.nativeRef);
        }
        private native String getDeviceIdNative(long _nativeRef);


        public String getDeviceName() {
            return getDeviceNameNative(this.nativeRef);
        }
        private native String getDeviceNameNative(long _nativeRef);


        public String getDeviceType() {
            return getDeviceTypeNative(this.nativeRef);
        }
        private native String getDeviceTypeNative(long _nativeRef);


        public String getOsName() {
            return getOsNameNative(this.nativeRef);
        }
        private native String getOsNameNative(long _nativeRef);


        public String getOsVersion() {
            return getOsVersionNative(this.nativeRef);
        }
        private native String getOsVersionNative(long _nativeRef);


        public String getAppName() {
            return getAppNameNative(this.nativeRef);
        }
        private native String getAppNameNative(long _nativeRef);


        public String getNetType() {
            return getNetTypeNative(this.nativeRef);
        }
        private native String getNetTypeNative(long _nativeRef);


        /**
         * Each setter forwards its argument and the handle in one native call. The Java proxy
         * keeps no copy, so a later getter also has to read from the native side.
         */
        public void setAppId(String value) {
            setAppIdNative(this.nativeRef, value);
        }
        private native void setAppIdNative(long _nativeRef, String value);


        public void setAppVersion(String value) {
            setAppVersionNative(this.nativeRef, value);
        }
        private native void setAppVersionNative(long _nativeRef, String value);


        public void setPaasSdkVersion(String value) {
            setPaasSdkVersionNative(this.nativeRef, value);
        }
        private native void setPaasSdkVersionNative(long _nativeRef, String value);


        public void setBizType(String value) {
            setBizTypeNative(this.nativeRef, value);
        }
        private native void setBizTypeNative(long _nativeRef, String value);


        public void setUid(String value) {
            setUidNative(this.nativeRef, value);
        }
        private native void setUidNative(long _nativeRef, String value);


        public void setBizId(String value) {
            setBizIdNative(this.nativeRef, value);
        }
        private native void setBizIdNative(long _nativeRef, String value);


        public void setRoomId(String value) {
            setRoomIdNative(this.nativeRef, value);
        }
        private native void setRoomIdNative(long _nativeRef, String value);


        public void setDeviceId(String value) {
            setDeviceIdNative(this.nativeRef, value);
        }
        private native void setDeviceIdNative(long _nativeRef, String value);


        public void setDeviceName(String value) {
            setDeviceNameNative(this.nativeRef, value);
        }
        private native void setDeviceNameNative(long _nativeRef, String value);


        public void setDeviceType(String value) {
            setDeviceTypeNative(this.nativeRef, value);
        }
        private native void setDeviceTypeNative(long _nativeRef, String value);


        public void setOsName(String value) {
            setOsNameNative(this.nativeRef, value);
        }
        private native void setOsNameNative(long _nativeRef, String value);


        public void setOsVersion(String value) {
            setOsVersionNative(this.nativeRef, value);
        }
        private native void setOsVersionNative(long _nativeRef, String value);


        public void setAppName(String value) {
            setAppNameNative(this.nativeRef, value);
        }
        private native void setAppNameNative(long _nativeRef, String value);


        public void setNetType(String value) {
            setNetTypeNative(this.nativeRef, value);
        }
        private native void setNetTypeNative(long _nativeRef, String value);


        /**
         * Frees the native object; within this class it is called only from djinniPrivateDestroy,
         * whose flag limits it to one call per proxy.
         */
        private native void nativeDestroy(long nativeRef);
    }
}
