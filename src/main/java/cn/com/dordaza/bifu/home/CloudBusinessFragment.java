/*
 * Runs a home screen with a tab strip over a pager: three fixed tabs, then six movable category
 * tabs whose order is the integer list dragTabs, which is loaded from and saved to the "drag"
 * preferences as JSON. A full-screen popup holds a fixed grid and a draggable grid, and dismissing
 * it after a reorder saves the new order, clears the RadarConfig loaded flags and rebuilds the
 * tabs. An area dialog lets the user pick a province and then a city, or trigger device location.
 * Both paths write the region into StartupActivity's static fields and the header label. Location
 * runs through a Handler: message 104 creates and starts the location client, and the receiver
 * fills in the region and posts 105, which stops it.
 */
package cn.com.dordaza.bifu.home;

import android.Manifest;
import android.animation.Animator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.dordaza.bifu.R;
import cn.com.dordaza.bifu.activities.DetailWebView;
import cn.com.dordaza.bifu.activities.LoginActivity;
import cn.com.dordaza.bifu.activities.StartupActivity;
import cn.com.dordaza.bifu.adapter.CategoryPagerAdapter;
import cn.com.dordaza.bifu.bean.UserEntity;
import cn.com.dordaza.bifu.fragment.BaseFragment;
import cn.com.dordaza.bifu.ui.viewmodel.ListStateViewModel;
import cn.com.dordaza.bifu.ui.viewmodel.LoadingViewModel;
import cn.com.dordaza.bifu.radar.ui.QiFuActivity;
import cn.com.dordaza.bifu.radar.util.FiveColumnGridDecoration;
import cn.com.dordaza.bifu.radar.util.RadarConfig;
import cn.com.dordaza.bifu.radar.util.ThreeColumnGridDecoration;
import cn.com.dordaza.bifu.utils.ApiConstants;
import cn.com.dordaza.bifu.utils.AppPreferences;
import cn.com.dordaza.bifu.utils.AppUtils;
import cn.com.dordaza.bifu.utils.DragGridLayout;
import cn.com.dordaza.bifu.utils.ListUtils;
import cn.com.dordaza.bifu.utils.LogUtils;
import cn.com.dordaza.bifu.utils.NoScrollViewPager2;
import cn.com.dordaza.bifu.view.LoadingDialog;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.jetbrains.annotations.NotNull;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class CloudBusinessFragment extends BaseFragment {

    ImageButton moreTabButton;

    TabLayout tabLayout;
    NoScrollViewPager2 viewPager;
    CategoryPagerAdapter tabPagerAdapter;
    /**
     * Position of the last tab accepted by the selection listener; starts at 1, the tab selected
     * on first build, and stays unchanged when a logged-out user is turned back from position 0.
     */
    int currentTab = 1;
    /**
     * Category type of the current tab: equal to the position for positions 0 to 2, otherwise the
     * dragTabs entry for that position, e.g. position 4 with dragTabs [4,3,5,6,7,8] gives 3.
     */
    int tabClickTag = 1;
    //更多里面的拖动tab
    DragGridLayout moreDragGrid;
    //不能拖动的
    DragGridLayout topDragGrid;
    /**
     * Order of the six movable tabs as category types 3 to 8, with index i shown at tab position
     * 3+i; read by the pager adapter, the popup grid and mapTabIndex, and persisted by
     * saveDragOrder.
     */
    List<Integer> dragTabs = new ArrayList<Integer>();

    PopupWindow moreWindow;
    RelativeLayout pageLayout, searchLayout, emptyLayout;
    RelativeLayout localLayout;

    /**
     * Tab position highlighted in both popup grids when the popup opens, copied from currentTab at
     * that moment.
     */
    int moreTab = 1;
    /**
     * Position the tabs are rebuilt on after a reorder, taken from currentTab.
     */
    int curTabPos = 1;
    //是否拖动监听true 切换，false不切换
    boolean dragging = false;
    private LoadingViewModel investViewModel;

    /**
     * Permissions asked for in requestLocation; its length is compared with the grant results in
     * onRequestPermissionsResult.
     */
    String[] permissions;
    LinearLayout transBg;
    LinearLayout unusedLayout;
    TextView localNameView;

    //百度定位
    private LocationClient locationClient;
    private LoadingDialog dialogBuilder;
    RelativeLayout cardLayout;
    EditText searchEdit;
    Animator animator;
    /**
     * Region text for the header, built as province-city by the area dialog and the location
     * receiver, or taken from an activity result.
     */
    String selectedArea;
    Dialog areaDialog;
    //定位选择
    RadioButton locationRadio;

    /**
     * Province and city last picked in the dialog; provinceName is copied to
     * StartupActivity.cityCode only when it is non-empty.
     */
    String provinceName = "", cityName = "";
    /**
     * Backing lists handed to the two adapters by reference, so they are cleared and refilled in
     * place and each change is followed by notifyDataSetChanged.
     */
    List<String> provinces = new ArrayList<String>();
    List<String> cities = new ArrayList<String>();
    /**
     * Indexes of the checked province and city rows, read by the adapters while binding; -1 means
     * no row is checked.
     */
    int selectedProvince = -1, selectedCity = -1;
    /**
     * Activity-scoped view model; picking a city sets its finished value to true.
     */
    ListStateViewModel cloudViewModel;
    View rootView;
    /**
     * The "drag" preferences holding the saved tab order; set in onAttach so that loadDragOrder,
     * called later from onCreateView, can read it.
     */
    SharedPreferences prefs;

    // 定位结果监听函数
    private LocationReceiver locationReceiver = new LocationReceiver();


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        prefs = getActivity().getSharedPreferences("drag", Context.MODE_PRIVATE);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to the activity, so other fragments of the same activity get the same instance.
        cloudViewModel = new ViewModelProvider(requireActivity()).get(ListStateViewModel.class);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_cloud_business, container, false);
        LogUtils.logDebugTagged("LYG-Cloud", "<--------------onCreateView-------------->");
        // Order matters: the tab order must be loaded before setupMorePopup builds its labels from
        // it and before initTabLayout creates the pager adapter with it.
        loadDragOrder();
        initSearchAndMore();
        setupMorePopup();
        initTabLayout(1);

        cloudViewModel.getEmpty().observe(getActivity(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
            }
        });
        // The area dialog is built before initLocationView because locating, started there, ends
        // in the receiver, which writes to locationRadio created by the dialog.
        initAreaDialog();
        initLocationView();
        return rootView;
    }


    @Override
    public void onResume() {
        super.onResume();
        LogUtils.logDebugTagged("LYG-Cloud", "<--------------onResume-------------->");
        LogUtils.logDebugTagged("LYG-Cloud", RadarConfig.refreshFlag + "<>");
        // The flag is raised by onDestroy; when it is set here, the loaded flags are cleared and
        // the tabs rebuilt on position 1, and the flag is lowered so later resumes skip this. A
        // failure in the rebuild is only logged.
        if (RadarConfig.refreshFlag) {
            RadarConfig.refreshFlag = false;
            resetLocationFlags();
            try {
                initTabLayout(1);
            } catch (Exception e) {
                LogUtils.logDebugTagged("LYG-initTabLayout-EXP", e.getMessage());
            }

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.logDebugTagged("LYG-Cloud", "<--------------onDestroy-------------->");
        // Raising the flag makes the next instance's onResume clear the loaded flags and rebuild
        // its tabs.
        RadarConfig.refreshFlag = true;
        resetLocationFlags();

    }

    /**
     * 读取拖动排序状态
     */
    private void loadDragOrder() {
        // If onAttach has not set prefs, dragTabs keeps its current contents.
        if (prefs == null) {
            return;
        }
        String json = prefs.getString("dragresult", "");
        // An empty or "[]" value falls back to the default order 3 to 8. Otherwise the saved JSON,
        // e.g. "[5,3,4,6,7,8]", is parsed into a new list object that replaces dragTabs.
        if (!TextUtils.isEmpty(json) && !json.equals("[]")) {
            Type listType = new TypeToken<List<Integer>>() {
            }.getType();
            dragTabs = new Gson().fromJson(json, listType);
            LogUtils.logDebugTagged("LYG-DRAG-8-1", json + "<>" + dragTabs.size());
        } else {
            dragTabs.clear();
            dragTabs.add(3);
            dragTabs.add(4);
            dragTabs.add(5);
            dragTabs.add(6);
            dragTabs.add(7);
            dragTabs.add(8);
            LogUtils.logDebugTagged("LYG-DRAG-8-2", json + "<>" + dragTabs.size());
        }
        LogUtils.logDebugTagged("LYG-DRAG-8", json + "<>" + dragTabs.size());
    }

    private void resetLocationFlags() {
        // Clears every loaded flag kept in RadarConfig; called after a reorder, on the refresh in
        // onResume and on destroy.
        RadarConfig.followLoaded = false;
        RadarConfig.section1Loaded = false;
        RadarConfig.section2Loaded = false;
        RadarConfig.section3Loaded = false;
        RadarConfig.section4Loaded = false;
        RadarConfig.section5Loaded = false;
        RadarConfig.section6Loaded = false;
        RadarConfig.section7Loaded = false;
        RadarConfig.section8Loaded = false;
    }

    //搜索
    private void initSearchAndMore() {
        // One dialog instance is reused for the login prompt in the tab listener, which calls
        // reset before each use.
        dialogBuilder = new LoadingDialog(getActivity()).create();
        searchLayout = (RelativeLayout) rootView.findViewById(R.id.search_layout);

        searchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Search is a web page opened in DetailWebView, with its URL built from the server
                // host and page prefix constants.
                String url = ApiConstants.SERVER_HOST + ApiConstants.PAGES_PATH_PREFIX + "seachList.html";
                LogUtils.logDebugTagged("LYG-SEARCH", url);
                Intent intent = new Intent(getActivity(), DetailWebView.class);
                intent.putExtra("url", url);
                startActivity(intent);
            }
        });
        moreTabButton = (ImageButton) rootView.findViewById(R.id.more_tab);
        moreTabButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before showing, both grids redraw their backgrounds and highlight the current
                // tab position, since the popup may last have been shown for another tab.
                moreDragGrid.updateBackgrounds();
                topDragGrid.updateBackgrounds();

                moreTab = currentTab;
                moreDragGrid.highlightChild(moreTab);
                topDragGrid.highlightChild(moreTab);

                moreWindow.showAtLocation(tabLayout, Gravity.TOP, 0, 0);
            }
        });
    }

    private void initAreaDialog() {
        areaDialog = new Dialog(getContext(), R.style.AlertDialogStyle);
        View view = requireActivity().getLayoutInflater().inflate(R.layout.dialog_choose, null);
        RecyclerView provinceList = (RecyclerView) view.findViewById(R.id.window_recyclerview);
        // Provinces show in five columns and sub-areas in three; a decoration is added only when
        // none is present, so spacing does not stack.
        provinceList.setLayoutManager(new GridLayoutManager(getContext(), 5));
        if (provinceList.getItemDecorationCount() == 0) {
            provinceList.addItemDecoration(new FiveColumnGridDecoration(getContext(), 6));
        }
        ProvinceAdapter provinceAdapter = new ProvinceAdapter(getContext(), provinces);
        provinceList.setAdapter(provinceAdapter);
        RecyclerView subAreaList = (RecyclerView) view.findViewById(R.id.window_recyclerview3);
        subAreaList.setLayoutManager(new GridLayoutManager(getContext(), 3));
        if (subAreaList.getItemDecorationCount() == 0) {
            subAreaList.addItemDecoration(new ThreeColumnGridDecoration(getContext(), 6));
        }
        SubAreaAdapter subAreaAdapter = new SubAreaAdapter(getContext(), cities);
        subAreaList.setAdapter(subAreaAdapter);
        //左父条目点击事件
        fillProvinces(provinceAdapter);
        // Picking a province swaps the province grid for the sub-area grid and fills it. The
        // province index is passed to ListUtils.getCities, so the list order in fillProvinces is
        // what that lookup receives.
        provinceAdapter.setOnItemClickListener(new QiFuActivity.ItemClickListener() {
            @Override
            public void onItemClick(int pos, View view) {
                //省转下级另一级
                selectedArea = provinces.get(pos);
                provinceName = provinces.get(pos);
                selectedProvince = pos;
                subAreaList.setVisibility(View.VISIBLE);
                provinceList.setVisibility(View.GONE);
                loadSubAreas(pos);
                provinceAdapter.notifyDataSetChanged();
            }

            private void loadSubAreas(int position) {
                // Entry 0 is always the back entry, so sub-areas are shifted by one: getCities
                // element 0 appears at position 1.
                cities.clear();
                cities.add("返回上一层");
                String[] subAreas = ListUtils.getInstance().getCities(position);
                for (int i = 0; i < subAreas.length; i++) {
                    cities.add(subAreas[i]);
                }
                subAreaAdapter.notifyDataSetChanged();
            }
        });
        //右子条目点击事件
        subAreaAdapter.setOnItemClickListener(new QiFuActivity.ItemClickListener() {
            @Override
            public void onItemClick(int pos, View view) {
                // Position 0 returns to the province grid and clears the city check mark but keeps
                // the chosen province.
                if (pos == 0) {
                    subAreaList.setVisibility(View.GONE);
                    provinceList.setVisibility(View.VISIBLE);
                    selectedCity = -1;
                } else {
                    selectedArea = cities.get(pos);
                    cityName = cities.get(pos);

                    LogUtils.logDebugTagged("LYG-LOC", selectedArea);
                    selectedCity = pos;
                    subAreaAdapter.notifyDataSetChanged();
                    // The label is province-city, e.g. provinceName "河南" with city entry "郑州"
                    // gives "河南-郑州"; the same parts are stored in StartupActivity.cityCode and
                    // currentCity.
                    if (!TextUtils.isEmpty(provinceName)) {
                        StartupActivity.cityCode = provinceName;
                    }
                    StartupActivity.currentCity = cityName;
                    //区域是省-市
                    selectedArea = StartupActivity.cityCode + "-" + StartupActivity.currentCity;
                    localNameView.setText(selectedArea);
                    LogUtils.logDebugTagged("LYG---1", StartupActivity.cityCode);
                    areaDialog.dismiss();
                    // Closes the dialog first, then marks the shared view model finished.
                    cloudViewModel.setFinished(true);
                }

            }
        });

        Button btnCancel = (Button) view.findViewById(R.id.btn_cancel);
        Button btnConfirm = (Button) view.findViewById(R.id.btn_confirm);
        // With both buttons hidden, a city pick applies as soon as it is tapped.
        btnCancel.setVisibility(View.GONE);
        btnConfirm.setVisibility(View.GONE);

        //定位选择
        locationRadio = (RadioButton) view.findViewById(R.id.loc_rb);
        // Re-runs requestLocation, which either starts locating or asks for permission.
        locationRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestLocation();
            }
        });

        areaDialog.setContentView(view);
    }

    private void requestLocation() {
        // With coarse permission already granted, message 104 starts the client. Otherwise, on
        // Android 6.0 and later both location permissions are requested with code 40, which
        // onRequestPermissionsResult answers. On older versions the label shows the no-location
        // text.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            handler.sendEmptyMessage(104);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                permissions = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
                requestPermissions(permissions, 40);
            } else {
                localNameView.setText("暂无定位");
            }
        }
    }


    private void fillProvinces(ProvinceAdapter provinceAdapter) {
        // Cleared first so repeated calls do not duplicate entries; the 31 names keep a fixed
        // order because their index is what getCities is asked for.
        provinces.clear();
        provinces.add("北京");
        provinces.add("上海");
        provinces.add("天津");
        provinces.add("重庆");
        provinces.add("河南");
        provinces.add("安徽");
        provinces.add("福建");
        provinces.add("贵州");
        provinces.add("甘肃");
        provinces.add("广东");
        provinces.add("广西");
        provinces.add("河北");
        provinces.add("湖南");
        provinces.add("海南");
        provinces.add("湖北");
        provinces.add("吉林");
        provinces.add("江苏");
        provinces.add("江西");
        provinces.add("辽宁");
        provinces.add("宁夏");
        provinces.add("青海");
        provinces.add("山东");
        provinces.add("四川");
        provinces.add("陕西");
        provinces.add("山西");
        provinces.add("新疆");
        provinces.add("西藏");
        provinces.add("云南");
        provinces.add("浙江");
        provinces.add("黑龙江");
        provinces.add("内蒙古");
        provinceAdapter.notifyDataSetChanged();
    }


    private void initTabLayout(int position) {
        LogUtils.logDebugTagged("LYG-initTabLayout",position+"<--------------->");
        // Each call creates a new adapter from the current dragTabs, so a rebuild picks up a
        // changed order.
        tabPagerAdapter = new CategoryPagerAdapter(getActivity().getSupportFragmentManager(), 1, getContext(), dragTabs);
        viewPager = (NoScrollViewPager2) rootView.findViewById(R.id.view_pager);
        viewPager.setAdapter(tabPagerAdapter);
        // A limit of 9 matches three fixed plus six movable positions, keeping every page alive.
        viewPager.setOffscreenPageLimit(9);

        tabLayout = (TabLayout) rootView.findViewById(R.id.tab);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabLayout.setTabTextColors(ContextCompat.getColor(getContext(), R.color.font_normal)
                , ContextCompat.getColor(getContext(), R.color.font_blue));
        tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(getContext(), R.color.font_blue));
        tabLayout.setupWithViewPager(viewPager);
        //必须先setupWithViewPager()，才能使用getTabAt()方法

        //进入页面时选定第几个
        TabLayout.Tab tag = tabLayout.getTabAt(position);
        tag.select();

        //页面条目选中
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                UserEntity entity = AppUtils.getUserInfo(getActivity());//判断是否有用户ID
                LogUtils.logDebugTagged("LYG-onTabSelected-0", currentTab + "<>" + tabClickTag+ "<>" + dragging+ "<>" + entity.getUserid()+ "<>" + tab.getPosition());
                // A logged-out user (empty user id) choosing position 0 gets a non-cancelable
                // login prompt, and the early return leaves currentTab unchanged. The prompt is
                // skipped while dragging is true, that is, during the rebuild after a reorder.
                if (entity.getUserid().equals("") && tab.getPosition() == 0 && !dragging) {
                    //点击关注查看，没有用户信息，提示去登录
                    dialogBuilder.setCancelable(false);
                    dialogBuilder.reset()
                            .setTitle("提示")
                            .setMessage("请先登录")
                            .setNegativeButton("取消", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    LogUtils.logDebugTagged("LYG-取消", "" + currentTab);
                                    // Cancel goes back to the tab that was current before position
                                    // 0 was chosen.
                                    tabLayout.getTabAt(currentTab).select();

                                }
                            })
                            .setPositiveButton("去登录", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                                    startActivity(intent);
                                }
                            }).show();
                    return;
                }
                currentTab = tab.getPosition();
                // Positions above 2 are translated to a category type through dragTabs; positions
                // 0 to 2 are used as they are.
                if (currentTab > 2) {
                    tabClickTag = mapTabIndex(currentTab);
                } else {
                    tabClickTag = currentTab;
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

        });

        transBg = (LinearLayout) rootView.findViewById(R.id.trans_bg);
        // Activity-scoped loading state shows or hides the translucent overlay transBg; the
        // observer is bound to the view lifecycle.
        investViewModel = new ViewModelProvider(requireActivity()).get(LoadingViewModel.class);
        investViewModel.getLoading().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                LogUtils.logDebugTagged("LYG-zhaoZiJinVM", aBoolean + "");
                if (aBoolean) {
                    transBg.setVisibility(View.VISIBLE);
                } else {
                    transBg.setVisibility(View.GONE);
                }
            }
        });
    }

    //tab栏位置
    private int mapTabIndex(int tab) {
        // Position tab maps to dragTabs[tab-3], e.g. dragTabs [6,3,4,5,7,8] and tab 3 give 6; a
        // position with no entry, such as 0 to 2, yields 1.
        int finalTag = 1;
        LogUtils.logDebugTagged("LYG-DRAG-6-2", new Gson().toJson(dragTabs) + " <  >" + tab);
        for (int i = 0; i < dragTabs.size(); i++) {

            if (tab - 3 == i) {
                finalTag = dragTabs.get(i);
                break;
            }
        }
        return finalTag;
    }

    @SuppressLint("ResourceAsColor")
    private void setupMorePopup() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View contentView = inflater.inflate(R.layout.dialog_business_more, null, false);
        // Full-screen and focusable (last argument), so it takes touches, and an outside touch
        // also closes it.
        moreWindow = new PopupWindow(contentView, ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT, true);
        moreWindow.setOutsideTouchable(true);
        moreWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // A changed, non-empty order from the draggable grid is copied into dragTabs in
                // place, saved, the loaded flags are cleared, and the tabs are rebuilt at the last
                // current position. dragging stays true across the rebuild, so selection callbacks
                // fired by it skip the login prompt.
                if (moreDragGrid.getDragArr().size() > 0 && !moreDragGrid.getDragArr().equals(dragTabs)) {
                    dragging = true;
                    dragTabs.clear();
                    dragTabs.addAll(moreDragGrid.getDragArr());
                    saveDragOrder();
                    resetLocationFlags();
                    curTabPos = currentTab;

                    initTabLayout(curTabPos);
                    dragging = false;
                    LogUtils.logDebugTagged("LYG-DRAG-5", new Gson().toJson(moreDragGrid.getDragArr()) + " < curTabPos >" + curTabPos+"  <>"+currentTab+"<tabClickTag>"+tabClickTag);
                }
            }
        });

        ConstraintLayout base = (ConstraintLayout) contentView.findViewById(R.id.pop_content);

        ConstraintLayout pop_base = (ConstraintLayout) contentView.findViewById(R.id.pop_base);
        // Tapping the backdrop dismisses the popup, which runs the reorder check above.
        pop_base.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moreWindow.dismiss();
            }
        });

        RelativeLayout moreLayout = (RelativeLayout) contentView.findViewById(R.id.more_base);

        //动态生成的
        RelativeLayout layoutNoMove = (RelativeLayout) contentView.findViewById(R.id.no_move_ll);
        // In the fixed grid the clicked position equals the tab position (0 to 2) and is selected
        // directly, so position 0 can still raise the login prompt.
        topDragGrid = new DragGridLayout(getContext(), null, 0, new DragGridLayout.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                TabLayout.Tab tag = tabLayout.getTabAt(position);
                tag.select();
                moreWindow.dismiss();
                moreDragGrid.updateBackgrounds();
                topDragGrid.updateBackgrounds();

                LogUtils.logDebugTagged("LYG-dragGridLayout2-CLICK", position + "<>");
            }
        });

        topDragGrid.setAllowDrag(false);

        List<String> topTabs = new ArrayList<>();
        topTabs.add("关注");
        topTabs.add("推荐");
        topTabs.add("本地");
        //position0关注，1推荐，2本地，3园区，4政策5产业，6技术，7创投，8会展
        topDragGrid.setItems(topTabs, 1, currentTab);

        layoutNoMove.addView(topDragGrid);

        //可先拖动的
        moreDragGrid = new DragGridLayout(getContext(), null, 0, new DragGridLayout.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {

                // The value from the draggable grid is looked up as a category type in the grid's
                // current order and turned into a tab position by tabTypeToIndex.
                int index = tabTypeToIndex(position);
                TabLayout.Tab tag = tabLayout.getTabAt(index);
                tag.select();
                moreWindow.dismiss();
                moreDragGrid.updateBackgrounds();
                topDragGrid.updateBackgrounds();
                LogUtils.logDebugTagged("LYG-dragGridLayout2-CLICK2", position + "<>"+index);
            }
        });
        moreDragGrid.setAllowDrag(true);
        List<String> strings = new ArrayList<>();
        //position0关注，1推荐，2本地，3园区，4政策5产业，6技术，7创投，8会展
        if (dragTabs.size() == 0) {
            strings.add("园区");
            strings.add("政策");
            strings.add("产业");
            strings.add("技术");
            strings.add("创投");
            strings.add("会展");
        } else {
            for (int i = 0; i < dragTabs.size(); i++) {
                switch (dragTabs.get(i)) {
                    case 3:
                        strings.add("园区");
                        break;
                    case 4:
                        strings.add("政策");
                        break;
                    case 5:
                        strings.add("产业");
                        break;
                    case 6:
                        strings.add("技术");
                        break;
                    case 7:
                        strings.add("创投");
                        break;
                    case 8:
                        strings.add("会展");
                        break;
                }

            }
            moreDragGrid.setDragArrBySaveLocal(dragTabs);
        }

        moreDragGrid.setItems(strings, 2, currentTab);

        moreLayout.addView(moreDragGrid);
    }

    //拖动项类型转为tab位置，找不到时返回1
    private int tabTypeToIndex(int type) {
        // Finds type in the grid's current order and returns 3 plus its index, e.g. order
        // [5,3,4,6,7,8] and type 3 give 4; a type not found returns 1.
        int index = 1;
        LogUtils.logDebugTagged("LYG-DRAG-6-1", new Gson().toJson(moreDragGrid.getDragArr()) + " <  >" + type);
        for (int i = 0; i < moreDragGrid.getDragArr().size(); i++) {

            if (type == moreDragGrid.getDragArr().get(i)) {
                index = 3+i;
                break;
            }
        }
        return index;
    }

    private void saveDragOrder() {
        //保存拖动条更新位置
        SharedPreferences.Editor editor = prefs.edit();
        // Stored as a JSON int array under "dragresult", the key loadDragOrder reads; commit
        // writes synchronously before returning.
        editor.putString("dragresult", new Gson().toJson(dragTabs));
        editor.commit();
        LogUtils.logDebugTagged("LYG-DRAG-9", new Gson().toJson(dragTabs));
    }

    //筛选归属
    private class ProvinceAdapter extends RecyclerView.Adapter<ProvinceAdapter.ViewHolder> {
        /**
         * Click target set by setOnItemClickListener before any click can arrive; rows are filled
         * from the shared provinces list.
         */
        QiFuActivity.ItemClickListener clickListener;
        View rootView;
        Context context;
        List<String> items;

        public ProvinceAdapter(Context context, List<String> items) {
            this.context = context;
            this.items = items;
        }

        @NonNull
        @NotNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
            rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_qifudrawer, parent, false);
            return new ViewHolder(rootView);
        }


        /**
         * The check state comes from selectedProvince, so a full notifyDataSetChanged after a pick
         * moves the check mark.
         */
        @Override
        public void onBindViewHolder(@NonNull @NotNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {
            holder.radio.setText(items.get(position));
            if (position == selectedProvince) {
                holder.radio.setChecked(true);
            } else {
                holder.radio.setChecked(false);
            }
            // The listener captures the position at bind time; the full notifyDataSetChanged calls
            // after each change rebind every row, keeping captured positions in step with the
            // list.
            holder.radio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.onItemClick(position, v);
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public void setOnItemClickListener(QiFuActivity.ItemClickListener clickListener) {
            this.clickListener = clickListener;
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView titleView;
            RadioButton radio;

            public ViewHolder(@NonNull @NotNull View view) {
                super(view);
                radio = (RadioButton) view.findViewById(R.id.base_layout);

            }
        }
    }

    /**
     * Same layout and click wiring as ProvinceAdapter, with checks driven by selectedCity and with
     * row 0 styled as the back entry.
     */
    private class SubAreaAdapter extends RecyclerView.Adapter<SubAreaAdapter.ViewHolder> {
        QiFuActivity.ItemClickListener clickListener;
        View rootView;
        Context context;
        List<String> items;

        public SubAreaAdapter(Context context, List<String> items) {
            this.context = context;
            this.items = items;
        }

        @NonNull
        @NotNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
            rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_qifudrawer, parent, false);
            return new ViewHolder(rootView);
        }


        @Override
        public void onBindViewHolder(@NonNull @NotNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {
            holder.radio.setText(items.get(position));
            if (position == selectedCity) {
                holder.radio.setChecked(true);
            } else {
                holder.radio.setChecked(false);
            }
            // Row 0 is the back entry and gets the blue rounded background with white text.
            if (position == 0) {
                holder.radio.setBackground(getActivity().getResources().getDrawable(R.drawable.bg_all_radius_blue));
                holder.radio.setTextColor(getActivity().getResources().getColor(R.color.white));
            }
            holder.radio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.onItemClick(position, v);
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public void setOnItemClickListener(QiFuActivity.ItemClickListener clickListener) {
            this.clickListener = clickListener;
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView titleView;
            RadioButton radio;

            public ViewHolder(@NonNull @NotNull View view) {
                super(view);
                radio = (RadioButton) view.findViewById(R.id.base_layout);
            }
        }
    }


    /**
     * Wires the header region label to the area dialog and starts locating once the view is built.
     */
    private void initLocationView() {
        //点击定位
        localLayout = (RelativeLayout) rootView.findViewById(R.id.loacl_rl);
        localNameView = (TextView) rootView.findViewById(R.id.local_name);
        localLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the area dialog and sets the location option to the current header text
                // plus the re-locate suffix.
                areaDialog.show();
                locationRadio.setText(localNameView.getText().toString() + "(重新定位)");
            }
        });
        requestLocation();

    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Posted by requestLocation or by a permission result; each run constructs a new
                // client.
                case 104:
                    //定位初始化
                    LogUtils.logDebugTagged("LYG", "-------------定位初始化----------------");
                    // 设置是否同意隐私政策
                    LocationClient.setAgreePrivacy(true);
                    // Privacy consent is set before construction. If construction throws,
                    // locationClient keeps its previous value, and the null check skips setup when
                    // no client was ever made.
                    try {
                        locationClient = new LocationClient(getActivity().getApplicationContext());
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                    if (locationClient != null) {
                        locationClient.registerLocationListener(locationReceiver);
                        locationClient.start();
                        // Options are applied after start: bd09ll coordinates, battery-saving mode
                        // with GPS allowed, and address data, which the receiver reads for
                        // province, city and district.
                        LocationClientOption option = new LocationClientOption();
                        option.setCoorType("bd09ll");
                        option.setLocationMode(LocationClientOption.LocationMode.Battery_Saving);
                        option.setOpenGps(true);
                        option.setIsNeedAddress(true); // 是否需要地址

                        locationClient.setLocOption(option);
                    }
                    break;
                // Posted by the receiver after each callback, so the client stops once a result
                // has been handled.
                case 105:
                    //定位结束
                    LogUtils.logDebugTagged("LYG", "-------------定位完成----------------");
                    locationClient.stop();
                    LogUtils.logDebugTagged("enter home", "" + System.currentTimeMillis());
                    break;
                default:
                    break;
            }
        }
    };

    //百度定位回调
    public class LocationReceiver implements BDLocationListener {

        /**
         * Runs for each location result, turns it into a province-city label and the
         * StartupActivity fields, then stores an area code and posts the stop message.
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
            String city = "";
            if (location == null) {
                LogUtils.logDebugTagged("location failed", System.currentTimeMillis() + "");
            } else {
                location.getLatitude();
                location.getLongitude();
                location.getRadius();
                city = location.getCity();//市
                String province = location.getProvince();//省份
                String cityCode = location.getCityCode();//城市编码

                // By default the province goes to cityCode and the city to currentCity.
                StartupActivity.currentCity = city;
                StartupActivity.cityCode = province;

                //直辖市：省份取城市名，城市取区名
                StartupActivity.provinceName = location.getDistrict();
                // For the four municipalities, the city name becomes the province part and the
                // district becomes the city part, e.g. city "上海市" with district "浦东新区" gives
                // "上海市-浦东新区".
                if (!TextUtils.isEmpty(city)) {
                    if (city.contains("北京") || city.contains("上海") || city.contains("重庆") || city.contains("天津")) {
                        StartupActivity.cityCode = city;
                        StartupActivity.currentCity = StartupActivity.provinceName;
                    }
                }
                selectedArea = StartupActivity.cityCode + "-" + StartupActivity.currentCity;
                //判断为空
                if (TextUtils.isEmpty(city)) {
                    localNameView.setText("暂无定位");
                } else {
                    localNameView.setText(selectedArea);
                }
                locationRadio.setText(localNameView.getText().toString() + "(重新定位)");

                LogUtils.logDebugTagged("location success", ">>>province:" + province + ">>>city:" + city + ">>>cityCode:" + cityCode + "<qu>" + StartupActivity.provinceName);
            }
            // Written on every callback; for a null location an empty city is passed to
            // getAreaCode.
            AppPreferences.putStringValue(getActivity(),  "AREA_CODE", AppUtils.getAreaCode(city));
            // The stop goes through the handler queue instead of being done inside this callback.
            handler.sendEmptyMessageDelayed(105,0);
        }

        public void onLocationUpdate(BDLocation bdLocation) {

        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LogUtils.logDebugTagged("LYG-权限同意", "----------0---------");

        // Only the count of results is compared, against the two permissions requested in
        // requestLocation.
        if (requestCode == 40 && grantResults.length == this.permissions.length) {
            LogUtils.logDebugTagged("LYG-权限同意", "--------1-----------");
            handler.sendEmptyMessage(104);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only request code 2 with result code 100 is handled: the region arrives in the
        // "callBackParameter" extra, and an empty value shows a failure toast.
        if (requestCode == 2 && resultCode == 100) {
            selectedArea = data.getStringExtra("callBackParameter");
            LogUtils.logDebugTagged("LYG-SUB-ActivityResult", "-----2--------" + selectedArea);
            if (!TextUtils.isEmpty(selectedArea)) {
                localNameView.setText(selectedArea);
            } else {
                showToast("定位失败");
            }
        }
    }

}
