/*
 * Runs a tender screen that switches between three bid-type lists and a manager for the user's
 * keyword subscriptions, all driven by one set of shared fields. loadSubscriptions fetches up to
 * ten keyword rows and fills the hot-tag strip, which has a leading 全部 entry, and the manager
 * list. It also turns each row into a StypeModel held in both allModels and pendingModels.
 * loadBidList posts pendingModels with biddingType and a page index and fills bidItems; it is
 * called only from the swipe list's load listener. The add/edit panel, area popup and
 * SubscribeAdapter share areaFilter, the two area-selection collections, editingId and pushFlag,
 * which saveSubscription reads when posting. onCreateView must run every init method before its
 * simulated click on the notice checkbox, because that click uses views and adapters they create.
 */
package cn.com.dordaza.bifu.home;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.dordaza.bifu.R;
import cn.com.dordaza.bifu.activities.DetailWebView;
import cn.com.dordaza.bifu.activities.LoginActivity;
import cn.com.dordaza.bifu.activities.ZTBDataOutActivity;
import cn.com.dordaza.bifu.activities.dingyue.ZTBSearchActivity;
import cn.com.dordaza.bifu.bean.HotModel;
import cn.com.dordaza.bifu.bean.KeywordBean2;
import cn.com.dordaza.bifu.bean.StypeJsonModel;
import cn.com.dordaza.bifu.bean.StypeModel;
import cn.com.dordaza.bifu.bean.UserEntity;
import cn.com.dordaza.bifu.bean.ZhaoTouBiaoModel;
import cn.com.dordaza.bifu.fragment.BaseFragment;
import cn.com.dordaza.bifu.radar.util.RadarConfig;
import cn.com.dordaza.bifu.radar.util.RadarTextUtils;
import cn.com.dordaza.bifu.utils.ApiConstants;
import cn.com.dordaza.bifu.utils.AppUtils;
import cn.com.dordaza.bifu.utils.LogUtils;
import cn.com.dordaza.bifu.view.LoadingDialog;
import cn.com.dordaza.bifu.view.SwipeRecyclerView;

import com.alivc.live.pusher.LogUtil;
import com.google.gson.Gson;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.Call;
import okhttp3.MediaType;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

/**
 * Serves as the click listener for the search bar, the export entry and the four filter
 * checkboxes; every other control gets its own anonymous listener.
 */
public class TenderSubscribeFragment extends BaseFragment implements View.OnClickListener {

    SwipeRecyclerView swipeRecyclerView;
    RecyclerView hotRecyclerView;
    RecyclerView subscribeRecyclerView;
    TextView searchText;
    EditText keywordEdit;
    EditText excludeEdit;
    TextView areaText;
    RelativeLayout searchLayout;
    View dimBackground;
    CheckBox subscribeCheck;
    CheckBox bidForecastCheck;
    CheckBox bidNoticeCheck;
    CheckBox winForecastCheck;
    CheckBox dingyueCheck;
    View contentView;
    HotTagAdapter hotTagAdapter;
    SubscribeAdapter subscribeAdapter;
    RelativeLayout areaLayout;
    RelativeLayout placeholderLayout;
    ImageView addDingyueButton;
    ImageView addDingyueEmptyButton;
    LinearLayout addSubscribePanel;
    LinearLayout emptyLayout;
    BidAdapter bidAdapter;
    TagAdapter<String> tagAdapter;
    LoadingDialog dialogBuilder;
    ConstraintLayout unloginLayout;
    ConstraintLayout baseLayout;
    Button loginButton;
    View noDataView;
    ImageView sideImage;

    /**
     * Keyword of the last tapped hot tab; tapping the first tab stores 全部, the keyword of the
     * synthetic row.
     */
    String currentKeyword = "";
    /**
     * Bid type sent by loadBidList and stamped onto the pending models by setBiddingType; the
     * simulated click in onCreateView replaces this default with 招标公告.
     */
    String biddingType = "招标预告";
    /**
     * Becomes true when the first subscription response reaches onResponse, whatever its result.
     * Until then the bid-type clicks skip setRefreshing and leave that call to the response
     * handler.
     */
    boolean hasLoaded = false;
    /**
     * Page counter for the bid list: onRefresh sets it to 0 and onLoadMore pre-increments it, so a
     * refresh followed by load-mores requests 0, 1, 2 and so on. Because it starts at 1, a
     * load-more before any refresh asks for page 2.
     */
    int pageNum = 1;
    private static final String SECTION_NUMBER_KEY = "section_number";
    List<HotModel.RowsBean> hotRows = new ArrayList<>();
    /**
     * Shared by reference with BidAdapter; loadBidList changes this list in place and then
     * notifies the adapter.
     */
    List<ZhaoTouBiaoModel.DataDTO> bidItems = new ArrayList<>();
    int sortIndex = 0;
    /**
     * Index into subscribeRows of the checked hot tab, where 0 is the synthetic 全部 row.
     * HotTagAdapter reads it on every bind and resetFilters puts it back to 0.
     */
    int selectedPosition = 0;
    /**
     * Hot-tab data: a synthetic 全部 row followed by the server rows, so tab i corresponds to
     * subscribeList index i-1.
     */
    ArrayList<KeywordBean2.RowsBean> subscribeRows = new ArrayList<>();
    /**
     * Server rows only, shown by SubscribeAdapter; its size decides the ten-row limit for the add
     * button and the empty state.
     */
    ArrayList<KeywordBean2.RowsBean> subscribeList = new ArrayList<>();
    /**
     * Models sent as the bid query: either every model in allModels or only the model of the
     * tapped tab. It holds the same StypeModel instances as allModels, so changing a model through
     * either list changes it in both.
     */
    ArrayList<StypeModel> pendingModels = new ArrayList<>();
    /**
     * Full set of models from the last successful subscription load; tab filters and resetFilters
     * copy from it.
     */
    ArrayList<StypeModel> allModels = new ArrayList<>();
    /**
     * Comma-joined area names for the add/edit form. The popup's confirm button rebuilds it
     * without a trailing comma, and saveSubscription sends 全国 in place of an empty value.
     */
    String areaFilter = "";
    /**
     * Area names added by initAreaPopup. A name's index here is its tag position, which both
     * selection collections store; for example 北京 is 2 and 上海 is 23.
     */
    List<String> areaList = new ArrayList<>();
    /**
     * Tag positions highlighted in the area popup; the set is handed to
     * tagAdapter.setSelectedList.
     */
    Set<Integer> selectedAreaSet = new HashSet<>();
    /**
     * Same positions as selectedAreaSet but kept in tap order, which is the order the confirm
     * button joins the names in.
     */
    List<Integer> selectedAreaIndexes = new ArrayList<>();
    /**
     * Id of the subscription being edited, or empty for a new one; saveSubscription sends it as
     * the id parameter.
     */
    String editingId = "";
    /**
     * ispush value, "1" or "0", sent by saveSubscription; a new subscription starts with "1".
     */
    String pushFlag = "1";
    PopupWindow areaPopup;
    /**
     * Inflated in onCreateView; every init method looks its views up from it, so none of them may
     * run before that inflate.
     */
    View rootView;
    Dialog dialog;
    int selectedTag = 0;
    String keywordText = "";
    String excludeText = "";
    String areaWord = "";
    String typeWord = "";


    /**
     * Opens one bid's notice page in DetailWebView. The user id falls back to "1234" when the
     * stored key is empty or equals the fixed id that this code compares against everywhere, so
     * the page always gets a non-empty userid.
     */
    private void openNoticeDetail(String id) {
        String userid = ApiConstants.CLIENT_KEY;
        if (TextUtils.isEmpty(userid) || userid.equals("dc46e99089f449aea3beec8531694726")) {
            userid = "1234";
        }
        Intent intent = new Intent(getActivity(), DetailWebView.class);
        // The page URL is the server host plus the pages prefix plus noticeDetails.html, with the
        // notice id and user id appended as query parameters.
        intent.putExtra("url", ApiConstants.SERVER_HOST + ApiConstants.PAGES_PATH_PREFIX + "noticeDetails.html?id=" + id + "&userid=" + userid);
        startActivity(intent);
    }

