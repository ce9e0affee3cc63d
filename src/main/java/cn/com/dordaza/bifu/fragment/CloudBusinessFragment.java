/*
 * Builds the cloud business screen: a scrollable TabLayout tied to a ViewPager of
 * BusinessFragmentAdapter pages, a full-screen popup with a draggable grid opened from the more
 * button, and a logo fetched from the server. onCreateView runs the setup steps in a fixed order.
 * The more button's listener reads popupWindow and tabLayout, which only the later steps assign,
 * so it relies on no tap arriving before onCreateView returns. Search-mode view toggling, keyboard
 * hiding and a circular reveal animation are separate helpers that switch views between shown and
 * hidden.
 */
package cn.com.dordaza.bifu.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import cn.com.dordaza.bifu.R;
import cn.com.dordaza.bifu.adapter.BusinessFragmentAdapter;
import cn.com.dordaza.bifu.bean.GardenGXAllEntity;
import cn.com.dordaza.bifu.bean.LoginRequest;
import cn.com.dordaza.bifu.netBusiness.NetWork;
import cn.com.dordaza.bifu.radar.fragment.BaseFragment;
import cn.com.dordaza.bifu.utils.CommonAndroidUtils;
import cn.com.dordaza.bifu.utils.Constant;
import cn.com.dordaza.bifu.utils.DragGridLayout;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;

