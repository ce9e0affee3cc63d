/*
 * Wraps a native string-to-string store with set, get, remove and clear operations by key. The
 * private nested CppProxy forwards each call with its native handle and keeps no entries in Java.
 * It releases the handle at most once, either through djinniPrivateDestroy or finalization.
 */
package com.alibaba.dingpaas.monitorhub;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class MonitorhubExtInfo {
    public abstract void clear();

    public abstract void setKey(String s, String s1);

    public abstract String getKey(String s);

    public abstract void removeKey(String s);

    private static final class CppProxy extends MonitorhubExtInfo {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        /**
         * A zero handle raises a RuntimeException, so no proxy forwards a zero handle.
         */
        private CppProxy(long nativeRef) {
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        public void djinniPrivateDestroy() {
            // The swap returns the old flag, so a second call, such as from the finalizer after an
            // explicit release, skips nativeDestroy.
            boolean destroyed = this.destroyed.getAndSet(true);
            if (!destroyed) nativeDestroy(this.nativeRef);
        }

        protected void finalize() throws Throwable {
            djinniPrivateDestroy();
            super.finalize();
        }

        public void clear() {
            clearNative(this.nativeRef);
        }

        private native void clearNative(long _nativeRef);

        public void setKey(String key, String value) {
            setKeyNative(this.nativeRef, key, value);
        }

        private native void setKeyNative(long _nativeRef, String key, String value);

        /**
         * Returns exactly what the native call yields for the key; Java supplies no default for a
         * key that was never set.
         */
        public String getKey(String key) {
            return getKeyNative(this.nativeRef, key);
        }

        private native String getKeyNative(long _nativeRef, String key);

        public void removeKey(String key) {
            removeKeyNative(this.nativeRef, key);
        }

        private native void removeKeyNative(long _nativeRef, String key);

        private native void nativeDestroy(long nativeRef);
    }
}
