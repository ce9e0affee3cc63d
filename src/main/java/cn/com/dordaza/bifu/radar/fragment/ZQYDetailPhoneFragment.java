/*
 * Lists the contact values for one tab of the contact pager. The position argument selects which
 * of ZQYDetailFragment's static mobile, landline and email strings go into the list given to
 * ZQYDPAdapter. A string is added only if it is non-empty and passes its RadarTextUtils check.
 * These are the same tests ZQYDetailFragment uses for its tab counts, so each list's length
 * matches its tab's count. The list is built once, in initData, during onCreateView.
 */
package cn.com.dordaza.bifu.radar.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.dordaza.bifu.R;
import cn.com.dordaza.bifu.fragment.BaseFragment;
import cn.com.dordaza.bifu.radar.adapter.ZQYDPAdapter;
import cn.com.dordaza.bifu.radar.model.ShangJiQuanModel;
import cn.com.dordaza.bifu.radar.util.RadarTextUtils;

import java.util.ArrayList;
import java.util.List;

public class ZQYDetailPhoneFragment extends BaseFragment implements View.OnClickListener {
    private static final String ARG_NUMBER = "section_number";
    View root;
    RecyclerView recyclerView;
    int index = 1;
    ArrayList<ShangJiQuanModel> usersData = new ArrayList();
    ZQYDPAdapter adapter;
    /**
     * Tab position from ARG_NUMBER. Any value outside 0 to 3 matches no case and produces an empty
     * list.
     */
    int phoneViewPos = 0;

    /**
     * Only the position is passed; the contact data comes from ZQYDetailFragment's static fields
     * instead.
     */
    public static ZQYDetailPhoneFragment newInstance(int index) {
        ZQYDetailPhoneFragment fragment = new ZQYDetailPhoneFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_NUMBER, index);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_zhaoqiye_phone, container, false);
        phoneViewPos = getArguments().getInt(ARG_NUMBER);
        initData();
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (recyclerView == null) {
            httpRequset();
        }

    }

    private void httpRequset() {
    }

    private void initData() {
        recyclerView = root.findViewById(R.id.phone_RecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.divider_line));
        recyclerView.addItemDecoration(dividerItemDecoration);
        List<String> list = new ArrayList<>();
        // 0: 全部, 1: 手机, 2: 固话, 3: 邮箱
        switch (phoneViewPos) {
            case 0:
                // In the all tab the landline is added before the mobile, although the tab titles
                // put mobile first.
                if (!TextUtils.isEmpty(ZQYDetailFragment.guHuaStr) && RadarTextUtils.isTelephone(ZQYDetailFragment.guHuaStr)) {
                    list.add(ZQYDetailFragment.guHuaStr);
                }
                if (!TextUtils.isEmpty(ZQYDetailFragment.phoneStr) && RadarTextUtils.isMobileNumber(ZQYDetailFragment.phoneStr)) {
                    list.add(ZQYDetailFragment.phoneStr);
                }
                if (!TextUtils.isEmpty(ZQYDetailFragment.emailStr) && RadarTextUtils.isEmail(ZQYDetailFragment.emailStr)) {
                    list.add(ZQYDetailFragment.emailStr);
                }
                break;
            case 1:
                if (!TextUtils.isEmpty(ZQYDetailFragment.phoneStr) && RadarTextUtils.isMobileNumber(ZQYDetailFragment.phoneStr)) {
                    list.add(ZQYDetailFragment.phoneStr);
                }
                break;
            case 2:
                if (!TextUtils.isEmpty(ZQYDetailFragment.guHuaStr) && RadarTextUtils.isTelephone(ZQYDetailFragment.guHuaStr)) {
                    list.add(ZQYDetailFragment.guHuaStr);
                }
                break;
            case 3:
                if (!TextUtils.isEmpty(ZQYDetailFragment.emailStr) && RadarTextUtils.isEmail(ZQYDetailFragment.emailStr)) {
                    list.add(ZQYDetailFragment.emailStr);
                }
                break;
        }

        // The adapter receives a list built from the static fields at this moment. Later changes
        // to those fields do not reach it.
        adapter = new ZQYDPAdapter(getContext(), list);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.company_more:
                break;
        }
    }
}
