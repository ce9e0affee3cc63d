/*
 * Builds a finance home screen with a rounded, auto-playing image banner, a vertical product list,
 * a grid of tags from a second request that each show a name and logo, and a search panel holding
 * history tags and fixed keyword tags. Two containers, re_search and index_scrollView, are
 * swapped: the soft keyboard opening shows the search panel, while the back key or the left header
 * button hides it again. Each search path (submit, history tag, fixed tag) records the keyword
 * through AppPreferences and opens CloudBankAllProductActivity with a product_name extra. onCreate
 * must bind views in initViews before any network callback touches them.
 */
package cn.com.dordaza.bifu.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.dordaza.bifu.R;
import cn.com.dordaza.bifu.adapter.BankProductAdapter;
import cn.com.dordaza.bifu.bean.BankProductEntity;
import cn.com.dordaza.bifu.bean.GardenGXEntitynew;
import cn.com.dordaza.bifu.bean.LoginRequest;
import cn.com.dordaza.bifu.network.ApiRequest;
import cn.com.dordaza.bifu.utils.AppUtils;
import cn.com.dordaza.bifu.utils.ApiConstants;
import cn.com.dordaza.bifu.utils.AppPreferences;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.xutils.http.RequestParams;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own banner click listener and as the shared click handler for the four views wired
 * in initViews, which onClick tells apart by view id.
 */
public class CloudBankIndexActivity extends BaseActivity implements OnBannerListener,View.OnClickListener {
    private Banner banner;
    /**
     * Drawable resource ids handed to the banner; BannerImageLoader passes each id straight to
     * Glide.
     */
    private ArrayList<Integer> list;
    private TagFlowLayout tagFlowLayoutbusiness,id_flowlayout_mysearch,id_flowlayout_search;
    private SearchView searchView;
    private ImageView backimg;
    private LinearLayout left_ll;
    private RelativeLayout right_ll;
    private TextView title;
    private RecyclerView recyclerView;
    private BankProductAdapter adapter;
    private int pageSize=10;
    private int pageNum=1;
    private LinearLayout linearLayout;
    /**
     * Tracks the live query text; an empty value is the cue to reload the product list from page
     * 1.
     */
    private String searchKeyword="";
    /**
     * Backing list of the product adapter; loadProducts clears or extends it in place and then
     * notifies the adapter that received it, and click handlers index into it by adapter position.
     */
    private ArrayList<BankProductEntity.Info_my> products=new ArrayList();
    /**
     * Filled by loadRecommendProducts and read by position in showBusinessTags, so tag positions
     * map onto this list.
     */
    private ArrayList<BankProductEntity.Info_my> recommendProducts=new ArrayList();
    private LinearLayout lr_gxtoedit_zs;
    private LinearLayout lr_gxtoedit;
    private LinearLayout lr_delete_serch;
    private ImageView search_more_img;
    /**
     * Search panel; in every shown transition it is visible exactly when re_search is hidden.
     */
    private ConstraintLayout index_scrollView;
    private ConstraintLayout re_search;

