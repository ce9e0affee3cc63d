/*
 * Shared constants for the upload package: pipeline stage ids with display texts and error codes,
 * message codes with their display strings, document status values and upload status values.
 * Arrays are indexed by stage number.
 */
package com.aliyun.roompaas.document.upload;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Nested annotations in an interface are implicitly public and static, so Stage, DocStatus and
 * LWPUploadStatus can be used outside this package.
 */
public interface DocConst {
    @Retention(RetentionPolicy.RUNTIME)
    @IntDef({Stage.IDLE, Stage.LOCAL_FILE_PROCESS, Stage.CREATE_DOC, Stage.UPLOAD_TO_OSS, Stage.CREATE_CONVERSION_TASK})
    @interface Stage {
        int IDLE = 0;               // 空闲
        int LOCAL_FILE_PROCESS = 1; // 本地文件解析中
        int CREATE_DOC = 2;         // 为文件建档中
        int UPLOAD_TO_OSS = 3;      // 上传中
        int CREATE_CONVERSION_TASK = 4;     // 创建转码任务中
    }

    /**
     * Message codes 1 to 7 plus 88. SETTING_OK, UPLOAD_OK, UPLOAD_FAIL, DOWNLOAD_OK and
     * DOWNLOAD_FAIL pair with the INFO_ strings below.
     */
    int SETTING_OK = 88;
    int UPLOAD_OK = 1;//提交的上传是否ok
    int UPLOAD_FAIL = 2;
    int UPDATE_PROGRESS = 3;
    int DOWNLOAD_OK = 4;
    int DOWNLOAD_FAIL = 5;
    int DISPLAY_INFO = 6;
    int DOWNLOAD_PROGRESS = 7;

    String INFO_SETTING_OK = "设置成功";
    String INFO_UPLOAD_OK = "上传成功";
    String INFO_UPLOAD_FAIL = "上传失败";
    String INFO_DOWNLOAD_OK = "下载成功";
    String INFO_DOWNLOAD_FAIL = "下载失败";

    /**
     * Indexed by stage number. Entries 5 and 6 have no constant in Stage.
     */
    String[] STAGE_INFO_ARRAY = new String[]{
            "空闲",                // 0
            "本地文件解析中",       // 1
            "为文件建档中",        // 2
            "上传中",             // 3
            "创建转码任务中",      // 4
            "转码中",             // 5
            "文档内容应用中"       // 6
    };

    /**
     * The underscores are digit separators, so the values run from 900 to 906, parallel to
     * STAGE_INFO_ARRAY. For example, stage UPLOAD_TO_OSS (3) maps to 903.
     */
    int[] STAGE_ERROR_CODE_ARRAY = new int[]{
            9_00, 9_01, 9_02, 9_03, 9_04, 9_05, 9_06
    };

    @Retention(RetentionPolicy.RUNTIME)
    @IntDef({
            DocStatus.READY,
            DocStatus.UPLOADING,
            DocStatus.CONVERTING,
            DocStatus.UPLOAD_EXCEPTION,
            DocStatus.CONVERT_EXCEPTION})
    @interface DocStatus {
        int READY = 0; //已经准备OK
        int UPLOADING = 1;//正在上传
        int CONVERTING = 2;//正在转换
        int UPLOAD_EXCEPTION = 3;//上传异常
        int CONVERT_EXCEPTION = 4;//处理异常
    }

    @Retention(RetentionPolicy.RUNTIME)
    @IntDef({
            LWPUploadStatus.ING,
            LWPUploadStatus.OK,
            LWPUploadStatus.FAIL})
    @interface LWPUploadStatus {
        int ING = 0;
        int OK = 1;
        int FAIL = 2;
    }
}
