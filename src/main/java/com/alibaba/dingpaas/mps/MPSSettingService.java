/*
 * Forwards engine configuration to native code: app identity, device and OS description, locale,
 * time zone, server addresses, environment, network switches, sync protocols and an auth-token
 * callback. The nested proxy implements each abstract setter by passing the value, unchanged and
 * unvalidated, together with the stored native handle, to a matching native method. Nothing is
 * cached on the Java side, so settings cannot be read back through this type. Instances come from
 * MPSEngine.getSettingService. No setter returns a value or declares a checked exception, so any
 * rejected input is not reported here.
 */
package com.alibaba.dingpaas.mps;

import com.alibaba.dingpaas.base.DPSEnvType;
import com.alibaba.dingpaas.base.DPSMediaHost;
import com.alibaba.dingpaas.base.DPSSyncProtocolInfo;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Holds only abstract setters and one add method. The sole implementation shown is the private
 * proxy, which Java code here never constructs.
 */
public abstract class MPSSettingService {
    /**
     * Takes the whole list in one call and forwards the same ArrayList reference through JNI. It
     * is named add rather than set, but whether repeated calls accumulate is decided on the native
     * side.
     */
    public abstract void addSyncProtocolSetting(ArrayList<DPSSyncProtocolInfo> protocolInfos);

    public abstract void setAppID(String appID);

    public abstract void setAppKey(String appKey);

    public abstract void setAppLocale(String appLocale);

    public abstract void setAppName(String appName);

    public abstract void setAppVersion(String appVersion);

    /**
     * The proxy keeps no reference of its own to the callback; it only hands the object to the
     * native method.
     */
    public abstract void setAuthTokenCallback(MPSAuthTokenCallback callback);

    public abstract void setCustomUserAgent(String customUserAgent);

    public abstract void setDataPath(String dataPath);

    public abstract void setDeviceId(String deviceId);

    public abstract void setDeviceLocale(String deviceLocale);

    public abstract void setDeviceName(String deviceName);

    public abstract void setDeviceType(String deviceType);

    /**
     * The boolean goes through as given. This layer applies no default, so a caller who never
     * calls this leaves the choice to native code.
     */
    public abstract void setDisableSslVerify(boolean isDisableSslVerify);

    public abstract void setEnableIpv6(boolean isEnableIpv6);

    public abstract void setEnvType(DPSEnvType type);

    public abstract void setFileUploadServerAddress(String serverAddress);

    public abstract void setLonglinkServerAddress(String serverAddress);

    /**
     * Like addSyncProtocolSetting, passes a list as one argument; a null list is not checked here.
     */
    public abstract void setMediaHost(ArrayList<DPSMediaHost> mediaHost);

    public abstract void setOSName(String OSName);

    public abstract void setOSVersion(String OSVersion);

    public abstract void setTimeZone(String timeZone);

    /**
     * Overrides follow a different order from both the abstract declarations and the native
     * declarations; JNI binds by name and signature, so the order has no effect.
     */
    private static final class CppProxy extends MPSSettingService {
        private final AtomicBoolean destroyed = new AtomicBoolean(false);
        /**
         * Final and assigned once in the constructor; every setter passes it as the first native
         * argument.
         */
        private final long nativeRef;

        /**
         * Each native method mirrors one public setter, with the handle added in front of the
         * original parameters.
         */
        private native void addSyncProtocolSettingNative(long nativeRef, ArrayList<DPSSyncProtocolInfo> protocolInfos);

        private native void nativeDestroy(long nativeRef);

        private native void setAppIDNative(long nativeRef, String appID);

        private native void setAppKeyNative(long nativeRef, String appKey);

        private native void setAppLocaleNative(long nativeRef, String appLocale);

        private native void setAppNameNative(long nativeRef, String appName);

        private native void setAppVersionNative(long nativeRef, String appVersion);

        private native void setAuthTokenCallbackNative(long nativeRef, MPSAuthTokenCallback callback);

        private native void setCustomUserAgentNative(long nativeRef, String customUserAgent);

        private native void setDataPathNative(long nativeRef, String dataPath);

        private native void setDeviceIdNative(long nativeRef, String deviceId);

        private native void setDeviceLocaleNative(long nativeRef, String deviceLocale);

        private native void setDeviceNameNative(long nativeRef, String deviceName);

        private native void setDeviceTypeNative(long nativeRef, String deviceType);

        private native void setDisableSslVerifyNative(long nativeRef, boolean isDisableSslVerify);

        private native void setEnableIpv6Native(long nativeRef, boolean isEnableIpv6);

        private native void setEnvTypeNative(long nativeRef, DPSEnvType type);

        private native void setFileUploadServerAddressNative(long nativeRef, String serverAddress);

        private native void setLonglinkServerAddressNative(long nativeRef, String serverAddress);

        private native void setMediaHostNative(long nativeRef, ArrayList<DPSMediaHost> mediaHost);

        private native void setOSNameNative(long nativeRef, String OSName);

        private native void setOSVersionNative(long nativeRef, String OSVersion);

        private native void setTimeZoneNative(long nativeRef, String timeZone);

        /**
         * Throws RuntimeException on a zero handle, so no proxy instance ever holds a zero
         * nativeRef.
         */
        private CppProxy(long nativeRef) {
            if (nativeRef == 0) {
                throw new RuntimeException("nativeRef is zero");
            }
            this.nativeRef = nativeRef;
        }

