/*
 * Plain holder for one recorded lesson's ids, title, document key and time span, with a static
 * check of whether it is complete enough to play.
 */
package com.aliyun.roompaas.classroom.lib.model;

import com.aliyun.roompaas.base.util.Utils;

public class LessonVO {
    public String roomId;
    public String lessonId;
    public String lessonTitle;
    public String conferenceId;
    public String docKey;
    public String recordId;
    public Long createTime;
    public Long endTime;

    /**
     * Returns true for a null lesson, for a missing or non-positive createTime or endTime, or for
     * any of the six strings that Utils.anyEmpty reports empty. For example, endTime 0 makes a
     * lesson invalid. The null checks come before the comparisons because the times are boxed
     * Longs.
     */
    public static boolean isLessonInvalidToPlay(LessonVO lessonVO) {
        return lessonVO == null ||
                lessonVO.createTime == null || lessonVO.createTime <= 0L ||
                lessonVO.endTime == null || lessonVO.endTime <= 0L ||
                Utils.anyEmpty(lessonVO.roomId, lessonVO.lessonId, lessonVO.lessonTitle,
                        lessonVO.conferenceId, lessonVO.docKey, lessonVO.recordId);
    }

    @Override
    public String toString() {
        return "LessonVO{" +
                "roomId='" + roomId + '\'' +
                ", lessonId='" + lessonId + '\'' +
                ", lessonTitle='" + lessonTitle + '\'' +
                ", conferenceId='" + conferenceId + '\'' +
                ", docKey='" + docKey + '\'' +
                ", recordId='" + recordId + '\'' +
                ", createTime=" + createTime +
                ", endTime=" + endTime +
                '}';
    }
}
