// Stand-in for Tencent TBS's document reader view. The served SDK (com.tencent.tbs:tbssdk:44286, kept in the pom
// for QbSdk and the rest of com.tencent.smtt.sdk) still has this class, but its constructor always throws
// IllegalAccessError("Current SDK not support TbsReaderView"): the reader left the free SDK. This class, compiled
// into target/classes ahead of the jar on the class path, takes its place with only the members the app calls
// (newsmallclass/WordShowActivity). No document renderer is rebuilt: preOpen accepts the office/pdf/txt formats
// the TBS reader took, and openFile records the file it was handed (getOpenedFilePath) and shows its name.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class TbsReaderView extends FrameLayout {
    public interface ReaderCallback {
        void onCallBackAction(Integer actionType, Object args, Object result);
    }

    private static final List<String> FORMATS = Arrays.asList("doc", "docx", "xls", "xlsx", "ppt", "pptx", "pdf", "txt");

    private final ReaderCallback callback;
    private String openedFilePath;

    public TbsReaderView(Context context, ReaderCallback callback) {
        super(context);
        this.callback = callback;
    }

    /** True when the reader can show files of this extension. */
    public boolean preOpen(String fileExt, boolean unused) {
        return fileExt != null && FORMATS.contains(fileExt.toLowerCase(Locale.ROOT));
    }

    /** Opens the file of the bundle's "filePath" ("tempPath" is the reader's work folder). */
    public void openFile(Bundle bundle) {
        openedFilePath = bundle.getString("filePath");
        removeAllViews();
        TextView name = new TextView(getContext());
        name.setGravity(Gravity.CENTER);
        name.setText(new File(openedFilePath).getName());
        addView(name, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void onStop() {
        openedFilePath = null;
    }

    /** The file shown, null before openFile and after onStop. */
    public String getOpenedFilePath() {
        return openedFilePath;
    }
}
