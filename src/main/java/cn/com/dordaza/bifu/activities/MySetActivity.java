/*
 * Settings screen in which each row opens a page or an action through one shared click handler,
 * and the version row runs an update check that can download and install a newer package.
 * restartIfKilled fetches release info. If the server's code is greater than the installed
 * versionCode, showUpdateDialog lists the notes and starts downloadApk on a background thread.
 * That thread writes the file and posts numbered messages to handler, which updates the bar,
 * installs or reports failure on the main thread. savePath and downloadProgress are shared between
 * the thread and handler, so installApk relies on downloadApk having set savePath first.
 */
package cn.com.dordaza.bifu.activities;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.dordaza.bifu.R;
import cn.com.dordaza.bifu.utils.SoftApplication;
import cn.com.dordaza.bifu.bean.UpLoadBean;
import cn.com.dordaza.bifu.radar.ui.QiFuActivity;
import cn.com.dordaza.bifu.radar.util.RadarConfig;
import cn.com.dordaza.bifu.utils.ApiConstants;
import cn.com.dordaza.bifu.utils.AppUtils;
import cn.com.dordaza.bifu.utils.LogUtils;
import cn.com.dordaza.bifu.view.LoadingDialog;
import cn.jpush.android.api.JPushInterface;

import com.zhy.http.okhttp.OkHttpUtils;
import kotlin.io.FilesKt;
import com.zhy.http.okhttp.callback.StringCallback;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import okhttp3.Call;
import org.jetbrains.annotations.NotNull;

/**
 * View fields stay null until onCreate runs initViews, so onClick and the dialogs depend on that
 * having happened.
 */
public class MySetActivity extends BaseActivity implements View.OnClickListener {
    private TextView titleText;
    private LinearLayout leftLayout;
    private LoadingDialog tipDialog;
    private ConstraintLayout licenseLayout, serviceLayout, privacyLayout, helpLayout, phoneLayout, clearLayout, versionLayout;
    private Button loginButton, exitButton;
    private TextView versionText;
    private String appVersion = "1.0";

