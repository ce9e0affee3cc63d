package com.alibaba.dingpaas;

/**
 * 用于资源访问的类，提供sdk内resource资源访问的功能。
 */
public final class R {

    private R() { /* hide */ }

    /**
     * 用于访问string类型资源。
     */
    public static final class string {

        public static final int app_name = 2131755136;

        private string() {
        }
    }
}
