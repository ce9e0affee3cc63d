/*
 * Shows a paged, pull-to-refresh list of financial products, with single-choice tag filters in a
 * collapsible panel and three sort buttons that each alternate between two values. Chip taps and
 * sort buttons only write to string fields. loadProducts reads all of those fields, together with
 * pageNum and pageSize, into one request and fills the shared list that ProductAdapter draws. A
 * page-1 request always clears the list before sending, while later pages append to it. Intent
 * extras set up the header: an optional bank name seeds the bank filter and the title. When the
 * screen is opened with formRadar, it shows a publish panel whose button checks the user's claim
 * status before opening either the release screen or the claim screen.
 */
package cn.com.dordaza.bifu.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.dordaza.bifu.R;
import cn.com.dordaza.bifu.bean.BankProductEntity;
import cn.com.dordaza.bifu.bean.FocusListModel;
import cn.com.dordaza.bifu.bean.LoginRequest;
import cn.com.dordaza.bifu.network.ApiRequest;
import cn.com.dordaza.bifu.radar.ui.BankReleaseActivity;
import cn.com.dordaza.bifu.radar.ui.ClaimActivity;
import cn.com.dordaza.bifu.utils.ApiConstants;
import cn.com.dordaza.bifu.utils.AppUtils;
import cn.com.dordaza.bifu.utils.LogUtils;
import cn.com.dordaza.bifu.view.LoadingDialog;
import cn.com.dordaza.bifu.view.SwipeRecyclerView;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import org.xutils.http.RequestParams;

/**
 * One switch in onClick handles every tap on the five radio buttons and on the confirm and reset
 * buttons.
 */
public class CloudBankAllProductActivity extends BaseActivity implements View.OnClickListener {
    private ImageView left_back;
    private LinearLayout ll;
    /**
     * 伸缩布局
     */
    private ConstraintLayout my_constraintLayout;
    private TextView middle_title_tv;
    /**
     * Rows requested per page; sent as the string "10".
     */
    private int pageSize = 10;
    /**
     * Page last requested. onLoadMore increments it before loading, and any page-1 request resets
     * it to 1.
     */
    private int pageNum = 1;
    private String keyword = "";
    private Button button, button3;
    private RadioButton radioButton2, radioButton3, radioButton4, radioButton1, radioButton5;

    private LoadingDialog loadingDialog;
    private SwipeRecyclerView recyclerView;
    /**
     * Next value for each sort button: true means the next tap sends "1", and false means it sends
     * "2". Each flag flips only on taps of its own button, so it keeps its state while another
     * sort is active.
     */
    private boolean flag2 = true, flag3 = true, flag4 = true;
    /**
     * 机构类型
     */
    private String str_orgType = "";
    /**
     * 期限
     */
    private String str_limitTime = "";
    /**
     * 担保方式
     */
    private String str_ModeType = "";
    /**
     * 额度
     */
    private String str_quota = "";
    /**
     * 地区
     */
    private String str_area = "";
    /**
     * 银行
     */
    private String str_bankname = "";
    /**
     * Built once in initRecyclerView over the same list object, so changes made to list appear
     * after notifyDataSetChanged.
     */
    private ProductAdapter adapter;
    /**
     * Product name from the intent. It is sent as productName on every load and stays empty when
     * the extra is absent.
     */
    private String producrName = "";
    /**
     * Rows drawn by the adapter. The list is only cleared or appended to and is never replaced,
     * because the adapter holds this same reference.
     */
    private ArrayList<BankProductEntity.Info_my> list = new ArrayList<>();


    //传过来的银行id
    private String bank_id = "";
    //传过来的银行名称
    private String bank_name = "";

    //申请次数排序
    private String applyCountSort = "";
    //最长授信时间排序
    private String timeLimitSort = "";
    //最低利率排序
    private String lendingRateSort = "";

    /**
     * Binds the five radio buttons and routes their taps to onClick. It must run before any tap
     * reaches onClick, because every sort case there dereferences these fields. initData calls it
     * after the layout is inflated.
     */
    private void restartIfKilled() {
        radioGroup = findViewById(R.id.rg);
        radioButton1 = findViewById(R.id.radioButton1);
        radioButton1.setOnClickListener(this);
        radioButton2 = findViewById(R.id.radioButton2);
        radioButton2.setOnClickListener(this);
        radioButton3 = findViewById(R.id.radioButton3);
        radioButton3.setOnClickListener(this);
        radioButton4 = findViewById(R.id.radioButton4);
        radioButton4.setOnClickListener(this);
        radioButton5 = findViewById(R.id.radioButton5);
        radioButton5.setOnClickListener(this);

    }

