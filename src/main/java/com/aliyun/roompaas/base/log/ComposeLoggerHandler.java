/*
 * Sends each log call to several handlers, in the order they were given to the constructor.
 */
package com.aliyun.roompaas.base.log;

import androidx.annotation.i0;

import java.util.Arrays;
import java.util.List;

/**
 * Log Compose
 */
public class ComposeLoggerHandler implements LoggerHandler {

    private final List<LoggerHandler> loggerHandlers;

    public ComposeLoggerHandler(LoggerHandler... loggerHandlers) {
        // With no arguments the list is empty, so logging does nothing.
        this.loggerHandlers = Arrays.asList(loggerHandlers);
    }

    @Override
    public void log(LogLevel logLevel, String tag, String msg, @i0 Throwable throwable) {
        // If a handler throws, the handlers after it never get the message.
        for (LoggerHandler loggerHandler : loggerHandlers) {
            loggerHandler.log(logLevel, tag, msg, throwable);
        }
    }
}