    /**
     * Sets up the banner in one pass: rounded clipping, three local images, a loader and timing,
     * with start() called last, once images and loader are in place.
     */
    private void restartIfKilled() {
        banner = findViewById(R.id.bank_banner);
        banner.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // The outline is computed from the view's current width and height, so the rounded
                // rectangle follows the banner's laid-out size.
                outline.setRoundRect(0,0,view.getWidth(),view.getHeight(), 20);
            }
        });
        // Without clipToOutline the outline would only shape shadows; this makes the 20-pixel
        // rounded corners actually crop the images.
        banner.setClipToOutline(true);

        list = new ArrayList<>();
        list.add(R.drawable.cloud_bank_index_bg3);
        list.add(R.drawable.cloud_bank_index_bg3_2);
        list.add(R.drawable.cloud_bank_index_bg3_3);
        banner.setBannerStyle(1);
        banner.setImageLoader(new BannerImageLoader());
        banner.setImages(list);
        banner.setBannerAnimation(Transformer.Default);
        // Each page stays 3000 ms before auto-play moves to the next one.
        banner.setDelayTime(3000);
        banner.isAutoPlay(true);
        banner.setIndicatorGravity(6).setOnBannerListener(this).start();

    }



    /**
     * Fetches the first page of six entries for the tag grid; nothing is shown when the response
     * is empty, the result code is not "1", or the network call fails, because both failure
     * callbacks are empty.
     */
    private void loadRecommendProducts()
    {
        RequestParams requestParams = new RequestParams(ApiConstants.financeBankAltUrl());
        LoginRequest loginRequest = new LoginRequest();
        requestParams.addParameter("userid", (Object) ApiConstants.CLIENT_KEY);
        requestParams.addParameter("pageNum", (Object) "1");
        requestParams.addParameter("pageSize", (Object) "6");

        new ApiRequest<>().getData(this, loginRequest, requestParams, new ApiRequest.Callback2() {
            @Override
            public void onSuccess2(String str) {
                if(!TextUtils.isEmpty(str))
                {
                    BankProductEntity entity=new Gson().fromJson(str,BankProductEntity.class);
                    // Only a result code of "1" counts as success; any other code leaves the tags
                    // as they were.
                    if(entity.getResult().equals("1"))
                    {
                        // Rows are appended and the whole list is handed to showBusinessTags,
                        // which rebuilds the grid adapter from it.
                        recommendProducts.addAll(entity.getRows());
                        showBusinessTags(recommendProducts);
                    }
                }
            }

            @Override
            public void onNoNetwork() {

            }

            @Override
            public void onError(Throwable th, int code) {

            }
        });
    }

    /**
     * Must run after recyclerView is bound, because it installs the layout manager and adapter on
     * it and then starts the first list load.
     */
    private void initProductList()
    {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // 设置布局管理器
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setHasFixedSize(true);
        // Disabling nested scrolling keeps the list from scrolling on its own inside the enclosing
        // layout.
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new BankProductAdapter(this, products);
        adapter.setItemListener(new BankProductAdapter.BankItemListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent=new Intent(CloudBankIndexActivity.this, DetailWebView.class);
                // The detail page address joins the server host, the pages prefix, the product id
                // at this position, a fixed state=4 and the client key; the position indexes
                // products, so the list must match what the adapter shows.
                intent.putExtra("url",ApiConstants.SERVER_HOST+ApiConstants.PAGES_PATH_PREFIX+"ZSFinanceServeDetail.html?id="+products.get(position).getId()+"&state=4&userid="+ApiConstants.CLIENT_KEY);
                startActivityForResult(intent,1);
            }

            @Override
            public void onLoanClick(Button button,int position) {
                Intent intent=new Intent(CloudBankIndexActivity.this, CloudBankOrederActivity.class);
                intent.putExtra("id",products.get(position).getId());
                startActivityForResult(intent,1);
            }
        });
        recyclerView.setAdapter(adapter);
        // Initial load: page 1, replacing any existing rows, with an empty keyword.
        loadProducts(1,true,"");
    }

    private int tempIndex=0;
    private int tempCount=0;
    /**
     * Binds every view, wires click and back handling, strips the SearchView's built-in
     * backgrounds, styles its text, builds the product list and attaches the query listener.
     */
    @SuppressLint("ResourceAsColor")
    private void initViews() {

        ConstraintLayout cl = (ConstraintLayout) findViewById(R.id.cl);
        right_ll = findViewById(R.id.right_ll);
        linearLayout = findViewById(R.id.linearLayout8);
        re_search = findViewById(R.id.cl1);
        index_scrollView = findViewById(R.id.constraintLayout24);
        searchView = (SearchView) findViewById(R.id.middle_title_tv);
        lr_gxtoedit_zs = (LinearLayout) findViewById(R.id.lr_gxtoedit_zs);
        lr_gxtoedit_zs.setOnClickListener(this);
        lr_gxtoedit = (LinearLayout) findViewById(R.id.lr_gxtoedit);
        lr_delete_serch = (LinearLayout) findViewById(R.id.lr_delete_serch);
        search_more_img=findViewById(R.id.search_more_img);
        lr_gxtoedit.setOnClickListener(this);
        search_more_img.setOnClickListener(this);
        lr_delete_serch.setOnClickListener(this);
        // search_plate and submit_area are internal views of the appcompat SearchView; clearing
        // their backgrounds removes its default underline styling.
        searchView.findViewById(R.id.search_plate).setBackground(null);
        searchView.findViewById(R.id.submit_area).setBackground(null);

        TextView textView = (TextView) searchView.findViewById(R.id.search_src_text);
        // setTextSize with a bare float uses scaled pixels, so the query text is 10sp.
        textView.setTextSize(10);
        textView.setTextColor(Color.parseColor("#FF979B9F"));


        //退出按钮
        backimg = (ImageView) findViewById(R.id.left_back);
        left_ll = (LinearLayout) findViewById(R.id.left_ll);
        left_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirrors onKeyDown: while the search panel is up, the button closes it back to
                // the index view; otherwise it finishes the activity.
                if(index_scrollView.getVisibility()==View.VISIBLE)
                {
                    index_scrollView.setVisibility(View.GONE);
                    re_search.setVisibility(View.VISIBLE);
                    linearLayout.clearFocus();
                }
                else
                {
                    finishWithoutAnimation();
                }
            }
        });


        // Has to be bound before initProductList on the following line, which dereferences it.
        recyclerView=(RecyclerView)findViewById(R.id.recyclerView);


        initProductList();
        searchView.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View view) {
                AppUtils.showToast(CloudBankIndexActivity.this,"OnClickListener");
            }
        });

        InputMethodManager imm = (InputMethodManager)  this.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.isActive();

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            ArrayList<GardenGXEntitynew> s = new ArrayList();

            @Override
            public boolean onQueryTextChange(String s) {
                // Every edit updates searchKeyword; only a change to empty text, e.g. erasing "ab"
                // down to "", reloads page 1 and replaces the rows.
                searchKeyword=s;
                if (s.equals("")) {
                    searchKeyword="";
                    loadProducts(1,true,searchKeyword);
                }
                // Returning false leaves the SearchView's default handling in place.
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String s) {

                // Blank submissions are ignored; a real keyword is saved to history and opens the
                // results screen with it.
                if(!TextUtils.isEmpty(s)) {
                    searchKeyword=s;
                    AppPreferences.addSearchHistory(CloudBankIndexActivity.this,s);
                    Intent intent=new Intent(CloudBankIndexActivity.this, CloudBankAllProductActivity.class);
                    intent.putExtra("product_name",s);
                    startActivityForResult(intent,1);
                    // Clearing the query with submit=false avoids a second submit, but it still
                    // fires onQueryTextChange with "", which resets searchKeyword and reloads the
                    // list.
                    searchView.setQuery("",false);
                }
                return false;
            }
        });
    }


    /**
     * 历史搜索
     */
    private void refreshSearchHistory()
    {
        // Copies the stored history into a new list so the tag adapter and click listener share
        // one snapshot taken at refresh time.
        List<String> mValsLsit = new ArrayList<>(AppPreferences.getSearchHistory(this));
        id_flowlayout_mysearch = (TagFlowLayout) findViewById(R.id.id_flowlayout_mysearch);
        // Fewer than four entries lets the tag area wrap its content and hides the expand icon;
        // four or more pins it to the heigh110 dimension and shows the icon. For example, 3
        // entries wrap fully, while 5 entries are cut to the fixed height until the icon is
        // tapped.
        if (mValsLsit.size() < 4) {
            search_more_img.setVisibility(View.GONE);
            ViewGroup.LayoutParams layoutParams = id_flowlayout_mysearch.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            id_flowlayout_mysearch.setLayoutParams(layoutParams);
        } else {
            search_more_img.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams layoutParams = id_flowlayout_mysearch.getLayoutParams();
            layoutParams.height = (int) getResources().getDimension(R.dimen.heigh110);
            id_flowlayout_mysearch.setLayoutParams(layoutParams);
        }

        if (mValsLsit.size() > 0) {

            // The tag area is hidden both for an empty history and when the first stored entry is
            // an empty string.
            if(!mValsLsit.get(0).equals(""))
            {
                id_flowlayout_mysearch.setVisibility(View.VISIBLE);

                final LayoutInflater mInflater = LayoutInflater.from(this);
                // Allows at most one tag to be selected at a time.
                id_flowlayout_mysearch.setMaxSelectCount(1);
                id_flowlayout_mysearch.setAdapter(new TagAdapter<String>(mValsLsit) {
                    @Override
                    public View getView(FlowLayout parent, int position, String s) {
                        LinearLayout position_inflate = (LinearLayout) mInflater.inflate(R.layout.item_bank_text,
                                id_flowlayout_mysearch, false);
                        TextView textView = (TextView) position_inflate.findViewById(R.id.TV_RVhorLinear_title_Id_text);
                        textView.setText(s);
                        return position_inflate;
                    }
                });

                id_flowlayout_mysearch.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                    @Override
                    public boolean onTagClick(View view, int position, FlowLayout parent) {
                        // Tapping a history tag records it again before opening the results screen
                        // with that keyword.
                        AppPreferences.addSearchHistory(CloudBankIndexActivity.this,mValsLsit.get(position));
                        Intent intent=new Intent(CloudBankIndexActivity.this, CloudBankAllProductActivity.class);
                        intent.putExtra("product_name",mValsLsit.get(position));
                        startActivityForResult(intent,1);
                        return false;
                    }
                });
            }
            else
            {
                id_flowlayout_mysearch.setVisibility(View.GONE);
            }
        } else {
            id_flowlayout_mysearch.setVisibility(View.GONE);
        }
    }

    /**
     * Dispatches the four clicks registered in initViews by view id.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId())
        {
            case  R.id.lr_gxtoedit_zs:
                // Opens the full product listing with no keyword extra.
                startActivityForResult(new Intent(this, CloudBankAllProductActivity.class),1);
                break;

            case  R.id.lr_delete_serch:
                // Clears stored history, then refreshes: with zero entries the area goes back to
                // wrap content, the expand icon is hidden and the tag layout becomes GONE.
                AppPreferences.clearSearchHistory(this);
                refreshSearchHistory();
                break;

            case  R.id.lr_gxtoedit:
                startActivityForResult(new Intent(this, CloudBankAllBanckActivity.class),1);
                break;

            case  R.id.search_more_img:
                // Expands the history area to its full content and hides the icon; the next
                // refreshSearchHistory re-applies the fixed height when there are four or more
                // entries.
                id_flowlayout_mysearch= (TagFlowLayout) findViewById(R.id.id_flowlayout_mysearch);
                ViewGroup.LayoutParams layoutParams = id_flowlayout_mysearch.getLayoutParams();
                layoutParams.height=ViewGroup.LayoutParams.WRAP_CONTENT;
                id_flowlayout_mysearch.setLayoutParams(layoutParams);
                search_more_img.setVisibility(View.GONE);
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bankindex);
        // Keeps the keyboard hidden on entry, so the search panel only appears once the user
        // focuses the search field and the keyboard listener sees it open.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // initViews must come first, because the product load it starts and the callback of
        // loadRecommendProducts both write to views bound here.
        initViews();
        restartIfKilled();
        //银行
        loadRecommendProducts();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilt on each resume so keywords saved on the results screen appear when the user
        // returns.
        refreshSearchHistory();
        //searchTags布局初始化
        ArrayList<String> searchTags=new ArrayList<>();
        // The same five fixed keyword labels are rebuilt by the keyboard listener when the search
        // panel opens.
        searchTags.add("信用贷");
        searchTags.add("质押贷");
        searchTags.add("抵押贷");
        searchTags.add("保证");
        searchTags.add("政策性融资担保");
        initSearchTags(searchTags);

        //监听结束容器高度变化
        addKeyboardListener(this);
    }


    /**
     * 监听用户输入法弹出键盘
     * @param activity
     */
    public void addKeyboardListener(Activity activity) {
        // Detects the soft keyboard by comparing the root view height with the bottom of the
        // visible window frame on every global layout pass.
        final View decorView = activity.getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                //获取当前界面可视部分
                decorView.getWindowVisibleDisplayFrame(r);
                //获取屏幕的高度
                int screenHeight = decorView.getRootView().getHeight();
                //此处就是用来获取键盘的高度的
                int heightDifference = screenHeight - r.bottom;
                // A gap under 200 pixels counts as closed. For example, a 2000-pixel root with a
                // visible bottom of 1900 gives 100 (closed), while a bottom of 1200 gives 800
                // (open).
                if (heightDifference < 200) {
                    keyboardClosed = true;
                } else if (keyboardClosed) {
                    // Runs only on the closed-to-open edge: it swaps to the search panel and
                    // rebuilds the history and fixed tags.
                    re_search.setVisibility(View.GONE);
                    index_scrollView.setVisibility(View.VISIBLE);
                    //查询历史tagslayout
                    refreshSearchHistory();
                    //searchTags
                    ArrayList<String> searchTags=new ArrayList<>();
                    searchTags.add("信用贷");
                    searchTags.add("质押贷");
                    searchTags.add("抵押贷");
                    searchTags.add("保证");
                    searchTags.add("政策性融资担保");
                    initSearchTags(searchTags);
                    // Reset so later layout passes while the keyboard stays open do not repeat the
                    // swap.
                    keyboardClosed = false;
                }
            }
        });
    }

    /**
     * The back key closes the search panel when it is visible and otherwise finishes the activity;
     * either way the event is consumed by returning true.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && KeyEvent.KEYCODE_BACK == keyCode ) {
            if(index_scrollView.getVisibility()==View.VISIBLE)
            {
                index_scrollView.setVisibility(View.GONE);
                re_search.setVisibility(View.VISIBLE);
                linearLayout.clearFocus();
            }
            else
            {
                finishWithoutAnimation();
            }
            return true;
        }

        // Keys other than a back press go to the default handling.
        return super.onKeyDown(keyCode, event);
    }

    private void initSearchTags(ArrayList<String> mValsLsit)
    {
        // A private copy keeps the adapter and click listener on one list, independent of the
        // caller's.
        List<String> tagList = new ArrayList<>(mValsLsit);
        id_flowlayout_search = (TagFlowLayout) findViewById(R.id.id_flowlayout_search);
        final LayoutInflater mInflater = LayoutInflater.from(this);
        // Allows at most one fixed tag to be selected at a time.
        id_flowlayout_search.setMaxSelectCount(1);
        id_flowlayout_search.setAdapter(new TagAdapter<String>(tagList) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                LinearLayout position_inflate = (LinearLayout) mInflater.inflate(R.layout.item_bank_text,
                        id_flowlayout_search, false);
                TextView textView = (TextView) position_inflate.findViewById(R.id.TV_RVhorLinear_title_Id_text);
                textView.setText(s);
                return position_inflate;
            }
        });

        id_flowlayout_search.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                //将关键词加入输入历史搜索
                AppPreferences.addSearchHistory(CloudBankIndexActivity.this,tagList.get(position));
                //点击进入搜索页
                Intent intent=new Intent(CloudBankIndexActivity.this, CloudBankAllProductActivity.class);
                // The tapped label becomes the keyword; it is added to search history just before
                // this and then opens the results screen.
                intent.putExtra("product_name",tagList.get(position));
                startActivityForResult(intent,1);
                return false;
            }
        });
    }
    /**
     * Starts true so the first keyboard opening triggers the switch to the search panel.
     */
    private boolean keyboardClosed=true;
    /**
     * Requests the product list for the client key; on result "1" it either replaces or extends
     * products and then refreshes the adapter. Failures and empty responses leave the list
     * unchanged.
     */
    private void loadProducts(int pageNum,boolean clear,String productName)
    {
        try {
            // Encodes the keyword as UTF-8 for a URL; UTF-8 is always supported by Java, so the
            // catch only logs.
            productName = URLEncoder.encode(productName, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        RequestParams requestParams = new RequestParams(ApiConstants.financeProductListUrl());
        LoginRequest loginRequest = new LoginRequest();
        requestParams.addParameter("userid", (Object) ApiConstants.CLIENT_KEY);
        requestParams.addParameter("productName", (Object) "");

        new ApiRequest<>().getData(this, loginRequest, requestParams, new ApiRequest.Callback2() {
            @Override
            public void onSuccess2(String str) {
                if(!TextUtils.isEmpty(str))
                {
                    BankProductEntity entity=new Gson().fromJson(str,BankProductEntity.class);
                    if(entity.getResult().equals("1"))
                    {
                        // With clear set, 10 current rows plus 8 returned leave 8; without it they
                        // leave 18.
                        if(clear)
                        {
                            products.clear();
                        }
                        products.addAll(entity.getRows());
                        adapter.notifyDataSetChanged();
                        // Logs the list size after each successful load.
                        Log.e("gx", products.size()+"");
                    }
                }
            }

            @Override
            public void onNoNetwork() {

            }

            @Override
            public void onError(Throwable th, int code) {

            }
        });
    }
    /**
     * Tag text comes from the entry names, while the logo and the click extras read bankInfos at
     * the same position, so both lists must keep the same order.
     */
    private void showBusinessTags(ArrayList<BankProductEntity.Info_my> bankInfos) {
        List<String> mValsLsit = new ArrayList<>();
        for (int i = 0; i < bankInfos.size(); i++) {
            mValsLsit.add(bankInfos.get(i).getName());
        }

         tagFlowLayoutbusiness = (TagFlowLayout) findViewById(R.id.id_flowlayout_business);
        final LayoutInflater mInflater = LayoutInflater.from(this);

        tagFlowLayoutbusiness.setAdapter(new TagAdapter<String>(mValsLsit) {

            @Override
            public View getView(FlowLayout parent, int position, String s) {
                ConstraintLayout view = (ConstraintLayout) mInflater.inflate(R.layout.item_cloud_bank,
                        tagFlowLayoutbusiness, false);
                TextView textView = (TextView) view.findViewById(R.id.textView17);
                ImageView imageView =view.findViewById(R.id.imageView16);
                // A null or empty logo address falls back to the bundled default image instead of
                // calling Glide.
                if(bankInfos.get(position).getLogoUrl()!=null&&!bankInfos.get(position).getLogoUrl().equals("")) {
                    Glide.with(CloudBankIndexActivity.this).load(bankInfos.get(position).getLogoUrl()).into(imageView);
                }
                else
                {
                    imageView.setImageResource(R.drawable.bnak_defualt);
                }
                textView.setText(s);
                return view;
            }
        });

        tagFlowLayoutbusiness.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                Intent intent=new Intent(CloudBankIndexActivity.this, CloudBankAllProductActivity.class);
                // Opens the product listing filtered by this entry's id and name.
                intent.putExtra("bank_id",bankInfos.get(position).getId());
                intent.putExtra("bank_name",bankInfos.get(position).getName());
                startActivityForResult(intent,1);
                return false;
            }
        });
    }

    /**
     * Banner taps are accepted but trigger nothing.
     */
    @Override
    public void OnBannerClick(int position) {

    }

    /**
     * Loads each banner entry through Glide with the application context, so the loads follow the
     * application's lifecycle rather than the activity's.
     */
    private class BannerImageLoader extends ImageLoader {

        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            Glide.with(context.getApplicationContext()).load(path).into(imageView);
        }
    }
}
