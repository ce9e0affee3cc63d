/*
 * Package-private listener for OSS download events. OssRequestManager implements it to forward the
 * result to a Callback of InputStream.
 */
package com.aliyun.roompaas.document.upload;

interface IOssDownload {

    void downloadProgress(int precent);
    void downloadFail(String errorMsg);
    void downloadComplete(Object data);
}
