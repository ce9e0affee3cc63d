package cn.com.dordaza.bifu.newsmallclass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.smtt.sdk.TbsReaderView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

import cn.com.dordaza.bifu.AppTestSupport;
import cn.com.dordaza.bifu.R;

/**
 * The document viewer (nothing in this app opens it), started with the extras its code reads:
 * url, type and name.
 */
@RunWith(RobolectricTestRunner.class)
public class WordShowActivityTest {

    @Before
    public void setUp() {
        AppTestSupport.server().store().reset();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static WordShowActivity start(String url, String type, String name) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WordShowActivity.class)
                .putExtra("url", url).putExtra("type", type).putExtra("name", name);
        return Robolectric.buildActivity(WordShowActivity.class, intent).setup().get();
    }

    @Test
    public void aDownloadedDocumentOpensAndCanBeSent() throws Exception {
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        downloads.mkdirs();
        File doc = new File(downloads, "通知.pdf");
        Files.write(doc.toPath(), "%PDF-1.4".getBytes());

        WordShowActivity activity = start(AppTestSupport.server().baseUrl() + "userfiles/doc/通知.pdf", "1", "通知.pdf");
        assertEquals("附件预览", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.btn_download).getVisibility());
        TbsReaderView reader = (TbsReaderView) ((ViewGroup) activity.findViewById(R.id.rl_root)).getChildAt(0);
        assertEquals(doc.getPath(), reader.getOpenedFilePath());

        activity.findViewById(R.id.open_file).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("application/pdf", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("cn.com.dordaza.bifu.fileProvider", stream.getAuthority());
    }

    @Test
    public void aDocumentNotYetHereIsDownloadedAndAnInvalidUrlIsRefused() throws Exception {
        String url = AppTestSupport.server().baseUrl() + "userfiles/doc/plan.docx";
        WordShowActivity activity = start(url, "2", "plan.docx");
        DownloadManager dm = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        Field downloadId = WordShowActivity.class.getDeclaredField("downloadId");
        downloadId.setAccessible(true);
        ShadowDownloadManager.ShadowRequest request = shadowOf(shadowOf(dm).getRequest((long) downloadId.get(activity)));
        assertEquals(Uri.parse(url), request.getUri());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_download).getVisibility());

        ShadowToast.reset();
        WordShowActivity invalid = start("plan.docx", "2", "plan2.docx");
        assertNotNull(ShadowToast.getTextOfLatestToast());
        assertEquals(1, shadowOf((DownloadManager) invalid.getSystemService(Context.DOWNLOAD_SERVICE)).getRequestCount());
    }
}
