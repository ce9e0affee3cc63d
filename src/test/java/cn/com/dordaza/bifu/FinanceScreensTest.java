package cn.com.dordaza.bifu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static cn.com.dordaza.bifu.AppTestSupport.field;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import cn.com.dordaza.bifu.activities.CloudBankAllBanckActivity;
import cn.com.dordaza.bifu.activities.CloudBankAllProductActivity;
import cn.com.dordaza.bifu.activities.CloudBankIndexActivity;
import cn.com.dordaza.bifu.activities.CloudBankOrederActivity;
import cn.com.dordaza.bifu.bean.BankProductEntity;
import cn.com.dordaza.bifu.fragment.FinancingNewsFragment;
import cn.com.dordaza.bifu.fragment.InvestmentFragment;
import cn.com.dordaza.bifu.fragment.ZhaoZiJinFragment;
import cn.com.dordaza.bifu.radar.model.RobotModel;
import cn.com.dordaza.bifu.radar.ui.BankReleaseActivity;
import cn.com.dordaza.bifu.radar.ui.ClaimActivity;
import cn.com.dordaza.bifu.radar.ui.ZhaoZiJinActivity;
import cn.com.dordaza.bifu.radar.util.RadarConfig;
import cn.com.dordaza.bifu.utils.ApiConstants;
import cn.com.dordaza.bifu.utils.AppPreferences;
import server.Store;

/** Bank products (the park home's bank section) and finding funds (the radar tab's finance tile). */
@RunWith(RobolectricTestRunner.class)
public class FinanceScreensTest {

    @Before
    public void setUp() {
        AppTestSupport.server().store().reset();
        ApiConstants.CLIENT_KEY = "u1001";
        AppPreferences.setUserId(RuntimeEnvironment.getApplication(), "u1001");
        RadarConfig.fengtouLoaded = false;
        RadarConfig.pageLoaded = false;
        RadarConfig.listLoaded = false;
    }


    private static List<BankProductEntity.Info_my> products(CloudBankAllProductActivity a) {
        return field(a, "list");
    }

    private static Intent next(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        assertTrue("a screen was started", i != null);
        return i;
    }

    private static void tag(Activity a, int flowId, int position) {
        ((TagFlowLayout) a.findViewById(flowId)).getChildAt(position).performClick();
    }

