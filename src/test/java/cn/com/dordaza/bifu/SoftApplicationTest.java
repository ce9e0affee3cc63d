package cn.com.dordaza.bifu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.core.content.ContextCompat;

import com.kongzue.dialog.util.DialogSettings;
import com.xuexiang.xupdate.XUpdate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xutils.x;

import cn.com.dordaza.bifu.smallclass.util.ConfigurationUtil;
import cn.com.dordaza.bifu.smallclass.util.UpdateAppHttpUtil;
import cn.com.dordaza.bifu.utils.SoftApplication;

/** The registered Application: what it starts and what it sets. */
@RunWith(RobolectricTestRunner.class)
public class SoftApplicationTest {

    @Test
    public void theApplicationStartsItsSdksAndSetsTheFileDirAndTheDialogStyle() {
        SoftApplication app = (SoftApplication) RuntimeEnvironment.getApplication();
        assertSame(app, SoftApplication.getInstance());
        assertEquals(ConfigurationUtil.BaseFilePath + "cn.com.dordaza.bifu/File/", SoftApplication.PackageFile);

        assertEquals(DialogSettings.STYLE.STYLE_IOS, DialogSettings.style);
        assertEquals(DialogSettings.THEME.LIGHT, DialogSettings.theme);
        assertEquals(DialogSettings.THEME.DARK, DialogSettings.tipTheme);
        assertEquals(ContextCompat.getColor(app, R.color.text_major), DialogSettings.titleTextInfo.getFontColor());
        assertEquals(ContextCompat.getColor(app, R.color.text_def), DialogSettings.buttonPositiveTextInfo.getFontColor());
        assertTrue(DialogSettings.cancelableTipDialog);
        assertEquals(210, DialogSettings.blurAlpha);

        assertTrue("xUtils keeps the first Application of the JVM", x.app() instanceof SoftApplication);
        assertSame(app, XUpdate.get().getContext());
        assertEquals(1, XUpdate.get().getParams().get("type"));
        assertTrue(XUpdate.get().getIUpdateHttpService() instanceof UpdateAppHttpUtil);
    }
}
