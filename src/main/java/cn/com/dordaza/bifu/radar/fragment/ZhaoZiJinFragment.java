/*
 * Shows a paged list of records fetched over HTTP, filtered by a chosen location, with two bottom
 * popups for picking a business category and a location. onCreateView runs initData, which wires
 * the header labels, the list, its refresh and load-more listener, and then builds both popups. A
 * refresh clears the shared listData and requests skip 0; each load-more bumps page and appends
 * the next response to the same list that ListAdapter renders. Both popups use ListAdapter2, and
 * the fragment fields windowType, checkPos and checkPos2 decide which grid cell shows as checked.
 * Opening or dismissing either popup reports the state to the activity-scoped ZhaoZiJinVM.
 */
package cn.com.dordaza.bifu.radar.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.dordaza.bifu.R;
import cn.com.dordaza.bifu.activities.DetailWebView;
import cn.com.dordaza.bifu.activities.LoginActivity;
import cn.com.dordaza.bifu.bean.UserEntity;
import cn.com.dordaza.bifu.radar.model.RobotModel;
import cn.com.dordaza.bifu.radar.ui.QiFuActivity;
import cn.com.dordaza.bifu.radar.util.Common;
import cn.com.dordaza.bifu.radar.util.Space3ItemDecoration;
import cn.com.dordaza.bifu.radar.util.Space4ItemDecoration;
import cn.com.dordaza.bifu.radar.viewmodel.ZhaoZiJinVM;
import cn.com.dordaza.bifu.utils.CommonAndroidUtils;
import cn.com.dordaza.bifu.utils.Constant;
import cn.com.dordaza.bifu.utils.LogUtils;
import cn.com.dordaza.bifu.view.AlertDialog;
import cn.com.dordaza.bifu.view.SwipeRecyclerView;

import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

/**
 * Fragment for one section; the section number arrives through arguments set by newInstance, and
 * the list loads once per fragment lifetime, gated by a static flag in Common.
 */
public class ZhaoZiJinFragment extends BaseFragment {

    /**
     * Bundle key written by newInstance and read back in initData.
     */
    private static final String ARG_NUMBER = "section_number";
    SwipeRecyclerView recyclerView;
    ZhaoZiJinFragment.ListAdapter adapter;
    int index = 0;
    /**
     * Passed unchanged as the skip parameter, not as an item offset: a refresh resets it to 0, so
     * refresh sends skip=0 and two load-mores after it send skip=1 and skip=2.
     */
    int page = 1;
    /**
     * The same list object is handed to ListAdapter, so clearing or appending here changes what
     * the adapter shows once it is notified.
     */
    List<RobotModel.DataDTO> listData = new ArrayList<>();
    /**
     * Obtained from the activity's ViewModelProvider, so other users of the same activity share
     * the popup-open flag set here.
     */
    private ZhaoZiJinVM zhaoZiJinVM;
    ConstraintLayout baseLayout;
    TextView yewuTV, weizhiTV;
    LinearLayout fengTouLL;
    /**
     * window holds the category grid and window2 the location grid; both are created in initWindow
     * and initWindow2 at the end of initData.
     */
    PopupWindow window, window2;
    /**
     * checkPos is the checked index in the location grid and checkPos2 the checked index in the
     * category grid; both start at the first entry.
     */
    int checkPos = 0, checkPos2 = 0;
    /**
     * Set to 1 or 2 when a header label is tapped, before its popup is shown, so ListAdapter2
     * knows which checked index to use while binding.
     */
    int windowType = 1;
    /**
     * loc is sent as the location parameter; its default equals the first entry of the location
     * grid, which matches checkPos starting at 0.
     */
    String yeWuStr = "", loc = "全国";
    View root, no_view;
    /**
     * Built once in onCreateView and reused by every row tap that needs the login prompt.
     */
    private AlertDialog myDialog;

    public static ZhaoZiJinFragment newInstance(int index) {
        ZhaoZiJinFragment fragment = new ZhaoZiJinFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_NUMBER, index);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // root must be inflated before initData, because every lookup there goes through
        // root.findViewById.
        root = inflater.inflate(R.layout.fragment_zhaozijin, container, false);
        initData();
        myDialog = new AlertDialog(getActivity()).builder();
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();

