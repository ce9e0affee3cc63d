/*
 * Shows one tab of a paged, pull-to-refresh list of business entries hosted by
 * ShangJiQuanActivity. Pages of 10 rows are fetched, filtered by this tab's section number and by
 * the activity's last search text. Row callbacks from the adapter lead to actions that mostly need
 * a login: contact, delete, favorite, like and share. Each of these posts to a server endpoint,
 * then changes the shared items list in place and notifies the adapter. checkLogin, loadData and
 * onClick copy the stored user id into the static ApiConstants.CLIENT_KEY, which the request
 * methods send as userid. The detail screen opens with request code 2, and its result copies
 * counts back into the tapped row.
 */
package cn.com.dordaza.bifu.fragment;

import android.annotation.SuppressLint;
import android.app.ActivityOptions;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.com.dordaza.bifu.R;
import cn.com.dordaza.bifu.activities.LoginActivity;
import cn.com.dordaza.bifu.adapter2.ShangJiQuanAdapter;
import cn.com.dordaza.bifu.ui.viewmodel.BusinessCircleViewModel;
import cn.com.dordaza.bifu.radar.model.CollectModel;
import cn.com.dordaza.bifu.radar.model.ShangJiQuanModel;
import cn.com.dordaza.bifu.radar.ui.SJQDetailActivity;
import cn.com.dordaza.bifu.radar.ui.ShangJiQuanActivity;
import cn.com.dordaza.bifu.radar.util.BottomSpaceDecoration;
import cn.com.dordaza.bifu.utils.KeyboardUtils;
import cn.com.dordaza.bifu.utils.ApiConstants;
import cn.com.dordaza.bifu.utils.AppUtils;
import cn.com.dordaza.bifu.utils.CommonAndroidUtils;
import cn.com.dordaza.bifu.utils.LogUtils;
import cn.com.dordaza.bifu.view.LoadingDialog;
import cn.com.dordaza.bifu.view.SwipeRecyclerView;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.google.gson.Gson;

import java.util.ArrayList;

import okhttp3.Call;

public class ShangJiQuanFragment extends BaseFragment implements ShangJiQuanActivity.RefreshCallback, View.OnClickListener {

    /**
     * Key under which newInstance stores the tab's section and onCreate reads it back.
     */
    private static final String SECTION_NUMBER_KEY = "section_number";
    private BusinessCircleViewModel radarModel;


    SwipeRecyclerView recyclerView;
    ShangJiQuanAdapter adapter;
    BusinessCircleViewModel shangJiQuanViewModel;
    Dialog contactDialog;
    /**
     * Chooses the types filter in loadData: 0 sends an empty filter, 1, 2 and 3 send that digit,
     * and any other value also sends an empty filter.
     */
    int sectionNumber = 0;
    /**
     * Rows shown by the list; adapter positions index into this list, and every server callback
     * edits it in place before notifying the adapter.
     */
    ArrayList<ShangJiQuanModel.RowsBean> items = new ArrayList<>();
    View rootView;
    /**
     * Last page requested; refresh sets it to 1 and load-more pre-increments it, so successive
     * loads ask for pages 1, 2, 3 and so on.
     */
    int pageIndex = 0;
    PopupWindow sharePopup;
    /**
     * shareTitle and itemId are filled by the share-click callback before the popup opens; onClick
     * reads them to build the shared page.
     */
    String shareTitle;
    String shareType;
    String itemId;
    boolean isInitialized = false;
    String keyword="";

    ConstraintLayout radarLayout;
    View emptyView;
    private void reset(){

    }
    /**
     * Passes the section through fragment arguments, which the system restores when it recreates
     * the fragment.
     */
    public static ShangJiQuanFragment newInstance(int sectionNumber) {
        ShangJiQuanFragment fragment = new ShangJiQuanFragment();
        Bundle args = new Bundle();
        args.putInt(SECTION_NUMBER_KEY, sectionNumber);
        fragment.setArguments(args);
        return fragment;
    }


