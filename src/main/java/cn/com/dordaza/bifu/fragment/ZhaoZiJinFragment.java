/*
 * A fragment that shows a short list of finance products fetched from the server, with a row of
 * bank filters above it. onCreateView inflates the layout and wires views in initViews, and
 * onResume loads the unfiltered products once per view. For section 1 it also fetches a bank list:
 * the first two banks go on their own radio buttons and the rest fill a popup grid. Choosing a
 * filter stores the bank name in shared fields and reloads the products. The same fields are
 * handed to the full product screen, and static RadarConfig selection state is reset when the
 * fragment is destroyed.
 */
package cn.com.dordaza.bifu.fragment;

import android.annotation.SuppressLint;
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
import cn.com.dordaza.bifu.network.ApiRequest;
import cn.com.dordaza.bifu.radar.ui.QiFuActivity;
import cn.com.dordaza.bifu.radar.util.RadarConfig;
import cn.com.dordaza.bifu.radar.util.ThreeColumnGridDecoration;
import cn.com.dordaza.bifu.ui.viewmodel.LoadingViewModel;
import cn.com.dordaza.bifu.utils.ApiConstants;
import cn.com.dordaza.bifu.utils.LogUtils;
import cn.com.dordaza.bifu.view.LoadingDialog;
import com.google.gson.Gson;
import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;
import org.xutils.http.RequestParams;

/**
 * One onClick handles the "more" row and all four filter radios, dispatching on view id.
 */
