/*
 * Previews a document named by the intent extras url, type and name in a TbsReaderView,
 * downloading it first when no local copy exists. getTargetFile decides where the file lives: at
 * the url itself if that path exists, otherwise under its name in the public Downloads directory,
 * which is where startDownload tells DownloadManager to write. A DownloadObserver re-queries the
 * download on every change; once the status reaches 8, it hides the download button and fires the
 * button's click. Opening checks the external-storage write permission, and on API 23 and up a
 * missing grant is requested with code 4 and resumed in onRequestPermissionsResult. The open-file
 * view shares whatever file openDocument last loaded.
 */
package cn.com.dordaza.bifu.newsmallclass;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import cn.com.dordaza.bifu.R;
import cn.com.dordaza.bifu.smallclass.util.BaseActivity;
import cn.com.dordaza.bifu.utils.LogUtils;
import cn.com.dordaza.bifu.utils.SystemUtils2;
import cn.com.dordaza.bifu.view.LoadingDialog;

import com.tencent.smtt.sdk.TbsReaderView;
import com.tencent.smtt.sdk.ValueCallback;

import java.io.File;

public class WordShowActivity extends BaseActivity implements TbsReaderView.ReaderCallback, ValueCallback<String> {

    private Button downloadButton;
    private TbsReaderView reader;
    /**
     * Filled from the "url" extra. It may be a local path or a remote URL; getTargetFile tests it
     * as a path first.
     */
    private String fileUrl = "";
    private DownloadManager downloadManager;
    /**
     * Set by enqueue in startDownload; updateDownloadProgress filters the downloads query by it so
     * that only this file's row is read.
     */
    private long downloadId;
    /**
     * After onCreate this holds an extension instead of the numeric code when the code was 1 to 4;
     * extractExtension falls back to it.
     */
    private String fileType;
    private String fileName;
    private DownloadObserver downloadObserver;
    TextView openFileView;
    LoadingDialog loadingDialog2;
    /**
     * filePath and file are set only by openDocument; until then file is null and the open-file
     * click handler does nothing.
     */
    String filePath = "";
    File file = null;
    private LinearLayout backLayout;
    private ImageView shareButton;
    private TextView titleView;

    /**
     * Returns the text after the last dot, e.g. "notes.v2.docx" gives "docx". A name without a dot
     * gives fileType, and a null or empty name gives "".
     */
    private String extractExtension(String name) {
        if (TextUtils.isEmpty(name)) {
            return "";
        }
        int extensionIndex = name.lastIndexOf('.');
        if (extensionIndex > -1) {
            String substring = name.substring(extensionIndex + 1);
            LogUtils.logErrorTagged("DEV-TYPE", substring);
            return substring;
        }
        return fileType;
    }

    private String getMimeType(String name) {
        return name.equals("ppt") ? "application/vnd.ms-powerpoint" :
                name.equals("pptx") ? "application/vnd.openxmlformats-officedocument.presentationml.presentation" :
                        name.equals("doc") ? "application/msword" :
                                name.equals("docx") ? "application/vnd.openxmlformats-officedocument.wordprocessingml.document" :
                                        name.equals("xls") ? "application/vnd.ms-excel" :
                                                name.equals("xlsx") ? "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet" :
                                                        name.equals("pdf") ? "application/pdf" :
                                                                name.equals("zip") ? "application/x-zip-compressed" :
                                                                        "file/*";
    }

    /**
     * When there is no dot, lastIndexOf returns -1 and the whole name comes back, e.g. "readme"
     * gives "readme".
     */
    private String getFileSuffix(String name) {
        return name.substring(name.lastIndexOf(".") + 1);
    }