    @Override
    public void onClick(View v) {
        // Dispatches by view id. Only views registered in initViews reach here, and an id with no
        // case does nothing.
        switch (v.getId()) {
            // The four page rows differ only in the page name appended to SERVER_HOST plus
            // PAGES_PATH_PREFIX; DetailWebView receives the result as the "url" extra.
            case R.id.cl_fa:
                Intent intent = new Intent(this, DetailWebView.class);
                String detailUrl = ApiConstants.SERVER_HOST + ApiConstants.PAGES_PATH_PREFIX + "licensingAgreement.html?type=4";
                intent.putExtra("url", detailUrl);
                // With CLEAR_TOP, if a DetailWebView is already in the task, the activities above
                // it are removed before it is shown, instead of stacking another copy.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;
            case R.id.cl_fw:
                Intent intent2 = new Intent(this, DetailWebView.class);
                String detailUrl2 = ApiConstants.SERVER_HOST + ApiConstants.PAGES_PATH_PREFIX + "serviceAgreement.html";
                intent2.putExtra("url", detailUrl2);
                intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent2);
                break;
            case R.id.cl_ys:
                Intent intent3 = new Intent(this, DetailWebView.class);
                String detailUrl3 = ApiConstants.SERVER_HOST + ApiConstants.PAGES_PATH_PREFIX + "secretAgreement.html";
                intent3.putExtra("url", detailUrl3);
                intent3.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent3);
                break;
            case R.id.cl_use:
                Intent intent4 = new Intent(this, DetailWebView.class);
                String detailUrl4 = ApiConstants.SERVER_HOST + ApiConstants.PAGES_PATH_PREFIX + "help.html";
                intent4.putExtra("url", detailUrl4);
                intent4.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent4);
                break;
            case R.id.cl_phone:
                startActivity(new Intent(this, MySetCallActivity.class));
                break;
            case R.id.cl_ver:
                // Starts the server update check in restartIfKilled; nothing is shown until its
                // callback runs.
                restartIfKilled();
                break;
            // Deletes everything in the app's cache folder, then shows the success toast.
            case R.id.cl_clear:
                for (File cached : getCacheDir().listFiles()) FilesKt.deleteRecursively(cached);
                AppUtils.showToast(this, "清理缓存成功！");
                break;
            case R.id.bnt_login:
                // The shared RadarConfig flag is set before LoginActivity is launched.
                // startActivity only queues the launch, so logout runs before the new screen
                // appears.
                RadarConfig.loginRequested = true;
                startActivity(new Intent(MySetActivity.this, LoginActivity.class));
                logout();
                break;
            case R.id.bnt_exit:
                // Reuses the single dialog built in initViews, calling reset() before the new
                // title and message. Its one button only dismisses it.
                tipDialog.reset().setTitle("提示")
                        .setMessage("确定要注销账号请联系客服0000-00000000")
                        .setPositiveButton("关闭", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tipDialog.dismiss();
                            }
                        })
                        .show();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_myset);
        SoftApplication.instance.addActivity(this);
        initViews();
    }

    /**
     * Deletes the push alias, with 0 as the request's sequence number. It reports push type 0 to
     * the server only when a client key exists and differs from the fixed key in the check.
     */
    private void logout() {
        JPushInterface.deleteAlias(getApplicationContext(), 0);
        if (!TextUtils.isEmpty(ApiConstants.CLIENT_KEY) && !ApiConstants.CLIENT_KEY.equals("dc46e99089f449aea3beec8531694726"))
            uploadPushType(0);
    }

    /**
     * Fire-and-forget GET to saveUserTypeUrl with userid and type. sharedPreference is sent as
     * text, so 0 becomes "0". Both outcomes are only logged, so a failed report never reaches the
     * user.
     */
    private void uploadPushType(int sharedPreference) {
        LogUtils.logErrorTagged("LYG-MainActivity", "---------httpTuiSong--------" + sharedPreference + "<>" + ApiConstants.CLIENT_KEY);
        OkHttpUtils.get()
                .url(ApiConstants.saveUserTypeUrl())
                .addParams("userid", ApiConstants.CLIENT_KEY)
                .addParams("type", "" + sharedPreference)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.logErrorTagged("LYG-onError-TuiSong", e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.logErrorTagged("LYG-onResponse-TuiSong", response);
                    }
                });
    }

    private void resetRadarFlags() {
        RadarConfig.radarFlagX = false;
        RadarConfig.radarFlagY = false;
        RadarConfig.radarFlagZ = false;
        RadarConfig.radarFlagA = false;
        RadarConfig.radarFlagB = false;
        RadarConfig.radarFlagC = false;
        RadarConfig.radarFlagD = false;
        RadarConfig.radarFlagE = false;
    }

    /**
     * Must run after setContentView, since findViewById reads the inflated layout. It wires every
     * row and button to onClick, fills the version label and creates tipDialog, which the account
     * button needs later.
     */
    private void initViews() {
        titleText = (TextView) findViewById(R.id.middle_title_tv);
        licenseLayout = (ConstraintLayout) findViewById(R.id.cl_fa);
        serviceLayout = (ConstraintLayout) findViewById(R.id.cl_fw);
        privacyLayout = (ConstraintLayout) findViewById(R.id.cl_ys);
        helpLayout = (ConstraintLayout) findViewById(R.id.cl_use);
        phoneLayout = (ConstraintLayout) findViewById(R.id.cl_phone);
        loginButton = (Button) findViewById(R.id.bnt_login);
        clearLayout = (ConstraintLayout) findViewById(R.id.cl_clear);
        exitButton = (Button) findViewById(R.id.bnt_exit);
        versionLayout = (ConstraintLayout) findViewById(R.id.cl_ver);

        versionLayout.setOnClickListener(this);
        exitButton.setOnClickListener(this);
        licenseLayout.setOnClickListener(this);
        serviceLayout.setOnClickListener(this);
        privacyLayout.setOnClickListener(this);
        helpLayout.setOnClickListener(this);
        phoneLayout.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        clearLayout.setOnClickListener(this);
        titleText.setText("设置");
        leftLayout = (LinearLayout) findViewById(R.id.left_ll);
        // The back area closes the screen through the base class's finishWithoutAnimation.
        leftLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithoutAnimation();
            }
        });
        versionText = (TextView) findViewById(R.id.ver_text);
        versionText.setText(getVersionName(this));
        tipDialog = new LoadingDialog(this).create();
    }

    /**
     * Prefixes the installed versionName with "v", so 1.2.3 gives v1.2.3. On any lookup failure it
     * logs and returns null. The same string names the downloaded file in both downloadApk and
     * installApk, so the two lookups must agree.
     */
    public static String getVersionName(Context context) {
        String verName = null;
        try {
            String pkName = context.getPackageName();
            verName = "v" + context.getPackageManager().getPackageInfo(pkName, 0).versionName;
        } catch (Exception e) {
            Log.e("VersionInfo", "Exception", e);
        }
        return verName;
    }

    /**
     * Update dialog views, assigned in showUpdateDialog and read by handler while a download runs.
     */
    Dialog updateDialog;
    ProgressBar downloadBar;
    TextView downloadTip;
    /**
     * Percentage written by the download thread and read on the main thread when handler gets
     * message 1.
     */
    private int downloadProgress;
    /**
     * When true, the download loop ends after its current pass without posting message 2, so no
     * install starts.
     */
    private boolean downloadCancelled = false;
    /**
     * Folder for the downloaded package. downloadApk sets it and installApk reuses it to find the
     * file.
     */
    private String savePath;

    /**
     * Requests oaNotifyUrl with filetype 2 and type 5 for the latest release info. On result "1"
     * it compares the server code with the local versionCode. A server code of 12 against a local
     * 11 opens the update dialog, while a local 12 or 13 shows the up-to-date toast. Any other
     * result does nothing, and parse errors are only logged.
     */
    private void restartIfKilled() {
        OkHttpUtils.get()
                .url(ApiConstants.oaNotifyUrl())
                .addParams("filetype", "2")
                .addParams("type", "5")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.logErrorTagged("LYG-onError", e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.logErrorTagged("LYG-onResponse", response);
                        try {
                            Gson jsonParser = new Gson();
                            UpLoadBean jp = (UpLoadBean) jsonParser.fromJson(response, UpLoadBean.class);
                            if (jp.getResult().equals("1")) {
                                String localVersion = getVersionName(MySetActivity.this);
                                int localCode = getVersionCode(MySetActivity.this);
                                LogUtils.logErrorTagged("LYG-code", jp.getCode() + "<>" + localCode);
                                if (jp.getCode() > localCode) {
                                    showUpdateDialog(jp);
                                } else displayToast("已是最新版本");
                            }
                        } catch (Exception e) {
                            LogUtils.logErrorTagged("LYG", "Exception: " + e.getMessage());
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * Short toast centred with zero offsets, built from the application context rather than the
     * activity.
     */
    public void displayToast(String prompt) {
        Toast toast = Toast.makeText(getApplicationContext(), prompt,
                Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Builds the update dialog. Cancel just dismisses it. Update, when a file path is present,
     * locks the dialog against back presses and outside taps, disables both buttons, shows the
     * progress views and starts downloadApk. With an empty path, tapping Update does nothing.
     */
    private void showUpdateDialog(UpLoadBean jp) {
        List<String> list = new ArrayList<>();
        // split takes a regex, so the pipe is escaped; "Fix A|Add B" gives two rows. A bare |
        // would match the empty string instead.
        String[] lists = jp.getContent().split("\\|");
        for (String listStr : lists) {
            list.add(listStr);
        }
        updateDialog = new Dialog(this, R.style.AlertDialogStyle);
        View v = getLayoutInflater().inflate(R.layout.dialog_upload, null);
        TextView newVersionCode = v.findViewById(R.id.new_code);
        newVersionCode.setText(jp.getVersionCode());
        TextView curVersionCode = v.findViewById(R.id.cur_ver);
        curVersionCode.setText("当前版本:" + getVersionName(this));
        TextView cancel = v.findViewById(R.id.cancel);
        downloadBar = v.findViewById(R.id.download_bar);
        downloadTip = v.findViewById(R.id.download_tip);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateDialog.dismiss();
            }
        });
        TextView upload = v.findViewById(R.id.upload);
        upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(jp.getFilepath())) {
                    updateDialog.setCancelable(false);
                    updateDialog.setCanceledOnTouchOutside(false);
                    upload.setEnabled(false);
                    cancel.setEnabled(false);
                    downloadBar.setVisibility(View.VISIBLE);
                    downloadTip.setVisibility(View.VISIBLE);
                    downloadApk(jp.getFilepath());
                }
            }
        });
        RecyclerView recyclerView = v.findViewById(R.id.up_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        UploadAdapter adapter = new UploadAdapter(this, list);
        recyclerView.setAdapter(adapter);
        updateDialog.setContentView(v);


        updateDialog.show();
    }

    /**
     * Read-only list of update notes, one item_upload row per string, bound by position into its
     * content text.
     */
    private class UploadAdapter extends RecyclerView.Adapter<UploadAdapter.UploadViewHolder> {
        List<String> items;
        Context context;
        QiFuActivity.ItemClickListener listener;
        View itemView;

        public UploadAdapter(Context context, List<String> items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public void onBindViewHolder(@NonNull @NotNull UploadViewHolder holder, int position) {
            holder.contentText.setText(items.get(position));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        @NonNull
        @NotNull
        public UploadViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
            // Inflated against parent with attachToRoot false, so the layout params apply while
            // RecyclerView does the attaching itself.
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_upload, parent, false);
            return new UploadViewHolder(itemView);
        }

        class UploadViewHolder extends RecyclerView.ViewHolder {
            TextView contentText;

            public UploadViewHolder(@NonNull @NotNull View itemView) {
                super(itemView);
                contentText = itemView.findViewById(R.id.content);
            }

        }
    }

    /**
     * Returns the installed integer versionCode, or -1 if the lookup fails, in which case any
     * server code of zero or more counts as newer.
     */
    public static int getVersionCode(Context context) {
        int verCode = -1;
        try {
            String pkName = context.getPackageName();
            verCode = context.getPackageManager().getPackageInfo(pkName, 0).versionCode;

        } catch (Exception e) {
            Log.e("VersionInfo", "Exception", e);
        }
        return verCode;
    }

    /**
     * Created with no Looper argument during activity construction, so it is bound to the main
     * thread and messages from the download thread run there. Message 1 refreshes the bar, 2
     * closes the dialog and installs, 3 closes it and shows the failure toast, and any other code
     * is ignored.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    downloadBar.setProgress(downloadProgress);
                    break;
                case 2:
                    updateDialog.dismiss();
                    installApk();
                    break;
                case 3:
                    updateDialog.dismiss();
                    displayToast("下载失败");
                    break;
                default:
            }
        }

    };

    /**
     * Downloads apkUrl on a new thread into savePath, in a file named by the current version
     * string. Progress is bytes read over the fixed total, so 10 MiB read gives (10/40)*100 = 25.
     * End of stream posts 2 and any exception posts 3. If external storage isn't mounted, the
     * thread posts no message at all.
     */
    private void downloadApk(String apkUrl) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                        // Files go under this app's external data directory, in a "bifu" subfolder
                        // that is created, with any missing parent directories, if absent.
                        String sdPath = Environment.getExternalStorageDirectory() + "/Android/data/cn.com.dordaza.bifu/files/";
                        savePath = sdPath + "bifu";
                        File file = new File(savePath);
                        if (!file.exists()) {
                            file.mkdirs();
                        }
                        URL url = new URL(apkUrl);
                        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                        conn.setRequestMethod("POST");//设置请求方法为post
                        // "identity" asks the server not to compress the body, so the bytes read
                        // are the file's own bytes.
                        conn.setRequestProperty("Accept-Encoding", "identity");
                        conn.setRequestProperty("User-Agent", " Mozilla/5.0 (Windows NT 6.1; WOW64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/37.0.2062.120 Safari/537.36");
                        conn.connect();

                        int code = conn.getResponseCode();
                        // Any status other than 200 closes the dialog and shows a failure toast.
                        if (code == 200) {
                            // 按固定的 40MB 估算安装包大小，用于计算下载进度
                            long total = 40l * 1024l * 1024l;
                            InputStream is = conn.getInputStream();//获取输入流
                            LogUtils.logErrorTagged("LYG-length", total + "");
                            File file1 = new File(savePath, "" + getVersionName(MySetActivity.this));
                            FileOutputStream fos = new FileOutputStream(file1); //FileOutputStream(file) 创建文件输出流以将数据写入指定的File对象。
                            byte[] buffer = new byte[1024];
                            int len = 0;
                            int totalLen = 0;
                            // Each pass reads up to 1024 bytes and posts a progress update before
                            // testing for the end. read returns -1 at end of stream, which posts 2
                            // and leaves the loop before any write.
                            while (!downloadCancelled) {
                                len = is.read(buffer);
                                totalLen += len;
                                downloadProgress = (int) (((float) totalLen / total) * 100);
                                handler.sendEmptyMessage(1);
                                if (len < 0) {
                                    handler.sendEmptyMessage(2);
                                    break;
                                }
                                fos.write(buffer, 0, len );  //写入数据
                            }
                            fos.close();
                            is.close();

                        } else {
                            handler.sendEmptyMessage(3);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(3);
                }
            }
        }).start(); //注意要开启线程
    }

    /**
     * Runs on the main thread from handler message 2. It returns if the file is missing and
     * deletes it if its signatures differ from the installed app's. Otherwise, on API 24 and up,
     * it opens the system installer through a FileProvider content URI.
     */
    private void installApk() {
        File file = new File(savePath, getVersionName(this));
        if (!file.exists()) {
            return;
        }
        if (!hasSameSignature(file)) {
            file.delete();
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        try {
            if (Build.VERSION.SDK_INT >= 24) {
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // The authority, package name plus ".fileProvider", must match a declared
                // FileProvider, or getUriForFile throws and the error is only printed.
                Uri apkUri = FileProvider.getUriForFile(this, this.getPackageName() + ".fileProvider", file);//包名+fileProvider
                intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
                Intent intent1 = new Intent(Intent.ACTION_VIEW);
                // NEW_TASK lets the installer start in its own task, and the read grant lets it
                // open the content URI.
                intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent1.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent1.setDataAndType(apkUri, "application/vnd.android.package-archive");
                startActivity(intent1);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * True only when the archive parses, declares this app's package name and has a signature set
     * equal to the installed one. The arrays are compared as sets, so order and duplicates don't
     * matter. A missing or empty array, or any exception, yields false.
     */
    private boolean hasSameSignature(File apk) {
        try {
            PackageManager pm = getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || !getPackageName().equals(archive.packageName)) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            if (installed.signatures == null || installed.signatures.length == 0) {
                return false;
            }
            return new HashSet<Signature>(Arrays.asList(archive.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(installed.signatures)));
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
