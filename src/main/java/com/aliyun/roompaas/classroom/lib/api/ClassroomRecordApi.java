/*
 * Groups static classroom recording and lesson entry points: start recording, list records, read a
 * lesson start time, start and end a lesson. Each reports through a Callback typed to its result
 * (Boolean, a list of LessonVO, LessonVO or String). The class is marked deprecated and extends
 * BaseAPI.
 */
package com.aliyun.roompaas.classroom.lib.api;

import androidx.annotation.i0;

import com.aliyun.roompaas.base.exposable.Callback;
import com.aliyun.roompaas.classroom.lib.model.LessonVO;
import com.aliyun.roompaas.roombase.api.BaseAPI;

import java.util.List;

@Deprecated
public class ClassroomRecordApi extends BaseAPI {

    public static void startRecording(String classroomId, String targetSrc, String targetSink, Callback<Boolean> callback) {
    }

    public static void listRecords(String classroomId, Callback<List<LessonVO>> callback) {
    }

    public static void getLessonStartTime(String username, @i0 Callback<LessonVO> callback) {
    }

    public static void startLesson(String classroomId, String streamId, String title, String userId, @i0 Callback<String> callback) {
    }

    public static void endLesson(String classroomId, String streamId, Callback<Boolean> callback) {
    }
}
