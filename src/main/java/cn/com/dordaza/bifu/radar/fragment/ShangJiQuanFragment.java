/*
 * Shows one tab of a paged list of records fetched by HTTP POST, with pull-to-refresh, load-more
 * and per-row actions: contact (message or dial), collect, like, delete, open detail and share.
 * The refresh callback resets the page to 1 and calls httpRequset, whose response fills usersData.
 * That list is the same instance the adapter draws from, so each change is followed by a notify
 * call. Row actions first pass checkLogin, which also refreshes the shared Constant.UserID that
 * later requests send. Share works in two steps: the share click stores the row id and title, then
 * a popup button builds a link from them and hands it to jumpShare. onResume starts a refresh once
 * per visit using a static flag per tab on ShangJiQuanActivity, and onStop clears that flag.
 */
package cn.com.dordaza.bifu.radar.fragment;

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
import cn.com.dordaza.bifu.radar.adapter.ShangJiQuanAdapter;
import cn.com.dordaza.bifu.radar.model.CollectModel;
import cn.com.dordaza.bifu.radar.model.ShangJiQuanModel;
import cn.com.dordaza.bifu.radar.ui.SJQDetailActivity;
import cn.com.dordaza.bifu.radar.ui.ShangJiQuanActivity;
import cn.com.dordaza.bifu.radar.util.SpaceSimpleDecoration;
import cn.com.dordaza.bifu.radar.viewmodel.ShangJiQuanVM;
import cn.com.dordaza.bifu.smallclass.util.KeyBoardUtil;
import cn.com.dordaza.bifu.utils.CommonAndroidUtils;
import cn.com.dordaza.bifu.utils.Constant;
import cn.com.dordaza.bifu.utils.LogUtils;
import cn.com.dordaza.bifu.view.AlertDialog;
import cn.com.dordaza.bifu.view.SwipeRecyclerView;

import com.google.gson.Gson;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

/**
 * In onAttach it registers itself with the host activity as that activity's sub-click listener, so
 * the activity can call onSubClick and onUpData to trigger a reload of this tab.
 */
public class ShangJiQuanFragment extends BaseFragment implements ShangJiQuanActivity.SubClikListener, View.OnClickListener {
    /**
     * Bundle key for the tab number; newInstance writes it and onCreate reads it back into index.
     */
    private static final String ARG_NUMBER = "section_number";

    private ShangJiQuanVM holderViewModel;
    /**
     * Tab number, expected to be 0 to 3. It chooses the types value sent by httpRequset and which
     * static loaded flag onResume and onStop use.
     */
    int index = 0;
    SwipeRecyclerView recyclerView;
    View root;
    PopupWindow popupWindow;
    /**
     * Share target code "1" to "4", stored by jumpShare so umShareListener.onError can pick the
     * matching error message.
     */
    String type;
    /**
     * Set by the row share click before the popup opens, and read later by onClick when it builds
     * the share link.
     */
    String share_id, share_title;
    /**
     * Contact dialog for the row being contacted; the send request's response dismisses it.
     */
    Dialog dialog;
    private AlertDialog myDialog;
    View no_view;
    ConstraintLayout rootLayout;
    ShangJiQuanVM shangJiQuanVM;
    ShangJiQuanAdapter adapter;
    /**
     * The same list instance is given to the adapter, so adapter positions index straight into it.
     * Every change here must be followed by a notify call to show up.
     */
    ArrayList<ShangJiQuanModel.RowsBean> usersData = new ArrayList<>();
    /**
     * Page number for the list request. A refresh sets it to 1 and each load-more adds 1, so the
     * first refresh, not this initial 0, fixes the starting page.
     */
    int page = 0;
    boolean isLoaded = false;

    /**
     * Stores the tab number in the arguments so it is still there when the fragment is recreated;
     * onCreate copies it into index.
     */
    public static ShangJiQuanFragment newInstance(int sectionNumber) {
        ShangJiQuanFragment fragment = new ShangJiQuanFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_NUMBER, sectionNumber);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        ((ShangJiQuanActivity) context).setListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The ViewModel is scoped to the activity, so every tab fragment of the same activity gets
        // the same instance and sees the same isSearching value.
        shangJiQuanVM = new ViewModelProvider(getActivity()).get(ShangJiQuanVM.class);
        if (getArguments() != null) {
            index = getArguments().getInt(ARG_NUMBER);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initData looks up views inside root, so it has to run after this inflate and before root
        // is returned.
        root = inflater.inflate(R.layout.fragment_shangjiquan, container, false);
        initData();

        return root;
    }

