/*
 * Holds the OSS access data of one document: bucket, object key, docId and Credentials. Its two
 * factory methods fill it from either a create-doc response or a download-doc response.
 * OssRequestManager uses the result to set up its OSS client and bucket.
 */
package com.aliyun.roompaas.document.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.dingpaas.doc.CreateDocRsp;
import com.alibaba.dingpaas.doc.Credentials;
import com.alibaba.dingpaas.doc.DownloadDocRsp;

/**
 * Fields are public and mutable, and they are filled only by the convert factories.
 */
public class OssAccessVitalBean {

    public String ossBucket;
    public String ossObject;
    public String docId;

    public Credentials credentials;

    @NonNull
    public static OssAccessVitalBean convert(@Nullable CreateDocRsp vital) {
        OssAccessVitalBean ossAccessVitalBean = new OssAccessVitalBean();
        if (vital == null) {
            return ossAccessVitalBean;
        }
        ossAccessVitalBean.docId = vital.docId;
        ossAccessVitalBean.ossBucket = vital.ossBucket;
        ossAccessVitalBean.ossObject = vital.ossObject;
        ossAccessVitalBean.credentials = vital.credentials;
        return ossAccessVitalBean;
    }

    @NonNull
    public static OssAccessVitalBean convert(@Nullable DownloadDocRsp vit) {
        OssAccessVitalBean ossAccessVitalBean = new OssAccessVitalBean();
        if (vit == null) {
            return ossAccessVitalBean;
        }
        ossAccessVitalBean.docId = vit.docId;
        ossAccessVitalBean.ossBucket = vit.ossBucket;
        ossAccessVitalBean.ossObject = vit.ossObject;
        ossAccessVitalBean.credentials = vit.credentials;
        return ossAccessVitalBean;
    }
}
