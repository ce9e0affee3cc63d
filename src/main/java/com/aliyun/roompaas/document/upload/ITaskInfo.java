/*
 * Package-private listener for reporting stage changes, progress values and text messages.
 */
package com.aliyun.roompaas.document.upload;

interface ITaskInfo {
    //更新状态
    void update(int stage, String message, Object object);

    //更新进度
    void progress(int process);

    //显示信息
    void info(String message);

}
