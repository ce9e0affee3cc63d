/*
 * A fragment that lists up to five bank products fetched from a server, filtered by a bank name
 * picked through four radio buttons or a popup grid of banks. onCreateView wires the views and
 * popup in initData, then calls initorg to fill an organisation list. The first product load
 * happens on the first onResume after the view is created, guarded by the static Common.isLoaded4
 * flag that onDestroyView clears. Each bank choice stores the name in curBank and calls
 * initproduct, whose response refills list_org in place and refreshes ListAdapter. Popup
 * visibility is reported to an activity-scoped ZhaoZiJinVM, and the "more" row hands curBank to
 * the full product screen.
 */
package cn.com.dordaza.bifu.radar.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.dordaza.bifu.R;
import cn.com.dordaza.bifu.activities.CloudBankAllProductActivity;
import cn.com.dordaza.bifu.activities.DetailWebView;
import cn.com.dordaza.bifu.bean.BankProductEntity;
import cn.com.dordaza.bifu.bean.LoginRequest;
import cn.com.dordaza.bifu.netBusiness.NetWork;
import cn.com.dordaza.bifu.radar.ui.QiFuActivity;
import cn.com.dordaza.bifu.radar.util.Common;
import cn.com.dordaza.bifu.radar.util.Space3ItemDecoration;
import cn.com.dordaza.bifu.radar.viewmodel.ZhaoZiJinVM;
import cn.com.dordaza.bifu.utils.Constant;
import cn.com.dordaza.bifu.utils.LogUtils;
import cn.com.dordaza.bifu.view.AlertDialog;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;

public class ZhaoZiJinFragment2 extends BaseFragment implements View.OnClickListener {
    View root;
    /**
     * Bundle key shared by newInstance, which writes the tab index, and initData, which reads it
     * back.
     */
    private static final String ARG_NUMBER = "section_number";
    ConstraintLayout no_view;
    RecyclerView recyclerView;
    ListAdapter adapter;
    LinearLayout base_zhaozijin;
    RadioGroup bankRG;
    RadioButton rb_1, rb_2, rb_3, rb_4;
    RelativeLayout moreP;
    TextView weizhiTV;
    TextView yewuTV;
    PopupWindow window;
    ZhaoZiJinVM zhaoZiJinVM;
    private AlertDialog myDialog;
    int index = 0;
    /**
     * Bank name of the current filter; empty when the first radio button is chosen, and passed as
     * the bank_name extra when the "more" row is tapped.
     */
    String curBank = "";
    /**
     * Grid position that ListAdapter2 draws as checked; it starts at 0, the first bank in the
     * popup grid, and only a grid tap changes it.
     */
    int checkPos = 0;

    /**
     * Putting the index in the arguments bundle rather than a field lets it survive the system
     * recreating the fragment.
     */
    public static ZhaoZiJinFragment2 newInstance(int index) {
        ZhaoZiJinFragment2 fragment = new ZhaoZiJinFragment2();
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_NUMBER, index);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated root is not attached here because the fragment manager attaches the
        // returned view itself.
        root = inflater.inflate(R.layout.fragment_zhaozijin2, container, false);
        // initData must run after inflation because every findViewById in it searches root.
        initData();
        myDialog = new AlertDialog(getActivity()).builder();
        initorg();
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag makes the unfiltered load run once per view lifetime, so later resumes keep the
        // current filter and list instead of refetching.
        if (!Common.isLoaded4) {
            Common.isLoaded4 = true;
            initproduct("");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Common.isLoaded4 = false;
    }

    /**
     * list holds organisation rows for getIdByBankName; list_org is the very instance handed to
     * ListAdapter, so it is cleared and refilled in place and must never be reassigned.
     */
    private ArrayList<BankProductEntity.Info_my> list = new ArrayList<>();
    private ArrayList<BankProductEntity.Info_my> list_org = new ArrayList<>();