public class CloudBusinessFragment extends BaseFragment {
    /**
     * Inflated layout root; every view lookup in the init methods goes through it, so it must be
     * assigned before they run.
     */
    View root;
    TabLayout tabLayout;
    ImageButton moreBtn;
    PopupWindow popupWindow;
    LinearLayout transLayout,transBg;
    RelativeLayout relative_tab,searchBase,trans_view;
    Animator animator;
    EditText editText;
    ImageView logo;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_cloud_business, container, false);
        initData();
        initTabLayout();
        initPopWindow();
        isGardenWeb();
        return root;
    }

    private void initData() {
        logo =(ImageView)root.findViewById(R.id.logo); 
        moreBtn = (ImageButton)root.findViewById(R.id.more_tab);
        moreBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the popup built in initPopWindow, placed at the top of the tab bar's
                // window with no offset.
                popupWindow.showAtLocation(tabLayout, Gravity.TOP, 0, 0);
            }
        });
    }

    private void initTabLayout() {
        BusinessFragmentAdapter demo1ViewPagerAdapter =
                new BusinessFragmentAdapter(getChildFragmentManager(), 1,getContext());
        ViewPager viewPager = root.findViewById(R.id.view_pager);
        viewPager.setAdapter(demo1ViewPagerAdapter);
        // Keeps up to nine pages on each side of the current one alive instead of the default one,
        // so switching tabs does not rebuild their fragments.
        viewPager.setOffscreenPageLimit(9);
        tabLayout = root.findViewById(R.id.tab);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabLayout.setTabTextColors(ContextCompat.getColor(getContext(), R.color.font_normal),  ContextCompat.getColor(getContext(), R.color.font_blue));
        tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(getContext(), R.color.font_blue));
        tabLayout.setupWithViewPager(viewPager);
        // Starts on the second tab; getTabAt returns null when the adapter supplies fewer than two
        // pages, and this call would then throw.
        tabLayout.getTabAt(1).select();
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void initPopWindow() {
        View popView =
                LayoutInflater.from(getContext()).inflate(R.layout.dialog_business_more, null, false);
        popupWindow=new PopupWindow(popView,
                ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT,true);
        popupWindow.setOutsideTouchable(true);  //点击外部关闭。

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });

        ConstraintLayout contentLayout = popView.findViewById(R.id.pop_content);
        ConstraintLayout pop_base = popView.findViewById(R.id.pop_base);
        // Tapping pop_base closes the popup, in addition to the outside touches enabled above.
        pop_base.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        RelativeLayout base = popView.findViewById(R.id.more_base);
        DragGridLayout grid = new DragGridLayout(getContext());
        grid.setAllowDrag(true);   //设置是否允许拖动
        List<String> items = new ArrayList<>();
        // Fills the grid with ten fixed entries, "关注0" through "关注9"; the grid is built in code
        // and added to more_base after its items are set.
        for (int i = 0; i < 10; i++) {
            items.add("关注" + i);
        }

        grid.setItems(items);  //设置渲染数据
        base.addView(grid);
    }

    /**
     * 搜索功能初始化
     */
    private void initSearch(){
        // Search mode hides relative_tab and shows trans_bg; tapping trans_view reverses both and
        // closes the keyboard.
        transBg = root.findViewById(R.id.trans_bg);
        transLayout = root.findViewById(R.id.trans_layout);
        relative_tab = root.findViewById(R.id.relative_tab);

        trans_view = root.findViewById(R.id.trans_view);
        trans_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                transBg.setVisibility(View.GONE);
                relative_tab.setVisibility(View.VISIBLE);
                hideSoftKeyboard(getActivity());
            }
        });
        editText = root.findViewById(R.id.search_edit);
        editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                transBg.setVisibility(View.VISIBLE);
                relative_tab.setVisibility(View.GONE);
            }
        });
        // Gaining focus enters search mode just as a click does, which also covers focus reached
        // without a tap. Losing focus changes nothing, so only trans_view returns to the tab bar.
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                Log.e("LYG","<..........."+hasFocus);
                if (hasFocus){
                    transBg.setVisibility(View.VISIBLE);
                    relative_tab.setVisibility(View.GONE);
                }
            }
        });
    }

    public void circleAnim(final View view) {
        // The circle is centred on the view and its radius is the centre-to-corner distance, so it
        // covers the whole view: a 200×100 view gives cx 100, cy 50 and a radius of about 111.8.
        // The view must already be measured, or the radius is zero.
        int cx = view.getMeasuredWidth() / 2;
        int cy = view.getMeasuredHeight() / 2;

        float finalRadius = (float) Math.hypot(cx, cy);

        // A visible view shrinks to radius zero and becomes INVISIBLE when the animation ends.
        // Otherwise the view is made visible before the start, so the growing circle reveals it.
        if (view.getVisibility() == View.VISIBLE) {
            Animator animator = ViewAnimationUtils.createCircularReveal(view, cx, cy, finalRadius, 0);
            animator.start();
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    view.setVisibility(View.INVISIBLE);
                }
            });
        } else {
            Animator animator = ViewAnimationUtils.createCircularReveal(view, cx, cy, 0, finalRadius);
            view.setVisibility(View.VISIBLE);
            animator.start();
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                }
            });
        }
    }

    public  void hideSoftKeyboard(Activity activity) {
        // The keyboard is hidden through the focused view's window token, and nothing happens when
        // no view has focus. HIDE_NOT_ALWAYS does not close a keyboard that was shown with
        // SHOW_FORCED.
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    private void isGardenWeb() {
        // Sends only the userid body parameter; the LoginRequest instance is created empty.
        RequestParams requestParams = new RequestParams(Constant.POST_GARDEN_IS());
        LoginRequest gardenRequest = new LoginRequest();
        requestParams.addBodyParameter("userid", Constant.UserID);

        NetWork<LoginRequest> loginRequestNetWork = new NetWork<>();
        loginRequestNetWork.netPostRequest(getActivity(), gardenRequest, requestParams, new NetWork.NetWithTokenListener() {
            @Override
            public void requestSuccess(String s) {
                if (!TextUtils.isEmpty(s)) {
                    GardenGXAllEntity gardenGXAllEntity = new Gson().fromJson(s, GardenGXAllEntity.class);
                    // The logo is loaded only when the parsed result is "1" and yqlogopath1 is
                    // non-empty; an empty response body is ignored.
                    if (gardenGXAllEntity.getResult().equals("1")){
                         if (!TextUtils.isEmpty(gardenGXAllEntity.getYqlogopath1())){
                             // The response can arrive after the fragment has left its activity,
                             // when getContext returns null and Glide cannot be started with it.
                             if (getContext() == null) {
                                 return;
                             }
                             Glide.with(getContext())
                                     .load(gardenGXAllEntity.getYqlogopath1()).into(logo);
                         }
                    }
                }
            }

            @Override
            public void requestError(Throwable throwable, int i) {
                // Request errors show a toast and log the throwable; connection errors are only
                // logged.
                CommonAndroidUtils.showToast(getActivity(),"服务器请求失败");
                Log.e("requestError", throwable + "");
            }

            @Override
            public void netConnectError() {
                Log.e("netConnectError", "netConnectError");
            }
        });
    }
}
