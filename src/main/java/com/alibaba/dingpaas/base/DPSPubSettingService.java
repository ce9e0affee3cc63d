/*
 * Collects SDK-wide configuration. It covers app and device identity, locale and time zone, server
 * addresses, the local data path, the auth token callback, environment and network options, sync
 * protocols and media hosts. Every setter is write-only from Java, with no getters alongside. The
 * private CppProxy subclass forwards each value straight to a native method with its stored
 * handle. No value is checked or kept in Java; the only Java state is the handle and a destroyed
 * flag.
 */
package com.alibaba.dingpaas.base;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 业务模块SDK设置服务类
 */
public abstract class DPSPubSettingService {

    /**
     * 设置appName
     * @param appName appName
     */
    public abstract void setAppName(String appName);

    /**
     * 设置appVersion
     * @param appVersion appVersion
     */
    public abstract void setAppVersion(String appVersion);

    /**
     * 设置appLocale
     * @param appLocale appLocale
     */
    public abstract void setAppLocale(String appLocale);

    /**
     * 设置时区
     * @param timeZone timeZone:时区标识
     */
    public abstract void setTimeZone(String timeZone);

    /**
     * 设置appId
     */
    public abstract void setAppID(String appID);

    /**
     * 设置appKey
     * @param appKey appKey
     */
    public abstract void setAppKey(String appKey);

    /**
     * 配置长连接服务地址
     * @param host 长连接服务地址
     */
    public abstract void setLonglinkServerAddress(String host);

    /**
     * 配置文件上传服务地址
     * @param host 文件上传服务地址
     */
    public abstract void setFileUploadServerAddress(String host);

    /**
     * 设备ID
     * @param appDeviceId 设备ID
     */
    public abstract void setDeviceId(String appDeviceId);

    /**
     * 设备名称
     * @param name 设备名称
     */
    public abstract void setDeviceName(String name);

    /**
     * 设备类型
     * @param deviceType 设备类型
     */
    public abstract void setDeviceType(String deviceType) ;

    /**
     * 设备locale
     * @param appLocale 设备locale
     */
    public abstract void setDeviceLocale(String appLocale) ;

    /**
     * 设置自定义的UserAgent
     */
    public abstract void setCustomUserAgent(String customUa);

    /**
     * 设备的系统名称
     * @param osName 设备的系统名称
     */
    public abstract void setOSName(String osName) ;

    /**
     * 设备的系统版本
     * @param osVersion 设备的系统版本
     */
    public abstract void setOSVersion(String osVersion);

    /**
     * 设备缓存文件夹路径
     * @param dataPath 本地缓存路径
     */
    public abstract void setDataPath(String dataPath);

    /**
     * 配置鉴权信息回调
     * @param authCallback 配置鉴权信息回调
     */
    public abstract void setAuthTokenCallback(DPSPubAuthTokenCallback authCallback);

    /**
     * 配置ENV类型
     * @param envType 配置ENV类型
     */
    public abstract void setEnvType(DPSEnvType envType);

    /*
     * 添加Sync协议配置
     */
    public abstract void addSyncProtocolSetting(ArrayList<DPSSyncProtocolInfo> infoList);

    /**
     * 设置DisableSslVerify
     * @param disable
     */
    public abstract void setDisableSslVerify(boolean disable);

    /**
     * 设置是否支持IPV6
     * @param enable 设置是否支持IPV6
     */
    public abstract void setEnableIpv6(boolean enable);

    /**
     * 配置媒体Host
     * @param mediaHostList 媒体Host列表
     */
    public abstract void setMediaHost(ArrayList<DPSMediaHost> mediaHostList);

    //noinspection deprecation
    private static final class CppProxy extends DPSPubSettingService {
        /**
         * Native handle to the settings object; it is set once and passed first to every setter's
         * native call.
         */
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef) {
            // Zero is refused at construction so no setter can forward a handle that refers to
            // nothing.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        public void djinniPrivateDestroy() {
            // The atomic flag ensures nativeDestroy runs at most once, whether destroy is called
            // explicitly, from finalize, or from two threads at once.
            if (!this.destroyed.getAndSet(true))
                nativeDestroy(this.nativeRef);
        }

        protected void finalize() throws java.lang.Throwable {
            // Destroy runs before super.finalize, so a collected settings proxy releases its
            // native object without an explicit call.
            djinniPrivateDestroy();
            super.finalize();
        }

        private native void nativeDestroy(long nativeRef);
        @Override
        public void setAppName(String appName)
        {
            // Each setter below has the same shape: the argument goes to native code unchanged,
            // with no null, empty or format check on the Java side.
            setAppNameNative(nativeRef, appName);
        }
        private native void setAppNameNative(long _nativeRef, String appName);

        @Override
        public void setAppVersion(String appVersion)
        {
            setAppVersionNative(nativeRef, appVersion);
        }
        private native void setAppVersionNative(long _nativeRef, String appVersion);

        @Override
        public void setAppLocale(String appLocale)
        {
            setAppLocaleNative(nativeRef, appLocale);
        }
        private native void setAppLocaleNative(long _nativeRef, String appLocale);

