/*
 * Shows one of three server-backed lists, chosen by the section number stored in the fragment
 * arguments: bank products for 0, service items for 1, and robot items for 2. newInstance stores
 * that number and onCreate reads it. setupRecyclerView then attaches the matching adapter, and the
 * swipe listener calls loadBankProducts or loadRadarPage with the shared pageNum counter. Each
 * adapter holds one of the field lists by reference, so the loaders and delete calls change the
 * list and then notify the adapter. Rows open a detail web page or, after a confirmation dialog,
 * send a delete request. ApiConstants.CLIENT_KEY is rewritten on every load and read by the detail
 * links and the list deletes.
 */
package cn.com.dordaza.bifu.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.dordaza.bifu.R;
import cn.com.dordaza.bifu.activities.DetailWebView;
import cn.com.dordaza.bifu.activities.LoginActivity;
import cn.com.dordaza.bifu.bean.BankProductEntity;
import cn.com.dordaza.bifu.bean.BaseBigData;
import cn.com.dordaza.bifu.fragment.BaseFragment;
import cn.com.dordaza.bifu.radar.model.CollectModel;
import cn.com.dordaza.bifu.radar.model.RobotModel;
import cn.com.dordaza.bifu.radar.util.RadarTextUtils;
import cn.com.dordaza.bifu.smallclass.util.ImageLoader;
import cn.com.dordaza.bifu.utils.ApiConstants;
import cn.com.dordaza.bifu.utils.AppUtils;
import cn.com.dordaza.bifu.utils.CommonAndroidUtils;
import cn.com.dordaza.bifu.utils.LogUtils;
import cn.com.dordaza.bifu.view.LoadingDialog;
import cn.com.dordaza.bifu.view.SwipeRecyclerView;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.RequestBody;
import org.jetbrains.annotations.NotNull;

public class QifuFragment extends BaseFragment implements View.OnClickListener {

    // region 变量声明
    View rootView;
    /**
     * Wraps the RecyclerView and its swipe-refresh layout. Every load callback calls complete() on
     * it first, so the refresh and load-more indicators stop whatever the response holds.
     */
    SwipeRecyclerView swipeRecyclerView;
    /**
     * Inflated once in setupRecyclerView with the text "暂无数据". It is handed to swipeRecyclerView
     * whenever a load fails or leaves the shown list empty.
     */
    View emptyView;
    /**
     * setupRecyclerView builds all three adapters but attaches only the one that matches
     * sectionNumber. The others are still notified by the shared callbacks; for example, the radar
     * error path notifies robotAdapter for any section other than 1.
     */
    BankProductAdapter bankAdapter;
    ServiceAdapter serviceAdapter;
    RobotAdapter robotAdapter;

    /**
     * Created in onCreateView and reused for every delete confirmation and login prompt. Each use
     * calls reset() before setting the title, message and buttons.
     */
    LoadingDialog dialogBuilder;
    LinearLayout zhaozijinLayout;
    /**
     * The page counter for the next request. Bank pages count from 1 and radar pages from 0 after
     * a refresh. onLoadMore pre-increments it, so after a radar refresh (0) the first load-more
     * asks for page 1, and after a bank refresh (1) it asks for page 2.
     */
    int pageNum = 1;
    /**
     * 0 selects bank products, 1 service items and 2 robot items. Any other value attaches no
     * adapter, yet still sends loads down the radar path, which fills robotList from the
     * enterprise URL.
     */
    int sectionNumber = 0;

    /**
     * Backing list of the bank adapter; it is cleared on page 1, appended to on later pages and
     * shrunk by deleteBankProduct.
     */
    ArrayList<BankProductEntity.Info_my> bankProducts = new ArrayList<>();
    /**
     * The service list for section 1 and the robot list for section 2. loadRadarPage clears both
     * on page 0 but refills only the one for the current section.
     */
    ArrayList<RobotModel.DataDTO> serviceList = new ArrayList<>();
    ArrayList<RobotModel.DataDTO> robotList = new ArrayList<>();
    private String userId = "";
    /**
     * Bundle key shared by newInstance, which writes it, and onCreate, which reads it.
     */
    private static final String SECTION_NUMBER = "section_number";

