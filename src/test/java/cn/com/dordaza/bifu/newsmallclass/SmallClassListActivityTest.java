package cn.com.dordaza.bifu.newsmallclass;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import cn.com.dordaza.bifu.AppTestSupport;
import cn.com.dordaza.bifu.R;
import cn.com.dordaza.bifu.newsmallclass.editor.SmallClassEditor;

/**
 * "我的微课" (nothing in this app opens it): started the way its start() starts it, a teacher's
 * micro-classes come from the stand-in; a draft is published and a micro-class deleted there.
 */
@RunWith(RobolectricTestRunner.class)
public class SmallClassListActivityTest {

    @Before
    public void setUp() {
        AppTestSupport.server().store().reset();
        SmallClassEditor.lastOpened = null;
    }

    private static RecyclerView list(SmallClassListActivity activity) {
        return activity.findViewById(R.id.recycle_smallclass_list);
    }

    private static int rows(SmallClassListActivity activity) {
        RecyclerView.Adapter<?> adapter = list(activity).getAdapter();
        return adapter == null ? -1 : ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) adapter).getData().size();
    }

    /** The operation button named label in the row of the micro-class titled title. */
    private static View operation(SmallClassListActivity activity, String title, String label) {
        RecyclerView rv = list(activity);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            TextView t = row.findViewById(R.id.tv_small_class_title);
            if (t == null || !title.contentEquals(t.getText())) continue;
            ViewGroup ops = row.findViewById(R.id.recycle_operation);
            for (int j = 0; j < ops.getChildCount(); j++) {
                TextView b = ops.getChildAt(j).findViewById(R.id.btn);
                if (label.contentEquals(b.getText())) return b;
            }
        }
        throw new AssertionError("no " + label + " on " + title);
    }

    private static String published(SmallClassListActivity activity) {
        return ((TextView) activity.findViewById(R.id.tv_published_num)).getText().toString();
    }

    @Test
    public void aTeachersMicroClassesListAndADraftIsPublishedAndOneDeleted() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SmallClassListActivity.class)
                .putExtra(SmallClassListActivity.EXTRA_ID, "")
                .putExtra(SmallClassListActivity.EXTRA_MASTER_USER_ID, "u1001");
        SmallClassListActivity activity = Robolectric.buildActivity(SmallClassListActivity.class, intent).setup().get();
        AppTestSupport.waitFor(() -> rows(activity) == 3);
        assertEquals("共有 2 条发布记录", published(activity));

        // the draft offers 发布: the stand-in publishes it and the list reloads with 3 published
        operation(activity, "小数的加减法", "发布").performClick();
        AppTestSupport.waitFor(() -> published(activity).equals("共有 3 条发布记录"));
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, AppTestSupport.server().store().find("microClasses", "mc1002").get("newstype").getAsInt());

        // 删除 asks first; confirming deletes it on the stand-in and drops the row
        operation(activity, "认识钟表", "删除").performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.waitFor(() -> rows(activity) == 2);
        assertNull(AppTestSupport.server().store().find("microClasses", "mc1003"));
        assertEquals("共有 2 条发布记录", published(activity));

        // 编辑 and the add button hand over to the editor (not in this app: the stand-in records it)
        operation(activity, "分数的初步认识", "编辑").performClick();
        assertArrayEquals(new String[]{"mc1001", "2", "u1001"}, SmallClassEditor.lastOpened);
        activity.findViewById(R.id.btn_add_smallclass).performClick();
        assertArrayEquals(new String[]{"", "1", "u1001"}, SmallClassEditor.lastOpened);
    }

    @Test
    public void aTeacherWithoutMicroClassesSeesTheEmptyStateAndARefusalShowsTheServersMessage() {
        Intent none = new Intent(RuntimeEnvironment.getApplication(), SmallClassListActivity.class)
                .putExtra(SmallClassListActivity.EXTRA_MASTER_USER_ID, "u1003");
        SmallClassListActivity empty = Robolectric.buildActivity(SmallClassListActivity.class, none).setup().get();
        AppTestSupport.waitFor(() -> published(empty).equals("共有 0 条发布记录"));
        ViewGroup states = empty.findViewById(R.id.multiStateView);
        assertEquals(View.GONE, empty.findViewById(R.id.swipeRefreshLayout).getVisibility());
        assertEquals(View.VISIBLE, states.findViewWithTag("2").getVisibility());

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SmallClassListActivity.class)
                .putExtra(SmallClassListActivity.EXTRA_MASTER_USER_ID, "u1001");
        SmallClassListActivity activity = Robolectric.buildActivity(SmallClassListActivity.class, intent).setup().get();
        AppTestSupport.waitFor(() -> rows(activity) == 3);
        AppTestSupport.server().store().remove("microClasses", "mc1003");   // gone meanwhile
        operation(activity, "认识钟表", "删除").performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.waitFor(() -> "课程不存在或已删除".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(3, rows(activity));
    }
}