    int tagIndex = 0;
    String excludeWord = "";

    /**
     * Looks up the subscription-manager, hot-tab and filter views, wires their listeners, and
     * creates new HotTagAdapter and SubscribeAdapter instances over subscribeRows and
     * subscribeList. onResume calls it again, so each resume replaces both adapters and all these
     * listeners while the backing lists stay the same objects.
     */
    private void initSubscribeViews() {
        emptyLayout = rootView.findViewById(R.id.ll_zanwu_0);
        addDingyueEmptyButton = rootView.findViewById(R.id.add_dingyue_0);
        // Opens the add panel over the dim background and clears the form, which leaves editingId
        // empty and pushFlag at "1", so the next save creates a new subscription.
        addDingyueEmptyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dimBackground.setVisibility(View.VISIBLE);
                addSubscribePanel.setVisibility(View.VISIBLE);
                resetSearchForm();
            }
        });
        unloginLayout = rootView.findViewById(R.id.unlogin_layout);
        loginButton = rootView.findViewById(R.id.to_login);
        // Besides opening the login screen, it clears RadarConfig.isActive, as onDestroy always
        // does and onResume does in manager mode.
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                startActivity(intent);
                RadarConfig.isActive = false;
            }
        });
        baseLayout = rootView.findViewById(R.id.base_layout);

        searchLayout = rootView.findViewById(R.id.search_layout);
        // The search bar, the export entry and the four checkboxes all go to this fragment's
        // onClick, which switches on the view id.
        searchLayout.setOnClickListener(this);
        rootView.findViewById(R.id.ztb_dataout).setOnClickListener(this);
        subscribeCheck = rootView.findViewById(R.id.dingyue_zhaobiao);
        subscribeCheck.setOnClickListener(this);
        bidForecastCheck = rootView.findViewById(R.id.zb_yugao);
        bidForecastCheck.setOnClickListener(this);
        bidNoticeCheck = rootView.findViewById(R.id.zb_gonggao);
        bidNoticeCheck.setOnClickListener(this);
        winForecastCheck = rootView.findViewById(R.id.zhongbiao_yugao);
        winForecastCheck.setOnClickListener(this);
        hotRecyclerView = rootView.findViewById(R.id.ztb_dingyue_recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        // The hot tabs scroll sideways in one row.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        hotRecyclerView.setLayoutManager(layoutManager);
        hotTagAdapter = new HotTagAdapter(getContext(), subscribeRows);
        hotRecyclerView.setAdapter(hotTagAdapter);
        // Tab click: stores the position, redraws all tabs so only the tapped one is checked,
        // narrows pendingModels to its keyword, and calls setRefreshing on the bid list. The first
        // tab gives 全部, which filterByKeyword turns back into all models.
        hotTagAdapter.setItemClickListener(new SubcloudBusinessFragment.OnTabClickListener() {
            @Override
            public void onTabClick(int position, View view) {
                selectedPosition = position;
                hotTagAdapter.notifyDataSetChanged();
                currentKeyword = subscribeRows.get(position).getKeyword();
                TenderSubscribeFragment.this.filterByKeyword(currentKeyword);
                LogUtils.logErrorTagged("LYG-pos", position + "<>" + currentKeyword);
                swipeRecyclerView.setRefreshing(true);
            }
        });

        searchText = rootView.findViewById(R.id.search_edit);
        subscribeRecyclerView = rootView.findViewById(R.id.dingyue_recycleview);

        // The activity is the adapter's context; it is used for toasts and for reading the user
        // info when a push switch changes.
        subscribeAdapter = new SubscribeAdapter(getActivity(), subscribeList);
        subscribeRecyclerView.setAdapter(subscribeAdapter);

        addDingyueButton = rootView.findViewById(R.id.add_dingyue);
        // Same behaviour as the empty-state button above: the panel opens in create mode.
        addDingyueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dimBackground.setVisibility(View.VISIBLE);
                addSubscribePanel.setVisibility(View.VISIBLE);
                resetSearchForm();
            }
        });

        // Runs only when the subscribe checkbox is already checked, for example on a resume while
        // the manager is shown. A non-empty id other than the fixed one counts as logged in and
        // shows the add button and empty state; otherwise the login prompt replaces them.
        if (subscribeCheck.isChecked()) {
            ApiConstants.CLIENT_KEY = AppUtils.getUserInfo(getActivity()).getUserid();
            if (!TextUtils.isEmpty(ApiConstants.CLIENT_KEY) && !ApiConstants.CLIENT_KEY.equals("dc46e99089f449aea3beec8531694726")) {
                addDingyueButton.setVisibility(View.VISIBLE);
                unloginLayout.setVisibility(View.GONE);
                updateEmptyState();
            } else {
                addDingyueButton.setVisibility(View.GONE);
                unloginLayout.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Adapter for the sideways keyword tabs. It keeps no selection of its own: the checked tab
     * comes from the fragment's selectedPosition, and clicks go to the listener given to
     * setItemClickListener, which has to be set before the first click arrives.
     */
    public class HotTagAdapter extends RecyclerView.Adapter<HotTagAdapter.HotTagViewHolder> {
        Context context;
        List<KeywordBean2.RowsBean> items;
        View itemView;
        SubcloudBusinessFragment.OnTabClickListener itemClickListener;

        public HotTagAdapter(Context context, ArrayList<KeywordBean2.RowsBean> resultsBeans) {
            this.context = context;
            this.items = resultsBeans;
        }

        @Override
        public void onBindViewHolder(@NonNull @NotNull HotTagViewHolder holder, @SuppressLint("RecyclerView") final int position) {
            holder.tagRadio.setText(items.get(position).getKeyword());
            // Both branches are needed because holders are recycled, and a reused RadioButton
            // would otherwise keep the checked state of its previous row.
            if (position == selectedPosition) {
                holder.tagRadio.setChecked(true);
            } else {
                holder.tagRadio.setChecked(false);
            }
            // The listener reads getLayoutPosition at click time instead of the bound position,
            // which can be out of date after the list changes; tapping the third tab passes 2.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LogUtils.logErrorTagged("LYG-POS2", position + "<>" + holder.getLayoutPosition());
                    itemClickListener.onTabClick(holder.getLayoutPosition(), holder.tagRadio);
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
        public HotTagViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hot3, parent, false);
            return new HotTagViewHolder(itemView);
        }

        public void setItemClickListener(SubcloudBusinessFragment.OnTabClickListener listener) {
            this.itemClickListener = listener;
        }

        class HotTagViewHolder extends RecyclerView.ViewHolder {
            RadioButton tagRadio;

            public HotTagViewHolder(@NonNull @NotNull View itemView) {
                super(itemView);
                // The tab's RadioButton is looked up with the id base_layout inside the item_hot3
                // layout.
                tagRadio = itemView.findViewById(R.id.base_layout);
            }
        }
    }

    /**
     * Lists the saved subscriptions, each with a push switch, its areas, its exclude words and
     * edit and delete buttons. Binding and editing both write the fragment's area-selection
     * collections through collectAreaIndexes; a push toggle saves through saveSubscriptionPush and
     * the edit panel saves through the fragment's saveSubscription.
     */
    public class SubscribeAdapter extends RecyclerView.Adapter<SubscribeAdapter.SubscribeViewHolder> {
        ArrayList<KeywordBean2.RowsBean> items;
        View itemLayout;
        Context context;

        public SubscribeAdapter(Context context, ArrayList<KeywordBean2.RowsBean> resultsBeans) {
            this.items = resultsBeans;
            this.context = context;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @NonNull
        @NotNull
        @Override
        public SubscribeViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
            itemLayout = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dingyue_ztb_manager, parent, false);
            return new SubscribeViewHolder(itemLayout);
        }

        @Override
        public void onBindViewHolder(@NonNull @NotNull SubscribeViewHolder holder, @SuppressLint("RecyclerView") int position) {
            KeywordBean2.RowsBean row = items.get(position);
            // Any exception while binding, such as a row whose ispush is null reaching equals, is
            // caught below, which hides the row's content instead of crashing the list.
            try {
                // An ispush of "1" shows the switch on; any other value shows it off.
                if (row.getIspush().equals("1")) {
                    holder.pushSwitch.setChecked(true);
                } else {
                    holder.pushSwitch.setChecked(false);
                }
                holder.pushSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // The listener is only replaced after setChecked above, so setChecked on a
                        // recycled holder fires the listener of the row bound there before. The
                        // isPressed check drops that call and any other change not made by a
                        // press, so only a real user toggle reaches the server.
                        if (!buttonView.isPressed()) {
                            return;
                        }
                        saveSubscriptionPush(row, isChecked);
                    }
                });
                holder.titleText.setText(row.getKeyword());
                // The shown number is 1-based, so the first row reads 1.
                holder.indexText.setText(position + 1 + "");
                // Besides building the text, collectAreaIndexes overwrites selectedAreaSet and
                // selectedAreaIndexes with this row's areas, so after a layout pass they hold the
                // areas of whichever row was bound last.
                holder.areaText.setText("项目地区: " + collectAreaIndexes(row.getArea()));
                if (!TextUtils.isEmpty(row.getExcludeword())) {
                    holder.keyText.setVisibility(View.VISIBLE);
                    holder.keyText.setText("排除词: " + row.getExcludeword());
                } else {
                    holder.keyText.setVisibility(View.GONE);
                }
                // The industry line is always hidden in this list.
                holder.industryText.setVisibility(View.GONE);
                holder.editButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dimBackground.setVisibility(View.VISIBLE);
                        addSubscribePanel.setVisibility(View.VISIBLE);
                        // Edit fills the panel from this row: editingId makes the next save update
                        // the row, pushFlag keeps its push state, and collectAreaIndexes runs
                        // again so the shared selection matches this row before the popup tags are
                        // highlighted from selectedAreaSet.
                        editingId = row.getId();
                        pushFlag = row.getIspush();
                        keywordEdit.setText(row.getKeyword());
                        areaFilter = collectAreaIndexes(row.getArea());
                        areaText.setText(areaFilter);
                        if (!TextUtils.isEmpty(row.getExcludeword())) {
                            excludeEdit.setText(row.getExcludeword());
                        } else {
                            excludeEdit.setText("");
                        }
                        tagAdapter.setSelectedList(selectedAreaSet);
                    }
                });
                holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Deleting goes through a confirmation dialog built on the shared
                        // dialogBuilder; only the positive button sends the delete request.
                        dialogBuilder.reset()
                                .setTitle("提示")
                                .setMessage("确定要删除订阅关键词?")
                                .setNegativeButton("取消", null)
                                .setPositiveButton("删除", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        deleteSubscription(row.getId(), position);
                                    }
                                })
                                .show();
                    }
                });
            } catch (Exception e) {
                // The message goes to the log and the row's base layout is made invisible, so a
                // row that fails to bind shows as a blank slot.
                LogUtils.logErrorTagged("LYG-EXP-AREA", e.getMessage());
                holder.itemBase.setVisibility(View.INVISIBLE);
            }
        }

        /**
         * Saves the whole row again with only ispush changed, through the same save endpoint that
         * saveSubscription uses. The user id is re-read first; an empty id or the fixed one only
         * shows a toast asking the user to log in again.
         */
        private void saveSubscriptionPush(KeywordBean2.RowsBean row, boolean isChecked) {
            LogUtil.e("LYG-httpSave", "" + isChecked);
            ApiConstants.CLIENT_KEY = AppUtils.getUserInfo(context).getUserid();
            if (!TextUtils.isEmpty(ApiConstants.CLIENT_KEY) && !ApiConstants.CLIENT_KEY.equals("dc46e99089f449aea3beec8531694726")) {
                String apiUrl = ApiConstants.saveTenderKeywordUrl();
                row.getExcludeword();
                String localAreaName = "";
                // All stored areas are sent comma-joined when toggling push; an empty or null list
                // falls back to "全国".
                if (row.getArea() != null && row.getArea().size() > 0) {
                    // Areas are joined without a trailing comma, so [北京, 上海] is sent as "北京,上海".
                    localAreaName = TextUtils.join(",", row.getArea());
                }
                if (TextUtils.isEmpty(localAreaName)) {
                    localAreaName = "全国";
                }
                LogUtils.logErrorTagged("LYG-SAVE-add", localAreaName + "<--->");
                String secondKeyword = row.getSecondkeyword();
                String thirdKeyword = row.getThirdkeyword();
                String zbTypeStr = row.getZbType();
                // One trailing comma is cut from zbType, so "a,b," becomes "a,b"; a value without
                // one is sent unchanged and an empty value is sent as an empty string.
                if (!TextUtils.isEmpty(zbTypeStr) && zbTypeStr.lastIndexOf(",") == (zbTypeStr.length() - 1)) {
                    zbTypeStr = zbTypeStr.substring(0, zbTypeStr.length() - 1);
                }
                LogUtils.logErrorTagged("LYG-zbTypeStr", "<>" + zbTypeStr);
                // Every optional field goes out as an empty string when it is empty or null, and
                // keyword and exclude word are taken from the row as stored.
                OkHttpUtils.post()
                        .url(apiUrl)
                        .addParams("id", TextUtils.isEmpty(row.getId()) ? "" : row.getId())
                        .addParams("userid", ApiConstants.CLIENT_KEY)
                        .addParams("types", "0")
                        .addParams("keyword", TextUtils.isEmpty(row.getKeyword()) ? "" : row.getKeyword())
                        .addParams("excludeword", TextUtils.isEmpty(row.getExcludeword()) ? "" : row.getExcludeword())
                        .addParams("secondkeyword", TextUtils.isEmpty(secondKeyword) ? "" : secondKeyword)
                        .addParams("thirdkeyword", TextUtils.isEmpty(thirdKeyword) ? "" : thirdKeyword)
                        .addParams("area", localAreaName)
                        .addParams("zbType", TextUtils.isEmpty(zbTypeStr) ? "" : zbTypeStr)
                        .addParams("ispush", isChecked ? "1" : "0")
                        .addParams("types", "" + row.getTypes())
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                LogUtils.logErrorTagged("LYG-ERR", e.getMessage());
                                // On a network failure only a toast is shown.
                                showToast("保存失败！");
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                LogUtils.logErrorTagged("LYG-onResponse-SAVE2", response);
                                try {
                                    JSONObject jsonObject = new JSONObject(response);
                                    // Result arrives as a string and is parsed as an int; 1 means
                                    // saved.
                                    int result = Integer.parseInt(jsonObject.getString("Result"));
                                    if (result == 1) {
                                        // pushFlag records the last successful toggle and is later
                                        // sent by saveSubscription, until resetSearchForm or the
                                        // edit button sets it again from the row, which keeps it too.
                                        pushFlag = isChecked ? "1" : "0";
                                        row.setIspush(pushFlag);
                                    } else {
                                        // Any other result shows the server's msg as a toast.
                                        String msg = jsonObject.getString("msg");
                                        showToast(msg);
                                    }
                                } catch (JSONException e) {
                                    // A response that is not valid JSON is only printed, with no
                                    // toast.
                                    e.printStackTrace();
                                }
                            }
                        });
                return;
            }
            showToast("用户id为空,请重新登录");
        }

        /**
         * Shows a short toast centred on the screen instead of at the default bottom position.
         */
        public void showToast(String message) {
            Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }

        /**
         * Linear search of areaList that returns 0, the 全国 position, when the name is absent.
         * collectAreaIndexes calls it only after contains has found the name, so that fallback is
         * not reached from there; 重庆, for example, gives 3.
         */
        private Integer indexOfArea(String areaName) {
            for (int i = 0; i < areaList.size(); i++) {
                if (areaName.equals(areaList.get(i))) {
                    return i;
                }
            }
            return 0;
        }

        /**
         * Joins the names with commas, with no trailing comma, and records each known name's
         * areaList position in both selection collections after clearing them. [北京, 上海] gives
         * "北京,上海" with set {2, 23} and list [2, 23]. An unknown name is still joined but gets no
         * position, an empty list gives "" and empty selections, and a null list throws into
         * onBindViewHolder's catch.
         */
        private String collectAreaIndexes(List<String> areaNames) {
            selectedAreaSet.clear();
            selectedAreaIndexes.clear();
            String result = "";
            for (int i = 0; i < areaNames.size(); i++) {
                // A comma follows every name except the last.
                result = result + areaNames.get(i) + (i == areaNames.size() - 1 ? "" : ",");
                if (areaList.contains(areaNames.get(i))) {
                    int index = indexOfArea(areaNames.get(i));
                    selectedAreaSet.add(index);
                    selectedAreaIndexes.add(index);
                }
            }
            return result;
        }

        class SubscribeViewHolder extends RecyclerView.ViewHolder {
            TextView titleText;
            TextView areaText;
            TextView industryText;
            ImageView editButton;
            ImageView deleteButton;
            TextView indexText;
            TextView updateText;
            LinearLayout itemBase;
            Switch pushSwitch;
            TextView keyText;

            public SubscribeViewHolder(@NonNull @NotNull View itemView) {
                super(itemView);
                titleText = itemView.findViewById(R.id.dingyue_word);
                areaText = itemView.findViewById(R.id.area_word);
                industryText = itemView.findViewById(R.id.industry_word);
                editButton = itemView.findViewById(R.id.img_edit);
                deleteButton = itemView.findViewById(R.id.img_del);
                indexText = itemView.findViewById(R.id.index);
                updateText = itemView.findViewById(R.id.dingyue_update);
                itemBase = itemView.findViewById(R.id.base);
                pushSwitch = itemView.findViewById(R.id.switch_send);
                keyText = itemView.findViewById(R.id.key_word);
            }
        }
    }

    /**
     * Sets up the bid list with dividers, a vertical layout and the shared empty view, and
     * connects its load listener to loadBidList. It also creates dialogBuilder, which the export
     * and delete dialogs use, so it must run before any click can arrive.
     */
    private void initBidList() {
        swipeRecyclerView = rootView.findViewById(R.id.swipe_recyclerView);
        DividerItemDecoration dividerDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        dividerDecoration.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.divider_line_4));
        swipeRecyclerView.getRecyclerView().addItemDecoration(dividerDecoration);
        swipeRecyclerView.getSwipeRefreshLayout().setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        swipeRecyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(getContext()));
        // The empty view is inflated once and reused by every empty outcome of loadBidList; its
        // message says nothing matched in the last 30 days and suggests changing the keywords.
        noDataView = View.inflate(getContext(), R.layout.no_data, null);
        ((TextView) noDataView.findViewById(R.id.tv_msg)).setText("近30天无匹配数据,可尝试调整关键词");
        bidAdapter = new BidAdapter(getContext(), bidItems);
        swipeRecyclerView.setAdapter(bidAdapter);
        swipeRecyclerView.setOnLoadListener(new SwipeRecyclerView.OnLoadListener() {
            @Override
            public void onLoadMore() {
                // The pre-increment runs before the call, so after a refresh has set pageNum to 0
                // the first load-more requests page 1.
                loadBidList(++pageNum);
            }

            @Override
            public void onRefresh() {
                // A refresh resets paging so the result handler clears old items before adding
                // page 0; the list itself turns load-more back on after a short page's onNoMore.
                pageNum = 0;
                loadBidList(0);
            }
        });
        // One dialog builder is created here and reused for every confirmation dialog on this
        // screen.
        dialogBuilder = new LoadingDialog(getActivity()).create();
    }

    /**
     * Puts the panel into create mode with empty text fields and no area selection. The label
     * shows 全国 while areaFilter stays empty; the save step supplies 全国 for the request.
     */
    private void resetSearchForm() {
        keywordEdit.setText("");
        excludeEdit.setText("");
        areaText.setText("全国");
        areaFilter = "";
        selectedAreaIndexes.clear();
        selectedAreaSet.clear();
        editingId = "";
        pushFlag = "1";
    }

    /**
     * Unchecks all four filter checkboxes and returns to the bid-list layout; the caller then
     * checks one box and sets the bid type. pendingModels is refilled from allModels, which drops
     * any tab filter to match selectedPosition 0, the 全部 tab.
     */
    private void resetFilters() {
        bidForecastCheck.setChecked(false);
        bidNoticeCheck.setChecked(false);
        subscribeCheck.setChecked(false);
        winForecastCheck.setChecked(false);
        hotRecyclerView.setVisibility(View.VISIBLE);
        swipeRecyclerView.setVisibility(View.VISIBLE);
        subscribeRecyclerView.setVisibility(View.GONE);
        addDingyueButton.setVisibility(View.GONE);
        unloginLayout.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.GONE);
        selectedPosition = 0;
        pendingModels.clear();
        pendingModels.addAll(allModels);
        // Redraws the tabs so the checked one follows the reset selectedPosition.
        hotTagAdapter.notifyDataSetChanged();
    }

    /**
     * Builds the area picker: a PopupWindow as wide as its parent and as tall as its content (-1
     * and -2 are MATCH_PARENT and WRAP_CONTENT), a TagFlowLayout over areaList, and cancel and
     * confirm buttons. Tag taps edit both selection collections, and only confirm rebuilds
     * areaFilter from the ordered list and shows it.
     */
    private void initAreaPopup() {
        View popupView = LayoutInflater.from(getActivity()).inflate(R.layout.window_zhaoqiye, null);
        areaPopup = new PopupWindow(popupView, -1, -2);
        // Outside touches and focus let the popup be dismissed by tapping outside it.
        areaPopup.setOutsideTouchable(true);
        areaPopup.setFocusable(true);
        // The order of these names fixes every position used below; 全国 must stay first, because
        // the tap handler and indexOfArea treat position 0 as nationwide.
        areaList.add("全国");
        areaList.add("安徽");
        areaList.add("北京");
        areaList.add("重庆");
        areaList.add("福建");
        areaList.add("贵州");
        areaList.add("甘肃");
        areaList.add("广东");
        areaList.add("广西");
        areaList.add("河南");
        areaList.add("河北");
        areaList.add("湖南");
        areaList.add("海南");
        areaList.add("湖北");
        areaList.add("吉林");
        areaList.add("江苏");
        areaList.add("江西");
        areaList.add("辽宁");
        areaList.add("宁夏");
        areaList.add("青海");
        areaList.add("山东");
        areaList.add("四川");
        areaList.add("陕西");
        areaList.add("上海");
        areaList.add("山西");
        areaList.add("天津");
        areaList.add("新疆");
        areaList.add("西藏");
        areaList.add("云南");
        areaList.add("浙江");
        areaList.add("黑龙江");
        areaList.add("内蒙古");
        final TagFlowLayout tagFlowLayout = popupView.findViewById(R.id.id_flowlayout);
        final LayoutInflater inflater = LayoutInflater.from(getActivity());
        tagAdapter = new TagAdapter<String>(areaList) {
            @Override
            public View getView(FlowLayout flowLayout, int position, String s) {
                // Each tag inflates item_flowtab and shows the area name in its text view.
                LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.item_flowtab, tagFlowLayout, false);
                ((TextView) layout.findViewById(R.id.TV_RVhorLinear_title_Id_text)).setText(s);
                return layout;
            }
        };
        tagFlowLayout.setAdapter(tagAdapter);
        // The first highlight uses whatever selectedAreaSet holds when the popup is built.
        tagAdapter.setSelectedList(selectedAreaSet);
        tagFlowLayout.setOnTagClickListener((view, position, flowLayout) -> {
            LogUtils.logErrorTagged("LYG-TAG-22", areaList.get(position) + "<>" + position + "<>" + new Gson().toJson(selectedAreaSet) + "<>" + areaFilter);
            // 全国 is exclusive: tapping it replaces any selection with position 0 alone and sets
            // areaFilter to 全国.
            if (position == 0) {
                areaFilter = "全国";
                selectedAreaSet.clear();
                selectedAreaSet.add(0);
                tagAdapter.setSelectedList(selectedAreaSet);
                selectedAreaIndexes.clear();
                selectedAreaIndexes.add(0);
            } else {
                // Choosing a province first drops 全国 from the set and empties areaFilter.
                if (selectedAreaSet.contains(0)) {
                    selectedAreaSet.remove(0);
                    areaFilter = "";
                }
                // The list check looks only at slot 0, which is where the 全国 branch above puts it;
                // remove(0) then removes that slot by index, while remove(0) on the set removes
                // the value 0.
                if (selectedAreaIndexes.size() > 0 && selectedAreaIndexes.get(0) == 0) {
                    selectedAreaIndexes.remove(0);
                    areaFilter = "";
                    selectedAreaSet.remove(0);
                }
                // Toggle: the set removes by value. areaFilter follows by string edits, so "北京,"
                // becomes "北京,上海," after tapping 上海 and "上海," after tapping 北京 again, though
                // confirm rebuilds it anyway.
                if (selectedAreaSet.contains(position)) {
                    selectedAreaSet.remove(position);
                    areaFilter = areaFilter.replace(areaList.get(position) + ",", "");
                    LogUtils.logErrorTagged("LYG-TAG-11", areaList.get(position) + "<>" + position + "<>" + new Gson().toJson(selectedAreaSet) + "<>" + areaFilter);
                } else {
                    selectedAreaSet.add(position);
                    if (areaFilter.lastIndexOf(",") == areaFilter.length() - 1) {
                        areaFilter = areaFilter + areaList.get(position) + ",";
                    } else {
                        areaFilter = areaFilter + "," + areaList.get(position) + ",";
                    }
                }
                // 按下标移除，而不是按值
                if (selectedAreaIndexes.contains(position)) {
                    // findAreaIndex turns the area position into its slot: with [2, 23], tapping
                    // 北京 (2) gives slot 0 and leaves [23].
                    selectedAreaIndexes.remove(findAreaIndex(position));
                } else {
                    selectedAreaIndexes.add(position);
                }
                // Re-highlights the tags from the updated set after every non-全国 tap.
                tagAdapter.setSelectedList(selectedAreaSet);
            }
            LogUtils.logErrorTagged("LYG-TAG", position + "<>" + areaList.get(position));
            return false;
        });
        ((LinearLayout) popupView.findViewById(R.id.bottom_button)).setVisibility(View.VISIBLE);
        Button cancelButton = popupView.findViewById(R.id.button2);
        Button confirmButton = popupView.findViewById(R.id.button);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel only closes the popup; any taps made before it stay in both selection
                // collections and in areaFilter.
                areaPopup.dismiss();
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rebuilds from selectedAreaIndexes in tap order: [2, 23] gives "北京," then
                // "北京,上海,", and the trailing comma is cut below, leaving "北京,上海".
                areaFilter = "";
                for (int i = 0; i < selectedAreaIndexes.size(); i++) {
                    int index = selectedAreaIndexes.get(i);
                    if (areaFilter.lastIndexOf(",") == areaFilter.length() - 1) {
                        areaFilter = areaFilter + areaList.get(index) + ",";
                    } else {
                        areaFilter = areaFilter + "," + areaList.get(index) + ",";
                    }
                }
                // An empty selection also passes the comma test (-1 == -1), so it is skipped to
                // avoid substring(0, -1).
                if (!areaFilter.isEmpty() && areaFilter.lastIndexOf(",") == areaFilter.length() - 1) {
                    areaFilter = areaFilter.substring(0, areaFilter.length() - 1);
                    LogUtils.logErrorTagged("LYG-AREA", areaFilter);
                }
                // The label shows the confirmed text, which is empty when nothing is selected.
                areaText.setText(areaFilter);
                areaPopup.dismiss();
            }
        });
    }

    /**
     * Dispatches the clicks registered in initSubscribeViews. Each bid-type case first starts a
     * subscription reload, then resets the filters, checks its own box and stamps its type;
     * because loadSubscriptions answers later, its setBiddingType(biddingType) call uses the type
     * chosen here.
     */
    @Override
    public void onClick(View view) {
        // User info is read again on every click, so a login made elsewhere takes effect at once.
        UserEntity user = AppUtils.getUserInfo(getActivity());
        switch (view.getId()) {
            case R.id.search_layout:
                startActivity(new Intent(getActivity(), ZTBSearchActivity.class));
                break;
            case R.id.ztb_dataout:
                // An empty user id shows a login prompt in the shared dialog; any other id opens
                // the export screen.
                if (user.getUserid().equals("")) {
                    dialogBuilder.reset()
                            .setTitle("提示")
                            .setMessage("请先登录")
                            .setNegativeButton("取消", null)
                            .setPositiveButton("去登录", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                                    startActivity(intent);
                                }
                            })
                            .show();
                } else {
                    Intent intent = new Intent(getActivity(), ZTBDataOutActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.zb_yugao:
                loadSubscriptions();
                resetFilters();
                bidForecastCheck.setChecked(true);
                biddingType = "招标预告";
                setBiddingType("招标预告");
                // Before the first subscription response the refresh is left to that response,
                // which calls setRefreshing itself.
                if (hasLoaded) {
                    swipeRecyclerView.setRefreshing(true);
                }
                break;
            case R.id.zb_gonggao:
                loadSubscriptions();
                resetFilters();
                bidNoticeCheck.setChecked(true);
                biddingType = "招标公告";
                setBiddingType("招标公告");
                if (hasLoaded) {
                    swipeRecyclerView.setRefreshing(true);
                }
                break;
            case R.id.zhongbiao_yugao:
                loadSubscriptions();
                resetFilters();
                winForecastCheck.setChecked(true);
                biddingType = "中标公告";
                setBiddingType("中标公告");
                if (hasLoaded) {
                    swipeRecyclerView.setRefreshing(true);
                }
                break;
            // Switches to the subscription manager: the hot tabs and bid list are hidden and the
            // manager list is shown. The add button is offered only to a logged-in user with fewer
            // than ten subscriptions, matching the pageSize of 10 that loadSubscriptions requests.
            case R.id.dingyue_zhaobiao:
                loadSubscriptions();
                resetFilters();
                subscribeCheck.setChecked(true);
                hotRecyclerView.setVisibility(View.GONE);
                subscribeRecyclerView.setVisibility(View.VISIBLE);
                addDingyueButton.setVisibility(View.VISIBLE);
                swipeRecyclerView.setVisibility(View.GONE);
                swipeRecyclerView.setRefreshing(true);
                ApiConstants.CLIENT_KEY = AppUtils.getUserInfo(getActivity()).getUserid();
                if (!TextUtils.isEmpty(ApiConstants.CLIENT_KEY) && !ApiConstants.CLIENT_KEY.equals("dc46e99089f449aea3beec8531694726")) {
                    if (subscribeList.size() < 10) {
                        addDingyueButton.setVisibility(View.VISIBLE);
                        updateEmptyState();
                    } else {
                        addDingyueButton.setVisibility(View.GONE);
                    }
                    unloginLayout.setVisibility(View.GONE);
                } else {
                    addDingyueButton.setVisibility(View.GONE);
                    unloginLayout.setVisibility(View.VISIBLE);
                    emptyLayout.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_new_ztb, container, false);
        initSubscribeViews();
        initBidList();
        initSearchFields();
        initAreaPopup();
        // performClick runs the 招标公告 case of onClick at once, so all four init methods must
        // already have run; it also starts the first loadSubscriptions.
        bidNoticeCheck.performClick();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing this flag when the fragment is destroyed matches what the login button and a
        // manager-mode resume do.
        RadarConfig.isActive = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (subscribeCheck.isChecked()) {
            RadarConfig.isActive = false;
        }
        // swipeRecyclerView is set once onCreateView has run, so every resume after that rebuilds
        // the subscription views and reloads; the first resume adds to the load started by
        // onCreateView's simulated click.
        if (swipeRecyclerView != null) {
            initSubscribeViews();
            loadSubscriptions();
        }
    }

    /**
     * Shows either the empty layout or the add button, judged only by subscribeList. It does not
     * apply the ten-row limit, so the callers in onClick and loadSubscriptions hide the button
     * themselves when the list is full.
     */
    private void updateEmptyState() {
        if (subscribeList.size() == 0) {
            addDingyueButton.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            addDingyueButton.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Fetches the first page of up to ten keyword subscriptions of types 0 for the logged-in user
     * and rebuilds every collection derived from them. On success subscribeRows gets the synthetic
     * 全部 row plus the rows, subscribeList gets the rows alone, and convertSubscriptions rebuilds
     * the query models, which setBiddingType then stamps with the current type.
     */
    private void loadSubscriptions() {
        ApiConstants.CLIENT_KEY = AppUtils.getUserInfo(getActivity()).getUserid();
        if (!TextUtils.isEmpty(ApiConstants.CLIENT_KEY) && !ApiConstants.CLIENT_KEY.equals("dc46e99089f449aea3beec8531694726")) {
            String tenderKeywordUrl = ApiConstants.tenderKeywordUrl();
            OkHttpUtils.post()
                    .url(tenderKeywordUrl)
                    .addParams("userid", ApiConstants.CLIENT_KEY)
                    .addParams("types", "0")
                    .addParams("pageNum", "1")
                    .addParams("pageSize", "10")
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // A failed request empties all four collections, so the tabs, the
                            // manager list and the next bid query are cleared together.
                            TenderSubscribeFragment.this.showToast("请求出错！");
                            subscribeRows.clear();
                            hotTagAdapter.notifyDataSetChanged();
                            subscribeList.clear();
                            subscribeAdapter.notifyDataSetChanged();
                            swipeRecyclerView.setRefreshing(true);
                            allModels.clear();
                            pendingModels.clear();
                            if (subscribeCheck.isChecked()) {
                                updateEmptyState();
                            }
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            LogUtils.logErrorTagged("LYG-onResponse", "------------------------------1-------------------------------");
                            LogUtils.logErrorTagged("LYG-onResponse", response);
                            hasLoaded = true;
                            try {
                                KeywordBean2 keywordBean = new Gson().fromJson(response, KeywordBean2.class);
                                if (keywordBean.getResult().equals("1")) {
                                    subscribeRows.clear();
                                    // The synthetic row carries only a keyword; it never reaches
                                    // subscribeList or convertSubscriptions, so the manager list
                                    // and the models cover server rows only.
                                    KeywordBean2.RowsBean allRow = new KeywordBean2.RowsBean();
                                    allRow.setKeyword("全部");
                                    subscribeRows.add(allRow);
                                    subscribeRows.addAll(keywordBean.getRows());
                                    subscribeList.clear();
                                    subscribeList.addAll(keywordBean.getRows());
                                    subscribeAdapter.notifyDataSetChanged();
                                    hotTagAdapter.notifyDataSetChanged();
                                    // Conversion has to come before setBiddingType, because only
                                    // the newly built models need stamping with the current type.
                                    convertSubscriptions(keywordBean.getRows());
                                    setBiddingType(biddingType);
                                    swipeRecyclerView.setRefreshing(true);
                                    // Exactly ten rows fills the requested page, so the add button
                                    // is hidden whatever mode is shown.
                                    if (keywordBean.getRows().size() == 10) {
                                        addDingyueButton.setVisibility(View.GONE);
                                    } else if (subscribeCheck.isChecked()) {
                                        addDingyueButton.setVisibility(View.VISIBLE);
                                        updateEmptyState();
                                    }
                                } else if (keywordBean.getResult().equals("0")) {
                                    TenderSubscribeFragment.this.showToast("无效用户");
                                    subscribeRows.clear();
                                    hotTagAdapter.notifyDataSetChanged();
                                    subscribeList.clear();
                                    subscribeAdapter.notifyDataSetChanged();
                                    swipeRecyclerView.setRefreshing(true);
                                    allModels.clear();
                                    pendingModels.clear();
                                    if (subscribeCheck.isChecked()) {
                                        updateEmptyState();
                                    }
                                } else {
                                    // Any other result only shows the server's message and keeps
                                    // the old data.
                                    TenderSubscribeFragment.this.showToast(keywordBean.getMsg());
                                }
                            } catch (Exception e) {
                                // This catch also covers failures inside convertSubscriptions, and
                                // clears the same collections as the error path.
                                TenderSubscribeFragment.this.showToast(e.getMessage());
                                LogUtils.logErrorTagged("LYG-onResponse-EXP", e.getMessage());
                                e.printStackTrace();
                                subscribeRows.clear();
                                hotTagAdapter.notifyDataSetChanged();
                                subscribeList.clear();
                                subscribeAdapter.notifyDataSetChanged();
                                swipeRecyclerView.setRefreshing(true);
                                allModels.clear();
                                pendingModels.clear();
                                if (subscribeCheck.isChecked()) {
                                    updateEmptyState();
                                }
                            }
                        }
                    });
        } else {
            // Without a valid id nothing is fetched, so the bid list's listener queries with
            // whatever pendingModels already holds.
            swipeRecyclerView.setRefreshing(true);
        }
    }

    /**
     * Maps each subscription row to a StypeModel: keyword to keys, exclude word to del, areas to a
     * comma string with a trailing comma from joinAreaNames, and a zbType of "0" to an empty
     * bidding type. An empty area list leaves area unset. Both pendingModels and allModels end up
     * holding the same instances.
     */
    private void convertSubscriptions(List<KeywordBean2.RowsBean> rows) {
        pendingModels.clear();
        ArrayList<StypeModel> models = new ArrayList();
        for (int i = 0; i < rows.size(); i++) {
            KeywordBean2.RowsBean row = rows.get(i);
            StypeModel model = new StypeModel();
            model.setKeys(row.getKeyword());
            model.setDel(row.getExcludeword());
            if (row.getArea().size() > 0) {
                model.setArea(joinAreaNames(row.getArea()));
            }
            // zbType must be non-null here; otherwise the exception reaches the catch in
            // loadSubscriptions, which clears all subscription data.
            if (row.getZbType().equals("0")) {
                model.setBidding_type("");
            } else {
                model.setBidding_type(row.getZbType());
            }
            models.add(model);
        }
        pendingModels.addAll(models);
        allModels.clear();
        allModels.addAll(pendingModels);
    }

    /**
     * Posts the bid query as JSON and replaces or extends bidItems. Page 0 replaces and any other
     * page appends; skip carries the page number exactly as given and limit is fixed at 10.
     */
    private void loadBidList(final int pageIndex) {
        if (TextUtils.isEmpty(ApiConstants.CLIENT_KEY)) {
            // The key is a shared static field, so this fallback stays in place for later requests
            // until another method reloads it from user info.
            ApiConstants.CLIENT_KEY = "1234";
        }
        // The timestamp is a 14-digit string of local time, year first down to the second.
        String timestamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        StypeJsonModel jsonModel = new StypeJsonModel();
        jsonModel.setStypeModel(pendingModels);
        jsonModel.setLimit("10");
        jsonModel.setSkip(pageIndex + "");
        jsonModel.setUser_id(ApiConstants.CLIENT_KEY);
        jsonModel.setBidding_type(biddingType);
        jsonModel.setTimestamp(timestamp);
        // pendingModels is serialised now, so changes made while the request is in flight do not
        // affect it.
        String jsonString = new Gson().toJson(jsonModel).trim();
        LogUtils.logErrorTagged("LYG-httpBigData", jsonString);
        OkHttpUtils.postString()
                .url(ApiConstants.biddingsSubscribeUrl())
                .content(jsonString)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .connTimeOut(20000L).readTimeOut(20000L).writeTimeOut(20000L)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.logErrorTagged("LYG-onError-big", e.getMessage());
                        // complete() runs before the list is touched, on both the error and the
                        // success path.
                        swipeRecyclerView.complete();
                        // A failed request clears all items, including pages already loaded, and
                        // shows the empty view.
                        bidItems.clear();
                        bidAdapter.notifyDataSetChanged();
                        swipeRecyclerView.setEmptyView(noDataView);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.logErrorTagged("LYG-onResponse", "------------------------------2-------------------------------");
                        LogUtils.logErrorTagged("LYG-onResponse-big", response);
                        swipeRecyclerView.complete();
                        try {
                            ZhaoTouBiaoModel bidModel = new Gson().fromJson(response, ZhaoTouBiaoModel.class);
                            if (bidModel != null) {
                                // Page 0 replaces the old items, so a refresh never shows stale
                                // rows above new ones.
                                if (pageIndex == 0) {
                                    bidItems.clear();
                                }
                                bidItems.addAll(bidModel.getData());
                                bidAdapter.notifyDataSetChanged();
                                // No items at all shows noDataView. A non-empty list whose latest
                                // page had fewer than 10 items tells the list there is no more, so
                                // pages of 10 and then 4 stop after the second.
                                if (bidItems.size() == 0) {
                                    swipeRecyclerView.setEmptyView(noDataView);
                                } else if (bidItems.size() > 0 && bidModel.getData().size() < 10) {
                                    swipeRecyclerView.onNoMore("已经全部加载完毕！");
                                }
                            }
                        } catch (Exception e) {
                            LogUtils.logErrorTagged("LYG", "Exception: " + e.getMessage());
                            e.printStackTrace();
                            // A parse failure clears the list only for page 0; a failed later page
                            // keeps what is already shown.
                            if (pageIndex == 0) {
                                TenderSubscribeFragment.this.showToast("暂时没有数据");
                                swipeRecyclerView.setEmptyView(noDataView);
                                bidItems.clear();
                                bidAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
    }

    /**
     * Renders each bid with a type tag, industry, region, attachment marker, relative date and
     * opening countdown; tapping a row opens its notice page.
     */
    private class BidAdapter extends RecyclerView.Adapter<BidAdapter.BidViewHolder> {
        View itemView;
        List<ZhaoTouBiaoModel.DataDTO> items;
        Context context;

        public BidAdapter(Context context, List<ZhaoTouBiaoModel.DataDTO> zhaoTouBiaoModels) {
            this.context = context;
            this.items = zhaoTouBiaoModels;
        }

        @Override
        public void onBindViewHolder(@NonNull @NotNull BidViewHolder holder, int position) {
            final ZhaoTouBiaoModel.DataDTO item = items.get(position);
            holder.zqydImage.setVisibility(View.GONE);
            String title = item.getName();
            // Titles containing span markup have class="sshight" replaced by an inline orange
            // colour, so Html.fromHtml draws the matched words highlighted; other titles are set
            // as plain text.
            if (title.contains("span")) {
                title = title.replaceAll("class=\\\"sshight\\\"", "style=\"color:#fb832a\"");
                holder.titleText.setText(Html.fromHtml(title));
            } else {
                holder.titleText.setText(title);
            }
            // Each of the three known types gets its own label and background colour; any other
            // value leaves the tag as the holder's previous bind set it.
            if (item.getProperties().getGongGaoLeiXing().equals("招标公告")) {
                holder.tagText.setText("招标公告");
                holder.tagText.setBackground(context.getDrawable(R.drawable.red_corner_shape));
                holder.tagText.setTextColor(context.getResources().getColor(R.color.white));
            } else if (item.getProperties().getGongGaoLeiXing().equals("中标公告")) {
                holder.tagText.setText("中标公告");
                holder.tagText.setBackground(context.getDrawable(R.drawable.blue_corner_shape));
                holder.tagText.setTextColor(context.getResources().getColor(R.color.white));
            } else if (item.getProperties().getGongGaoLeiXing().equals("招标预告")) {
                holder.tagText.setText("招标预告");
                holder.tagText.setBackground(context.getDrawable(R.drawable.green_corner_shape));
                holder.tagText.setTextColor(context.getResources().getColor(R.color.white));
            }
            // Every optional line is set visible or gone on both branches, because recycled
            // holders keep the visibility of their previous row.
            if (!TextUtils.isEmpty(item.getProperties().getHangYe())) {
                holder.industryText.setVisibility(View.VISIBLE);
                holder.industryText.setText(item.getProperties().getHangYe());
            } else {
                holder.industryText.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(item.getProperties().getDiQu())) {
                holder.regionText.setVisibility(View.VISIBLE);
                holder.regionText.setText(item.getProperties().getDiQu());
            } else {
                holder.regionText.setVisibility(View.GONE);
            }
            // The attachment marker shows only when the attachment list exists and is not empty.
            if (item.getProperties().getFuJian() != null && item.getProperties().getFuJian().size() > 0) {
                holder.sourceRadio.setVisibility(View.VISIBLE);
            } else {
                holder.sourceRadio.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(item.getProperties().getDate())) {
                holder.dateText.setVisibility(View.VISIBLE);
                // The stored date is shown as relative time through RadarTextUtils.
                holder.dateText.setText(RadarTextUtils.getRelativeTime(item.getProperties().getDate()));
            } else {
                holder.dateText.setVisibility(View.GONE);
            }
            // A bid-opening date starts the clock animation and shows the days remaining, so 5
            // shows "5天"; zero or fewer days hides both the clock and the text.
            if (!TextUtils.isEmpty(item.getProperties().getKaiBiaoDate())) {
                holder.clockImage.setVisibility(View.VISIBLE);
                ((AnimationDrawable) holder.clockImage.getBackground()).start();
                int days = RadarTextUtils.getDaysFromToday(item.getProperties().getKaiBiaoDate());
                holder.countdownText.setVisibility(View.VISIBLE);
                if (days > 0) {
                    holder.countdownText.setText(days + "天");
                } else {
                    holder.clockImage.setVisibility(View.GONE);
                    holder.countdownText.setVisibility(View.GONE);
                }
            } else {
                ((AnimationDrawable) holder.clockImage.getBackground()).stop();
                holder.clockImage.setVisibility(View.GONE);
                holder.countdownText.setVisibility(View.GONE);
            }
            holder.baseLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The id is captured at bind time, so the click opens the bid that was bound
                    // to this holder.
                    openNoticeDetail(item.getId());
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
        public BidAdapter.BidViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_zhaotoubiao, parent, false);
            return new BidViewHolder(itemView);
        }

        class BidViewHolder extends RecyclerView.ViewHolder {
            TextView titleText;
            TextView tagText;
            TextView industryText;
            TextView regionText;
            RadioButton sourceRadio;
            TextView dateText;
            TextView countdownText;
            CheckBox collectCheck;
            ImageView zqydImage;
            ImageView clockImage;
            RelativeLayout baseLayout;

            public BidViewHolder(@NonNull @NotNull View itemView) {
                super(itemView);
                zqydImage = itemView.findViewById(R.id.zqyd_img);
                titleText = itemView.findViewById(R.id.content_text);
                tagText = itemView.findViewById(R.id.sub_content);
                industryText = itemView.findViewById(R.id.sub_content2);
                regionText = itemView.findViewById(R.id.sub_content3);
                sourceRadio = itemView.findViewById(R.id.sub_content4);
                dateText = itemView.findViewById(R.id.sub_content5);
                countdownText = itemView.findViewById(R.id.sub_content6);
                clockImage = itemView.findViewById(R.id.img_clock);
                baseLayout = itemView.findViewById(R.id.base_bank);
                collectCheck = itemView.findViewById(R.id.collect);
            }
        }
    }

    /**
     * Appends a comma after every name, trailing one included, so [北京, 上海] gives "北京,上海," and an
     * empty list gives "".
     */
    private String joinAreaNames(List<String> areaNames) {
        String result = "";
        for (int i = 0; i < areaNames.size(); i++) {
            result = result + areaNames.get(i) + ",";
        }
        LogUtils.logErrorTagged("LYG", "<newArea> " + result);
        return result;
    }


    /**
     * Creates or updates a subscription from the panel, with editingId empty for a new one. It
     * needs a logged-in user and a non-empty keyword; on success the panel closes, the
     * subscriptions reload and the keyboard is hidden.
     */
    private void saveSubscription() {
        ApiConstants.CLIENT_KEY = AppUtils.getUserInfo(getActivity()).getUserid();
        if (!TextUtils.isEmpty(ApiConstants.CLIENT_KEY) && !ApiConstants.CLIENT_KEY.equals("dc46e99089f449aea3beec8531694726")) {
            // The emptiness check looks at the raw text, while the value sent is trimmed.
            if (TextUtils.isEmpty(keywordEdit.getText().toString())) {
                TenderSubscribeFragment.this.showToast("关键词不能为空");
            } else {
                String saveKeywordUrl = ApiConstants.saveTenderKeywordUrl();
                String excludeText = excludeEdit.getText().toString();
                // The field itself is changed, so after this save areaFilter holds 全国 instead of
                // being empty.
                if (TextUtils.isEmpty(areaFilter)) {
                    areaFilter = "全国";
                }
                LogUtils.logErrorTagged("LYG-SAVE", "id: " + editingId + " keyword:" + keywordEdit.getText().toString().trim() + "<ispush>" + pushFlag);
                // The second and third keyword and zbType go out empty, so saving from this panel
                // sets only keyword, exclude word, area and push state.
                OkHttpUtils.post()
                        .url(saveKeywordUrl)
                        .addParams("id", TextUtils.isEmpty(editingId) ? "" : editingId)
                        .addParams("userid", ApiConstants.CLIENT_KEY)
                        .addParams("types", "0")
                        .addParams("keyword", keywordEdit.getText().toString().trim())
                        .addParams("excludeword", excludeText)
                        .addParams("secondkeyword", "")
                        .addParams("thirdkeyword", "")
                        .addParams("area", areaFilter)
                        .addParams("zbType", "")
                        .addParams("ispush", pushFlag)
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                LogUtils.logErrorTagged("LYG-ERR", e.getMessage());
                                TenderSubscribeFragment.this.showToast("保存失败！");
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                LogUtils.logErrorTagged("LYG-onResponse-SAVE-1", response);
                                try {
                                    JSONObject jsonObject = new JSONObject(response);
                                    int result = Integer.parseInt(jsonObject.getString("Result"));
                                    if (result == 1) {
                                        dimBackground.setVisibility(View.GONE);
                                        addSubscribePanel.setVisibility(View.GONE);
                                        // Reloading rebuilds the tabs, the manager list and the
                                        // query models from the server, so the saved row appears
                                        // with its new values.
                                        loadSubscriptions();
                                        View focusView;
                                        if ((focusView = TenderSubscribeFragment.this.getActivity().getCurrentFocus()) != null) {
                                            // "input_method" is the value of
                                            // Context.INPUT_METHOD_SERVICE, and flag 2 is
                                            // HIDE_NOT_ALWAYS.
                                            InputMethodManager inputMethodManager = (InputMethodManager) TenderSubscribeFragment.this.getActivity().getSystemService("input_method");
                                            inputMethodManager.hideSoftInputFromWindow(focusView.getWindowToken(), 2);
                                        }
                                    } else {
                                        String msg = jsonObject.getString("msg");
                                        TenderSubscribeFragment.this.showToast(msg);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
            }
        } else {
            TenderSubscribeFragment.this.showToast("用户id为空,请重新登录");
        }
    }

    /**
     * Narrows pendingModels to the model whose trimmed keys equal the tab keyword, or restores all
     * models for 全部, then stamps the current type. With duplicate keywords each match replaces the
     * one before, leaving the last; with no match pendingModels keeps its previous contents.
     */
    private void filterByKeyword(String keyword) {
        LogUtils.logErrorTagged("LYG-httpBigData-3", "------------------");
        if (keyword.equals("全部")) {
            pendingModels.clear();
            pendingModels.addAll(allModels);
            setBiddingType(biddingType);
        } else {
            for (int i = 0; i < allModels.size(); i++) {
                StypeModel model = allModels.get(i);
                if (keyword.equals(model.getKeys().trim())) {
                    pendingModels.clear();
                    pendingModels.add(model);
                    setBiddingType(biddingType);
                    LogUtils.logErrorTagged("LYG-httpBigData-3", "------------------");
                }
            }
        }
    }

    /**
     * Deletes a subscription by id; on success it reloads the subscriptions, which rebuilds both
     * lists and the query models, and hides the keyboard.
     */
    final void deleteSubscription(String id, final int position) {
        String deleteUrl = ApiConstants.deleteTenderKeywordUrl();
        OkHttpUtils.post()
                .url(deleteUrl)
                .addParams("id", id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure only shows a toast; the list stays as it was.
                        TenderSubscribeFragment.this.showToast("删除失败！");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.logErrorTagged("LYG-onResponse-DEL", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int result = Integer.parseInt(jsonObject.getString("Result"));
                            if (result == 1) {
                                loadSubscriptions();
                                View currentFocus = TenderSubscribeFragment.this.getActivity().getCurrentFocus();
                                if (currentFocus != null) {
                                    InputMethodManager inputMethodManager = (InputMethodManager) TenderSubscribeFragment.this.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                                    inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 2);
                                }
                            } else {
                                String msg = jsonObject.getString("msg");
                                TenderSubscribeFragment.this.showToast(msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Writes the type into every pending model. The instances are shared with allModels, so models
     * outside a tab filter keep their old type until 全部 or a bid-type click stamps them again.
     */
    private void setBiddingType(String type) {
        for (int i = 0; i < pendingModels.size(); i++) {
            StypeModel model = pendingModels.get(i);
            model.setBidding_type(type);
        }
        LogUtils.logErrorTagged("LYG-httpBigData-2", new Gson().toJson(pendingModels).trim());
    }

    /**
     * Wires the add/edit panel: the dim background closes it, the area row opens the popup, and
     * the confirm text button saves.
     */
    private void initSearchFields() {
        keywordEdit = rootView.findViewById(R.id.keyword_edit);
        excludeEdit = rootView.findViewById(R.id.paichuci_edit);
        dimBackground = rootView.findViewById(R.id.tansbg);
        dimBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing the panel here does not clear the form, so reopening it through edit
                // refills it, while the add buttons reset it.
                dimBackground.setVisibility(View.GONE);
                addSubscribePanel.setVisibility(View.GONE);
            }
        });
        addSubscribePanel = rootView.findViewById(R.id.ll_addtingyue);
        areaText = rootView.findViewById(R.id.tv_area);
        areaLayout = rootView.findViewById(R.id.rl_bumeng);
        areaLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View focusView;
                // The keyboard is hidden first so it does not cover the popup.
                if ((focusView = TenderSubscribeFragment.this.getActivity().getCurrentFocus()) != null) {
                    InputMethodManager inputMethodManager = (InputMethodManager) TenderSubscribeFragment.this.getActivity().getSystemService("input_method");
                    inputMethodManager.hideSoftInputFromWindow(focusView.getWindowToken(), 2);
                }
                // The popup appears at the bottom of the window that baseLayout belongs to.
                areaPopup.showAtLocation(baseLayout, Gravity.BOTTOM, 0, 0);
            }
        });
        TextView confirmButton = rootView.findViewById(R.id.btn_add_dingyue);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving reads the form fields and the shared editingId, pushFlag and areaFilter
                // at the moment of the tap.
                saveSubscription();
            }
        });
    }

    /**
     * Returns the slot in selectedAreaIndexes that holds the given area position, or 0 when it is
     * absent; the tap handler calls it only after contains has found the value.
     */
    private int findAreaIndex(int index) {
        for (int i = 0; i < selectedAreaIndexes.size(); i++) {
            if (index == selectedAreaIndexes.get(i)) {
                return i;
            }
        }
        return 0;
    }
}
