/*
 * Bare holder for a room's id and title.
 */
package com.aliyun.roompaas.classroom.lib.model;

public class RoomModel {
    public String id;
    public String title;
}