    String currentQuery = "";
    boolean isLoading = false;
    // endregion

    // region 删除相关方法
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on the bundle set by newInstance. A fragment built without arguments fails here,
        // because getArguments() then returns null. A bundle lacking the key gives 0, which means
        // the bank list.
        sectionNumber = getArguments().getInt(SECTION_NUMBER);
    }

    /**
     * Deletes the bank product at the given row index. It posts that product's id to the delete
     * URL and, on success, removes the same index locally. The index is the one captured when the
     * row was bound.
     */
    final void deleteBankProduct(int position) {
        String urlString = ApiConstants.deleteFinanceProductUrl();
        OkHttpUtils.post().url(urlString)
                .addParams("id", bankProducts.get(position).getId())
                .build()
                .execute(new StringCallback() {
                    // A network failure is only logged; no toast is shown and the list stays as it
                    // was.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.logErrorTagged("LYG-onError", e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.logErrorTagged("LYG-onResponse", response);
                        try {
                            Gson parser = new Gson();
                            CollectModel collectModel = parser.fromJson(response, CollectModel.class);
                            if (collectModel != null) {
                                // Only a result string of "1" counts as success. Any other value,
                                // or a body that parses to null, shows "删除失败". A null result
                                // string throws inside the try and is only logged.
                                if (collectModel.getResult().equals("1")) {
                                    showToast("删除成功");
                                    // The item is removed by index, then the whole adapter is
                                    // refreshed. Rebinding the rows rebinds their click listeners
                                    // with their new positions, so later taps point at the right
                                    // items.
                                    bankProducts.remove(position);
                                    bankAdapter.notifyDataSetChanged();
                                } else {
                                    showToast("删除失败");
                                }
                            } else {
                                showToast("删除失败");
                            }

                        } catch (Exception e) {
                            LogUtils.logErrorTagged("LYG", "Exception: " + e.getMessage());
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Deletes the row at position from the list of the current section. Section 1 uses the
     * enterprise URL and serviceList; every other section uses the robot URL and robotList. The
     * same branch picks the list to shrink on success.
     */
    final void deleteListItem(int position) {
        String id;
        String url;

        if (sectionNumber == 1) {
            url = ApiConstants.enterprisePublishUrl();
            id = serviceList.get(position).getId();
        } else {
            url = ApiConstants.robotProductPublishUrl();
            id = robotList.get(position).getId();
        }

        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        params.put("user_id", ApiConstants.CLIENT_KEY);
        RequestBody requestBody = buildFormBody(params);

        LogUtils.logErrorTagged("LYG-toDelMyItem2", url + "<>" + id + "<>" + sectionNumber + "<>" + ApiConstants.CLIENT_KEY);

        // Sent as a GET with the id and the user id as query parameters. The user id is
        // ApiConstants.CLIENT_KEY as the last load wrote it.
        OkHttpUtils.get().url(url)
                .addParams("id", id)
                .addParams("user_id", ApiConstants.CLIENT_KEY)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.logErrorTagged("LYG-onError", e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.logErrorTagged("LYG-onResponse", response);
                        try {
                            Gson parser = new Gson();
                            BaseBigData bigData = parser.fromJson(response, BaseBigData.class);
                            if (bigData != null) {

                                // Only a response code of 415 counts as a successful delete here.
                                // A response with code 0, for example, shows "删除失败" and leaves the
                                // list unchanged.
                                if (bigData.getCode() == 415) {
                                    showToast("删除成功");
                                    // Removes the row from the same list the id was taken from
                                    // above. Both branches must test sectionNumber the same way,
                                    // or the wrong list would lose an item.
                                    if (sectionNumber == 1) {
                                        serviceList.remove(position);
                                        serviceAdapter.notifyDataSetChanged();
                                    } else {
                                        robotList.remove(position);
                                        robotAdapter.notifyDataSetChanged();
                                    }
                                } else {
                                    showToast("删除失败");
                                }
                            } else {
                                showToast("删除失败");
                            }

                        } catch (Exception e) {
                            LogUtils.logErrorTagged("LYG", "Exception: " + e.getMessage());
                            e.printStackTrace();
                            // Unlike deleteBankProduct, a parse failure here also tells the user
                            // the delete failed.
                            showToast("删除失败");
                        }
                    }
                });
    }

    // endregion

    public QifuFragment() {

    }

    // region 生命周期方法和重写
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_qifu, container, false);

        // setupRecyclerView needs rootView, assigned just above, and sectionNumber, already read
        // in onCreate, to pick the adapter.
        setupRecyclerView();
        // Built after the adapters, but the row click handlers read dialogBuilder only when
        // tapped, so it exists by the time any dialog is shown.
        dialogBuilder = new LoadingDialog(getActivity()).create();
        return rootView;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    // endregion

    private void setupRecyclerView() {
        zhaozijinLayout = rootView.findViewById(R.id.zhaozijin_rg);
        // This layout is found only to be hidden; nothing else in the fragment shows it again.
        zhaozijinLayout.setVisibility(View.GONE);
        swipeRecyclerView = rootView.findViewById(R.id.swipe_recyclerView);
        // Draws the divider_line drawable between rows of the vertical list.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.divider_line));
        swipeRecyclerView.getRecyclerView().addItemDecoration(dividerItemDecoration);
        swipeRecyclerView.getSwipeRefreshLayout().setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        swipeRecyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(getContext()));
        // The empty view is inflated with no parent; swipeRecyclerView decides where to place it
        // when setEmptyView is called.
        emptyView = View.inflate(getContext(), R.layout.no_data, null);
        TextView tvMsg = emptyView.findViewById(R.id.tv_msg);
        tvMsg.setText("暂无数据");

        // Each adapter gets the field list itself, not a copy, so changes made in the loaders show
        // up after a notify call.
        bankAdapter = new BankProductAdapter(getContext(), bankProducts);
        serviceAdapter = new ServiceAdapter(getContext(), serviceList);
        robotAdapter = new QifuFragment.RobotAdapter(getContext(), robotList);

        // There is no default case: a section other than 0, 1 or 2 leaves the RecyclerView without
        // an adapter.
        switch (sectionNumber) {
            case 0:
                swipeRecyclerView.setAdapter(bankAdapter);
                break;
            case 1:
                swipeRecyclerView.setAdapter(serviceAdapter);
                break;
            case 2:
                swipeRecyclerView.setAdapter(robotAdapter);
                break;
        }
        swipeRecyclerView.setOnLoadListener(new SwipeRecyclerView.OnLoadListener() {
            @Override
            public void onLoadMore() {
                // pageNum is advanced before the request is made, so a failed page is not retried;
                // the next load-more asks for the page after it.
                int nextPage = ++pageNum;

                if (sectionNumber == 0) {
                    loadBankProducts(nextPage);
                } else {
                    loadRadarPage(nextPage);
                }
            }

            @Override
            public void onRefresh() {
                // Refresh restarts at the first page of each source: 1 for bank products and 0 for
                // radar lists. Those are the values the loaders test to clear their lists before
                // adding the new rows.
                if (sectionNumber == 0) {
                    pageNum = 1;
                    loadBankProducts(pageNum);
                } else {
                    pageNum = 0;
                    loadRadarPage(pageNum);
                }
            }
        });
        // Puts the list into its refreshing state as soon as the view is set up.
        swipeRecyclerView.setRefreshing(true);
    }

    /**
     * The factory is what stores the section number in the arguments, which onCreate then reads.
     * Constructing the fragment directly skips this step.
     */
    public static QifuFragment newInstance(int sectionNumber) {
        QifuFragment fragment = new QifuFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(SECTION_NUMBER, sectionNumber);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Loads one radar page of up to 10 items for section 1 or 2 into the list that section shows.
     * The pages argument doubles as the "skip" parameter and as the clear-on-first-page flag.
     */
    private void loadRadarPage(int pages) {
        // The user id is re-read from the stored account on every load and written back into
        // ApiConstants.CLIENT_KEY, which the detail links and deletes also read.
        ApiConstants.CLIENT_KEY = AppUtils.getUserInfo(getContext()).getUserid();

        String clientKey = ApiConstants.CLIENT_KEY;
        // With no stored user id, the method toasts and returns before any request is made, so
        // complete() is not called on the list.
        if (TextUtils.isEmpty(clientKey)) {
            showToast("请先登录");
            return;
        }

        // Starts with the enterprise URL. The switch keeps it for section 1 and swaps in the robot
        // URL for section 2; any other section keeps the enterprise URL.
        String fullUrlStr = ApiConstants.enterprisePubInfoUrl();
        switch (sectionNumber) {
            case 1:
                fullUrlStr = ApiConstants.enterprisePubInfoUrl();
                break;
            case 2:
                fullUrlStr = ApiConstants.robotProductPubInfoUrl();
                break;
        }

        // A 14-digit local-time stamp in year, month, day, hour, minute, second order, sent with
        // each request.
        String timeStr = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        LogUtils.logErrorTagged("LYG-url-1", fullUrlStr + "<>" + clientKey + "<>" + sectionNumber + "<>" + pages + "<>" + timeStr);

        // limit is fixed at 10, which matches the "fewer than 10" end-of-data check below. skip
        // carries the page counter as it stands.
        OkHttpUtils.get().url(fullUrlStr)
                .addParams("user_id", clientKey)
                .addParams("limit", 10 + "")
                .addParams("skip", pages + "")
                .addParams("timestamp", "" + timeStr)
                .build()
                .execute(new StringCallback() {
                    // On a network failure the indicators stop and the empty view is set. The
                    // lists keep the rows they already had.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.logErrorTagged("LYG-onError", e.getMessage());
                        swipeRecyclerView.complete();
                        showToast("暂时没有数据");
                        swipeRecyclerView.setEmptyView(emptyView);

                        if (sectionNumber == 1) {
                            serviceAdapter.notifyDataSetChanged();
                        } else {
                            robotAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.logErrorTagged("LYG-onResponse", response);
                        // complete() runs before parsing, so the indicators stop even when parsing
                        // throws below.
                        swipeRecyclerView.complete();
                        try {
                            Gson parser = new Gson();
                            RobotModel productEntity = parser.fromJson(response, RobotModel.class);

                            // Page 0 empties both radar lists before the response is checked. A
                            // failed first page therefore leaves the shown list empty.
                            if (pages == 0) {
                                robotList.clear();
                                serviceList.clear();
                            }

                            // Only code 0 counts as a good radar response; anything else, or a
                            // body that did not parse, adds nothing and shows the empty view (a
                            // refresh page has emptied the list).
                            if (productEntity != null && productEntity.getCode() == 0) {
                                // Section 1 fills serviceList; every other section fills
                                // robotList.
                                if (sectionNumber == 1) {
                                    serviceList.addAll(productEntity.getData());
                                    serviceAdapter.notifyDataSetChanged();

                                    // The empty view is set only when the whole list is empty. For
                                    // example, a second page with 0 items after a first page of 10
                                    // keeps the 10 rows.
                                    if (serviceList.size() == 0) {
                                        swipeRecyclerView.setEmptyView(emptyView);
                                    }
                                } else {
                                    robotList.addAll(productEntity.getData());
                                    robotAdapter.notifyDataSetChanged();


                                    if (robotList.size() == 0) {
                                        swipeRecyclerView.setEmptyView(emptyView);
                                    }
                                }

                                // A short page ends paging. A page of 7 items calls onNoMore,
                                // while exactly 10 allows another load-more; if that next page has
                                // 0 items, paging ends there.
                                if (productEntity.getData().size() < 10) {
                                    swipeRecyclerView.onNoMore("已经全部加载完毕！");
                                }
                            } else {
                                swipeRecyclerView.setEmptyView(emptyView);
                                if (sectionNumber == 1) {
                                    serviceAdapter.notifyDataSetChanged();
                                } else {
                                    robotAdapter.notifyDataSetChanged();
                                }
                            }
                        } catch (Exception e) {
                            LogUtils.logErrorTagged("LYG", "Exception: " + e.getMessage());
                            e.printStackTrace();
                            showToast("暂时没有数据");
                            swipeRecyclerView.setEmptyView(emptyView);

                            if (sectionNumber == 1) {
                                serviceAdapter.notifyDataSetChanged();
                            } else {
                                robotAdapter.notifyDataSetChanged();
                            }
                        }
                    }

                });
    }

    /**
     * Copies each map entry into an OkHttp form body, in the HashMap's iteration order, so the
     * field order is not fixed.
     */
    private RequestBody buildFormBody(Map<String, String> params) {
        FormBody.Builder formBodyBuilder = new FormBody.Builder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            formBodyBuilder.add(entry.getKey(), entry.getValue());
        }
        return formBodyBuilder.build();
    }

    /**
     * Loads one page of 10 bank products into bankProducts. Pages count from 1, and page 1 clears
     * the list first.
     */
    private void loadBankProducts(int pages) {
        // Like the radar loader, this rewrites the shared CLIENT_KEY from the stored account
        // before the empty check.
        ApiConstants.CLIENT_KEY = AppUtils.getUserInfo(getContext()).getUserid();

        String clientKey = ApiConstants.CLIENT_KEY;
        if (TextUtils.isEmpty(clientKey)) {
            showToast("请先登录");
            return;
        }

        String fullUrlStr = ApiConstants.bankProductListUrl();
        LogUtils.logErrorTagged("LYG-url-找贷款", fullUrlStr + "<>" + clientKey + "<>" + sectionNumber + "<>" + pages);

        // the list endpoint expects every filter key, so unused filters are sent empty
        OkHttpUtils.post().url(fullUrlStr)
                .addParams("userid", clientKey)
                .addParams("pageNum", "" + pages)
                .addParams("pageSize", "10")
                .addParams("orgtype", "")
                .addParams("timelimit", "")
                .addParams("modetype", "")
                .addParams("quota", "")
                .addParams("area", "")
                .addParams("bankname", "")
                .addParams("bankid", "")
                .addParams("productName", "")
                .addParams("applycount", "")
                .addParams("timeLimitsort", "")
                .addParams("lendingRatesort", "")
                .build()
                .execute(new StringCallback() {
                    // The list keeps its rows; only the indicators stop and the empty view is set.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.logErrorTagged("LYG-onError-找贷款", e.getMessage());
                        swipeRecyclerView.complete();
                        showToast("暂时没有数据");
                        swipeRecyclerView.setEmptyView(emptyView);
                        bankAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.logErrorTagged("LYG-onResponse2", response);
                        swipeRecyclerView.complete();
                        try {
                            Gson parser = new Gson();
                            BankProductEntity productEntity = parser.fromJson(response, BankProductEntity.class);

                            // The list is cleared before the result is checked, so a failed
                            // refresh leaves it empty behind the empty view.
                            if (pages == 1) {
                                bankProducts.clear();
                            }

                            // Only a result of "1" is accepted. A null result string throws and
                            // takes the catch path, which shows a toast and the empty view.
                            if (productEntity != null && productEntity.getResult().equals("1")) {
                                bankProducts.addAll(productEntity.getRows());
                                bankAdapter.notifyDataSetChanged();

                                if (bankProducts.size() == 0) {
                                    swipeRecyclerView.setEmptyView(emptyView);
                                }

                                // For example, 10 rows leave load-more enabled, while 3 rows mark
                                // the list as fully loaded.
                                if (productEntity.getRows().size() < 10) {
                                    swipeRecyclerView.onNoMore("已经全部加载完毕！");
                                }
                            } else {
                                swipeRecyclerView.setEmptyView(emptyView);
                                bankAdapter.notifyDataSetChanged();
                            }
                        } catch (Exception e) {
                            LogUtils.logErrorTagged("LYG", "Exception: " + e.getMessage());
                            e.printStackTrace();
                            showToast("暂时没有数据");
                            swipeRecyclerView.setEmptyView(emptyView);
                            bankAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * Binds each bank product as a title plus a "bank name, quota" line. The picture is always
     * hidden and the delete button always shown. A tap opens the product detail page; the delete
     * button asks for confirmation before deleting.
     */
    class BankProductAdapter extends RecyclerView.Adapter<BankProductAdapter.BankProductViewHolder> {
        View rootView;
        Context context;
        ArrayList<BankProductEntity.Info_my> bankProducts;

        public BankProductAdapter(Context context, ArrayList<BankProductEntity.Info_my> bankProducts) {
            this.context = context;
            this.bankProducts = bankProducts;
        }

        @Override
        public void onBindViewHolder(@NonNull @NotNull BankProductViewHolder holder, @SuppressLint("RecyclerView") int position) {

            holder.image.setVisibility(View.GONE);
            holder.deleteButton.setVisibility(View.VISIBLE);
            holder.title.setText(bankProducts.get(position).getProductName());

            // TextUtils.isEmpty treats null and "" alike, so a missing quota shows as "--". For
            // example, bank name B with an empty quota reads "B   额度: --".
            String amountValue = TextUtils.isEmpty(bankProducts.get(position).getQuotaName()) ? "--" : bankProducts.get(position).getQuotaName();
            holder.subtitle.setText(bankProducts.get(position).getBankName() + "   " + "额度: " + amountValue);

            holder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), DetailWebView.class);
                    // The detail URL joins the host, page path and file name with the product id,
                    // state=4 and the current CLIENT_KEY as query values.
                    intent.putExtra("url", ApiConstants.SERVER_HOST + ApiConstants.PAGES_PATH_PREFIX + "ZSFinanceServeDetail.html" + "?id=" + bankProducts.get(position).getId() + "&state=" + "4" + "&userid=" + ApiConstants.CLIENT_KEY);
                    startActivityForResult(intent, 1);
                }
            });

            holder.deleteButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The confirmation has a cancel button with no action and a confirm button
                    // that calls deleteBankProduct with this row's bound position.
                    dialogBuilder.reset()
                            .setTitle("提示").setMessage("确定要删除吗?").setNegativeButton("取消", null)
                            .setPositiveButton("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    deleteBankProduct(position);
                                }
                            }).show();
                }
            });
        }

        @Override
        public int getItemCount() {
            return bankProducts.size();
        }

        @NonNull
        @NotNull
        @Override
        public BankProductViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
            rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_zhaozijin_fengtou, parent, false);
            return new BankProductViewHolder(rootView);
        }

        /**
         * Looks up the row views by id once per holder. zqyd_img2 is the delete button, and
         * base_bank is the clickable row container.
         */
        class BankProductViewHolder extends RecyclerView.ViewHolder {

            ImageView image;
            TextView title;
            TextView subtitle;
            RelativeLayout container;
            ImageView deleteButton;

            public BankProductViewHolder(@NonNull @NotNull View itemView) {
                super(itemView);
                image = itemView.findViewById(R.id.zqyd_img);
                title = itemView.findViewById(R.id.content_text);
                subtitle = itemView.findViewById(R.id.sub_content);
                container = itemView.findViewById(R.id.base_bank);
                deleteButton = itemView.findViewById(R.id.zqyd_img2);
            }
        }
    }

    /**
     * Binds each service item with an optional first picture, its name, its first institution, and
     * a line joining category and formatted publish time. A tap opens the detail page only for a
     * logged-in user; otherwise it offers the login screen.
     */
    class ServiceAdapter extends RecyclerView.Adapter<ServiceAdapter.ServiceViewHolder> {
        View rootView;
        Context context;
        List<RobotModel.DataDTO> items;

        public ServiceAdapter(Context context, List<RobotModel.DataDTO> items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public void onBindViewHolder(@NonNull @NotNull ServiceViewHolder holder, @SuppressLint("RecyclerView") int position) {
            RobotModel.DataDTO dto = items.get(position);

            // The picture is hidden first and shown only when pictures exist. Holders are
            // recycled, so a reused row would otherwise keep the previous item's visibility.
            holder.image.setVisibility(View.GONE);
            holder.deleteButton.setVisibility(View.VISIBLE);

            if (dto.getProperties().getPics() != null) {
                List<String> picsList = (List<String>) dto.getProperties().getPics();
                if (picsList != null && picsList.size() > 0) {
                    holder.image.setVisibility(View.VISIBLE);
                    // Loads the first picture, passing a 2dp value converted to pixels.
                    ImageLoader.loadImage(holder.image, picsList.get(0), CommonAndroidUtils.dip2px(context, 2.0F));
                }
            }

            holder.title.setText(dto.getName());

            if (dto.getProperties().getFuWuJiGou() != null && dto.getProperties().getFuWuJiGou().size() > 0) {
                // Only the first institution is shown, and only when the list is non-empty.
                holder.subtitle.setText((CharSequence) dto.getProperties().getFuWuJiGou().get(0));
            }

            // Category, three spaces, then the publish time as RadarTextUtils.formatTime renders
            // it.
            holder.extraText.setText(dto.getProperties().getFuWuLeiBie() + "   " + RadarTextUtils.formatTime(dto.getProperties().getFaBuShiJian()));
            holder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Login is checked at tap time from the stored account, not from CLIENT_KEY.
                    // An empty id shows the login prompt instead of the detail page.
                    String usrId = AppUtils.getUserInfo(getActivity()).getUserid();

                    if (usrId.equals("")) {
                        dialogBuilder.reset()
                                .setTitle("提示").setMessage("请先登录").setNegativeButton("取消", null)
                                .setPositiveButton("去登录", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                                        startActivity(intent);
                                    }
                                }).show();
                    } else {
                        Intent intent = new Intent(getActivity(), DetailWebView.class);
                        // The link reads the item through items at the bound position, with
                        // CLIENT_KEY as the last radar load wrote it.
                        intent.putExtra("url", ApiConstants.SERVER_HOST + ApiConstants.PAGES_PATH_PREFIX + "radarqiyeServeDetail.html" + "?id=" + items.get(position).getId() + "&state=" + "4" + "&userid=" + ApiConstants.CLIENT_KEY);
                        startActivityForResult(intent, 1);
                    }
                }
            });

            holder.deleteButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialogBuilder.reset()
                            .setTitle("提示").setMessage("确定要删除吗?").setNegativeButton("取消", null)
                            .setPositiveButton("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Hands the bound position to deleteListItem, which picks
                                    // serviceList because the section is 1.
                                    deleteListItem(position);
                                }
                            }).show();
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
        public ServiceViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
            rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_qifu, parent, false);
            return new ServiceViewHolder(rootView);
        }

        class ServiceViewHolder extends RecyclerView.ViewHolder {

            ImageView image;
            TextView title;
            TextView subtitle;
            RelativeLayout container;
            TextView extraText;
            ImageView deleteButton;

            public ServiceViewHolder(@NonNull @NotNull View itemView) {
                super(itemView);
                image = itemView.findViewById(R.id.zqyd_img);
                title = itemView.findViewById(R.id.content_text);
                subtitle = itemView.findViewById(R.id.sub_content);
                extraText = itemView.findViewById(R.id.sub_content2);
                container = itemView.findViewById(R.id.base_bank);
                deleteButton = itemView.findViewById(R.id.zqyd_img2);
            }
        }
    }

    /**
     * Binds each robot item with an optional first picture, a bold name, and a three-colour line.
     * Detail taps are gated by login and by the load-more state; deletes share deleteListItem with
     * the service list.
     */
    class RobotAdapter extends RecyclerView.Adapter<RobotAdapter.RobotViewHolder> {
        View rootView;
        Context context;
        List<RobotModel.DataDTO> items;

        public RobotAdapter(Context context, List<RobotModel.DataDTO> items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public void onBindViewHolder(@NonNull @NotNull RobotViewHolder holder, @SuppressLint("RecyclerView") int position) {

            // Logs the whole item as JSON on every bind.
            LogUtils.logErrorTagged("LYG-BindViewHolder", new Gson().toJson(items.get(position)));

            RobotModel.DataDTO dto = items.get(position);

            List<String> picsList = null;
            // The cast sits in a try, so a pictures value that is not a List leaves picsList null
            // and the picture hidden instead of crashing the bind.
            try {
                picsList = (List<String>) dto.getProperties().getPics();
            } catch (Exception ex) {
            }

            if (picsList != null && picsList.size() > 0) {
                holder.image.setVisibility(View.VISIBLE);
                // Uses a 1dp value converted to pixels, where the service rows pass 2dp.
                ImageLoader.loadImage(holder.image, picsList.get(0), CommonAndroidUtils.dip2px(context, 1.0F));
            } else {
                holder.image.setVisibility(View.GONE);
            }

            holder.title.setText(dto.getProperties().getMingcheng());
            // Bold is set on every bind, so recycled rows keep the same style.
            holder.title.setTypeface(null, Typeface.BOLD);

            // Three coloured parts are joined with en spaces (&#8194;); a missing or empty
            // manufacturer list shows as an empty third part rather than failing.
            String subString = "<font color=#D4A424>" + dto.getProperties().getYongTu() + "</font>" + "&#8194;<font color=#979B9F>" + dto.getProperties().getDiQu() + "</font>" + "&#8194;<font color=#469DFF>" + (dto.getProperties().getChangShang() == null || dto.getProperties().getChangShang().isEmpty() ? "" : (String) dto.getProperties().getChangShang().get(0)) + "</font>";
            // Html.fromHtml turns the font tags into coloured spans. Java string joining turns a
            // null use or region into the text "null".
            holder.subtitle.setText(Html.fromHtml(subString));

            holder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String usrId = AppUtils.getUserInfo(getActivity()).getUserid();

                    if (usrId.equals("")) {
                        dialogBuilder.reset()
                                .setTitle("提示").setMessage("请先登录").setNegativeButton("取消", null)
                                .setPositiveButton("去登录", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                                        startActivity(intent);
                                    }
                                }).show();
                    } else {
                        // While swipeRecyclerView reports a load-more in progress, a tap on a row
                        // does nothing.
                        if (!swipeRecyclerView.isLoadingMore()) {
                            Intent intent = new Intent(getActivity(), DetailWebView.class);
                            intent.putExtra("url", ApiConstants.SERVER_HOST + ApiConstants.PAGES_PATH_PREFIX + "radarRobotDetail.html" + "?id=" + items.get(position).getId() + "&state=" + "4" + "&userid=" + ApiConstants.CLIENT_KEY);
                            startActivityForResult(intent, 1);
                        }
                    }
                }
            });

            holder.deleteButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialogBuilder.reset()
                            .setTitle("提示").setMessage("确定要删除吗?").setNegativeButton("取消", null)
                            .setPositiveButton("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Hands the bound position to deleteListItem, which uses
                                    // robotList for any section other than 1.
                                    deleteListItem(position);
                                }
                            }).show();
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
        public RobotViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
            rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_robot2, parent, false);
            return new RobotViewHolder(rootView);
        }

        /**
         * Same view ids as the other rows, without the extra text line.
         */
        class RobotViewHolder extends RecyclerView.ViewHolder {

            ImageView image;
            TextView title;
            TextView subtitle;
            RelativeLayout container;

            ImageView deleteButton;

            public RobotViewHolder(@NonNull @NotNull View itemView) {
                super(itemView);
                image = itemView.findViewById(R.id.zqyd_img);
                title = itemView.findViewById(R.id.content_text);
                subtitle = itemView.findViewById(R.id.sub_content);
                container = itemView.findViewById(R.id.base_bank);

                deleteButton = itemView.findViewById(R.id.zqyd_img2);
            }
        }
    }

}
