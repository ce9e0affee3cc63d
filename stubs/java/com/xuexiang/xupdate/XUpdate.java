// Stand-in for XUpdate (com.github.xuexiangjys:XUpdate, not served by any registry here): only the members this app
// calls. The app is not updated through it: it stores its settings and never checks for or installs an update.
package com.xuexiang.xupdate;

import android.app.Application;

import com.xuexiang.xupdate.listener.OnUpdateFailureListener;
import com.xuexiang.xupdate.proxy.IUpdateHttpService;

import java.util.LinkedHashMap;
import java.util.Map;

public class XUpdate {
    private static final XUpdate INSTANCE = new XUpdate();

    private Application context;
    private boolean debug, wifiOnly, get, autoMode, silentInstall;
    private final Map<String, Object> params = new LinkedHashMap<>();
    private OnUpdateFailureListener failureListener;
    private IUpdateHttpService httpService;

    public static XUpdate get() {
        return INSTANCE;
    }

    public XUpdate debug(boolean isDebug) {
        debug = isDebug;
        return this;
    }

    public XUpdate isWifiOnly(boolean isWifiOnly) {
        wifiOnly = isWifiOnly;
        return this;
    }

    public XUpdate isGet(boolean isGet) {
        get = isGet;
        return this;
    }

    public XUpdate isAutoMode(boolean isAutoMode) {
        autoMode = isAutoMode;
        return this;
    }

    /** A parameter sent with every version check. */
    public XUpdate param(String key, Object value) {
        params.put(key, value);
        return this;
    }

    public XUpdate setOnUpdateFailureListener(OnUpdateFailureListener listener) {
        failureListener = listener;
        return this;
    }

    public XUpdate supportSilentInstall(boolean supportSilentInstall) {
        silentInstall = supportSilentInstall;
        return this;
    }

    public XUpdate setIUpdateHttpService(IUpdateHttpService updateHttpService) {
        httpService = updateHttpService;
        return this;
    }

    public void init(Application application) {
        context = application;
    }

    public Application getContext() {
        return context;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    public IUpdateHttpService getIUpdateHttpService() {
        return httpService;
    }

    public OnUpdateFailureListener getOnUpdateFailureListener() {
        return failureListener;
    }

    public boolean isDebug() {
        return debug;
    }

    public boolean isWifiOnly() {
        return wifiOnly;
    }

    public boolean isGet() {
        return get;
    }

    public boolean isAutoMode() {
        return autoMode;
    }

    public boolean isSupportSilentInstall() {
        return silentInstall;
    }
}