    private LoadingDialog dialogBuilder;
    @SuppressLint({"ResourceAsColor", "ResourceType"})
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            // Inflated without attaching, since the fragment manager adds the returned view to the
            // container itself.
            rootView = inflater.inflate(R.layout.fragment_shangjiquan, container, false);
            // Must run after rootView is assigned, because initViews looks up every child view
            // through it.
            initViews();

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to the hosting activity, so every tab fragment in that activity gets the same
        // view model instance.
        shangJiQuanViewModel = new ViewModelProvider(getActivity()).get(BusinessCircleViewModel.class);

        // With no arguments the section stays 0, which loads every type.
        if (getArguments() != null) {
            sectionNumber = getArguments().getInt(SECTION_NUMBER_KEY);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        if (recyclerView != null) {
            // Shows the refresh indicator again each time the fragment resumes; onCreateView has
            // already set it on the first pass.
            recyclerView.setRefreshing(true);
        }


    }

    @Override
    public void onStop() {
        super.onStop();

    }

    public void showToast(String str) {
        Toast.makeText(getContext(), str, Toast.LENGTH_SHORT).show();
    }


    /**
     * Share results are only reported when they fail, by toasting the throwable's message; start,
     * success and cancel do nothing.
     */
    UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {

        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            showToast(throwable.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {

        }
    };

    private void initViews() {
        radarLayout = rootView.findViewById(R.id.radar_constraintLayout);
        recyclerView = rootView.findViewById(R.id.recycle_view);
        // Adds 8dp of space below each row, converted to pixels for the current screen density.
        recyclerView.getRecyclerView().addItemDecoration(new BottomSpaceDecoration(CommonAndroidUtils.dip2px(getContext(), 8.0F)));
        recyclerView.getSwipeRefreshLayout().setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        recyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(getContext()));
        // Built once here but only attached when a load ends with no rows.
        emptyView = View.inflate(getContext(), R.layout.no_data, null);
        TextView tv = emptyView.findViewById(R.id.tv_msg);
        tv.setText("暂无数据");
        adapter = new ShangJiQuanAdapter(getContext(), items);
        recyclerView.setAdapter(adapter);

        adapter.setOnContactClickListener(new ShangJiQuanAdapter.OnContactClickListener() {
            @Override
            public void onContactClick(int childPosition, View v) {
                // Only shows the contact dialog for a logged-in user; otherwise checkLogin has
                // already shown the login prompt.
                if (checkLogin())
                    showContactDialog(childPosition);
            }
        });

        adapter.setOnDeleteClickListener(new ShangJiQuanAdapter.OnDeleteClickListener() {
            @Override
            public void onDeleteClick(int childPosition, View v) {
                // Asks for confirmation first; the position captured at tap time is the one
                // deleted once the user confirms.
                dialogBuilder.reset().setTitle("提示").setMessage("确认删除吗?").setNegativeButton("取消", null).setPositiveButton("确认", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteItem(childPosition);
                    }
                }).show();
            }
        });
        recyclerView.setOnLoadListener(new SwipeRecyclerView.OnLoadListener() {
            @Override
            public void onLoadMore() {
                // Pre-increments, so after a refresh has loaded page 1 the next load-more requests
                // page 2.
                loadData(++pageIndex, false);
            }

            @Override
            public void onRefresh() {
                // Refresh always restarts at page 1, and loadData clears the old rows when that
                // page arrives.
                pageIndex = 1;
                loadData(pageIndex, true);
            }
        });
        adapter.setOnCollectCheckedListener(new ShangJiQuanAdapter.OnCollectCheckedListener() {
            @Override
            public void onCollectChecked(int i, View v, boolean b) {
                // If the user is not logged in, the row is rebound from its unchanged data so the
                // toggle goes back to its stored state.
                if (checkLogin()) {
                    if (b)
                        addFavorite(i);
                    else cancelFavorite(i);
                } else adapter.notifyItemChanged(i);
            }
        });
        adapter.setOnLikeCheckedListener(new ShangJiQuanAdapter.OnLikeCheckedListener() {
            @Override
            public void onLikeChecked(int i, View v, boolean b) {
                if (checkLogin()) {
                    // Only checking sends a like; unchecking a logged-in row sends nothing.
                    if (b)
                        likeItem(i);
                } else adapter.notifyItemChanged(i);

            }
        });
        adapter.setOnItemClickListener(new ShangJiQuanAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                // Remembered so onActivityResult knows which row to update with the counts the
                // detail screen returns.
                clickedPosition=position;

                Intent intent = new Intent(getActivity(), SJQDetailActivity.class);
                // The row bean travels as an intent extra, so RowsBean must be Serializable or
                // Parcelable.
                intent.putExtra("data", items.get(position));
                ActivityOptions activityOptions = ActivityOptions.makeSceneTransitionAnimation(getActivity(), Pair.create(view, "sjqd"));
                // Request code 2 is the value onActivityResult checks for.
                startActivityForResult(intent, 2);
            }
        });

        adapter.setOnShareClickListener(new ShangJiQuanAdapter.OnShareClickListener() {
            @Override
            public void onShareClick(int childPosition, View v) {
                if (checkLogin()) {
                    // Title and id are stored in fields because the platform choice arrives later
                    // through onClick.
                    shareTitle = items.get(childPosition).getName();
                    itemId = items.get(childPosition).getId();
                    showSharePopup();
                }
            }
        });
        // Created before any adapter callback can run, since those callbacks fire on user taps
        // after initViews returns; the same dialog is reset and reused for every prompt.
        dialogBuilder = new LoadingDialog(getActivity()).create();
        // Tied to the view lifecycle, so the observer stops when the view is destroyed; only true
        // starts the refresh indicator, and false is ignored.
        shangJiQuanViewModel.getLoading().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean value) {
                LogUtils.logDebugTagged("LYG-shangJiQuanVM", value + "");
                if (value) recyclerView.setRefreshing(true);
            }
        });

        // Starts the first load as soon as the views are set up.
        recyclerView.setRefreshing(true);
    }



    /**
     * Posts a like with status "0", the row's id as tender and its name as title. The row is
     * notified whether or not the like succeeded, so a failed like shows its stored state again.
     */
    private void likeItem(int i) {
        OkHttpUtils.post().url(ApiConstants.saveYqTopAndStepUrl()).addParams("status", "0")
                .addParams("types", "")
                .addParams("website", "").addParams("userid", ApiConstants.CLIENT_KEY)
                .addParams("tender", items.get(i).getId()).addParams("title", items.get(i).getName()).build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {


                // A result of "1" means the server accepted the like; only then are the count and
                // liked flag changed locally.
                if (new Gson().fromJson(response, CollectModel.class).getResult().equals("1")) {

                    items.get(i).setDzcount(items.get(i).getDzcount() + 1);
                    items.get(i).setIsdz(1);

                }
                adapter.notifyItemChanged(i);


            }

            @Override
            public void onError(Call call, Exception e, int id) {
            }
        });
    }

    /**
     * Reads the stored user and writes its id into ApiConstants.CLIENT_KEY before checking it, so
     * the key is updated even when the answer is false. Returns false and shows a prompt that
     * leads to LoginActivity when the id is empty or equals the fixed guest id.
     */
    private boolean checkLogin() {
        String userid = AppUtils.getUserInfo(getActivity()).getUserid();
        ApiConstants.CLIENT_KEY = userid;
        // the built-in guest id does not count as logged in
        if ((TextUtils.isEmpty(userid) || userid.equals("dc46e99089f449aea3beec8531694726"))) {
            dialogBuilder.reset().setTitle("提示").setMessage("请先登录").setNegativeButton("取消", null).setPositiveButton("去登录", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);

                }
            }).show();
            return false;
        }
        return true;
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in; the user still places the call.
     */
    public void callPhone(String number) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + number));
        startActivity(intent);


    }

    /**
     * Builds a new dialog on every call and keeps it in contactDialog so that sendMessage's
     * response handler can dismiss it.
     */
    private void showContactDialog(int childPosition) {
        contactDialog = new Dialog(getContext(), R.style.AlertDialogStyle);
        View v = requireActivity().getLayoutInflater().inflate(R.layout.dialog_contact, null);
        TextView tv_contact = v.findViewById(R.id.btn_contact);
        TextView tv_phone = v.findViewById(R.id.btn_tophone);
        EditText et_content = v.findViewById(R.id.content_et);
        LinearLayout phoneLayout = (LinearLayout) v.findViewById(R.id.phone_ll);
        RelativeLayout ll = (RelativeLayout) v.findViewById(R.id.content_ll);
        // Tapping anywhere in the content area focuses the text field and opens the soft keyboard.
        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_content.setFocusable(true);
                et_content.setFocusableInTouchMode(true);
                et_content.requestFocus();
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(et_content, 0);
            }
        });
        tv_contact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blank text is not sent; the user gets a prompt to enter content instead.
                if (!TextUtils.isEmpty(et_content.getText().toString())) {

                    sendMessage(childPosition, et_content.getText().toString());

                    KeyboardUtils.hideKeyboard(getContext(), tv_contact);// 关闭软键盘

                } else {

                    showToast("请输入内容");

                }

            }
        });
        tv_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                callPhone(items.get(childPosition).getPhone());
            }
        });

        // The phone row is hidden when the entry has no phone or its status is "1", so the dial
        // option is offered only otherwise.
        if (TextUtils.isEmpty(items.get(childPosition).getPhone()) || items.get(childPosition).getStatus().equals("1")) {
            phoneLayout.setVisibility(View.GONE);
        }

        contactDialog.setContentView(v);
        // Any touch on the dialog hides the keyboard; returning false leaves the touch unconsumed,
        // so normal handling still runs.
        contactDialog.getWindow().getDecorView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ((InputMethodManager) contactDialog.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(contactDialog.getWindow().getDecorView().getWindowToken(), 0);

                return false;
            }
        });


        contactDialog.show();
    }

    /**
     * Inflates the share sheet, shows it at the bottom of the screen and sends every option tap to
     * this fragment's onClick.
     */
    private void showSharePopup() {
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.popupwindow_share, null, false);

        sharePopup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        sharePopup.setAnimationStyle(R.style.PopupWindowAnimation);
        sharePopup.showAtLocation(rootView,
                Gravity.BOTTOM, 0, 0);
        LinearLayout wxLayout = contentView.findViewById(R.id.lr_wx);
        LinearLayout qqLayout = contentView.findViewById(R.id.lr_qq);
        LinearLayout qzoneLayout = contentView.findViewById(R.id.lr_qzone);
        LinearLayout friendLayout = contentView.findViewById(R.id.lr_friend);
        LinearLayout cancelLayout = contentView.findViewById(R.id.lr_cancel);
        wxLayout.setOnClickListener(this);
        qqLayout.setOnClickListener(this);
        qzoneLayout.setOnClickListener(this);
        friendLayout.setOnClickListener(this);
        cancelLayout.setOnClickListener(this);
    }

    /**
     * Sends the row's id with the current user key. On a "1" result the row is removed locally;
     * the whole list is then notified because later positions shift.
     */
    private void deleteItem(int childPosition) {
        OkHttpUtils.post().url(ApiConstants.deleteBusinessUrl())
                .addParams("id", items.get(childPosition).getId())
                .addParams("userid", ApiConstants.CLIENT_KEY).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                showToast("删除失败");

            }

            @Override
            public void onResponse(String response, int id) {

                CollectModel collectModel = new Gson().fromJson(response, CollectModel.class);
                if (collectModel.getResult().equals("1")) {
                    items.remove(childPosition);
                    showToast("删除成功");
                } else {
                    showToast("删除失败");
                }

                adapter.notifyDataSetChanged();

            }
        });
    }

    /**
     * Mirrors addFavorite: on a "1" result the favorite count drops by one and the favorited flag
     * is cleared. The row is notified either way, so it shows its stored state.
     */
    private void cancelFavorite(int i) {
        OkHttpUtils.post().url(ApiConstants.cancelSubjectFollowUrl()).addParams("userid", ApiConstants.CLIENT_KEY)
                .addParams("tender", items.get(i).getId()).addParams("title", items.get(i).getName()).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                CollectModel collectModel = new Gson().fromJson(response, CollectModel.class);
                if (collectModel.getResult().equals("1")) {
                    items.get(i).setSccount(items.get(i).getSccount() - 1);
                    items.get(i).setIssc(0);
                }
                adapter.notifyItemChanged(i);
            }
        });
    }

    /**
     * Returns early on an empty list. Otherwise it sends the row id, the user key, the entry
     * owner's id as linkid and the typed text.
     */
    private void sendMessage(int i, String s) {
        if(items.size()==0) return ;
        OkHttpUtils.post().url(ApiConstants.saveBusinessLinkDetailUrl()).addParams("id", items.get(i).getId())
                .addParams("userid", ApiConstants.CLIENT_KEY)
                .addParams("linkid", items.get(i).getUserid()).addParams("content", s).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                // Any HTTP response counts as sent: the body is not parsed before the toast and
                // the dismiss.
                showToast("发送成功");
                contactDialog.dismiss();
            }
        });
    }

    /**
     * On a "1" result the favorite count rises by one and the row is marked favorited. The row is
     * notified either way, so a refused request shows its stored state again.
     */
    private void addFavorite(int i) {

        OkHttpUtils.post().url(ApiConstants.saveBusinessCollectionUrl()).addParams("userid", ApiConstants.CLIENT_KEY)
                .addParams("tender", items.get(i).getId()).addParams("title", items.get(i).getName()).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {

                CollectModel collectModel = new Gson().fromJson(response, CollectModel.class);
                if (collectModel.getResult().equals("1")) {
                    items.get(i).setSccount(items.get(i).getSccount() + 1);
                    items.get(i).setIssc(1);

                }
                adapter.notifyItemChanged(i);
            }
        });

    }
    /**
     * Maps the share code to a platform, matching what onClick passes: "1" WEIXIN, "2"
     * WEIXIN_CIRCLE, "3" QQ, "4" QZONE. The shared web page gets the given title, a fixed
     * description and a thumbnail from app resources.
     */
    public void jumpShare(String s, String shareurl, String ce) {
        shareType = s;
        SHARE_MEDIA media = null;
        if (s.equals("3")) {
            //qq
            media = SHARE_MEDIA.QQ;
        } else if (s.equals("1")) {
            //weichat
            media = SHARE_MEDIA.WEIXIN;

        } else if (s.equals("2")) {
            //weichat frined
            media = SHARE_MEDIA.WEIXIN_CIRCLE;
        } else if (s.equals("4")) {
            //qzone
            media = SHARE_MEDIA.QZONE;
        }

        UMWeb web = new UMWeb(shareurl);
        web.setTitle(ce);
        web.setDescription("点击查看更多");
        web.setThumb(new UMImage(getContext(), R.mipmap.icccc));
        ShareAction shareAction = new ShareAction(getActivity()).setPlatform(media).withMedia(web).setCallback(shareListener);
        shareAction.share();
    }
    /**
     * Requests one page for this tab's section. On page 1 the old rows are cleared before the new
     * ones are appended, and a short page ends paging.
     */
    private void loadData(int pageIndex, boolean isRefresh) {
        String types="";
        if(sectionNumber==0){
             types="";
        }else  if(sectionNumber==1){
             types="1";
        }else  if(sectionNumber==2){
             types="2";
        }else  if(sectionNumber==3){
            types="3";
        }



        String id = AppUtils.getUserInfo(getContext()).getUserid();
        ApiConstants.CLIENT_KEY = id;
        // An empty or guest id is sent as an empty userid, but CLIENT_KEY still holds the raw
        // stored id.
        if ((TextUtils.isEmpty(id) || id.equals("dc46e99089f449aea3beec8531694726"))) {
            id = "";
        }
        LogUtils.logDebugTagged("LYG-onResponse-searchkey",ShangJiQuanActivity.lastSearchText);
        // The name filter comes from ShangJiQuanActivity.lastSearchText. pageSize must stay 10,
        // because the end-of-list check below compares the row count with 10.
        OkHttpUtils.post().url(ApiConstants.getAllBusinessListUrl()).addParams("userid", id).addParams("types", types)
                .addParams("pageNum", pageIndex + "").addParams("pageSize", "10").addParams("name", ShangJiQuanActivity.lastSearchText).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.logDebugTagged("LYG","--onError---"+e.getMessage());
                // The loading state is completed before the error message, so the indicator stops
                // when a request fails.
                recyclerView.complete();
                recyclerView.onError("暂时搜不到数据~");
            }


            @Override
            public void onResponse(String response, int id) {
                LogUtils.logDebugTagged("LYG-onResponse",response);
                // The loading state is completed before parsing, so the refresh or load-more
                // indicator always stops.
                recyclerView.complete();
                try {
                    ShangJiQuanModel model = new Gson().fromJson(response, ShangJiQuanModel.class);
                    // A page-1 response clears the list even when its result is not "1", so a
                    // failed refresh empties the list.
                    if (pageIndex == 1) {
                        items.clear();
                    }
                    if (model.getResult().equals("1")) {
                        LogUtils.logDebugTagged("LYG","-----Requset------"+pageIndex);
                        items.addAll(model.getRows());
                        adapter.notifyDataSetChanged();
                        // A short page is the last one; for example, 7 rows appended means there
                        // is nothing more to load.
                        if (model.getRows().size() < 10) {
                            recyclerView.onNoMore("暂时没有更新了！");
                        }
                    } else {
                        // Any result other than "1" is treated as the end of the data; the empty
                        // view is attached only if no rows remain.
                        recyclerView.onNoMore("暂时没有更新了！");
                        if(items.size()==0){
                            recyclerView.setEmptyView(emptyView);
                        }
                        adapter.notifyDataSetChanged();
                    }
                } catch (Exception t) {
                    // A parse failure, or a missing result or rows field, clears every loaded row
                    // and shows the empty view.
                    items.clear();
                    recyclerView.onNoMore("暂时没有更新了！");
                    if(items.size()==0){
                        recyclerView.setEmptyView(emptyView);
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }
    /**
     * Handles taps in the share popup. The link built here opens radarShangjiDetail.html with
     * flag=1, the stored item id and the raw stored user id. Choosing a platform does not close
     * the popup; only the cancel option dismisses it.
     */
    @Override
    public void onClick(View v) {

        String id = AppUtils.getUserInfo(getContext()).getUserid();
        ApiConstants.CLIENT_KEY = id;
        String title = shareTitle;
        String shareUrl = ApiConstants.SERVER_HOST+ApiConstants.PAGES_PATH_PREFIX+"radarShangjiDetail.html?flag=1&id="+itemId+"&userid="+id;

        switch (v.getId()) {
            case R.id.lr_wx: {
                jumpShare("1",shareUrl,title);
            }
            break;

            case R.id.lr_qq: {
                jumpShare("3",shareUrl,title);
            }
            break;
            case R.id.lr_qzone: {

                jumpShare("4",shareUrl,title);


            }
            break;
            case R.id.lr_friend: {

                jumpShare("2",shareUrl,title);
            }
            break;
            case R.id.lr_cancel: {

                sharePopup.dismiss();
            }
            break;

        }
    }


    /**
     * Row index set by the item-click callback; onActivityResult reads it.
     */
    int clickedPosition=0;
    /**
     * Copies the counts and flags returned by the detail screen into the row that was opened.
     * Extras the result leaves out default to 0.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2) {
            if (requestCode == 2) {
                int dz = data.getIntExtra("dz", 0);
                int sc = data.getIntExtra("sc", 0);
                int isdz = data.getIntExtra("isDz", 0);
                int issc = data.getIntExtra("isSc", 0);

                LogUtils.logDebugTagged("LYG-requestCode=2",dz+"<>"+sc);
                ShangJiQuanModel.RowsBean bean = items.get(clickedPosition);
                bean.setSccount(sc);
                bean.setIssc(issc);
                bean.setDzcount(dz);
                bean.setIsdz(isdz);

                adapter.notifyItemChanged(clickedPosition);
            }
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast requires the host to be ShangJiQuanActivity; any other host throws
        // ClassCastException as soon as the fragment attaches.
        ShangJiQuanActivity shangJiQuanActivity = (ShangJiQuanActivity) context;
        // Registers this fragment so the activity can call onRefresh and onSearch on it.
        shangJiQuanActivity.setRefreshCallback(this);
    }

    @Override
    public void onRefresh() {
        // A refresh request from the activity only turns on the refresh indicator.
        recyclerView.setRefreshing(true);
    }

    @Override
    public void onSearch(String keyword) {
        // Stores the keyword and turns on the refresh indicator; loadData itself reads
        // ShangJiQuanActivity.lastSearchText for the name filter.
        this.keyword = keyword;
        recyclerView.setRefreshing(true);
    }
}
