package cn.com.dordaza.bifu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import cn.com.dordaza.bifu.activities.YQenterpriseDetailActivity;
import cn.com.dordaza.bifu.utils.ApiConstants;

/** The share popup: a platform hands the page's title and link to the share SDK. */
@RunWith(RobolectricTestRunner.class)
public class SharePopupTest {

    @Before
    public void setUp() {
        AppTestSupport.server().store().reset();
        ApiConstants.CLIENT_KEY = "u1001";
        ShareAction.lastShared = null;
    }

    @Test
    public void aPlatformOfThePopupSharesTheTitleAndTheLink() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), YQenterpriseDetailActivity.class);
        open.putExtra("yqid", "c1001");
        YQenterpriseDetailActivity detail = Robolectric.buildActivity(YQenterpriseDetailActivity.class, open).setup().get();
        TextView name = detail.findViewById(R.id.tv_name);
        AppTestSupport.waitFor(() -> "软件和信息技术服务".equals(name.getText().toString()));

        detail.findViewById(R.id.right_ll).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(R.id.lr_wx).performClick();
        ShareAction shared = ShareAction.lastShared;
        assertEquals(SHARE_MEDIA.WEIXIN, shared.getPlatform());
        assertEquals("软件和信息技术服务", shared.getWeb().getTitle());
        String link = ApiConstants.SERVER_HOST + "pages/myGardenQiyeDetail.html?state=4&flag=1&id=c1001&userid=u1001";
        assertEquals(link, AppTestSupport.field(shared.getWeb(), "url"));

        popup.getContentView().findViewById(R.id.lr_cancel).performClick();
        assertFalse(popup.isShowing());
    }
}
