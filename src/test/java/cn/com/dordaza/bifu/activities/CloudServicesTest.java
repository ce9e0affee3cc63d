package cn.com.dordaza.bifu.activities;

import static cn.com.dordaza.bifu.activities.ParkReadingsTest.logIn;
import static cn.com.dordaza.bifu.activities.ParkReadingsTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import cn.com.dordaza.bifu.AppTestSupport;
import cn.com.dordaza.bifu.R;
import cn.com.dordaza.bifu.view.SwipeRecyclerView;
import com.google.gson.JsonObject;
import server.Store;

/** The park service catalogue (both variants), a service's detail, booking it, and the calls. */
@RunWith(RobolectricTestRunner.class)
public class CloudServicesTest {

    @Before
    public void setUp() {
        AppTestSupport.server().store().reset();
        logIn("u1001", "13800138000", "张伟");
    }

    private static View firstTag(TagFlowLayout tags) {
        AppTestSupport.waitFor(() -> tags.getChildCount() > 0);
        return tags.getChildAt(0);
    }

    @Test
    public void catalogueDetailAndBookingStoresAnOrder() {
        CloudServiceActivity catalogue = Robolectric.buildActivity(CloudServiceActivity.class,
                new Intent().putExtra("sc_donw", "1")).setup().get();
        View tag = firstTag(catalogue.findViewById(R.id.id_flowlayout_business));
        assertEquals("人才招聘", ((TextView) tag.findViewById(R.id.textView17)).getText().toString());
        tag.performClick();
        Intent detailIntent = started(catalogue, CloudServiceDetailqyActivity.class);
        assertEquals("y1002", detailIntent.getStringExtra("yqid"));
        assertEquals("基础服务", detailIntent.getStringExtra("title"));

        CloudServiceDetailqyActivity detail = Robolectric.buildActivity(CloudServiceDetailqyActivity.class, detailIntent).setup().get();
        TextView name = detail.findViewById(R.id.title);
        AppTestSupport.waitFor(() -> "人才招聘".contentEquals(name.getText()));
        detail.findViewById(R.id.tv_call).performClick();
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0000-00000000", dial.getDataString());
        detail.findViewById(R.id.toorder).performClick();
        Intent orderIntent = started(detail, CloudServiceDetailOrderActivity.class);
        assertEquals("人才招聘", orderIntent.getStringExtra("title"));

        CloudServiceDetailOrderActivity order = Robolectric.buildActivity(CloudServiceDetailOrderActivity.class, orderIntent).setup().get();
        ((EditText) order.findViewById(R.id.et_name)).setText("张伟");
        ((EditText) order.findViewById(R.id.et_content)).setText("招聘两名Java工程师");
        order.findViewById(R.id.toorder).performClick();
        assertEquals("请输入预约电话", ShadowToast.getTextOfLatestToast());
        ((EditText) order.findViewById(R.id.et_tel)).setText("13800138000");
        order.findViewById(R.id.toorder).performClick();
        started(order, MyOrderActivity.class);
        assertEquals("预约成功！", ShadowToast.getTextOfLatestToast());
        List<JsonObject> orders = AppTestSupport.server().store().findAll("orders", "content", "招聘两名Java工程师");
        assertEquals(1, orders.size());
        assertEquals("人才招聘", Store.str(orders.get(0), "types"));
        assertEquals("13800138000", Store.str(orders.get(0), "tel"));
        assertEquals("u1001", Store.str(orders.get(0), "userid"));

        // 我的预约 lists the new booking first, unhandled, with the time it was made
        MyOrderActivity mine = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        RecyclerView rows = mine.<SwipeRecyclerView>findViewById(R.id.swipeRecyclerView).getRecyclerView();
        AppTestSupport.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 4000);
        View first = rows.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("招聘两名Java工程师", ((TextView) first.findViewById(R.id.tv_content)).getText().toString());
        assertEquals("未处理", ((TextView) first.findViewById(R.id.tv_status)).getText().toString());
        assertTrue(((TextView) first.findViewById(R.id.tv_time)).getText().toString().matches("\\d{4}-\\d{2}-\\d{2} .+"));
    }

    @Test
    public void servicePicturesOpenTheirKindOfServices() {
        CloudServiceActivity catalogue = Robolectric.buildActivity(CloudServiceActivity.class).setup().get();
        catalogue.findViewById(R.id.grow_img_1).performClick();
        Intent kind = started(catalogue, EnterpriseTypeActivity.class);
        assertEquals(1, kind.getIntExtra("type", 0));
        EnterpriseTypeActivity list = Robolectric.buildActivity(EnterpriseTypeActivity.class, kind).setup().get();
        ListView services = list.findViewById(R.id.lv_services);
        AppTestSupport.waitFor(() -> services.getAdapter() != null && services.getAdapter().getCount() == 2);
        services.performItemClick(null, 0, 0);
        assertEquals("y1002", started(list, CloudServiceDetailqyActivity.class).getStringExtra("yqid"));
    }

    @Test
    public void zsCatalogueDetailAndCallingCustomerService() {
        CloudZSServiceActivity catalogue = Robolectric.buildActivity(CloudZSServiceActivity.class,
                new Intent().putExtra("sc_donw", "1")).setup().get();
        View tag = firstTag(catalogue.findViewById(R.id.id_flowlayout_business));
        assertEquals("科技项目申报辅导", ((TextView) tag.findViewById(R.id.textView17)).getText().toString());
        tag.performClick();
        Intent detailIntent = started(catalogue, CloudZSServiceDetailqyActivity.class);
        assertEquals("y1003", detailIntent.getStringExtra("yqid"));
        assertEquals("技术创新服务", detailIntent.getStringExtra("title"));

        CloudZSServiceDetailqyActivity detail = Robolectric.buildActivity(CloudZSServiceDetailqyActivity.class, detailIntent).setup().get();
        TextView intro = detail.findViewById(R.id.tv_headline_content);
        AppTestSupport.waitFor(() -> intro.getText().toString().contains("园区科技服务中心帮助企业梳理研发项目"));
        detail.findViewById(R.id.right_ll).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lr_qq).performClick();
        assertEquals(SHARE_MEDIA.QQ, ShareAction.lastShared.getPlatform());
        assertTrue(AppTestSupport.<String>field(ShareAction.lastShared.getWeb(), "url").contains("myGardenServesDetail.html?flag=1&id=y1003&"));
        detail.findViewById(R.id.toorder).performClick();
        Intent callIntent = started(detail, MySetCallActivity.class);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        MySetCallActivity call = Robolectric.buildActivity(MySetCallActivity.class, callIntent).setup().get();
        call.findViewById(R.id.cl_copy1).performClick();
        Intent dial = shadowOf(call).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:0000-11111111", dial.getDataString());
    }
}