    /**
     * Reads bank_name, so it must run after initData has copied that extra; onCreate keeps this
     * order. From the radar entry with no bank name, both header areas are hidden. With a bank
     * name, the release panel shows the name and logo, and its button runs onClickFunc. Otherwise
     * only the filter strip is shown.
     */
    private void initView() {
        boolean formRadar = getIntent().getBooleanExtra("formRadar", false);
        ConstraintLayout cons_release = findViewById(R.id.cons_release);
        ConstraintLayout constraintLayout17 = findViewById(R.id.constraintLayout17);
        if (formRadar) {
            if(TextUtils.isEmpty(bank_name)){
                cons_release.setVisibility(View.GONE);
                constraintLayout17.setVisibility(View.GONE);
            }else{
                cons_release.setVisibility(View.VISIBLE);
                constraintLayout17.setVisibility(View.GONE);
                ImageView bank_img = findViewById(R.id.bank_img);
                TextView content_text = findViewById(R.id.content_text);
                TextView sub_content = findViewById(R.id.sub_content);
                TextView btn_fabu = findViewById(R.id.btn_fabu);
                btn_fabu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onClickFunc();
                    }
                });
                content_text.setText(bank_name);
                setBankLogo(bank_img,bank_name);
            }
        } else {
            cons_release.setVisibility(View.GONE);
            constraintLayout17.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Picks a logo by substring match on the institution name. Keys are tested top to bottom and
     * the first hit wins, so a name containing two keys gets the earlier key's icon. Three
     * different keys share bank_24. A name that matches no key hides the image view, and nothing
     * here shows it again. str must be non-null; the only caller passes a non-empty bank_name.
     */
    private void setBankLogo(ImageView imageView, String str) {
        if (str.contains("郑州银行")) {
            imageView.setImageDrawable(getResources().getDrawable(R.mipmap.bank_24));
        } else if (str.contains("中牟郑银村镇银行")) {
            imageView.setImageDrawable(getResources().getDrawable(R.mipmap.bank_24));
        } else if (str.contains("中原股权交易中心")) {
            imageView.setImageDrawable(getResources().getDrawable(R.mipmap.bank_1));
        } else if (str.contains("河南省农村信用社")) {
            imageView.setImageDrawable(getResources().getDrawable(R.mipmap.bank_2));
        } else if (str.contains("招商银行")) {
            imageView.setImageDrawable(getResources().getDrawable(R.mipmap.bank_3));
        } else if (str.contains("华夏银行")) {
            imageView.setImageDrawable(getResources().getDrawable(R.mipmap.bank_4));
        } else if (str.contains("恒丰银行")) {
            imageView.setImageDrawable(getResources().getDrawable(R.mipmap.bank_5));
        } else if (str.contains("焦作中旅银行")) {
            imageView.setImageDrawable(getResources().getDrawable(R.mipmap.bank_6));
        } else if (str.contains("建设银行")) {
            imageView.setImageDrawable(getResources().getDrawable(R.mipmap.bank_7));
        } else if (str.contains("农业银行")) {
            imageView.setImageDrawable(getResources().getDrawable(R.mipmap.bank_8));
        } else if (str.contains("平顶山银行")) {
            imageView.setImageDrawable(getResources().getDrawable(R.mipmap.bank_9));
        } else if (str.contains("浦发银行")) {
            imageView.setImageDrawable(getResources().getDrawable(R.mipmap.bank_10));
        } else if (str.contains("兴业银行")) {
            imageView.setImageDrawable(getResources().getDrawable(R.mipmap.bank_11));
        } else if (str.contains("邮政储蓄")) {
            imageView.setImageDrawable(getResources().getDrawable(R.mipmap.bank_12));
        } else if (str.contains("浙商银行")) {
            imageView.setImageDrawable(getResources().getDrawable(R.mipmap.bank_13));
        } else if (str.contains("民生银行")) {
            imageView.setImageDrawable(getResources().getDrawable(R.mipmap.bank_14));
        } else if (str.contains("洛阳银行")) {
            imageView.setImageDrawable(getResources().getDrawable(R.mipmap.bank_15));
        } else if (str.contains("中原银行")) {
            imageView.setImageDrawable(getResources().getDrawable(R.mipmap.bank_16));
        } else if (str.contains("广发银行")) {
            imageView.setImageDrawable(getResources().getDrawable(R.mipmap.bank_17));
        } else if (str.contains("光大银行")) {
            imageView.setImageDrawable(getResources().getDrawable(R.mipmap.bank_18));
        } else if (str.contains("中信银行")) {
            imageView.setImageDrawable(getResources().getDrawable(R.mipmap.bank_19));
        } else if (str.contains("交通")) {
            imageView.setImageDrawable(getResources().getDrawable(R.mipmap.bank_20));
        } else if (str.contains("中原证券")) {
            imageView.setImageDrawable(getResources().getDrawable(R.mipmap.bank_21));
        }else if(str.contains("中国银行")){
            imageView.setImageDrawable(getResources().getDrawable(R.mipmap.bank_22));
        }else if(str.contains("工商银行")){
            imageView.setImageDrawable(getResources().getDrawable(R.mipmap.bank_23));
        }else if(str.contains("平安银行")){
            imageView.setImageDrawable(getResources().getDrawable(R.mipmap.bank_24));
        }else if(str.contains("渤海银行")){
            imageView.setImageDrawable(getResources().getDrawable(R.mipmap.bank_25));
        }  else {
            imageView.setVisibility(View.GONE);
        }

    }

    /**
     * Area filter row with the unrestricted chip preselected. A tap stores the chip's label in
     * str_area, or an empty string for position 0. The value only takes effect on the next load,
     * such as the one started by the confirm button.
     */
    private void zuhe() {
        List<String> sest = new ArrayList<>();
        sest.add("不限");
        sest.add("郑州市");
        TagFlowLayout mFlowLayout = findViewById(R.id.id_flowlayout_search5);
        //最多能够选择几个
        mFlowLayout.setMaxSelectCount(1);
        LayoutInflater mInflater = LayoutInflater.from(this);
        // Each chip is inflated from item_bank_text1 against the flow layout without being
        // attached, and shows the label at its position.
        TagAdapter tagAdapter = new TagAdapter<String>(sest) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                LinearLayout tvView = (LinearLayout) mInflater.inflate(R.layout.item_bank_text1, mFlowLayout, false);
                TextView tView = tvView.findViewById(R.id.TV_RVhorLinear_title_Id_text);
                tView.setText(s);
                return tvView;
            }
        };
        mFlowLayout.setAdapter(tagAdapter);
        // Selects position 0 so the row matches the empty filter value. Calling this builder
        // again, as the reset button does, installs a new adapter and so drops any earlier
        // selection.
        tagAdapter.setSelectedList(0);
        //点击监听器
        mFlowLayout.setOnTagClickListener((view, position, parent) -> {
            if (position == 0) {
                str_area = "";
            } else {
                str_area = sest.get(position);
            }
            return false;
        });
    }

    /**
     * Bank filter over a fixed list of names. A tap stores the chip label in str_bankname, and
     * position 0 clears it. This overwrites any bank name copied from the intent, and loadProducts
     * then shows the stored name as the title.
     */
    private void cmzh() {
        List<String> sest = new ArrayList<>();
        sest.add("不限");
        sest.add("农业银行");
        sest.add("中国银行");
        sest.add("工商银行");
        sest.add("建设银行");
        sest.add("招商银行");
        TagFlowLayout mFlowLayout = findViewById(R.id.id_flowlayout_search6);
        //最多能够选择几个
        mFlowLayout.setMaxSelectCount(1);
        LayoutInflater mInflater = LayoutInflater.from(this);
        TagAdapter tagAdapter = new TagAdapter<String>(sest) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                LinearLayout tvView = (LinearLayout) mInflater.inflate(R.layout.item_bank_text1, mFlowLayout, false);
                TextView tView = tvView.findViewById(R.id.TV_RVhorLinear_title_Id_text);
                tView.setText(s);
                return tvView;
            }
        };
        mFlowLayout.setAdapter(tagAdapter);
        //默认选中第1项
        tagAdapter.setSelectedList(0);

        //点击监听器
        mFlowLayout.setOnTagClickListener((view, position, parent) -> {
            if (position == 0) {
                str_bankname = "";
            } else {
                str_bankname = sest.get(position);
            }
            return false;
        });
    }

    /**
     * Term filter. Unlike the area and bank rows, it stores the chip's position rather than its
     * label: tapping the third chip (position 2) stores "2", and position 0 stores an empty
     * string.
     */
    private void qxkjfw() {
        List<String> sest = new ArrayList<>();
        sest.add("不限");
        sest.add("3个月以内");
        sest.add("3-6个月");
        sest.add("6-12个月");
        sest.add("12-36个月");
        sest.add("36个月以上");
        TagFlowLayout mFlowLayout = findViewById(R.id.id_flowlayout_search2);
        //最多能够选择几个
        mFlowLayout.setMaxSelectCount(1);
        LayoutInflater mInflater = LayoutInflater.from(this);
        TagAdapter tagAdapter = new TagAdapter<String>(sest) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                LinearLayout tvView = (LinearLayout) mInflater.inflate(R.layout.item_bank_text1, mFlowLayout, false);
                TextView tView = tvView.findViewById(R.id.TV_RVhorLinear_title_Id_text);
                tView.setText(s);
                return tvView;
            }
        };
        mFlowLayout.setAdapter(tagAdapter);
        //默认选中第1项
        tagAdapter.setSelectedList(0);

        //点击监听器
        mFlowLayout.setOnTagClickListener((view, position, parent) -> {
            if (position == 0) {
                str_limitTime = "";
            } else {
                str_limitTime = "" + position;
            }
            return false;
        });
    }

    /**
     * Amount filter, also sent as a position index. Tapping the fourth chip (position 3) stores
     * "3", and the last chip stores "5".
     */
    private void zxje() {
        List<String> sest = new ArrayList<>();
        sest.add("不限");
        sest.add("200万及以下");
        sest.add("200-300万");
        sest.add("300-400万");
        sest.add("500-1000万");
        sest.add("1000万元以上");
        TagFlowLayout mFlowLayout = findViewById(R.id.id_flowlayout_search4);
        //最多能够选择几个
        mFlowLayout.setMaxSelectCount(1);
        LayoutInflater mInflater = LayoutInflater.from(this);
        TagAdapter tagAdapter = new TagAdapter<String>(sest) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                LinearLayout tvView = (LinearLayout) mInflater.inflate(R.layout.item_bank_text1, mFlowLayout, false);
                TextView tView = tvView.findViewById(R.id.TV_RVhorLinear_title_Id_text);
                tView.setText(s);
                return tvView;
            }
        };
        mFlowLayout.setAdapter(tagAdapter);
        //默认选中第1项
        tagAdapter.setSelectedList(0);

        //点击监听器
        mFlowLayout.setOnTagClickListener((view, position, parent) -> {
            if (position == 0) {
                str_quota = "";
            } else {
                str_quota = "" + position;
            }
            return false;
        });
    }

    /**
     * Guarantee-type filter mapped through the parallel back list. The chip at index i stores
     * back.get(i), so the third chip (position 2) stores "132". The two lists must keep the same
     * length and order, or a tap will read the wrong code or run past the end of back.
     */
    private void dbfs() {
        List<String> back = new ArrayList<>();
        List<String> sest = new ArrayList<>();
        back.add("");
        back.add("131");
        back.add("132");
        back.add("133");
        back.add("134");
        back.add("135");
        sest.add("不限");
        sest.add("信用");
        sest.add("抵押");
        sest.add("质押");
        sest.add("保证");
        sest.add("政策性融资担保");
        TagFlowLayout mFlowLayout = findViewById(R.id.id_flowlayout_search3);
        //最多能够选择几个
        mFlowLayout.setMaxSelectCount(1);
        LayoutInflater mInflater = LayoutInflater.from(this);
        TagAdapter tagAdapter = new TagAdapter<String>(sest) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                LinearLayout tvView = (LinearLayout) mInflater.inflate(R.layout.item_bank_text1, mFlowLayout, false);
                TextView tView = tvView.findViewById(R.id.TV_RVhorLinear_title_Id_text);
                tView.setText(s);
                return tvView;
            }
        };
        mFlowLayout.setAdapter(tagAdapter);
        //默认选中第1项
        tagAdapter.setSelectedList(0);

        //点击监听器
        mFlowLayout.setOnTagClickListener((view, position, parent) -> {
            if (position == 0) {
                str_ModeType = "";
            } else {
                str_ModeType = back.get(position);
            }
            return false;
        });

    }

    /**
     * Institution-type filter. The chosen label itself is sent as orgtype, and position 0 sends an
     * empty string.
     */
    private void Zzjg() {
        List<String> sest = new ArrayList<>();
        sest.add("不限");
        sest.add("商业银行");
        sest.add("小贷公司");
        sest.add("其他机构");

        TagFlowLayout mFlowLayout = findViewById(R.id.id_flowlayout_search1);
        //最多能够选择几个
        mFlowLayout.setMaxSelectCount(1);
        LayoutInflater mInflater = LayoutInflater.from(this);
        TagAdapter tagAdapter = new TagAdapter<String>(sest) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                LinearLayout tvView = (LinearLayout) mInflater.inflate(R.layout.item_bank_text1, mFlowLayout, false);
                TextView tView = tvView.findViewById(R.id.TV_RVhorLinear_title_Id_text);
                tView.setText(s);
                return tvView;
            }
        };
        mFlowLayout.setAdapter(tagAdapter);
        //默认选中第1项
        tagAdapter.setSelectedList(0);

        //点击监听器
        mFlowLayout.setOnTagClickListener((view, position, parent) -> {
            if (position == 0) {
                str_orgType = "";
            } else {
                str_orgType = (String) sest.get(position);
            }
            return false;
        });

    }

    private void initRecyclerView() {
        recyclerView = findViewById(R.id.recyclerView);
        // Sets the pull-to-refresh spinner colour from the primary app colour.
        recyclerView.getSwipeRefreshLayout().setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        recyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));

        // Empty-state view with its own image and message, shown by the list when it has no rows.
        View noDataOtherInfo = View.inflate(this, R.layout.no_data, null);
        ImageView img_nodata=noDataOtherInfo.findViewById(R.id.img_nodata);
        TextView tv_msg=noDataOtherInfo.findViewById(R.id.tv_msg);

        tv_msg.setText("暂无产品");
        img_nodata.setImageResource(R.drawable.no_data_dt);
        recyclerView.setEmptyView(noDataOtherInfo);

        // The adapter wraps the activity's list itself, not a copy, so every later mutation of
        // list must be followed by a notify call.
        adapter = new ProductAdapter(this, list);
        recyclerView.setAdapter(adapter);
        recyclerView.setOnLoadListener(new SwipeRecyclerView.OnLoadListener() {
            @Override
            public void onLoadMore() {
                // Moves to the next page and requests it with isRefresh false, so the new rows are
                // appended instead of replacing the list.
                pageNum++;
                loadProducts(pageNum, false);
                // Reads list at the moment the request is sent. With no rows, the footer shows the
                // all-loaded message; otherwise it stops the load-more state and redraws.
                if (list.size() == 0) {
                    recyclerView.onNoMore("已经全部加载完毕！");
                } else {
                    recyclerView.stopLoadingMore();
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onRefresh() {
                // Refresh is disabled while a request is in flight. onSuccess2, onNoNetwork and
                // onError turn it back on.
                recyclerView.setRefreshEnable(false);
                // Page 1 with isRefresh true: loadProducts clears the list before sending and
                // again when a successful reply arrives.
                pageNum = 1;
                loadProducts(1, true);
            }
        });
        // Puts the list into its refreshing state at startup. Within this class, loadProducts is
        // otherwise reached only from the load listener, the sort buttons and the confirm button.
        recyclerView.setRefreshing(true);
    }

    /**
     * Empties all six filter values, including a bank name copied from the intent, so the next
     * load is unfiltered. It leaves the sort fields and the chip selections as they are and sends
     * no request itself.
     */
    private void refresh() {
        str_orgType = "";
        str_limitTime = "";
        str_ModeType = "";
        str_quota = "";
        str_area = "";
        str_bankname = "";
    }

    /**
     * Reads the intent extras, then binds the title, back control, filter panel and buttons, the
     * list, and each chip row. initRecyclerView must run before any load, because loadProducts
     * uses adapter and recyclerView. The loading dialog is created last and is used only by
     * onClickFunc.
     */
    @SuppressLint("ResourceAsColor")
    private void initData() {
        //标题
        middle_title_tv = findViewById(R.id.middle_title_tv);
        //传过来的产品名称
        if (getIntent().getStringExtra("product_name") != null) {
            // A missing extra keeps the empty default, so productName is always sent as a non-null
            // string.
            producrName = getIntent().getStringExtra("product_name");
        }
        //传过来的银行id
        if (!TextUtils.isEmpty(getIntent().getStringExtra("bank_id"))) {
            // bank_id is used only by onClickFunc, as the tender parameter and as the bankid extra
            // passed on. The product query itself sends bankid as an empty string.
            bank_id = getIntent().getStringExtra("bank_id");
            LogUtils.logErrorTagged("LYG-bankid", bank_id + "");
        }
        //传过来的银行名称
        if (!TextUtils.isEmpty(getIntent().getStringExtra("bank_name"))) {
            bank_name = getIntent().getStringExtra("bank_name");
            middle_title_tv.setText(bank_name);
            // Seeds the bank filter so loads are limited to this bank until a bank chip, the
            // combined button or the reset button clears it.
            str_bankname = bank_name;
        } else {
            middle_title_tv.setText("金融产品");
        }
        //返回
        left_back = findViewById(R.id.left_back);
        ll = findViewById(R.id.left_ll);
        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithoutAnimation();
            }
        });
        //伸缩
        my_constraintLayout = findViewById(R.id.my_constraintLayout);

        // Confirm button inside the filter panel; its case in onClick closes the panel and
        // reloads.
        button = findViewById(R.id.button);
        button.setOnClickListener(this);
        //重置
        button3 = findViewById(R.id.button3);
        button3.setOnClickListener(this);



        restartIfKilled();
        initRecyclerView();
        Zzjg();
        qxkjfw();
        zxje();
        dbfs();
        zuhe();
        cmzh();


        loadingDialog = new LoadingDialog(this).create();
    }

    /**
     * Row adapter over the activity's list. mEntries is that same object, so rows change only when
     * the activity mutates list and then notifies.
     */
    private class ProductAdapter extends RecyclerView.Adapter<ProductViewHolder> {

        private LayoutInflater mInflater;
        private Context mContext;
        private ArrayList<BankProductEntity.Info_my> mEntries;

        public ProductAdapter(Context context, ArrayList<BankProductEntity.Info_my> entries) {
            mContext = context;
            mEntries = entries;
            mInflater = LayoutInflater.from(mContext);
        }

        @Override
        public int getItemCount() {
            // Reports zero rows for a null list.
            return mEntries == null ? 0 : mEntries.size();
        }

        @SuppressLint({"ResourceAsColor", "SetTextI18n"})
        @Override
        public void onBindViewHolder(ProductViewHolder holder, @SuppressLint("RecyclerView") int position) {
            // The institution label is always hidden, because the bank name is appended to the
            // product line instead.
            holder.jgname.setVisibility(View.GONE);
            // Builds one styled line. A product "Loan" at bank "X" shows as Loan(X), with the
            // bracketed part in small grey text rendered by Html.fromHtml.
            holder.cpname.setText(Html.fromHtml(mEntries.get(position).getProductName() + "<font color=#979B9F><small>(" + mEntries.get(position).getBankName() + ")</small></font>"));
            holder.money.setText(mEntries.get(position).getQuotaName());
            holder.lv.setText(mEntries.get(position).getLendingRate());
            holder.time.setText(mEntries.get(position).getTimeLimitName());
            // A new listener is set on every bind, replacing the one from whatever row this holder
            // showed before. The position captured here picks the row's id.
            holder.cl_all.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(CloudBankAllProductActivity.this, DetailWebView.class);
                    // Detail page URL: server host, pages prefix and page name, then the row id, a
                    // fixed state=4, and the current CLIENT_KEY as userid. For id 7, the query
                    // reads id=7&state=4&userid= followed by the key.
                    intent.putExtra("url",
                            ApiConstants.SERVER_HOST
                                    + ApiConstants.PAGES_PATH_PREFIX
                                    + "ZSFinanceServeDetail.html?"
                                    + "id=" + mEntries.get(position).getId()
                                    + "&state=4"
                                    + "&userid=" + ApiConstants.CLIENT_KEY);
                    // Request code 1 gets no handling in onActivityResult, which reacts only to
                    // code 10.
                    CloudBankAllProductActivity.this.startActivityForResult(intent, 1);
                }
            });

        }


        @Override
        public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflates the row against the parent for layout params without attaching it, since
            // the RecyclerView attaches rows itself.
            View itemView = LayoutInflater.from(CloudBankAllProductActivity.this).inflate(R.layout.item_bank_product_jrcp, parent, false);
            return new ProductViewHolder(itemView);

        }
    }

    /**
     * Looks up each row's views once per holder, so that binding only sets text and listeners.
     */
    static class ProductViewHolder extends RecyclerView.ViewHolder {
        private TextView jgname;
        private TextView cpname;
        private TextView money;
        private TextView lv;
        private TextView time;
        private ConstraintLayout cl_all;

        public ProductViewHolder(View itemView) {
            super(itemView);
            jgname = itemView.findViewById(R.id.tv_jgname);
            cpname = itemView.findViewById(R.id.tv_cpname);
            money = itemView.findViewById(R.id.tv_money);
            lv = itemView.findViewById(R.id.tv_lv);
            time = itemView.findViewById(R.id.tv_time);
            cl_all = itemView.findViewById(R.id.cl_all);
        }
    }

    private RadioGroup radioGroup;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 10 is used only when onClickFunc opens BankReleaseActivity. A successful return
        // puts the list back into its refreshing state.
        if (requestCode == 10 && resultCode == RESULT_OK) {
            recyclerView.setRefreshing(true);
        }
    }

    String cliented = "";

    /**
     * Copies the logged-in user's id into the shared static CLIENT_KEY, which later product loads
     * and detail URLs also read. It then posts the bank id as tender, with the user id, to the
     * apply-check URL. The first row's IsSjldapply chooses the next screen: "1" opens
     * BankReleaseActivity for result 10, and "0" asks for confirmation and then opens
     * ClaimActivity with type "2". Any other value does nothing, and a failed request is only
     * logged.
     */
    private void onClickFunc() {
        ApiConstants.CLIENT_KEY = AppUtils.getUserInfo(this).getUserid();
        String url = ApiConstants.isMyApplyUrl();
        LogUtils.logErrorTagged("LYG-url", url + "<>" + bank_id + "<>" + ApiConstants.CLIENT_KEY);
        OkHttpUtils
                .post()
                .url(url)
                .addParams("tender", bank_id)
                .addParams("userid", ApiConstants.CLIENT_KEY)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.logErrorTagged("LYG-ERR-2", e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.logErrorTagged("LYG-Response-2", response);
                        // Bad JSON, a null or empty rows list, or a null flag throws into this
                        // catch and is only printed, so the tap then has no visible effect.
                        try {
                            Gson jsonParser = new Gson();
                            FocusListModel focusListModel = jsonParser.fromJson(response, FocusListModel.class);
                            if (focusListModel.getRows().get(0).getIsSjldapply().equals("1")) {
                                Intent intent = new Intent(CloudBankAllProductActivity.this, BankReleaseActivity.class);
                                intent.putExtra("bankname", str_bankname);
                                intent.putExtra("bankid", bank_id);
                                startActivityForResult(intent, 10);
                            } else if (focusListModel.getRows().get(0).getIsSjldapply().equals("0")) {
                                // Reuses the single dialog created in initData. reset() is called
                                // before the new title, message and buttons are set on it.
                                loadingDialog.reset()
                                        .setTitle("提示")// 提示
                                        .setMessage("您还未认领机构,请先认领再发布服务产品？")
                                        .setNegativeButton("取消", null)
                                        .setPositiveButton("确认", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                Intent intent = new Intent(CloudBankAllProductActivity.this, ClaimActivity.class);
                                                intent.putExtra("bankname", str_bankname);
                                                intent.putExtra("bankid", bank_id);
                                                intent.putExtra("type", "2");
                                                startActivity(intent);
                                            }
                                        }).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * Sort buttons set one of the three sort fields to "1" or "2" and clear the other two. They
     * also hide the filter panel, show the neutral icon on the other sort buttons, and reload page
     * 1. The filter, confirm and reset cases below work on the panel and the stored filter values.
     */
    @Override
    public void onClick(View v) {
        // setCompoundDrawables draws with whatever bounds a drawable already has, so each icon
        // gets explicit bounds. All icons are sized from the first icon's minimum size, so the
        // arrows line up across the buttons.
        Drawable rightDrawable = getResources().getDrawable(R.drawable.cloud_bank_allproduct_px_j);
        rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
        Drawable rightDrawable1 = getResources().getDrawable(R.drawable.cloud_bank_allproduct_px_s);
        rightDrawable1.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());

        Drawable rightDrawable4 = getResources().getDrawable(R.drawable.cloud_bank_allproduct_px);
        rightDrawable4.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());

        switch (v.getId()) {
            //综合
            case R.id.radioButton1:
                // Clears the filter values and all three sorts, shows the neutral icon on every
                // sort button, and reloads page 1. The chip rows keep their visual selection, and
                // a bank name taken from the intent is dropped as well.
                refresh();
                recyclerView.setVisibility(View.VISIBLE);
                my_constraintLayout.setVisibility(View.GONE);
                radioButton2.setCompoundDrawables(null, null, rightDrawable4, null);//画在右边
                radioButton3.setCompoundDrawables(null, null, rightDrawable4, null);//画在右边
                radioButton4.setCompoundDrawables(null, null, rightDrawable4, null);//画在右边
                applyCountSort = "";
                timeLimitSort = "";
                lendingRateSort = "";
                loadProducts(1, true);
                break;
            //申请次数
            case R.id.radioButton2:
                recyclerView.setVisibility(View.VISIBLE);
                my_constraintLayout.setVisibility(View.GONE);
                radioButton3.setCompoundDrawables(null, null, rightDrawable4, null);//画在右边
                radioButton4.setCompoundDrawables(null, null, rightDrawable4, null);//画在右边
                // The first tap (flag2 true) sends "1" with the px_j icon, the next sends "2" with
                // px_s, and further taps keep alternating.
                if (flag2) {
                    applyCountSort = "1";
                    timeLimitSort = "";
                    lendingRateSort = "";
                    radioButton2.setCompoundDrawables(null, null, rightDrawable, null);
                    flag2 = false;
                    loadProducts(1, true);
                } else {
                    applyCountSort = "2";
                    timeLimitSort = "";
                    lendingRateSort = "";
                    radioButton2.setCompoundDrawables(null, null, rightDrawable1, null);
                    flag2 = true;
                    loadProducts(1, true);
                }
                break;
            //授信期限
            case R.id.radioButton3:
                recyclerView.setVisibility(View.VISIBLE);
                my_constraintLayout.setVisibility(View.GONE);
                radioButton2.setCompoundDrawables(null, null, rightDrawable4, null);//画在右边
                radioButton4.setCompoundDrawables(null, null, rightDrawable4, null);//画在右边
                // Same alternation for the term sort: two taps in a row send timeLimitSort "1" and
                // then "2".
                if (flag3) {
                    applyCountSort = "";
                    timeLimitSort = "1";
                    lendingRateSort = "";
                    radioButton3.setCompoundDrawables(null, null, rightDrawable, null);
                    flag3 = false;
                    loadProducts(1, true);
                } else {
                    applyCountSort = "";
                    timeLimitSort = "2";
                    lendingRateSort = "";
                    radioButton3.setCompoundDrawables(null, null, rightDrawable1, null);
                    flag3 = true;
                    loadProducts(1, true);
                }
                break;
            //利率
            case R.id.radioButton4:
                recyclerView.setVisibility(View.VISIBLE);
                my_constraintLayout.setVisibility(View.GONE);
                radioButton2.setCompoundDrawables(null, null, rightDrawable4, null);//画在右边
                radioButton3.setCompoundDrawables(null, null, rightDrawable4, null);//画在右边
                // Same alternation for the rate sort, through flag4 and lendingRateSort.
                if (flag4) {
                    applyCountSort = "";
                    timeLimitSort = "";
                    lendingRateSort = "1";
                    radioButton4.setCompoundDrawables(null, null, rightDrawable, null);
                    flag4 = false;
                    loadProducts(1, true);
                } else {
                    applyCountSort = "";
                    timeLimitSort = "";
                    lendingRateSort = "2";
                    radioButton4.setCompoundDrawables(null, null, rightDrawable1, null);
                    flag4 = true;
                    loadProducts(1, true);
                }
                break;
            //筛选
            case R.id.radioButton5:
                // The panel icons are sized from the sort icon's bounds so the filter button
                // matches the others.
                Drawable rightDrawable2 = getResources().getDrawable(R.drawable.cloud_bank_allproduct_sx);
                rightDrawable2.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
                Drawable rightDrawable3 = getResources().getDrawable(R.drawable.cloud_bank_allproduct_sx_ed);
                rightDrawable3.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
                // flag starts false, so the first tap takes the else branch: the panel opens with
                // the highlighted icon and flag becomes true. The second tap closes the panel and
                // shows the list again.
                if (flag) {
                    radioButton5.setCompoundDrawables(null, null, rightDrawable2, null);//画在右边
                    flag = false;
                    recyclerView.setVisibility(View.VISIBLE);
                    my_constraintLayout.setVisibility(View.GONE);
                } else {
                    radioButton5.setCompoundDrawables(null, null, rightDrawable3, null);//画在右边
                    flag = true;
                    recyclerView.setVisibility(View.GONE);
                    my_constraintLayout.setVisibility(View.VISIBLE);
                }
                break;
            //确定
            case R.id.button:
                // Applies the chip values that the tag listeners have already stored. It closes
                // the panel, sets flag to false so the next filter tap reopens the panel, and
                // loads page 1.
                Drawable rightDrawable5 = getResources().getDrawable(R.drawable.cloud_bank_allproduct_sx);
                rightDrawable5.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
                radioButton5.setCompoundDrawables(null, null, rightDrawable5, null);//画在右边
                flag = false;
                recyclerView.setVisibility(View.VISIBLE);
                my_constraintLayout.setVisibility(View.GONE);
                loadProducts(1, true);
                break;
            //重置
            case R.id.button3:
                // Rebuilding each chip row installs a fresh adapter with position 0 selected, and
                // refresh() then empties the stored values to match. No load is made until the
                // confirm button or a sort button is tapped.
                Zzjg();
                qxkjfw();
                dbfs();
                zxje();
                zuhe();

                cmzh();
                refresh();

                break;
            default:
                break;
        }
    }

    /**
     * Panel toggle read only by the filter-button case: false means the next tap opens the panel.
     */
    private boolean flag = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before initData, whose findViewById calls need the inflated
        // layout. initData then comes before initView, because initView reads bank_name.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_allproduct);
        // Keeps the soft keyboard hidden when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        initData();
        initView();
    }

    /**
     * Builds one request from the current page, the page size, the six filter values, the product
     * name and the three sort fields, then fills list from the reply. Every value is sent as a
     * string, and an empty string means no constraint; page 2 sends pageNum "2" and pageSize "10".
     * isRefresh decides whether a successful reply replaces the rows or extends them.
     */
    private void loadProducts(final int currentPage, final boolean isRefresh) {
        try {
            keyword = URLEncoder.encode(keyword, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // Keeps the title in step with the bank filter. An empty filter leaves whatever title is
        // already shown.
        if (!TextUtils.isEmpty(str_bankname)) {
            middle_title_tv.setText(str_bankname);
        }
        // Any page-1 request resets pageNum and clears the rows before sending, so the empty view
        // shows while waiting. Later pages keep what is already shown.
        if (currentPage == 1) {
            pageNum = 1;
            list.clear();
            adapter.notifyDataSetChanged();
        }

        RequestParams params = new RequestParams(ApiConstants.getAllFinanceProductsUrl());
        LoginRequest loginRequest = new LoginRequest();
        // CLIENT_KEY is the shared static value that onClickFunc sets to the logged-in user id.
        params.addParameter("userid", (Object) ApiConstants.CLIENT_KEY);
        params.addParameter("pageNum", (Object) (currentPage + ""));
        params.addParameter("pageSize", (Object) (pageSize + ""));
        //获取数据条件
        params.addParameter("orgtype", (Object) str_orgType);
        params.addParameter("timelimit", (Object) str_limitTime);
        params.addParameter("modetype", (Object) str_ModeType);
        params.addParameter("quota", (Object) str_quota);
        params.addParameter("area", (Object) str_area);
        params.addParameter("bankname", (Object) str_bankname);
        params.addParameter("bankid", (Object) "");
        params.addParameter("productName", (Object) producrName);
        //排序
        params.addParameter("applycount", (Object) applyCountSort);
        params.addParameter("timeLimitsort", (Object) timeLimitSort);
        params.addParameter("lendingRatesort", (Object) lendingRateSort);
        ApiRequest<LoginRequest> request = new ApiRequest<>();

        request.getData(CloudBankAllProductActivity.this, loginRequest, params, new ApiRequest.Callback2() {


            @Override
            public void onSuccess2(String response) {
                LogUtils.logErrorTagged("LYG-RES", response);

                if (!TextUtils.isEmpty(response)) {
                    Gson jsonParser = new Gson();
                    BankProductEntity entity = jsonParser.fromJson(response, BankProductEntity.class);
                    // Result "1" carries rows. On a refresh, the list is cleared again so only
                    // this reply's rows remain, which also drops rows added by any other reply
                    // since the request was sent. Otherwise the rows are appended.
                    if (entity.getResult().equals("1")) {//返回正确数据，解析数据
                        if (isRefresh) {
                            list.clear();
                        }
                        list.addAll(entity.getRows());
                        recyclerView.complete();
                        adapter.notifyDataSetChanged();
                        recyclerView.setRefreshEnable(true);
                    } else {
                        // Any other result, with any message, shows the all-loaded footer and
                        // leaves the current rows in place.
                        if (entity.getMsg().equals("无数据")) {
                            recyclerView.onNoMore("已经全部加载完毕！");
                        } else {
                            recyclerView.onNoMore("已经全部加载完毕！");
                        }
                    }
                    // Every non-empty reply, with or without rows, ends the loading state here and
                    // turns refresh back on.
                    recyclerView.complete();
                    recyclerView.setRefreshEnable(true);
                } else {
                    recyclerView.complete();
                    recyclerView.setRefreshEnable(true);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onNoNetwork() {
                // Without a network, the rows stay as they were cleared or loaded before; only the
                // loading state ends and refresh is turned back on.
                recyclerView.complete();
                recyclerView.setRefreshEnable(true);
            }

            @Override
            public void onError(Throwable throwable, int responseCode) {
                // A failed request is handled the same way as a missing network: no message is
                // shown and the current rows stay.
                recyclerView.complete();
                recyclerView.setRefreshEnable(true);
            }
        });

    }

}