    private void openDocument() {
        File tempDir = new File("/storage/emulated/0/TbsReaderTemp");
        if (!tempDir.exists()) {
            tempDir.mkdir();
        }
        // The bundle gives the reader the document path plus a scratch directory under external
        // storage.
        Bundle bundle = new Bundle();
        bundle.putString("filePath", getTargetFile().getPath());
        bundle.putString("tempPath", Environment.getExternalStorageDirectory().getPath() + "/TbsReaderTemp");
        if (null == reader) {
            reader = createReader(activity);
        }
        // preOpen decides from the extension whether the reader can show this format. When it
        // returns false nothing is opened, but file and filePath are still set below, so the file
        // can still be shared.
        boolean canOpen = reader.preOpen(extractExtension(fileName), false);
        filePath = getTargetFile().getPath();
        file = getTargetFile();
        LogUtils.logErrorTagged("DEV-TYPE2", canOpen + "<>" + extractExtension(fileName) + "<PATH>" + getTargetFile().getPath());
        if (canOpen) {
            reader.openFile(bundle);
        }
    }

    private File getTargetFile() {
        File file = new File(fileUrl);
        if (file.exists()) {
            return file;
        }
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), fileName);
    }

    @Override
    public void onCallBackAction(Integer num, Object obj, Object obj2) {
        Log.e("onCallBackAction", "****************************************************" + num);
    }

    public void onClickDownload(View view) {
        // With the file present, this opens it (subject to the permission); without it, a click
        // starts another download.
        if (isFileDownloaded()) {
            downloadButton.setVisibility(View.GONE);
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                openDocument();
            } else if (Build.VERSION.SDK_INT >= 23) {
                // Request code 4 is matched in onRequestPermissionsResult, which opens the
                // document when the result allows it; the same request is made from onCreate.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 4);
            } else {
                openDocument();
            }
        } else {
            startDownload();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_pdfword);
        // The reader is created first and added to rl_root with -1, -1, which is MATCH_PARENT in
        // both directions.
        reader = new TbsReaderView(this, this);
        downloadButton = (Button) findViewById(R.id.btn_download);
        ((RelativeLayout) findViewById(R.id.rl_root)).addView(reader, new RelativeLayout.LayoutParams(-1, -1));
        fileUrl = getIntent().getStringExtra("url");
        fileType = getIntent().getStringExtra("type");
        fileName = getIntent().getStringExtra("name");
        // Numeric type codes map to a default file extension
        if ("1".equals(fileType)) {
            fileType = "pdf";
        } else if ("2".equals(fileType)) {
            fileType = "doc";
        } else if ("3".equals(fileType)) {
            fileType = "xls";
        } else if ("4".equals(fileType)) {
            fileType = "ppt";
        }
        // A type outside 1 to 4, including null, is kept as given. Views are wired before the open
        // or download branches below, because those use downloadButton and the open-file view.
        initViews();
        LogUtils.logErrorTagged("DEV-FileUrl", fileUrl + "<>");
        if (isFileDownloaded()) {
            downloadButton.setVisibility(View.GONE);
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                openDocument();
            } else if (Build.VERSION.SDK_INT >= 23) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 4);
            } else {
                openDocument();
            }
        } else {
            if (Patterns.WEB_URL.matcher(fileUrl).matches() && fileUrl.contains("http")) {
                startDownload();
            } else {
                Toast.makeText(this, "URL 非法，请输入有效的URL链接:", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.reader.onStop();
        // downloadObserver is non-null only after startDownload registered it, so a session that
        // opened a local file skips the unregister.
        if (downloadObserver != null) {
            getContentResolver().unregisterContentObserver(downloadObserver);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] strArr, @NonNull int[] iArr) {
        super.onRequestPermissionsResult(requestCode, strArr, iArr);
        // Opens the document only for request code 4 with exactly one result equal to 0. Otherwise
        // it only logs, and the download button hidden before the request stays hidden.
        if (requestCode == 4 && iArr.length == 1 && iArr[0] == 0) {
            LogUtils.logErrorTagged("DEV-权限---同意", "--------1-----------");
            openDocument();
        } else {
            LogUtils.logErrorTagged("DEV-权限---同意", "--------2-----------");
        }
    }

    private TbsReaderView createReader(Context context) {
        return new TbsReaderView(context, this);
    }

    private String buildFileName(String prefix, String str) {
        String substring;
        try {
            substring = str.substring(str.lastIndexOf("/") + 1);
        } finally {
            if (TextUtils.isEmpty(null)) {
                String.valueOf(System.currentTimeMillis());
            }
        }
        return prefix + (TextUtils.isEmpty(substring) ? String.valueOf(System.currentTimeMillis()) : substring);
    }

    private boolean isFileDownloaded() {
        return getTargetFile().exists();
    }

    private void updateDownloadProgress() {
        Cursor query = null;
        try {
            // Only the row for downloadId is read. Any exception is swallowed, and the finally
            // block closes the cursor whenever one was returned.
            query = downloadManager.query(new DownloadManager.Query().setFilterById(downloadId));
            if (query != null) {
                if (query.moveToFirst()) {
                    int columnIndexOrThrow = query.getInt(query.getColumnIndexOrThrow("bytes_so_far"));
                    int columnIndexOrThrow2 = query.getInt(query.getColumnIndexOrThrow("total_size"));
                    int i2 = query.getInt(query.getColumnIndex("status"));
                    Log.i("downloadUpdate: ", columnIndexOrThrow + " " + columnIndexOrThrow2 + " " + i2);
                    // total_size can be -1 until DownloadManager learns the size, which gives text
                    // such as "正在下载：0/-1".
                    this.downloadButton.setText("正在下载：" + columnIndexOrThrow + "/" + columnIndexOrThrow2);
                    // The visibility check makes this fire once: the first change with status 8
                    // hides the button, so later onChange calls for the same download skip it.
                    // performClick still runs the button's click handling while the button is
                    // GONE.
                    if (8 == i2 && this.downloadButton.getVisibility() == View.VISIBLE) {
                        this.downloadButton.setVisibility(View.GONE);
                        this.downloadButton.performClick();
                    }
                }
            }
        } catch (Exception unused) {
        } finally {
            if (query != null) {
                query.close();
            }
        }
    }

    private void startDownload() {
        // The Handler is bound to the calling thread, so onChange and the button-text updates run
        // on that thread's Looper.
        this.downloadObserver = new DownloadObserver(new Handler());
        // Registered with descendants on the whole downloads URI, so onChange fires for changes to
        // any of this app's downloads; the id filter in updateDownloadProgress narrows the result
        // to this one.
        getContentResolver().registerContentObserver(Uri.parse("content://downloads/my_downloads"), true, this.downloadObserver);
        this.downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(this.fileUrl));
        // This destination matches the fallback in getTargetFile, which lets isFileDownloaded find
        // the finished file.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, this.fileName);
        request.allowScanningByMediaScanner();
        request.setNotificationVisibility(2);
        this.downloadId = this.downloadManager.enqueue(request);
    }

    @Override
    public void onReceiveValue(String str) {
    }

    private class DownloadObserver extends ContentObserver {

        @Override
        public void onChange(boolean selfChange, Uri uri) {
            Log.i("downloadUpdate: ", "onChange(boolean selfChange, Uri uri)");
            updateDownloadProgress();
        }

        private DownloadObserver(Handler handler) {
            super(handler);
        }

    }

    private void initViews() {
        backLayout = (LinearLayout) findViewById(R.id.ib_back);
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setText("附件预览");
        shareButton = (ImageView) findViewById(R.id.ib_share);
        shareButton.setVisibility(View.INVISIBLE);
        shareButton.setImageResource(R.mipmap.icon_share_black);
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareFile();
            }
        });
        loadingDialog2 = new LoadingDialog(this).create();

        openFileView = findViewById(R.id.open_file);
        openFileView.setVisibility(View.VISIBLE);
        openFileView.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sharing works only after openDocument has set file. The MIME type comes
                        // from the path suffix, e.g. ".../report.xlsx" gives the spreadsheet type
                        // from getMimeType.
                        if (file != null) {
                            Intent intent = new Intent(Intent.ACTION_SEND);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                            Uri uri = SystemUtils2.getFileUri(intent, file.getPath(), WordShowActivity.this);

                            String s = file.getPath().substring(file.getPath().lastIndexOf(".") + 1);
                            LogUtils.logErrorTagged("DEV------------TYPE", s + "<>" + getMimeType(s));
                            intent.setType(getMimeType(s));
                            intent.putExtra(Intent.EXTRA_STREAM, uri);
                            startActivity(Intent.createChooser(intent, "分享文件"));
                        }
                    }
                }
        );
    }

    private void shareFile() {

    }
}