        if (recyclerView != null) {
            // Common.isLoaded3 is static, so only the first resume after it was cleared asks for a
            // refresh; later resumes keep the loaded list and the current page.
            if (!Common.isLoaded3) {
                Common.isLoaded3 = true;
                recyclerView.setRefreshing(true);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the static flag lets the next instance of this fragment load again on its first
        // resume.
        Common.isLoaded3 = false;
    }

    private void initData() {
        zhaoZiJinVM = new ViewModelProvider(getActivity()).get(ZhaoZiJinVM.class);
        baseLayout = root.findViewById(R.id.base_zhaozijin);
        // getArguments is only non-null when the fragment was made through newInstance.
        index = getArguments().getInt(ARG_NUMBER);

        fengTouLL = root.findViewById(R.id.fengtou_ll);
        yewuTV = root.findViewById(R.id.yewu_tv);
        weizhiTV = root.findViewById(R.id.weizhi_tv);
        // windowType is set before the popup is shown, so rows bound while it is open use the
        // category index.
        yewuTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                windowType = 1;
                // window is created by initWindow at the end of initData, before any tap can reach
                // this listener.
                window.showAtLocation(baseLayout, Gravity.BOTTOM, 0, 0);
                zhaoZiJinVM.setIsPopup(true);
            }
        });
        weizhiTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                windowType = 2;
                window2.showAtLocation(baseLayout, Gravity.BOTTOM, 0, 0);
                zhaoZiJinVM.setIsPopup(true);
            }
        });

        recyclerView = root.findViewById(R.id.swipe_recyclerView);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.divider_line));
        recyclerView.getRecyclerView().addItemDecoration(dividerItemDecoration);
        recyclerView.getSwipeRefreshLayout().setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        recyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(getContext()));
        // Inflated without a parent so it can be handed to the list as its empty view later.
        no_view = View.inflate(getContext(), R.layout.no_data, null);
        ((TextView) no_view.findViewById(R.id.tv_msg)).setText("暂无数据");
        ZhaoZiJinFragment.this.adapter = new ZhaoZiJinFragment.ListAdapter(getContext(), listData);
        recyclerView.setAdapter(adapter);
        recyclerView.setOnLoadListener(new SwipeRecyclerView.OnLoadListener() {
            @Override
            public void onRefresh() {
                page = 0;
                listData.clear();
                adapter.notifyDataSetChanged();
                httpList(page);
            }

            @Override
            public void onLoadMore() {
                page++;
                httpList(page);
            }
        });
        // The popups are built last; the header listeners above reach window and window2 only when
        // tapped.
        initWindow();
        initWindow2();
    }

    private void httpList(int page) {

        // User info is read again on each request and copied into the global Constant.UserID, so a
        // login made since the last call is picked up.
        Constant.UserID = CommonAndroidUtils.getUserInfo(getContext()).getUserid();
        String userId = Constant.UserID;
        // An empty id or this one fixed id is replaced by "1234", as the inline note says, so the
        // request never goes out with an empty user_id.
        if (TextUtils.isEmpty(userId) || userId.equals("dc46e99089f449aea3beec8531694726")) {//没登录传个固定的id
            userId = "1234";
        }
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmm");
        String timeStamp = df.format(new Date());
        String URL = Constant.HTTP_zhaozijin_fengtou();
        LogUtils.e("LYG-URL", "" + URL);
        // GET request with connect, read and write timeouts of 20 * 1000 ms, that is 20 seconds
        // each; limit 10 is the page size the onResponse check relies on.
        OkHttpUtils.get()
                .url(URL)
                .addParams("user_id", userId)
                .addParams("skip", page + "")
                .addParams("limit", "10")
                .addParams("type", "1")
                .addParams("location", loc)
                .build().connTimeOut(20 * 1000L).readTimeOut(20 * 1000).writeTimeOut(20 * 1000).execute(
                new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        LogUtils.e("LYG-onError", e.getMessage());
                        recyclerView.complete();
                        toast("暂时没有数据");
                        recyclerView.setEmptyView(no_view);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        LogUtils.e("LYG-onResponse", s);
                        recyclerView.complete();
                        try {
                            RobotModel robotModel = new Gson().fromJson(s, RobotModel.class);
                            if (robotModel != null && robotModel.getCode() == 0) {
                                listData.addAll(robotModel.getData());
                                LogUtils.e("LYG-onResponse", s);
                                adapter.notifyDataSetChanged();
                                // The empty view is judged on the whole list, not on this
                                // response, so an empty later page keeps earlier rows visible.
                                if (listData.size() == 0) {
                                    recyclerView.setEmptyView(no_view);
                                }
                                // A short page ends paging: for example 7 records against limit 10
                                // makes 7 < 10 true, and onNoMore is called with its end message.
                                if (robotModel.getData().size() < 10) {
                                    recyclerView.onNoMore("已经全部加载完毕！");
                                }
                            }
                        } catch (Exception e) {
                            LogUtils.e("LYG", "Exception: " + e.getMessage());
                            e.printStackTrace();
                            toast("暂时没有数据");
                            recyclerView.setEmptyView(no_view);
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
        );

    }

    /**
     * Builds the category popup; being focusable and touchable outside lets a tap outside close
     * it, and each way of closing runs the dismiss listener that clears the popup flag.
     */
    private void initWindow() {
        View menuView = LayoutInflater.from(getContext()).inflate(R.layout.window_zhaofengtou, null);
        window = new PopupWindow(menuView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setOutsideTouchable(true);
        window.setAnimationStyle(R.style.PopupWindowAnimation);
        window.setFocusable(true);
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                zhaoZiJinVM.setIsPopup(false);
            }
        });


        Button button2 = menuView.findViewById(R.id.button2);
        Button button = menuView.findViewById(R.id.button);

        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes the popup; the category chosen in the grid stays stored.
                window.dismiss();
            }
        });
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm asks the list to refresh before closing; closing then runs onDismiss,
                // which clears the popup flag.
                recyclerView.setRefreshing(true);
                window.dismiss();
            }
        });

        initLocal(menuView);
    }
    /**
     * Inflates the same popup layout a second time, so the location popup has its own grid and
     * buttons, separate from the category popup.
     */
    private void initWindow2() {
        View menuView = LayoutInflater.from(getContext()).inflate(R.layout.window_zhaofengtou, null);
        window2 = new PopupWindow(menuView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window2.setOutsideTouchable(true);
        window2.setAnimationStyle(R.style.PopupWindowAnimation);
        window2.setFocusable(true);
        window2.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                zhaoZiJinVM.setIsPopup(false);
            }
        });


        Button button2 = menuView.findViewById(R.id.button2);
        Button button = menuView.findViewById(R.id.button);

        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window2.dismiss();
            }
        });
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recyclerView.setRefreshing(true);
                window2.dismiss();

            }
        });

        initLocal2(menuView);
    }

    /**
     * Fills the category popup with 9 labels in a 3-column grid; a tap only records the label and
     * index and rebinds the grid, and the popup stays open until a button is pressed.
     */
    private void initLocal(View menuView) {
        List<String> data = new ArrayList<>();
        data.add("全部");
        data.add("物联网");
        data.add("移动互联网");
        data.add("医疗健康");
        data.add("教育");
        data.add("金融");
        data.add("企业服务");
        data.add("人工智能");
        data.add("文媒体育");
        RecyclerView recyclerView = menuView.findViewById(R.id.window_recyclerview);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // Adds the spacing decoration only if none exists, so setting up the same grid twice would
        // not double the gaps; here menuView is freshly inflated, so the count is 0.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new Space3ItemDecoration(getContext(), 4));
        }
        ListAdapter2 adapter = new ListAdapter2(getContext(), data);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClick(new QiFuActivity.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {

                yeWuStr = data.get(position);
                checkPos2 = position;
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Fills the location popup with 32 entries in a 4-column grid, which gives 8 full rows; unlike
     * the category grid, a tap here applies at once.
     */
    private void initLocal2(View menuView) {
        List<String> data = new ArrayList<>();
        data.add("全国");
        data.add("北京");
        data.add("上海");
        data.add("天津");
        data.add("重庆");
        data.add("河南");
        data.add("安徽");
        data.add("福建");
        data.add("贵州");
        data.add("甘肃");
        data.add("广东");
        data.add("广西");
        data.add("河北");
        data.add("湖南");
        data.add("海南");
        data.add("湖北");
        data.add("吉林");
        data.add("江苏");
        data.add("江西");
        data.add("辽宁");
        data.add("宁夏");
        data.add("青海");
        data.add("山东");
        data.add("四川");
        data.add("陕西");
        data.add("山西");
        data.add("新疆");
        data.add("西藏");
        data.add("云南");
        data.add("浙江");
        data.add("黑龙江");
        data.add("内蒙古");
        RecyclerView recyclerView = menuView.findViewById(R.id.window_recyclerview);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new Space4ItemDecoration(getContext(), 4));
        }
        ListAdapter2 adapter = new ListAdapter2(getContext(), data);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClick(new QiFuActivity.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                // Stores the picked location and its index, rebinds so the check moves, closes the
                // popup and starts a refresh so the next request sends the new location.
                loc = data.get(position);
                checkPos = position;
                adapter.notifyDataSetChanged();
                window2.dismiss();
                // The qualified field is needed because the local RecyclerView named recyclerView
                // shadows the fragment's list.
                ZhaoZiJinFragment.this.recyclerView.setRefreshing(true);
            }
        });
    }

    /**
     * Renders the shared listData; each row shows a name and a joined industry line, and a tap
     * opens a detail page or a login prompt.
     */
    private class ListAdapter extends RecyclerView.Adapter<ZhaoZiJinFragment.ListAdapter.VH> {
        Context mContext;
        List<RobotModel.DataDTO> list;
        View view;

        public ListAdapter(Context mContext, List<RobotModel.DataDTO> data) {
            this.mContext = mContext;
            this.list = data;
        }

        @NonNull
        @Override
        public ZhaoZiJinFragment.ListAdapter.VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_zhaozijin_fengtou, parent, false);
            ZhaoZiJinFragment.ListAdapter.VH vh = new ZhaoZiJinFragment.ListAdapter.VH(view);
            return vh;
        }

        @Override
        public void onBindViewHolder(@NonNull ZhaoZiJinFragment.ListAdapter.VH holder, final int position) {
            final RobotModel.DataDTO o = list.get(position);
            // The image in the row layout is hidden on every bind.
            holder.zqydImg.setVisibility(View.GONE);
            holder.content.setText(o.getName());
            holder.subContent.setText(getHangYe(o.getProperties().getChuangTouHangYe()));
            holder.baseBank.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // User info is read at tap time, so a login done after the list loaded is seen
                    // without reloading.
                    UserEntity userInfo = CommonAndroidUtils.getUserInfo(getActivity());
                    Constant.UserID = userInfo.getUserid();
                    // An empty user id counts as not logged in; the dialog's negative button gets
                    // no listener, and the positive one opens LoginActivity.
                    if (userInfo.getUserid().equals("")) {
                        // 登录
                        myDialog.setGone()
                                .setTitle("提示")
                                .setMsg("请先登录")
                                .setNegativeButton("取消", null)// 点击取消没反应
                                .setPositiveButton("去登录", new View.OnClickListener() {

                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                                        startActivity(intent);
                                    }
                                }).show();

                    } else {
                        Intent intent;
                        intent = new Intent(getActivity(), DetailWebView.class);
                        // The detail URL joins the base address and page path with the record id,
                        // a fixed state of 4 and the current user id as query parameters.
                        intent.putExtra("url", Constant.IP_ADDRESS + Constant.PAGE_ADDRESS + "radarfengtouDetail.html?id=" + list.get(position).getId() + "&state=" + 4 + "&userid=" + Constant.UserID);
                        startActivityForResult(intent, 1);
                    }
                }
            });
        }

        /**
         * Trims each entry and appends three spaces after it: ["AI ", " IoT"] gives "AI   IoT   ",
         * trailing spaces included; an empty list gives "".
         */
        private String getHangYe(List<String> invs) {
            String content = "";
            for (int i = 0; i < invs.size(); i++) {
                content += invs.get(i).trim() + "   ";
            }
            return content;
        }

        @Override
        public int getItemCount() {
            return list.size();
        }


        /**
         * Holds the row's views, found once when the holder is created and reused on every rebind.
         */
        class VH extends RecyclerView.ViewHolder {
            ImageView zqydImg;
            TextView content;
            TextView subContent;
            RelativeLayout baseBank;

            public VH(@NonNull View view) {
                super(view);
                zqydImg = view.findViewById(R.id.zqyd_img);
                content = view.findViewById(R.id.content_text);
                subContent = view.findViewById(R.id.sub_content);
                baseBank = view.findViewById(R.id.base_bank);
            }

        }
    }

    /**
     * Radio-button grid used by both popups; the highlighted cell comes from the fragment's
     * checkPos fields, so the adapter keeps no selection of its own.
     */
    private class ListAdapter2 extends RecyclerView.Adapter<ZhaoZiJinFragment.ListAdapter2.VH> {
        Context mContext;
        List<String> data;
        QiFuActivity.OnItemClickListener listener;
        View view;

        public ListAdapter2(Context mContext, List<String> data) {
            this.mContext = mContext;
            this.data = data;
        }

        @NonNull
        @Override
        public ZhaoZiJinFragment.ListAdapter2.VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_qifudrawer, parent, false);
            ZhaoZiJinFragment.ListAdapter2.VH vh = new ZhaoZiJinFragment.ListAdapter2.VH(view);
            return vh;
        }

        @Override
        public void onBindViewHolder(@NonNull ZhaoZiJinFragment.ListAdapter2.VH holder, int position) {
            holder.baseBank.setText(data.get(position));
            // For example windowType 2 with checkPos 5 checks the sixth location cell; any other
            // windowType uses the category index checkPos2.
            int pos = 0;
            if (windowType == 2) {
                pos = checkPos;
            } else {
                pos = checkPos2;
            }
            // The checked state is set both ways because holders are recycled, and a recycled cell
            // could otherwise keep an old check.
            if (position == pos) {
                holder.baseBank.setChecked(true);
            } else {
                holder.baseBank.setChecked(false);
            }

            holder.baseBank.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is captured at bind time; both initLocal methods call
                    // setOnItemClick right after creating the adapter, before any cell can be
                    // tapped.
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

        /**
         * Only the radio button is looked up; it is the cell's text and its checked marker.
         */
        class VH extends RecyclerView.ViewHolder {
            TextView content;
            RadioButton baseBank;

            public VH(@NonNull View view) {
                super(view);
                baseBank = view.findViewById(R.id.base_layout);
            }

        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }
}
