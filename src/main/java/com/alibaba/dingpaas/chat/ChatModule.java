/*
 * Entry point for chat. The static getModule looks up a module for an app id, and getModuleInfo
 * reports module information; both are answered by static native methods with no instance needed.
 * A module instance then hands out the RPC interface, the extension interface and the user id,
 * each fetched from native code through the instance's handle. Callers therefore obtain a module
 * first and then call through it.
 */
package com.alibaba.dingpaas.chat;

import com.alibaba.dingpaas.base.DPSModuleInfo;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class ChatModule {

    /**
     * Delegates to the static native method on CppProxy, so which module comes back for a given
     * appId is decided entirely in native code.
     */
    public static ChatModule getModule(String appId)
    {
        return CppProxy.getModule(appId);
    }

    public abstract ChatRpcInterface getRpcInterface();

    public abstract ChatExtInterface getExtInterface();

    public abstract String getUid();

    public static DPSModuleInfo getModuleInfo()
    {
        return CppProxy.getModuleInfo();
    }

    private static final class CppProxy extends ChatModule
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        private native void nativeDestroy(long nativeRef);
        public void djinniPrivateDestroy()
        {
            if (!this.destroyed.getAndSet(true))
                nativeDestroy(this.nativeRef);
        }
        protected void finalize() throws java.lang.Throwable
        {
            djinniPrivateDestroy();
            super.finalize();
        }

        public static native ChatModule getModule(String appId);

        @Override
        public ChatRpcInterface getRpcInterface()
        {
            return getRpcInterfaceNative(this.nativeRef);
        }
        private native ChatRpcInterface getRpcInterfaceNative(long _nativeRef);

        @Override
        public ChatExtInterface getExtInterface()
        {
            return getExtInterfaceNative(this.nativeRef);
        }
        private native ChatExtInterface getExtInterfaceNative(long _nativeRef);

        @Override
        public String getUid()
        {
            return getUidNative(this.nativeRef);
        }
        private native String getUidNative(long _nativeRef);

        public static native DPSModuleInfo getModuleInfo();
    }
}
