/*
 * Package-private listener for OSS upload events. OssRequestManager implements it to forward
 * completion or failure to a Callback of String.
 */
package com.aliyun.roompaas.document.upload;

interface IOssUpload {

    void uploadFail(String errorMsg);
    void updateProgress(int precent);
    void uploadComplete();
}