public class ZhaoZiJinFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Bundle key that newInstance writes and initViews reads; both sides must use the same key.
     */
    private static final String ARG_SECTION_NUMBER = "section_number";

    LinearLayout baseLayout;
    View rootView;
    /**
     * Per-instance guard for the initial unfiltered load; it is set in onResume and cleared in
     * onDestroyView.
     */
    private boolean productsLoaded = false;
    @Override
    @SuppressLint({"ResourceAsColor", "ResourceType"})
    @Nullable
    public View onCreateView(@NonNull LayoutInflater viewgroup, @Nullable ViewGroup viewGroup, @Nullable Bundle savedInstanceState) {
        //查资金
        rootView = viewgroup.inflate(R.layout.fragment_zhaozijin2,viewGroup,false);
        // initViews reads getArguments(), so the fragment must have been created through
        // newInstance or this call fails.
        initViews();
        loadingDialog = new LoadingDialog(getActivity()).create();
        return rootView;
    }
    private LoadingDialog loadingDialog;
    TextView titleText,subtitleText;
    /**
     * Filled from the arguments; only the value 1 makes onResume fetch the bank list.
     */
    int sectionNumber = 0;
    RecyclerView recyclerView;
    ProductCardAdapter productAdapter;
    RelativeLayout moreLayout;
    RadioGroup radioGroup;
    //弹窗部分
    LoadingViewModel viewmodel;
    PopupWindow popupWindow;
    /**
     * allRadio clears the filter, secondRadio and thirdRadio carry the first and second bank
     * names, and fourthRadio opens the popup and then shows the name picked there.
     */
    RadioButton allRadio,secondRadio,thirdRadio,fourthRadio;
    ConstraintLayout nodata;
    /**
     * Builds a new PopupWindow over bankList each time it is called but does not show it; the
     * sub_dk_4 click shows it.
     */
    private void showFilterPopup() {

        View popupView = LayoutInflater.from(getContext()).inflate(R.layout.window_zhaodaikuai, null);
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.PopupWindowAnimation);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Undoes the setLoading(true) made when the popup is shown, so the shared loading
                // flag is cleared however the popup closes.
                viewmodel.setLoading(false);
            }
        });
        // bankList holds only the banks after the first two at this point, so the grid lists just
        // those.
        initPopupList(popupView);

    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // These RadarConfig fields are static and outlive the fragment, so they are put back to
        // their start values for the next instance.
        RadarConfig.lastIndex = 0;
        RadarConfig.lastSubIndex  = 0;
        RadarConfig.lastSelected = -1;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the flag here means a recreated view fetches the product list again, and the
        // static pageLoaded mirrors that state.
        productsLoaded = false;
        RadarConfig.pageLoaded = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // productsLoaded belongs to this instance. It is cleared in onDestroyView,
        // so the unfiltered product list loads once per view, not on every resume.
        if(!productsLoaded){
            productsLoaded = true;
            RadarConfig.pageLoaded = true;
            loadProducts("");
        }
        // Bank filters exist only in section 1. The fetch runs while productList is empty, so
        // later resumes skip it once products have arrived.
        if(sectionNumber == 1){
            if(productList.size() == 0){
                loadBankList();
            }
        }
    }

    /**
     * Requests page 1 of up to 60 banks. On a result of "1" it fills bankList, labels and shows
     * the filter radios, then builds the popup. A missing network or an error leaves the views
     * unchanged.
     */
    private void loadBankList() {
        RequestParams params = new RequestParams(ApiConstants.financeBankAltUrl());
        LoginRequest request = new LoginRequest();
        params.addParameter("userid", (Object) ApiConstants.CLIENT_KEY);
        params.addParameter("pageNum", (Object) "1");
        params.addParameter("pageSize", (Object) "60");
        ApiRequest<String> api = new ApiRequest<>();
        api.getData(getActivity(), request, params, new ApiRequest.Callback2() {
            @Override
            public void onNoNetwork() {

            }

            @Override
            public void onError(Throwable ex, int errorCode) {}

            @Override
            public void onSuccess2(String result) {
                LogUtils.logErrorTagged("LYG-initorg",result);
                if (!TextUtils.isEmpty(result)) {
                    BankProductEntity bankProductEntity = new Gson().fromJson(result, BankProductEntity.class);
                    Log.e("1", "1");
                    // Only a result of "1" is treated as a bank list; any other value hides the
                    // bank radios.
                    if (bankProductEntity.getResult()
                            .equals("1")) {
                        radioGroup.setVisibility(View.VISIBLE);
                        bankList.clear();
                        bankList.addAll(bankProductEntity
                                .getRows());
                        if (bankList.size() > 0) {
                            moreLayout.setVisibility(View.VISIBLE);
                            secondRadio.setVisibility(View.VISIBLE);
                            // With one bank, secondRadio shows it and thirdRadio stays hidden.
                            // With two or more banks, both radios are shown.
                            thirdRadio.setVisibility(bankList.size() > 1 ? View.VISIBLE : View.INVISIBLE);
                            fourthRadio.setVisibility(View.VISIBLE);
                            firstBank = bankList.get(0);
                            bankRadio1.setText(firstBank.getName());
                        }
                        // Example: with 5 banks, the radios show banks 0 and 1, and the two
                        // remove(0) calls leave 3 banks for the popup. With exactly 1 bank,
                        // nothing is removed, so that bank is also listed in the popup.
                        if (bankList.size() > 1) {
                            //前两个机构单独显示，弹窗只列其余的
                            secondBank = bankList.get(1);
                            bankRadio2.setText(secondBank.getName());
                            bankList.remove(0);
                            bankList.remove(0);
                        }

                        // Each successful load replaces popupWindow with a fresh popup over the
                        // trimmed bankList.
                        showFilterPopup();
                    }else {
                        secondRadio.setVisibility(View.INVISIBLE);
                        thirdRadio.setVisibility(View.INVISIBLE);
                        fourthRadio.setVisibility(View.INVISIBLE);
                    }
                }
            }
        });

    }

    private void initViews() {
        // The ViewModel is scoped to the activity, so its loading flag is shared with everything
        // else in the same activity.
        viewmodel = new ViewModelProvider(getActivity()).get(LoadingViewModel.class);
        //总布局
        baseLayout = (LinearLayout) rootView.findViewById(R.id.base_zhaozijin);
        //无数据的情况
        nodata = rootView.findViewById(R.id.base_nodata_layout);
        sectionNumber = getArguments().getInt(ARG_SECTION_NUMBER);
        recyclerView = rootView.findViewById(R.id.zhaozijin_recyclerview);
        DividerItemDecoration decoration = new DividerItemDecoration(getContext(),DividerItemDecoration.VERTICAL);
        decoration.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.divider_line));
        recyclerView.addItemDecoration(decoration);
        // The adapter keeps the same productList reference. loadProducts clears and refills that
        // list and then notifies the adapter, so no new adapter is needed.
        productAdapter = new ProductCardAdapter(getContext(),productList);
        recyclerView.setAdapter(productAdapter);
        //标签部分
        moreLayout = (RelativeLayout) rootView.findViewById(R.id.product_more);
        moreLayout.setOnClickListener(this);
        radioGroup = (RadioGroup) rootView.findViewById(R.id.zhaozijin_rg);
        allRadio = rootView.findViewById(R.id.sub_dk_1);
        secondRadio = rootView.findViewById(R.id.sub_dk_2);
        thirdRadio = rootView.findViewById(R.id.sub_dk_3);
        fourthRadio = rootView.findViewById(R.id.sub_dk_4);
        allRadio.setOnClickListener(this);
        secondRadio.setOnClickListener(this);
        thirdRadio.setOnClickListener(this);
        fourthRadio.setOnClickListener(this);
        // The listener does nothing; filter changes are handled by the per-button click listeners
        // in onClick.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
            }
        });

        // bankRadio1 and bankRadio2 refer to the same views as secondRadio and thirdRadio. The
        // bank names are set through these fields, while visibility is set through the others.
        bankRadio1 = rootView.findViewById(R.id.sub_dk_2);
        bankRadio2 = rootView.findViewById(R.id.sub_dk_3);


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.product_more:
                Intent intent = new Intent(getActivity(), CloudBankAllProductActivity.class);
                // Both extras are empty strings while the "all" filter is active.
                intent.putExtra("bank_name",bankName);

                intent.putExtra("formRadar",true);
                intent.putExtra("bank_id",bankId);
                startActivityForResult(intent,1);
                LogUtils.logErrorTagged("LYG-bankid-2",bankId);
                break;
            case R.id.sub_dk_1:
                // An empty bankName is sent as an empty bankname parameter, which requests
                // products from every bank.
                bankName = "";
                bankId = "";
                loadProducts(bankName);
                // Resets the fourth radio to its default label and sets selectedIndex to -1 so no
                // popup item stays checked.
                fourthRadio.setText("更多");
                selectedIndex = -1;
                break;

            case R.id.sub_dk_2:
                // Needs firstBank, which is set only after loadBankList succeeds with at least one
                // bank; the radio is visible only after that.
                bankName = firstBank.getName();
                bankId = firstBank.getId();
                loadProducts(bankName);


                fourthRadio.setText("更多");
                selectedIndex = -1;
                break;
            case R.id.sub_dk_3:
                // Needs secondBank, which is set only when the bank list had at least two entries.
                bankName = secondBank.getName();
                bankId = secondBank.getId();
                loadProducts(bankName);
                fourthRadio.setText("更多");
                selectedIndex = -1;
                break;
            case R.id.sub_dk_4:
                // popupWindow exists only after showFilterPopup has run, and the fourth radio is
                // made visible in the same successful bank load.
                viewmodel.setLoading(true);
                popupWindow.showAtLocation(baseLayout, Gravity.BOTTOM, 0, 0);
                break;
        }
    }

    /**
     * Looks up bankName in bankList and copies the matching id into bankId; the last match wins.
     * bankId is left unchanged when the name is empty or not found.
     */
    private void syncBankId() {
        if(!TextUtils.isEmpty(bankName)){
            for(int i =0;i<bankList.size();i++){
                BankProductEntity.Info_my info = bankList.get(i);
                if(info.getName().equals(bankName)){
                    bankId = info.getId();
                }
            }

        }
    }


    /**
     * Stores the section index in the arguments, which initViews then reads.
     */
    public static ZhaoZiJinFragment newInstance(int index) {
        ZhaoZiJinFragment fragment = new ZhaoZiJinFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_SECTION_NUMBER, index);
        fragment.setArguments(bundle);
        return fragment;
    }
    /**
     * Popup position drawn as checked, with -1 meaning none. It starts at 0, so the first popup
     * item shows as checked until a radio click resets it.
     */
    int selectedIndex = 0;
    ProductDrawerAdapter drawerAdapter;
    /**
     * After loadBankList this holds only the banks beyond the first two, and the drawer adapter
     * shares the same list.
     */
    private ArrayList<BankProductEntity.Info_my> bankList = new ArrayList<>();
    /**
     * Shared with ProductCardAdapter; only loadProducts changes its contents.
     */
    private ArrayList<BankProductEntity.Info_my> productList = new ArrayList<>();
    private void initPopupList(View v) {
        RecyclerView list = v.findViewById(R.id.window_recyclerview);
        // The popup lays out the banks in three columns.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 3);
        list.setLayoutManager(manager);
        // Adds the spacing decoration only when none is attached yet.
        if (list.getItemDecorationCount() == 0)
            list.addItemDecoration(new ThreeColumnGridDecoration(getContext(), 4));
        drawerAdapter = new ProductDrawerAdapter(getContext(), bankList);
        list.setAdapter(drawerAdapter);
        drawerAdapter.setOnItemClickListener(new QiFuActivity.ItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // selectedIndex is updated before notifyDataSetChanged so the rebind checks the
                // new item. bankName is then read from the same position, for example
                // bankList.get(2) for the third cell, and syncBankId afterwards resolves its id.
                selectedIndex = position;
                drawerAdapter.notifyDataSetChanged();
                popupWindow.dismiss();
                bankName = bankList.get(position)
                        .getName();
                loadProducts(bankName);
                fourthRadio.setText(bankName);
                syncBankId();
            }
        });
    }

    /**
     * The current filter: bankName drives the product request, and bankName with bankId go to the
     * full product screen.
     */
    String bankName = "";
    BankProductEntity.Info_my firstBank=null,secondBank=null;
    String bankId = "";
    //取产品列表
    private void loadProducts(String bankName) {
        LogUtils.logErrorTagged("LYG-11",ApiConstants.CLIENT_KEY+"<>"+bankName);
        String orgType = "";
        String timeLi = "";
        String modeType = "";
        String quota = "";
        String applycount = "";
        String timeLiSort = "";
        String lendingSort = "";
        TextUtils.isEmpty(bankName);
        RequestParams params = new RequestParams(ApiConstants.getAllFinanceProductsUrl());
        LoginRequest request = new LoginRequest();
        params.addParameter("userid", (Object) ApiConstants.CLIENT_KEY);
        params.addParameter("productName", (Object) "");
        params.addParameter("bankname", (Object) bankName);
        params.addParameter("bankid", (Object) "");
        params.addParameter("area", (Object) "");
        params.addParameter("pageNum", (Object) (1 + ""));
        // A page size of 5 matches the card adapter's cap of 5 rows.
        params.addParameter("pageSize", (Object) (5 + ""));
        params.addParameter("orgtype", (Object) orgType);
        params.addParameter("timelimit", (Object) timeLi);
        params.addParameter("modetype", (Object) modeType);
        params.addParameter("quota", (Object) quota);
        params.addParameter("applycount", (Object) applycount);
        params.addParameter("timeLimitsort", (Object) timeLiSort);
        params.addParameter("lendingRatesort", (Object) lendingSort);
        ApiRequest<String> api = new ApiRequest<>();
        api.getData(getActivity(), request, params, new ApiRequest.Callback2() {
            @Override
            public void onNoNetwork() {

            }

            @Override
            public void onError(Throwable ex, int errorCode) {
                LogUtils.logErrorTagged("LYG-Error2", errorCode+"");

            }

            @Override
            public void onSuccess2(String result) {
                LogUtils.logErrorTagged("LYG-initproduct",result);
                if (!TextUtils.isEmpty(result)) {
                    // The list is cleared before the result is checked. A result other than "1"
                    // therefore leaves the list empty and shows the no-data view, and the adapter
                    // is notified in both cases.
                    productList.clear();
                    BankProductEntity bankProductEntity = new Gson().fromJson(result, BankProductEntity.class);
                    if (bankProductEntity.getResult()
                            .equals("1")) {
                        nodata.setVisibility(View.GONE);
                        // A successful load also reveals the "more" row, so it appears in sections
                        // that never fetch banks.
                        moreLayout.setVisibility(View.VISIBLE);
                        productList.addAll(bankProductEntity
                                .getRows());
                        Log.e("gx",productList.size()+"");
                    }else {
                        nodata.setVisibility(View.VISIBLE);
                    }
                    productAdapter.notifyDataSetChanged();

                }
            }
        });

    }

    /**
     * Searches productList by name and returns the id of the last match, or an empty string when
     * nothing matches.
     */
    private String findIdByName(String bankName) {
        String id = "";
        for(int i =0;i<productList.size();i++){
            if(productList.get(i).getName().equals(bankName)){
                id = productList.get(i).getId();
            }
        }
        return id;
    }

    /**
     * A click callback taking the clicked position and view.
     */
    public interface BankSelectListener {
        void onItemClick(int position, View v);
    }

    RadioButton bankRadio1,bankRadio2;

    /**
     * Fills the popup grid with bank names on radio buttons; the checked state comes from the
     * fragment's selectedIndex.
     */
    private class ProductDrawerAdapter extends RecyclerView.Adapter<ProductDrawerAdapter.ProductDrawerHolder> {
        Context context;
        List<BankProductEntity.Info_my> items;
        QiFuActivity.ItemClickListener listener;
        View itemView;

        public ProductDrawerAdapter(Context context, ArrayList<BankProductEntity.Info_my> items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public void onBindViewHolder(@NonNull @NotNull final ProductDrawerHolder holder, @SuppressLint("RecyclerView") final int position) {
            holder.radioButton.setText(items.get(position).getName());
            // Only the item at selectedIndex is checked, which gives single-choice behaviour
            // across recycled holders.
            if (position == selectedIndex) {
                holder.radioButton.setChecked(true);
            } else {
                holder.radioButton.setChecked(false);
            }

            // The listener captures the bound position and must already be set; initPopupList sets
            // it right after creating the adapter.
            holder.radioButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(position, v);
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @NonNull
        @NotNull
        @Override
        public ProductDrawerHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int i) {
            // The itemView field is overwritten on each inflate, so it only ever holds the most
            // recently created row.
            itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_qifudrawer, parent, false);
            return new ProductDrawerHolder(itemView);
        }

        public void setOnItemClickListener(QiFuActivity.ItemClickListener listener) {
            this.listener = listener;
        }

        class ProductDrawerHolder extends RecyclerView.ViewHolder {
            TextView titleText;
            RadioButton radioButton;

            public ProductDrawerHolder(@NonNull @NotNull View itemView) {
                super(itemView);
                // In this layout the radio button carries the id base_layout.
                radioButton = itemView.findViewById(R.id.base_layout);
            }
        }
    }

    /**
     * Shows the product cards below the filters. It reads the fragment's productList directly, and
     * tapping a card opens its detail page.
     */
    private class ProductCardAdapter extends RecyclerView.Adapter<ProductCardAdapter.ProductCardHolder> {
        Context context;
        ArrayList<BankProductEntity.Info_my> bankItems;
        View itemView;

        public ProductCardAdapter(Context context, ArrayList<BankProductEntity.Info_my> bankItems) {
            this.context = context;
            this.bankItems = bankItems;
        }

        @Override
        public void onBindViewHolder(@NonNull @NotNull final ProductCardHolder holder, @SuppressLint("RecyclerView") final int position) {
            // The icon is hidden on every card.
            holder.icon.setVisibility(View.GONE);
            holder.titleText.setText(bankItems.get(position).getProductName());
            // TextUtils.isEmpty treats null and "" alike, so a product with no quota name shows
            // "--".
            String quota = "--";
            if(!TextUtils.isEmpty(bankItems.get(position).getQuotaName())){
                quota = bankItems.get(position).getQuotaName();
            }
            holder.subtitleText.setText(bankItems.get(position).getBankName()+"   额度: "+quota);
            holder.bankLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), DetailWebView.class);

                    // The page URL is built from the host, the pages prefix, the product id, a
                    // fixed state of 4 and the client key. For example, id 42 gives
                    // ...ZSFinanceServeDetail.html?id=42&state=4&userid=... with the key appended.
                    intent.putExtra("url", ApiConstants.SERVER_HOST + ApiConstants.PAGES_PATH_PREFIX +
                            "ZSFinanceServeDetail.html?id="
                            + bankItems.get(position)
                            .getId() + "&state=" + 4
                            + "&userid=" + ApiConstants.CLIENT_KEY);
                    startActivityForResult(intent,1);
                }
            });
        }

        @Override
        public int getItemCount() {
            // Caps the card count at 5: 8 products show 5 cards, and 3 products show 3.
            return bankItems.size()>5?5:bankItems.size();
        }

        @NonNull
        @NotNull
        @Override
        public ProductCardHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int i) {
            itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_zhaozijin_fengtou, parent, false);
            return new ProductCardHolder(itemView);
        }

        class ProductCardHolder extends RecyclerView.ViewHolder {
            ImageView icon;
            TextView subtitleText;
            TextView titleText;
            RelativeLayout bankLayout;

            public ProductCardHolder(@NonNull @NotNull View itemView) {
                super(itemView);
                icon = (ImageView) itemView.findViewById(R.id.zqyd_img);
                titleText = (TextView) itemView.findViewById(R.id.content_text);
                subtitleText = (TextView) itemView.findViewById(R.id.sub_content);
                bankLayout = (RelativeLayout) itemView.findViewById(R.id.base_bank);
            }
        }
    }
}