        @Override // com.alibaba.dingpaas.mps.MPSSettingService
        public void setEnvType(DPSEnvType type) {
            // The DPSEnvType value is passed as the Java enum object itself, not converted to a
            // number or string on this side.
            setEnvTypeNative(this.nativeRef, type);
        }

        @Override // com.alibaba.dingpaas.mps.MPSSettingService
        public void setAuthTokenCallback(MPSAuthTokenCallback callback) {
            setAuthTokenCallbackNative(this.nativeRef, callback);
        }

        @Override // com.alibaba.dingpaas.mps.MPSSettingService
        public void setAppName(String appName) {
            setAppNameNative(this.nativeRef, appName);
        }

        @Override // com.alibaba.dingpaas.mps.MPSSettingService
        public void setAppVersion(String appVersion) {
            setAppVersionNative(this.nativeRef, appVersion);
        }

        @Override // com.alibaba.dingpaas.mps.MPSSettingService
        public void setAppKey(String appKey) {
            setAppKeyNative(this.nativeRef, appKey);
        }

        @Override // com.alibaba.dingpaas.mps.MPSSettingService
        public void setAppID(String appID) {
            setAppIDNative(this.nativeRef, appID);
        }

        @Override // com.alibaba.dingpaas.mps.MPSSettingService
        public void setDataPath(String dataPath) {
            setDataPathNative(this.nativeRef, dataPath);
        }

        @Override // com.alibaba.dingpaas.mps.MPSSettingService
        public void setDeviceId(String deviceId) {
            setDeviceIdNative(this.nativeRef, deviceId);
        }

        @Override // com.alibaba.dingpaas.mps.MPSSettingService
        public void setDeviceLocale(String deviceLocale) {
            setDeviceLocaleNative(this.nativeRef, deviceLocale);
        }

        @Override // com.alibaba.dingpaas.mps.MPSSettingService
        public void setTimeZone(String timeZone) {
            setTimeZoneNative(this.nativeRef, timeZone);
        }

        @Override // com.alibaba.dingpaas.mps.MPSSettingService
        public void setDeviceType(String deviceType) {
            setDeviceTypeNative(this.nativeRef, deviceType);
        }

        @Override // com.alibaba.dingpaas.mps.MPSSettingService
        public void setDeviceName(String deviceName) {
            setDeviceNameNative(this.nativeRef, deviceName);
        }

        @Override // com.alibaba.dingpaas.mps.MPSSettingService
        public void setOSVersion(String OSVersion) {
            setOSVersionNative(this.nativeRef, OSVersion);
        }

        @Override // com.alibaba.dingpaas.mps.MPSSettingService
        public void setLonglinkServerAddress(String serverAddress) {
            setLonglinkServerAddressNative(this.nativeRef, serverAddress);
        }

        @Override // com.alibaba.dingpaas.mps.MPSSettingService
        public void setFileUploadServerAddress(String serverAddress) {
            setFileUploadServerAddressNative(this.nativeRef, serverAddress);
        }

        @Override // com.alibaba.dingpaas.mps.MPSSettingService
        public void addSyncProtocolSetting(ArrayList<DPSSyncProtocolInfo> protocolInfos) {
            addSyncProtocolSettingNative(this.nativeRef, protocolInfos);
        }

        @Override // com.alibaba.dingpaas.mps.MPSSettingService
        public void setAppLocale(String appLocale) {
            setAppLocaleNative(this.nativeRef, appLocale);
        }

        @Override // com.alibaba.dingpaas.mps.MPSSettingService
        public void setOSName(String OSName) {
            setOSNameNative(this.nativeRef, OSName);
        }

        @Override // com.alibaba.dingpaas.mps.MPSSettingService
        public void setCustomUserAgent(String customUserAgent) {
            setCustomUserAgentNative(this.nativeRef, customUserAgent);
        }

        /**
         * The parameter is named MediaHost here and mediaHost in the abstract declaration; Java
         * matches overrides by signature, so the name difference changes nothing.
         */
        @Override // com.alibaba.dingpaas.mps.MPSSettingService
        public void setMediaHost(ArrayList<DPSMediaHost> MediaHost) {
            setMediaHostNative(this.nativeRef, MediaHost);
        }

        @Override // com.alibaba.dingpaas.mps.MPSSettingService
        public void setEnableIpv6(boolean isEnableIpv6) {
            setEnableIpv6Native(this.nativeRef, isEnableIpv6);
        }

        @Override // com.alibaba.dingpaas.mps.MPSSettingService
        public void setDisableSslVerify(boolean isDisableSslVerify) {
            setDisableSslVerifyNative(this.nativeRef, isDisableSslVerify);
        }

        /**
         * getAndSet(true) returns false only for the first caller, so nativeDestroy runs once even
         * when called explicitly and again from finalize.
         */
        public void djinniPrivateDestroy() {
            if (!this.destroyed.getAndSet(true)) {
                nativeDestroy(this.nativeRef);
            }
        }

        @Override // java.lang.Object
        protected void finalize() throws Throwable {
            // Releases the native side before the superclass finalizer runs.
            djinniPrivateDestroy();
            super.finalize();
        }
    }
}
