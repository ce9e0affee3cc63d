/*
 * Relays upload and download callbacks to a progress display on the main thread. Each callback
 * posts a coded message to a main-looper Handler, then forwards the same event at once to the
 * business listener if its soft reference still resolves. handleMessage later looks up the task
 * info and maps each code to an info, progress or update call. A static helper also computes a
 * bitmap sampling factor.
 */
package com.aliyun.roompaas.document.upload;

import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aliyun.roompaas.base.IDestroyable;
import com.aliyun.roompaas.base.util.Utils;

import java.lang.ref.Reference;
import java.lang.ref.SoftReference;

class UIDisplay implements IOssUpload, IOssDownload,
    IDestroyable, Handler.Callback, DocConst {

  // UI 展示处理类, 通过主线程的Handler异步处理
  private Handler handler;
  // UI 展示依赖的进度条
  private final Reference<ITaskInfo> taskInfoRef;
  //上传回调的业务
  private Reference<IOssUpload> uploadRef;
  //下载回调的业务
  private Reference<IOssDownload> downloadRef;

  /**
   * Null arguments give null references. The handler is bound to the main looper with this object
   * as callback, so handleMessage runs on the UI thread whichever thread the callbacks arrive on.
   */
  public UIDisplay(@Nullable ITaskInfo taskInfo, IOssUpload upload, IOssDownload ossDownload) {
    taskInfoRef = null != taskInfo ? new SoftReference<>(taskInfo) : null;
    uploadRef = null != upload ? new SoftReference<>(upload) : null;
    downloadRef = null != ossDownload ? new SoftReference<>(ossDownload) : null;
    handler = new Handler(Looper.getMainLooper(), this);
  }

  /**
   * Doubles the factor while both halved dimensions, divided by it, still exceed the request.
   * Example: 4000x3000 with 1000x750 requested: 2000>1000 and 1500>750 gives 2, then 1500/2=750 is
   * not above 750, so it returns 2.
   */
  public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
    // Raw height and width of image
    final int height = options.outHeight;
    final int width = options.outWidth;
    int inSampleSize = 1;

    // An image that fits in both dimensions keeps a factor of 1.
    if (height > reqHeight || width > reqWidth) {
      while ((height / 2) / inSampleSize > reqHeight
          && (width / 2) / inSampleSize > reqWidth) {
        inSampleSize *= 2;
      }
    }
    return inSampleSize;
  }

  @Override
  public void destroy() {
    Utils.clear(handler);
    Utils.clear(taskInfoRef, uploadRef, downloadRef);
  }

  /**
   * 发送 展示进度情况(可穿插上传或下载过程中插入),
   *
   * @param info 描述信息
   */
  public void displayInfo(String info) {
    // Info text goes only to the task info, not to any listener.
    handler.obtainMessage(6, info).sendToTarget();
  }

  @Override
  public void downloadComplete(Object jsonStr) {
    // The UI handling is queued to run later on the main thread, so the listener call below may
    // complete before it.
    handler.obtainMessage(4, jsonStr).sendToTarget();
    IOssDownload d = Utils.getRef(downloadRef);
    if (null != d) {
      d.downloadComplete(jsonStr);
    }
  }

  @Override
  public void downloadFail(String error) {
    handler.obtainMessage(5, error).sendToTarget();
    IOssDownload d = Utils.getRef(downloadRef);
    if (null != d) {
      d.downloadFail(error);
    }
  }

  @Override
  public void downloadProgress(int currentProgress) {
    handler.obtainMessage(7, currentProgress).sendToTarget();
    IOssDownload d = Utils.getRef(downloadRef);
    if (null != d) {
      d.downloadProgress(currentProgress);
    }
  }

  // Message codes: 1 upload complete, 2 upload fail, 3 upload progress,
  // 4 download complete, 5 download fail, 6 info, 88 setting ok
  @Override
  public boolean handleMessage(@NonNull Message msg) {
    // With no reachable task info every message is dropped. Returning false lets the Handler's own
    // handleMessage run too, which for a plain Handler does nothing.
    ITaskInfo taskInfo = Utils.getRef(taskInfoRef);
    if (null == taskInfo) {
      return false;
    }
    switch (msg.what) {
      case 6:
        taskInfo.info((String) msg.obj);
        break;
      case 2:
        taskInfo.update(2, "\u4e0a\u4f20\u5931\u8d25", msg.obj);
        break;
      case 1:
        taskInfo.update(1, "\u4e0a\u4f20\u6210\u529f", "upload to OSS OK!");
        break;
      case 3:
        // Reads arg1, which updateProgress fills besides obj.
        taskInfo.progress(msg.arg1);
        break;
      case 5:
        taskInfo.update(5, "\u4e0b\u8f7d\u5931\u8d25", msg.obj);
        break;
      case 4:
        taskInfo.update(4, "\u4e0b\u8f7d\u6210\u529f", msg.obj);
        break;
      case 88:
        taskInfo.update(88, "\u8bbe\u7f6e\u6210\u529f",
            "\u8bbe\u7f6e\u57df\u540d\u4fe1\u606f\u6210\u529f,\u73b0\u5728<\u9009\u62e9\u56fe\u7247>, \u7136\u540e\u4e0a\u4f20\u56fe\u7247");
        break;
    }
    return false;
  }

  /**
   * Carries no payload; the shown texts come from handleMessage.
   */
  public void settingOK() {
    handler.obtainMessage(88).sendToTarget();
  }

  /**
   * Applies to later download callbacks; a null argument is still wrapped, unlike in the
   * constructor.
   */
  public void updateDownloadRef(IOssDownload ossDownload) {
    this.downloadRef = new SoftReference<>(ossDownload);
  }

  @Override
  public void updateProgress(int per) {
    // Clamps to 0..100, e.g. 120 becomes 100 and -5 becomes 0; both the UI and the listener get
    // the clamped value.
    if (per > 100) {
      per = 100;
    } else if(per < 0) {
      per = 0;
    }
    Message msg = handler.obtainMessage(3, per);
    // Needed because case 3 reads arg1 rather than obj.
    msg.arg1 = per;
    msg.sendToTarget();

    IOssUpload u = Utils.getRef(uploadRef);
    if (null != u) {
      u.updateProgress(per);
    }
  }

  public void updateUploadRef(IOssUpload ossUpload) {
    this.uploadRef = new SoftReference<>(ossUpload);
  }

  @Override
  public void uploadComplete() {
    handler.obtainMessage(1).sendToTarget();
    IOssUpload u = Utils.getRef(uploadRef);
    if (null != u) {
      u.uploadComplete();
    }
  }

  @Override
  public void uploadFail(String info) {
    // The failure text travels as obj and becomes the detail passed to the task info update.
    handler.obtainMessage(2, info).sendToTarget();
    IOssUpload u = Utils.getRef(uploadRef);
    if (null != u) {
      u.uploadFail(info);
    }
  }
}