    @Test
    public void indexShowsBanksAndSearchesProducts_allBanksOpensOneBanksProducts() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), CloudBankIndexActivity.class);
        start.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        CloudBankIndexActivity index = Robolectric.buildActivity(CloudBankIndexActivity.class, start).setup().get();
        TagFlowLayout banks = index.findViewById(R.id.id_flowlayout_business);
        List<?> indexProducts = field(index, "products");
        AppTestSupport.waitFor(() -> banks.getChildCount() == 2 && indexProducts.size() == 4);

        ((SearchView) index.findViewById(R.id.middle_title_tv)).setQuery("科技", true);
        Intent search = next(index);
        assertEquals(CloudBankAllProductActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("科技", search.getStringExtra("product_name"));
        CloudBankAllProductActivity found = Robolectric.buildActivity(CloudBankAllProductActivity.class, search).setup().get();
        AppTestSupport.waitFor(() -> products(found).size() == 1);
        assertEquals("科技贷", products(found).get(0).getProductName());
        for (int i = 0; i < 10; i++) {
            ((SearchView) index.findViewById(R.id.middle_title_tv)).setQuery("词" + i, true);
            next(index);
        }
        CloudBankIndexActivity reopened = Robolectric.buildActivity(CloudBankIndexActivity.class, start).setup().get();
        TagFlowLayout history = reopened.findViewById(R.id.id_flowlayout_mysearch);
        List<String> shown = new java.util.ArrayList<>();
        for (int i = 0; i < history.getChildCount(); i++) {
            shown.add(((TextView) history.getChildAt(i).findViewById(R.id.TV_RVhorLinear_title_Id_text)).getText().toString());
        }
        assertTrue(shown.toString(), shown.contains("词9"));

        index.findViewById(R.id.lr_gxtoedit).performClick();
        CloudBankAllBanckActivity all = Robolectric.buildActivity(CloudBankAllBanckActivity.class, next(index)).setup().get();
        TagFlowLayout allBanks = all.findViewById(R.id.id_flowlayout_business);
        AppTestSupport.waitFor(() -> allBanks.getChildCount() == 2);
        tag(all, R.id.id_flowlayout_business, 0);
        Intent bank = next(all);
        assertEquals("bk1001", bank.getStringExtra("bank_id"));
        CloudBankAllProductActivity ofBank = Robolectric.buildActivity(CloudBankAllProductActivity.class, bank).setup().get();
        AppTestSupport.waitFor(() -> products(ofBank).size() == 2);
        assertEquals("苏州银行", ((TextView) ofBank.findViewById(R.id.middle_title_tv)).getText().toString());
        for (BankProductEntity.Info_my p : products(ofBank)) assertEquals("苏州银行", p.getBankName());
    }

    @Test
    public void productListFiltersAndSortsThroughTheServer() {
        CloudBankAllProductActivity a = Robolectric.buildActivity(CloudBankAllProductActivity.class).setup().get();
        AppTestSupport.waitFor(() -> products(a).size() == 4);

        tag(a, R.id.id_flowlayout_search2, 3);            // term 6-12 months
        a.findViewById(R.id.button).performClick();
        AppTestSupport.waitFor(() -> products(a).size() == 2);

        a.findViewById(R.id.button3).performClick();      // reset, then guarantee, quota and organisation type
        tag(a, R.id.id_flowlayout_search3, 2);
        tag(a, R.id.id_flowlayout_search4, 5);
        tag(a, R.id.id_flowlayout_search1, 2);
        a.findViewById(R.id.button).performClick();
        AppTestSupport.waitFor(() -> products(a).size() == 1);
        assertEquals("抵押快贷", products(a).get(0).getProductName());

        a.findViewById(R.id.button3).performClick();
        a.findViewById(R.id.radioButton3).performClick(); // longest term first
        AppTestSupport.waitFor(() -> products(a).size() == 4 && products(a).get(0).getProductName().equals("抵押快贷"));
        a.findViewById(R.id.radioButton4).performClick(); // lowest rate first, then highest
        AppTestSupport.waitFor(() -> products(a).size() == 4 && products(a).get(0).getProductName().equals("人才贷"));
        a.findViewById(R.id.radioButton4).performClick();
        AppTestSupport.waitFor(() -> products(a).size() == 4 && products(a).get(0).getProductName().equals("抵押快贷"));
    }

    private static void choose(CloudBankOrederActivity a, int openId, int choiceId) {
        a.findViewById(openId).performClick();
        PopupWindow popup = field(a, "popupWindow");
        popup.getContentView().findViewById(choiceId).performClick();
    }

    @Test
    public void loanApplicationIsStoredAndMissingFieldsAreRefused() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), CloudBankOrederActivity.class).putExtra("id", "bp1001");
        CloudBankOrederActivity a = Robolectric.buildActivity(CloudBankOrederActivity.class, start).setup().get();
        TextView product = a.findViewById(R.id.textView84);
        AppTestSupport.waitFor(() -> product.getText().toString().equals("科技贷"));

        choose(a, R.id.textView93, R.id.cl_bank);
        assertEquals("苏州银行", ((TextView) a.findViewById(R.id.textView93)).getText().toString());
        a.findViewById(R.id.bnt_submit).performClick();
        assertEquals("请输入申请金额", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.textView931)).setText("100");
        ((EditText) a.findViewById(R.id.textView932222)).setText("苏州纳米科技有限公司");
        a.findViewById(R.id.bnt_submit).performClick();
        assertEquals("请输入联系人", ShadowToast.getTextOfLatestToast());

        ((EditText) a.findViewById(R.id.textView932)).setText("张三");
        ((EditText) a.findViewById(R.id.textView933)).setText("13800138000");
        ((EditText) a.findViewById(R.id.textView934)).setText("12");
        choose(a, R.id.textView935, R.id.cl_buyzj);
        choose(a, R.id.textView9356, R.id.cl_return_myfx);
        a.findViewById(R.id.bnt_submit).performClick();
        AppTestSupport.waitFor(a::isFinishing);
        assertEquals("提交成功！", ShadowToast.getTextOfLatestToast());
        List<JsonObject> applies = AppTestSupport.server().store().records("financeApplies");
        assertEquals(1, applies.size());
        assertEquals("bp1001", Store.str(applies.get(0), "productId"));
        assertEquals("张三", Store.str(applies.get(0), "contacts"));
        assertEquals("u1001", Store.str(applies.get(0), "userid"));
        assertEquals("流动资金贷款", Store.str(applies.get(0), "loanPurpose"));
        assertEquals("每月付息", Store.str(applies.get(0), "repaymentMethod"));
    }

    private static <T extends Fragment> T page(FragmentActivity a, Class<T> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        return null;
    }

    @Test
    public void findingFundsTabsLoadInvestorsLoansAndNews() {
        ZhaoZiJinActivity a = Robolectric.buildActivity(ZhaoZiJinActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ZhaoZiJinActivity.class)).setup().get();
        AppTestSupport.waitFor(() -> page(a, InvestmentFragment.class) != null
                && ((List<?>) field(page(a, InvestmentFragment.class), "dataList")).size() == 2);
        // the industry pop-up's 企业服务 (6), confirmed, narrows the investors to the one in it
        InvestmentFragment investors = page(a, InvestmentFragment.class);
        investors.getView().findViewById(R.id.yewu_tv).performClick();
        View industries = ((PopupWindow) field(investors, "fengtouWindow")).getContentView();
        RecyclerView grid = industries.findViewById(R.id.window_recyclerview);
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 2000);
        grid.findViewHolderForAdapterPosition(6).itemView.findViewById(R.id.base_layout).performClick();
        industries.findViewById(R.id.button).performClick();
        List<RobotModel.DataDTO> shown = field(investors, "dataList");
        AppTestSupport.waitFor(() -> shown.size() == 1 && "iv1001".equals(shown.get(0).getId()));

        ViewPager pager = a.findViewById(R.id.view_pager);
        pager.setCurrentItem(1);
        AppTestSupport.waitFor(() -> page(a, ZhaoZiJinFragment.class) != null
                && ((List<?>) field(page(a, ZhaoZiJinFragment.class), "productList")).size() == 4);
        View loans = page(a, ZhaoZiJinFragment.class).getView();
        TextView firstBank = loans.findViewById(R.id.sub_dk_2);
        AppTestSupport.waitFor(() -> firstBank.getText().toString().equals("苏州银行"));
        firstBank.performClick();
        AppTestSupport.waitFor(() -> ((List<?>) field(page(a, ZhaoZiJinFragment.class), "productList")).size() == 2);
        loans.findViewById(R.id.product_more).performClick();
        Intent more = next(a);
        assertEquals("苏州银行", more.getStringExtra("bank_name"));
        assertTrue(more.getBooleanExtra("formRadar", false));

        pager.setCurrentItem(2);
        AppTestSupport.waitFor(() -> page(a, FinancingNewsFragment.class) != null
                && ((List<?>) field(page(a, FinancingNewsFragment.class), "dataList")).size() == 1);
    }

    @Test
    public void publishingNeedsAClaimedInstitution() {
        Intent fromRadar = new Intent(RuntimeEnvironment.getApplication(), CloudBankAllProductActivity.class)
                .putExtra("bank_name", "江苏银行").putExtra("formRadar", true).putExtra("bank_id", "bk1002");
        CloudBankAllProductActivity list = Robolectric.buildActivity(CloudBankAllProductActivity.class, fromRadar).setup().get();
        AppTestSupport.waitFor(() -> products(list).size() == 2);

        Intent claim = new Intent(RuntimeEnvironment.getApplication(), ClaimActivity.class)
                .putExtra("bankname", "江苏银行").putExtra("bankid", "bk1002").putExtra("type", "2");
        ClaimActivity c = Robolectric.buildActivity(ClaimActivity.class, claim).setup().get();
        ((EditText) c.findViewById(R.id.claim_name)).setText("张三");
        c.findViewById(R.id.claim_submit).performClick();
        assertEquals("请输入正确联系电话", ShadowToast.getTextOfLatestToast());
        ((EditText) c.findViewById(R.id.claim_phone)).setText("13800138000");
        c.findViewById(R.id.claim_submit).performClick();
        AppTestSupport.waitFor(c::isFinishing);

        list.findViewById(R.id.btn_fabu).performClick();
        AppTestSupport.waitFor(() -> shadowOf(list).peekNextStartedActivity() != null);
        Intent release = next(list);
        assertEquals(BankReleaseActivity.class.getName(), release.getComponent().getClassName());
        assertEquals("bk1002", release.getStringExtra("bankid"));
        BankReleaseActivity r = Robolectric.buildActivity(BankReleaseActivity.class, release).setup().get();
        ((EditText) r.findViewById(R.id.release_name)).setText("园区贷");
        r.findViewById(R.id.release_submit).performClick();
        AppTestSupport.waitFor(r::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(r).getResultCode());
        assertEquals(1, AppTestSupport.server().store().findAll("bankProducts", "productName", "园区贷").size());
    }
}
