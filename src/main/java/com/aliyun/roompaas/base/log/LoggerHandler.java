/*
 * Sink for log records; the throwable may be null.
 */
package com.aliyun.roompaas.base.log;

import androidx.annotation.i0;

public interface LoggerHandler {

    void log(LogLevel logLevel, String tag, String msg, @i0 Throwable t);
}
