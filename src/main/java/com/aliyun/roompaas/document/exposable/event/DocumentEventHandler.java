/*
 * Marker interface used as the event handler type of DocumentService, with no callbacks of its
 * own.
 */
package com.aliyun.roompaas.document.exposable.event;

public interface DocumentEventHandler {
}