        @Override
        public void setTimeZone(String timeZone)
        {
            // The time zone identifier is forwarded as a plain string; this layer does not parse
            // or validate it.
            setTimeZoneNative(nativeRef, timeZone);
        }
        private native void setTimeZoneNative(long _nativeRef, String timeZone);

        @Override
        public void setAppID(String appID)
        {
            setAppIDNative(nativeRef, appID);
        }
        private native void setAppIDNative(long _nativeRef, String appID);

        @Override
        public void setAppKey(String appKey)
        {
            // The key is passed straight through to native code and is not stored in any Java
            // field of this proxy.
            setAppKeyNative(nativeRef, appKey);
        }
        private native void setAppKeyNative(long _nativeRef, String appKey);

        @Override
        public void setLonglinkServerAddress(String host)
        {
            // The host string is forwarded as given; no parsing, scheme check or port handling
            // happens here.
            setLonglinkServerAddressNative(nativeRef, host);
        }
        private native void setLonglinkServerAddressNative(long _nativeRef, String host);

        @Override
        public void setFileUploadServerAddress(String host)
        {
            setFileUploadServerAddressNative(nativeRef, host);
        }
        private native void setFileUploadServerAddressNative(long _nativeRef, String host);

        @Override
        public void setDeviceId(String appDeviceId)
        {
            // The device id is forwarded unchanged; calling this setter again simply sends the new
            // value to native code.
            setDeviceIdNative(nativeRef, appDeviceId);
        }
        private native void setDeviceIdNative(long _nativeRef, String appDeviceId);

        @Override
        public void setDeviceName(String name)
        {
            setDeviceNameNative(nativeRef, name);
        }
        private native void setDeviceNameNative(long _nativeRef, String name);

        @Override
        public void setDeviceType(String deviceType)
        {
            setDeviceTypeNative(nativeRef, deviceType);
        }
        private native void setDeviceTypeNative(long _nativeRef, String deviceType);

        @Override
        public void setDeviceLocale(String appLocale)
        {
            setDeviceLocaleNative(nativeRef, appLocale);
        }
        private native void setDeviceLocaleNative(long _nativeRef, String appLocale);

        @Override
        public void setCustomUserAgent(String customUa)
        {
            // The custom user agent is forwarded whole; no merging with any default value is done
            // in Java.
            setCustomUserAgentNative(nativeRef, customUa);
        }
        private native void setCustomUserAgentNative(long _nativeRef, String customUa);

        @Override
        public void setOSName(String osName)
        {
            setOSNameNative(nativeRef, osName);
        }
        private native void setOSNameNative(long _nativeRef, String osName);

        @Override
        public void setOSVersion(String osVersion)
        {
            setOSVersionNative(nativeRef, osVersion);
        }
        private native void setOSVersionNative(long _nativeRef, String osVersion);

        @Override
        public void setDataPath(String dataPath)
        {
            // The path is forwarded as given; this layer does not check that the directory exists
            // or is writable.
            setDataPathNative(nativeRef, dataPath);
        }
        private native void setDataPathNative(long _nativeRef, String dataPath);

        @Override
        public void setAuthTokenCallback(DPSPubAuthTokenCallback authCallback)
        {
            // The callback object is handed to native code; the proxy itself keeps no Java field
            // referencing it.
            setAuthTokenCallbackNative(nativeRef, authCallback);
        }
        private native void setAuthTokenCallbackNative(long _nativeRef, DPSPubAuthTokenCallback authCallback);

        @Override
        public void setEnvType(DPSEnvType envType)
        {
            // The enum value is passed through directly; a null argument is not rejected on the
            // Java side.
            setEnvTypeNative(nativeRef, envType);
        }
        private native void setEnvTypeNative(long _nativeRef, DPSEnvType envType);

        @Override
        public void setDisableSslVerify(boolean disable)
        {
            // The boolean is forwarded unchanged; no Java-side condition limits when it may be
            // set.
            setDisableSslVerifyNative(nativeRef, disable);
        }
        private native void setDisableSslVerifyNative(long _nativeRef, boolean disable);

        @Override
        public void addSyncProtocolSetting(ArrayList<DPSSyncProtocolInfo> embedSyncProtocolInfoList)
        {
            // The override names the list embedSyncProtocolInfoList where the abstract method says
            // infoList; either way the list object is passed to native code as is.
            addSyncProtocolSettingNative(nativeRef, embedSyncProtocolInfoList);
        }
        private native void addSyncProtocolSettingNative(long _nativeRef, ArrayList<DPSSyncProtocolInfo> embedSyncProtocolInfoList);

        @Override
        public void setEnableIpv6(boolean enable)
        {
            // The flag goes straight to native code; this layer records nothing about whether IPv6
            // is enabled.
            setEnableIpv6Native(nativeRef, enable);
        }
        private native void setEnableIpv6Native(long _nativeRef, boolean enable);

        @Override
        public void setMediaHost(ArrayList<DPSMediaHost> mediaHostList)
        {
            // The media host list is forwarded whole; an empty list is passed through like any
            // other, with no Java-side check.
            setMediaHostNative(nativeRef, mediaHostList);
        }
        private native void setMediaHostNative(long _nativeRef, ArrayList<DPSMediaHost> mediaHostList);
    }
}