    private void initData() {
        // Scoping the view model to the host activity lets other components of the same activity
        // see the popup state set here.
        zhaoZiJinVM = new ViewModelProvider(getActivity()).get(ZhaoZiJinVM.class);
        base_zhaozijin = (LinearLayout) root.findViewById(R.id.base_zhaozijin);
        no_view = (ConstraintLayout) root.findViewById(R.id.base_nodata_layout);
        index = getArguments().getInt(ARG_NUMBER);
        recyclerView = (RecyclerView) root.findViewById(R.id.zhaozijin_recyclerview);
        DividerItemDecoration divider = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.divider_line));
        recyclerView.addItemDecoration(divider);
        adapter = new ListAdapter(getContext(), list_org);
        recyclerView.setAdapter(adapter);
        moreP = (RelativeLayout) root.findViewById(R.id.product_more);
        moreP.setOnClickListener(this);

        bankRG = (RadioGroup) root.findViewById(R.id.zhaozijin_rg);
        rb_1 = (RadioButton) root.findViewById(R.id.sub_dk_1);
        rb_2 = (RadioButton) root.findViewById(R.id.sub_dk_2);
        rb_3 = (RadioButton) root.findViewById(R.id.sub_dk_3);
        rb_4 = (RadioButton) root.findViewById(R.id.sub_dk_4);
        rb_1.setOnClickListener(this);
        rb_2.setOnClickListener(this);
        rb_3.setOnClickListener(this);
        rb_4.setOnClickListener(this);
        // This listener does nothing; loads are driven by onClick on each radio button.
        bankRG.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
            }
        });
        initWindow();
    }

    private void initWindow() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.window_zhaodaikuai, null);
        window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Outside touch plus focus let a tap outside or the back key dismiss the popup, which runs
        // onDismiss below.
        window.setOutsideTouchable(true);
        window.setFocusable(true);
        window.setAnimationStyle(R.style.PopupWindowAnimation);
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Runs on every dismissal, including the one triggered by picking a bank in the
                // grid, so the popup flag is always cleared.
                zhaoZiJinVM.setIsPopup(false);
            }
        });
        initLocal(view);
    }

    private void initLocal(View view) {
        // The order of these names fixes each bank's grid position, which checkPos and the click
        // position index into.
        List<String> bankList = new ArrayList<>();
        bankList.add("郑州银行");
        bankList.add("工商银行");
        bankList.add("光大银行");
        bankList.add("广发银行");
        bankList.add("农业银行");
        bankList.add("洛阳银行");
        bankList.add("兴业银行");
        bankList.add("浦发银行");
        bankList.add("招商银行");
        bankList.add("中信银行");
        bankList.add("建设银行");
        bankList.add("华夏银行");
        bankList.add("交通银行");
        bankList.add("中国银行");
        bankList.add("民生银行");
        bankList.add("邮政储蓄");
        bankList.add("中原银行");
        RecyclerView win_recyclerview = view.findViewById(R.id.window_recyclerview);
        // Three columns: the 17 names fill five full rows and a sixth row with two entries.
        win_recyclerview.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // The spacing decoration is added only when none is present, so spacing is never applied
        // twice.
        if (win_recyclerview.getItemDecorationCount() == 0) {
            Space3ItemDecoration decoration = new Space3ItemDecoration(getContext(), 4);
            win_recyclerview.addItemDecoration(decoration);
        }
        ListAdapter2 adapter2 = new ListAdapter2(getContext(), bankList);
        win_recyclerview.setAdapter(adapter2);
        adapter2.setOnItemClick(new QiFuActivity.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                // checkPos is updated before notifyDataSetChanged so the redraw moves the check
                // mark to the tapped cell; for a tap on position 2, the third name becomes
                // curBank, is loaded, and replaces the label on the fourth radio button.
                checkPos = position;
                adapter2.notifyDataSetChanged();
                window.dismiss();
                curBank = bankList.get(position);
                initproduct(curBank);
                rb_4.setText(curBank);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The first three buttons set curBank directly and reset the fourth button's label, which
        // may still show a bank chosen in the grid; checkPos is left alone, so the grid keeps its
        // previous check mark.
        switch (v.getId()) {
            case R.id.sub_dk_1:
                curBank = "";
                initproduct("");
                rb_4.setText("更多");
                break;
            case R.id.sub_dk_2:
                curBank = "郑州银行";
                initproduct(curBank);
                rb_4.setText("更多");
                break;
            case R.id.sub_dk_3:
                curBank = "中原银行";
                initproduct(curBank);
                rb_4.setText("更多");
                break;
            case R.id.sub_dk_4:
                // The flag is set before showing; onDismiss clears it again.
                zhaoZiJinVM.setIsPopup(true);
                // The popup is shown at the bottom of the window that holds base_zhaozijin, at
                // full width.
                window.showAtLocation(base_zhaozijin, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.product_more:
                Intent intent = new Intent(getActivity(), CloudBankAllProductActivity.class);
                intent.putExtra("bank_name",curBank);
                intent.putExtra("formRadar",true);
                // Request code 1 is also used by the detail page launched from ListAdapter.
                startActivityForResult(intent, 1);
                break;
            default:
                break;
        }
    }

    /**
     * Linear scan over the organisation rows; with duplicate names the last match wins, and an
     * empty string comes back when nothing matches or initorg has not yet filled list.
     */
    private String getIdByBankName(String bank) {
        String bankid = "";
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getName().equals(bank)) {
                bankid = list.get(i).getId();
            }
        }
        return bankid;
    }

    private String bankId = "";

    /**
     * This request clears and refills list_org, which is the list the product adapter renders,
     * so whichever product response arrives last decides what the list shows.
     */
    private void initproduct(String bankname) {
        LogUtils.e("LYG-11", Constant.UserID + "<>" + bankname);
        if (TextUtils.isEmpty(bankname)) {
        }
        // Only userid, bankname and the paging fields carry values; the other filters are sent as
        // blank strings.
        RequestParams params = new RequestParams(Constant.POST_BANK_PRODUCT());
        LoginRequest loginRequest = new LoginRequest();
        params.addBodyParameter("userid", Constant.UserID);
        params.addBodyParameter("productName", "");
        params.addBodyParameter("bankname", bankname);
        params.addBodyParameter("bankid", "");
        params.addBodyParameter("area", "");
        // Requests the first page of five rows, the same cap that ListAdapter.getItemCount
        // applies.
        params.addBodyParameter("pageNum", "1");
        params.addBodyParameter("pageSize", "5");
        params.addBodyParameter("orgtype", "");
        params.addBodyParameter("timelimit", "");
        params.addBodyParameter("modetype", "");
        params.addBodyParameter("quota", "");
        params.addBodyParameter("applycount", "");
        params.addBodyParameter("timeLimitsort", "");
        params.addBodyParameter("lendingRatesort", "");

        new NetWork<>().netPostRequest(getActivity(),loginRequest, params, new NetWork.NetWithTokenListener() {

            @Override
            public void requestError(Throwable e, int errorCode){
                // Errors are only logged; the previous list and view visibility stay as they were.
                LogUtils.e("LYG-Error2", "" + errorCode);
            }

            @Override
            public void requestSuccess(String response) {
                LogUtils.e("LYG-initproduct", response);
                // An empty response leaves the current list untouched.
                if (!TextUtils.isEmpty(response)) {

                    // The list is cleared before the result is checked, so a non-"1" result leaves
                    // it empty while the empty-state view and the server message are shown.
                    list_org.clear();
                    BankProductEntity entity = new Gson().fromJson(response, BankProductEntity.class);

                    if (entity.getResult().equals("1")) {
                        no_view.setVisibility(View.GONE);
                        moreP.setVisibility(View.VISIBLE);
                        // New rows are appended to the just-cleared list, keeping the adapter's
                        // reference valid.
                        list_org.addAll(entity.getRows());
                        Log.e("gx", list_org.size() + "");
                    } else {
                        toast(entity.getMsg());
                        moreP.setVisibility(View.GONE);
                        no_view.setVisibility(View.VISIBLE);
                    }
                    // Notifying after either branch makes the cleared or refilled list visible.
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void netConnectError() {

            }
        });
    }

    /**
     * Loads up to 60 organisation entries into list on view creation. The product adapter does
     * not render this list.
     */
    private void initorg() {
        RequestParams params = new RequestParams(Constant.POST_BANK_ORG_INDEX());
        LoginRequest loginRequest = new LoginRequest();
        params.addBodyParameter("userid", Constant.UserID);
        params.addBodyParameter("pageNum", "1");
        // Asks for the first page of 60 organisation rows in one request.
        params.addBodyParameter("pageSize", "60");
        new NetWork<>().netPostRequest(getActivity(), loginRequest, params, new NetWork.NetWithTokenListener() {

            @Override
            public void requestError(Throwable e, int errorCode){

            }

            @Override
            public void requestSuccess(String response) {
                if (!TextUtils.isEmpty(response)) {
                    BankProductEntity entity = new Gson().fromJson(response, BankProductEntity.class);
                    Log.e("1", "1");
                    // list is replaced only on a "1" result; any other outcome keeps the rows
                    // already held.
                    if (entity.getResult().equals("1")) {
                        list.clear();
                        list.addAll(entity.getRows());
                    }
                }
            }

            @Override
            public void netConnectError() {

            }
        });
    }

    /**
     * Renders list_org by reference, so the fragment changes what it shows by mutating that list
     * and calling notifyDataSetChanged.
     */
    private class ListAdapter extends RecyclerView.Adapter<ListAdapter.VH> {
        ArrayList<BankProductEntity.Info_my> list;
        View view;
        Context mContext;

        public ListAdapter(Context mContext, ArrayList<BankProductEntity.Info_my> list) {
            this.mContext = mContext;
            this.list = list;
        }

        @Override
        public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_zhaozijin_fengtou, parent, false);
            return new VH(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ListAdapter.VH holder, int position) {
            // The image slot in this row layout is always hidden.
            holder.zqydImg.setVisibility(View.GONE);
            holder.content.setText(list.get(position).getProductName());
            // A product whose quota name is null or empty shows "--" after the quota label instead
            // of a blank.
            String quota = "--";
            if (!TextUtils.isEmpty(list.get(position).getQuotaName())) {
                quota = list.get(position).getQuotaName();
            }
            holder.subContent.setText(list.get(position).getBankName() + "   " + "额度: " + quota);

            holder.baseBank.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), DetailWebView.class);
                    // The detail URL joins two Constant prefixes, the page name, the product id, a
                    // fixed state of 4 and the user id; the position used is the one captured when
                    // this row was bound.
                    intent.putExtra("url", Constant.IP_ADDRESS + Constant.PAGE_ADDRESS + "ZSFinanceServeDetail.html?" + "id=" + list.get(position).getId() + "&state=4&userid=" + Constant.UserID);
                    startActivityForResult(intent, 1);
                }
            });
        }

        @Override
        public int getItemCount() {
            // at most five products are shown here
            return list.size() <= 5 ? list.size() : 5;
        }

        class VH extends RecyclerView.ViewHolder {
            TextView content, subContent;
            RelativeLayout baseBank;
            ImageView zqydImg;

            public VH(@NonNull View itemView) {
                super(itemView);
                zqydImg = itemView.findViewById(R.id.zqyd_img);
                content = itemView.findViewById(R.id.content_text);
                subContent = itemView.findViewById(R.id.sub_content);
                baseBank = itemView.findViewById(R.id.base_bank);
            }
        }
    }

    /**
     * Draws the popup bank grid as radio buttons and forwards taps to the listener set through
     * setOnItemClick, which initLocal sets right after construction and before the grid can be
     * tapped.
     */
    private class ListAdapter2 extends RecyclerView.Adapter<ListAdapter2.VH> {
        View view;
        List<String> data;
        Context mContext;
        QiFuActivity.OnItemClickListener listener;

        public ListAdapter2(Context mContext, List<String> data) {
            this.mContext = mContext;
            this.data = data;
        }

        @NonNull
        @Override
        public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_qifudrawer, parent, false);
            return new VH(view);
        }

        @Override
        public void onBindViewHolder(@NonNull VH holder, int position) {
            holder.baseBank.setText(data.get(position));
            // Both branches are needed because holders are recycled: without the explicit uncheck,
            // a reused cell could keep an old check mark next to the one at checkPos.
            if (position == checkPos) {
                holder.baseBank.setChecked(true);
            } else {
                holder.baseBank.setChecked(false);
            }
            holder.baseBank.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the position captured at bind time, which initLocal uses to index its
                    // bank name list.
                    listener.onItemClick(position, v);
                }
            });
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        public void setOnItemClick(QiFuActivity.OnItemClickListener listener) {
            this.listener = listener;
        }

        class VH extends RecyclerView.ViewHolder {
            RadioButton baseBank;
            TextView content;

            public VH(@NonNull View itemView) {
                super(itemView);
                baseBank = itemView.findViewById(R.id.base_layout);
            }
        }
    }

    /**
     * The popup grid uses the QiFuActivity listener type, not this interface.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // When the fragment is destroyed, three shared Common fields are reset to 0, 0 and -1, so
        // the next instance starts from those values.
        Common.zhaozijin = 0;
        Common.zhaozijin2 = 0;
        Common.zhaozijin3 = -1;
    }
}