    /**
     * Builds and shows the contact dialog for row pos. Send posts the typed text through
     * httpSendMsg, and the dial button opens the dialer with the row's phone number.
     */
    private void contactDialog(int pos) {
        dialog = new Dialog(getContext(), R.style.AlertDialogStyle);

        View v = requireActivity().getLayoutInflater().inflate(R.layout.dialog_contact, null);
        TextView send = v.findViewById(R.id.btn_contact);
        TextView toPhone = v.findViewById(R.id.btn_tophone);
        EditText editText = v.findViewById(R.id.content_et);
        LinearLayout phone_ll = v.findViewById(R.id.phone_ll);
        RelativeLayout content_ll = v.findViewById(R.id.content_ll);
        content_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping anywhere in the content area gives the text box focus and opens the soft
                // keyboard, so the box need not be hit exactly.
                editText.setFocusable(true);
                editText.setFocusableInTouchMode(true);
                editText.requestFocus();
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(editText, 0);
            }
        });

        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty text is not sent; the user gets a toast asking for content instead.
                if (!TextUtils.isEmpty(editText.getText().toString())) {
                    httpSendMsg(pos, editText.getText().toString());
                    KeyBoardUtil.setKeyBoartHide(getContext(), send);
                } else {
                    toast("请输入内容");
                }
            }
        });
        toPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callPhone(usersData.get(pos).getPhone());
            }
        });
        // The whole phone row is hidden when the record has no phone number or its status is "1",
        // so dialing is offered only for the remaining records.
        if (TextUtils.isEmpty(usersData.get(pos).getPhone()) || usersData.get(pos).getStatus().equals("1"))
            phone_ll.setVisibility(View.GONE);

        dialog.setContentView(v);
        // Touching the dialog hides the keyboard. Returning false leaves the touch unconsumed, so
        // the views underneath still receive it.
        dialog.getWindow().getDecorView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputMethodManager inputMethodManager = (InputMethodManager) dialog.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(dialog.getWindow().getDecorView().getWindowToken(), 0);
                return false;
            }
        });
        dialog.show();
    }


    @Override
    public void callPhone(String phone) {

        // ACTION_DIAL only opens the dialer with the number filled in, for example "tel:12345";
        // the user still places the call, and no call permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        startActivity(intent);
    }

    /**
     * Posts the row id, the current user id, the row owner's user id as linkid, and the message
     * text. It returns early when the list is empty, since there is no row to read.
     */
    private void httpSendMsg(int position, String content) {
        if (usersData.size() == 0) return;
        OkHttpUtils
                .post()
                .url(Constant.SJQ_SEND())
                .addParams("id", usersData.get(position).getId())
                .addParams("userid", Constant.UserID)
                .addParams("linkid", usersData.get(position).getUserid())
                .addParams("content", content).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {


                    }


                    @Override
                    public void onResponse(String response, int id) {
                        // Any response body counts as success here: the body is not parsed before
                        // the toast is shown and the dialog is closed.
                        toast("发送成功");
                        dialog.dismiss();

                    }
                });


    }


    /**
     * Wires the list view, the empty view, the adapter and all row callbacks, and observes the
     * shared ViewModel. It runs from onCreateView once root exists.
     */
    private void initData() {

        rootLayout = root.findViewById(R.id.radar_constraintLayout);
        recyclerView = root.findViewById(R.id.recycle_view);
        // Puts 8dp of spacing between rows, converted to pixels for the current screen density.
        recyclerView.getRecyclerView().addItemDecoration(new SpaceSimpleDecoration(CommonAndroidUtils.dip2px(getContext(), 8)));
        recyclerView.getSwipeRefreshLayout().setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        recyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(getContext()));
        // The empty view is attached by httpRequset only when a response leaves usersData empty.
        no_view = View.inflate(getContext(), R.layout.no_data, null);
        TextView tv_msg = no_view.findViewById(R.id.tv_msg);
        tv_msg.setText("暂无数据");
        adapter = new ShangJiQuanAdapter(getContext(), usersData);
        recyclerView.setAdapter(adapter);
        adapter.setOnContactClick(new ShangJiQuanAdapter.OnContactClickListener() {
            @Override
            public void onContactClick(int position, View view) {
                if (checkLogin()) {
                    contactDialog(position);
                }
            }
        });
        adapter.setOnDelClick(new ShangJiQuanAdapter.OnDelClickListener() {
            @Override
            public void onDelClick(int pos, View view) {
                // myDialog is built near the end of initData, but this callback runs only on a
                // later user tap, so the dialog exists by then. Deletion starts only from the
                // confirm button.
                myDialog.setGone().setTitle("提示")
                        .setMsg("确认删除吗?").setNegativeButton("取消", null)
                        .setPositiveButton("确认", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                toDelItem(pos);
                            }
                        }).show();

            }
        });
        recyclerView.setOnLoadListener(new SwipeRecyclerView.OnLoadListener() {
            @Override
            public void onRefresh() {
                // Setting page to 1 makes httpRequset clear the old rows before adding the new
                // ones, so a refresh replaces the list instead of growing it.
                page = 1;
                httpRequset(page, true);
            }

            @Override
            public void onLoadMore() {
                // Asks for the next page: after a refresh to page 1, the first load-more requests
                // pageNum 2, the next one 3, and so on.
                page = page + 1;
                httpRequset(page, false);

            }
        });
        adapter.setOnCollectClick(new ShangJiQuanAdapter.OnCollectClickListener() {
            @Override
            public void onCollectClick(int position, View view, boolean isChecked) {


                // Without a login the row is rebound, which puts its toggle back to the state
                // stored in the model, and no request is sent.
                if (!checkLogin()) {
                    adapter.notifyItemChanged(position);
                    return;
                }
                // The toggle's new state picks the request: checked collects the row, unchecked
                // cancels the collect.
                if (isChecked) {
                    httpCollect(position);

                } else {
                    httpCancleCollect(position);
                }

            }
        });
        adapter.setOnLikeClick(new ShangJiQuanAdapter.OnLikeClickListener() {
            @Override
            public void onLikeClick(int position, View view, boolean isChecked) {
                if (!checkLogin()) {
                    adapter.notifyItemChanged(position);
                    return;
                }
                // Only a checked toggle sends a like. Unchecking sends nothing, so the row keeps
                // its like count.
                if (isChecked) {
                    httpLike(position);
                }
            }
        });
        adapter.setOnItemClick(new ShangJiQuanAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                if (checkLogin()) {
                    // The whole row object goes to the detail screen as the extra "data"; putExtra
                    // accepts it only as a Serializable or Parcelable.
                    Intent intent = new Intent(getActivity(), SJQDetailActivity.class);
                    intent.putExtra("data", usersData.get(position));
                    ActivityOptions activityOptions =
                            ActivityOptions.makeSceneTransitionAnimation(getActivity(),
                                    Pair.create(view, "sjqd"));
                    startActivity(intent);
                }
            }
        });
        adapter.setOnShareClick(new ShangJiQuanAdapter.OnShareClickListener() {
            @Override
            public void onShareClick(int position, View view) {
                if (checkLogin()) {
                    // Saves the row's name and id for onClick, which runs later when a share
                    // target in the popup is tapped.
                    share_title = usersData.get(position).getName();
                    share_id = usersData.get(position).getId();
                    showNoneEffect();

                }

            }
        });
        // One alert builder is reused for both the delete confirmation and the login prompt, each
        // time with new title, message and buttons.
        myDialog = new AlertDialog(getActivity()).builder();


        // A true value from the shared ViewModel puts the list into the refreshing state, the same
        // call onResume and onSubClick make; a false value changes nothing.
        shangJiQuanVM.getIsSearching().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if(aBoolean){
                    recyclerView.setRefreshing(true);
                }
            }
        });



    }

    /**
     * Reloads the stored user id into the shared Constant.UserID, which the collect, like, delete
     * and send requests then post. An empty id or the hard-coded id counts as not logged in: the
     * prompt offering the login screen is shown and false is returned.
     */
    private boolean checkLogin() {
        Constant.UserID = CommonAndroidUtils.getUserInfo(getActivity()).getUserid();
        if (TextUtils.isEmpty(Constant.UserID) || Constant.UserID.equals("dc46e99089f449aea3beec8531694726")) {
            myDialog.setGone().setTitle("提示")
                    .setMsg("请先登录").setNegativeButton("取消", null)
                    .setPositiveButton("去登录", new View.OnClickListener() {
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


    @Override
    public void onResume() {
        super.onResume();


        // Each tab has its own static flag on the activity. The first resume with the flag cleared
        // starts a refresh and sets the flag, so later resumes within the same visit do not
        // reload. Any index outside 0 to 3 never refreshes here.
        switch (index) {
            case 0:
                if (!ShangJiQuanActivity.isLoaded) {
                    recyclerView.setRefreshing(true);
                    ShangJiQuanActivity.isLoaded = true;
                }
                break;
            case 1:
                if (!ShangJiQuanActivity.isLoaded2) {
                    recyclerView.setRefreshing(true);
                    ShangJiQuanActivity.isLoaded2 = true;
                }
                break;
            case 2:
                if (!ShangJiQuanActivity.isLoaded3) {
                    recyclerView.setRefreshing(true);
                    ShangJiQuanActivity.isLoaded3 = true;
                }
                break;
            case 3:
                if (!ShangJiQuanActivity.isLoaded4) {
                    recyclerView.setRefreshing(true);
                    ShangJiQuanActivity.isLoaded4 = true;
                }
                break;
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        // Clearing the tab's flag on stop makes the next onResume refresh the list again, for
        // example after returning from another screen.
        switch (index) {
            case 0:
                ShangJiQuanActivity.isLoaded = false;
                break;
            case 1:

                ShangJiQuanActivity.isLoaded2 = false;
                break;
            case 2:

                ShangJiQuanActivity.isLoaded3 = false;
                break;
            case 3:

                ShangJiQuanActivity.isLoaded4 = false;
                break;
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Maps index 0, 1, 2, 3 to types "", "1", "2", "3" and posts it with the page number, a fixed
     * page size of 10 and the activity's static search text. The response then replaces or extends
     * usersData.
     */
    private void httpRequset(int Page, boolean isFresh) {
        String types = "";
        if (index == 0) {
            types = "";

        } else if (index == 1) {

            types = "1";
        } else if (index == 2) {

            types = "2";
        } else if (index == 3) {

            types = "3";
        }


        // Re-reads the user id so the request reflects a login made since the last call; the guest
        // test below is the same one checkLogin uses.
        Constant.UserID = CommonAndroidUtils.getUserInfo(getContext()).getUserid();

        // guests are sent with an empty user id
        String userId = Constant.UserID;
        if (TextUtils.isEmpty(userId) || userId.equals("dc46e99089f449aea3beec8531694726")) {
            userId = "";
        }


        OkHttpUtils
                .post()
                .url(Constant.ALL_SJQ())
                .addParams("userid", userId)
                .addParams("types", types)
                .addParams("pageNum", Page + "")
                .addParams("pageSize", "10")
                .addParams("name", ShangJiQuanActivity.searchStr)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.e("LYG", "--onError---" + e.getMessage());
                        // complete() is called first in both callbacks, before the outcome is
                        // handled, so the list leaves its loading state whatever happens next.
                        recyclerView.complete();
                        recyclerView.onError("暂时搜不到数据~");
                    }


                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.e("LYG-onResponse", response);
                        recyclerView.complete();
                        try {
                            ShangJiQuanModel model = new Gson().fromJson(response, ShangJiQuanModel.class);
                            // Page 1 clears the list before new rows are added, so a refresh
                            // replaces it. Later pages keep the old rows and append.
                            if (Page == 1) {
                                usersData.clear();
                            }


                            // Result "1" means rows arrived and are appended. A page shorter than
                            // the page size of 10 marks the end; for example, 7 rows on page 3
                            // switches off further loading.
                            if (model.getResult().equals("1")) {
                                LogUtils.e("LYG", "-----Requset------" + Page);
                                usersData.addAll(model.getRows());
                                adapter.notifyDataSetChanged();
                                if (model.getRows().size() < 10) {
                                    recyclerView.onNoMore("暂时没有更新了！");
                                }

                            } else {
                                // Any other result also ends paging, and the empty view is shown
                                // only when no rows remain from earlier pages.
                                recyclerView.onNoMore("暂时没有更新了！");
                                if (usersData.size() == 0) {

                                    recyclerView.setEmptyView(no_view);
                                }
                                adapter.notifyDataSetChanged();
                            }
                        } catch (Exception e) {
                            // A response that fails to parse empties the list, stops paging and
                            // shows the empty view.
                            usersData.clear();
                            recyclerView.onNoMore("暂时没有更新了！");
                            if (usersData.size() == 0) {
                                recyclerView.setEmptyView(no_view);
                            }
                            adapter.notifyDataSetChanged();
                        }


                    }
                });
    }

    /**
     * Holds the latest text passed to onUpData.
     */
    String searchContent = "";

    /**
     * Called by the host activity; puts this tab's list into the refreshing state.
     */
    @Override
    public void onSubClick() {
        recyclerView.setRefreshing(true);

    }

    @Override
    public void onUpData(String content) {
        searchContent = content;
        recyclerView.setRefreshing(true);

    }

    /**
     * Collects row pos. On result "1" the row's collect count goes up by one and its flag is set
     * to 1. The row is rebound in every response, so a refused request puts the toggle back to the
     * stored state.
     */
    private void httpCollect(int pos) {
        OkHttpUtils
                .post()
                .url(Constant.SJQ_CELLECT())
                .addParams("userid", Constant.UserID)
                .addParams("tender", usersData.get(pos).getId())
                .addParams("title", usersData.get(pos).getName())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {


                    }

                    @Override
                    public void onResponse(String response, int id) {
                        CollectModel model = new Gson().fromJson(response, CollectModel.class);
                        if (model.getResult().equals("1")) {
                            usersData.get(pos).setSccount(usersData.get(pos).getSccount() + 1);
                            usersData.get(pos).setIssc(1);
                        }
                        adapter.notifyItemChanged(pos);

                    }
                });
    }

    /**
     * Reverse of httpCollect: on result "1" the collect count drops by one and the flag returns to
     * 0, and the row is rebound either way so the toggle matches the model.
     */
    private void httpCancleCollect(int pos) {
        OkHttpUtils
                .post()
                .url(Constant.SJQ_CANCEL_CELLECT())
                .addParams("userid", Constant.UserID)
                .addParams("tender", usersData.get(pos).getId())
                .addParams("title", usersData.get(pos).getName())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {


                    }

                    @Override
                    public void onResponse(String response, int id) {
                        CollectModel model = new Gson().fromJson(response, CollectModel.class);
                        if (model.getResult().equals("1")) {
                            usersData.get(pos).setSccount(usersData.get(pos).getSccount() - 1);
                            usersData.get(pos).setIssc(0);

                        }
                        adapter.notifyItemChanged(pos);

                    }
                });
    }

    /**
     * Sends a like with status "0" and empty types and website values. On result "1" the like
     * count rises by one and the liked flag is set to 1; the row is rebound either way.
     */
    private void httpLike(int pos) {
        OkHttpUtils
                .post()
                .url(Constant.SJQ_SAVE_LIKE())
                .addParams("status", "0")
                .addParams("types", "")
                .addParams("website", "")
                .addParams("userid", Constant.UserID)
                .addParams("tender", usersData.get(pos).getId())
                .addParams("title", usersData.get(pos).getName())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {


                    }

                    @Override
                    public void onResponse(String response, int id) {
                        CollectModel model = new Gson().fromJson(response, CollectModel.class);
                        if (model.getResult().equals("1")) {
                            usersData.get(pos).setDzcount(usersData.get(pos).getDzcount() + 1);
                            usersData.get(pos).setIsdz(1);

                        }
                        adapter.notifyItemChanged(pos);

                    }
                });
    }


    /**
     * Deletes row pos on the server. On result "1" the row is removed locally; a full notify
     * follows because every row after it moves up one position.
     */
    private void toDelItem(int pos) {

        OkHttpUtils
                .post()
                .url(Constant.SJQ_del())
                .addParams("id", usersData.get(pos).getId())
                .addParams("userid", Constant.UserID)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        toast("删除失败");

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        CollectModel model = new Gson().fromJson(response, CollectModel.class);
                        if (model.getResult().equals("1")) {
                            usersData.remove(pos);
                            toast("删除成功");


                        } else {
                            toast("删除失败");
                        }
                        adapter.notifyDataSetChanged();

                    }
                });

    }


    private void shareElementCB() {
    }

    /**
     * Shows the share popup across the bottom of the fragment. Its five buttons all route to this
     * fragment's onClick, which reads the share_id and share_title stored by the share click.
     */
    private void showNoneEffect() {


        LayoutInflater mLayoutInflater = (LayoutInflater) getActivity()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = mLayoutInflater.inflate(R.layout.popupwindow_share, null, false);

        // The last argument makes the popup focusable, so it takes input focus while shown.
        popupWindow = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setAnimationStyle(R.style.PopupWindowAnimation);
        popupWindow.showAtLocation(root, Gravity.BOTTOM, 0, 0);
        LinearLayout wxLayout = view.findViewById(R.id.lr_wx);
        LinearLayout qqLayout = view.findViewById(R.id.lr_qq);
        LinearLayout qzLayout = view.findViewById(R.id.lr_qzone);
        LinearLayout frLayout = view.findViewById(R.id.lr_friend);
        LinearLayout canLayout = view.findViewById(R.id.lr_cancel);
        wxLayout.setOnClickListener(this);
        qqLayout.setOnClickListener(this);
        qzLayout.setOnClickListener(this);
        frLayout.setOnClickListener(this);
        canLayout.setOnClickListener(this);

    }

    /**
     * The four share targets build the same link from SHARE_ADDRESS, H5_SERVER_URL, the detail
     * page name and a query with the stored row id and the current user id. They differ only in
     * the code passed to jumpShare: WeChat friend "1", moments "2", QQ "3", QQ zone "4". Cancel
     * only closes the popup.
     */
    @Override
    public void onClick(View v) {

        // The user id is read again here, so the link carries the id current at tap time rather
        // than one cached earlier.
        Constant.UserID = CommonAndroidUtils.getUserInfo(getContext()).getUserid();
        String linkStr = "";
        String finalUserId = Constant.UserID;

        switch (v.getId()) {
            case R.id.lr_wx:
                linkStr = Constant.SHARE_ADDRESS + Constant.H5_SERVER_URL + "radarShangjiDetail.html?flag=1"
                        + "&id=" + share_id + "&userid=" + finalUserId;
                jumpShare("1", linkStr, share_title);
                break;
            case R.id.lr_qq:
                linkStr = Constant.SHARE_ADDRESS + Constant.H5_SERVER_URL + "radarShangjiDetail.html?flag=1"
                        + "&id=" + share_id + "&userid=" + finalUserId;
                jumpShare("3", linkStr, share_title);
                break;
            case R.id.lr_qzone:
                linkStr = Constant.SHARE_ADDRESS + Constant.H5_SERVER_URL + "radarShangjiDetail.html?flag=1"
                        + "&id=" + share_id + "&userid=" + finalUserId;
                jumpShare("4", linkStr, share_title);
                break;
            case R.id.lr_friend:
                linkStr = Constant.SHARE_ADDRESS + Constant.H5_SERVER_URL + "radarShangjiDetail.html?flag=1"
                        + "&id=" + share_id + "&userid=" + finalUserId;
                jumpShare("2", linkStr, share_title);
                break;
            case R.id.lr_cancel:
                popupWindow.dismiss();
                break;
        }
    }


    /**
     * Maps the code to a SHARE_MEDIA target, wraps the url as web media with the title, a fixed
     * description and the app icon as thumbnail, and shares it. The code is stored in type first
     * so umShareListener can report errors for the right target.
     */
    public void jumpShare(String typeStr, String url, String title) {
        this.type = typeStr;
        SHARE_MEDIA shareMedia = null;
        if (typeStr.equals("3")) {
            // 分享到qq好友
            shareMedia = SHARE_MEDIA.QQ;
        } else if (typeStr.equals("1")) {
            // 分享到微信好友
            shareMedia = SHARE_MEDIA.WEIXIN;
        } else if (typeStr.equals("2")) {
            // 分享到朋友圈
            shareMedia = SHARE_MEDIA.WEIXIN_CIRCLE;
        } else if (typeStr.equals("4")) {
            // 分享到qq空间
            shareMedia = SHARE_MEDIA.QZONE;
        }

        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        String description = "点击查看更多";
        web.setDescription(description);
        UMImage umImage = new UMImage(getContext(), R.mipmap.icccc);
        web.setThumb(umImage);  //缩略图

        new ShareAction(getActivity()).setPlatform(shareMedia)
                .withMedia(web)
                .setCallback(umShareListener)
                .share();
    }

    /**
     * Of the four callbacks, only onError does anything: it shows a toast naming the target,
     * picked by the type code stored in jumpShare.
     */
    UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {

        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            if (type.equals("1")) {
                // 分享到微信
                showToast("微信好友分享出现错误");

            } else if (type.equals("2")) {
                // 分享到朋友圈
                showToast("微信朋友圈分享出现错误");

            } else if (type.equals("3")) {
                // 分享到QQ
                showToast("QQ分享出现错误");

            } else if (type.equals("4")) {
                // 分享到QQ空间
                showToast("QQ空间分享出现错误");
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
        }
    };

    /**
     * Shows a short toast using the fragment's current context.
     */
    public void showToast(String content) {
        Toast.makeText(getContext(), content, Toast.LENGTH_SHORT).show();

    }
}
