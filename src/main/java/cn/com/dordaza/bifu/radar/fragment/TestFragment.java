/*
 * Shows a list of phone strings for the section index passed to newInstance, read from the static
 * fields guHuaStr and phoneStr on ZQYDetailFragment and handed to a ZQYDPAdapter. Index 0 lists
 * guHuaStr then phoneStr, 1 only phoneStr, and 2 only guHuaStr; empty strings are skipped. The
 * list is built once when the view is created, so later changes to those fields only appear after
 * the view is created again.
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

import java.util.ArrayList;
import java.util.List;

/**
 * 企业电话
 */

public class TestFragment extends BaseFragment implements View.OnClickListener {

    private static final String ARG_NUMBER = "section_number"; // 当前位置
    View root;
    RecyclerView recyclerView; // 列表父布局
    ZQYDPAdapter adapter;
    int index = 1;
    ArrayList<ShangJiQuanModel> usersData = new ArrayList<>();
    /**
     * Section index that selects which phone strings go into the list.
     */
    int phoneViewPos = 0;

    public static TestFragment newInstance(int index) {
        TestFragment fragment = new TestFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_NUMBER, index);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_zhaoqiye_phone, container, false);
        // The index is read here, before initData, because initData uses it to fill the list.
        phoneViewPos = getArguments().getInt(ARG_NUMBER); // 当前位置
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


        //初始化父布局
        recyclerView = root.findViewById(R.id.phone_RecyclerView);

        //使用线性布局
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Adds the same custom divider drawable as the radar list pages.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.divider_line));//添加自定义的分割线
        recyclerView.addItemDecoration(dividerItemDecoration);

        List<String> phoneList = new ArrayList<>();
        // Any index other than 0, 1 or 2 leaves phoneList empty, so the adapter gets no rows.
        switch (phoneViewPos) {
            case 0:
                if (!TextUtils.isEmpty(ZQYDetailFragment.guHuaStr)) {
                    phoneList.add(ZQYDetailFragment.guHuaStr);
                }

                if (!TextUtils.isEmpty(ZQYDetailFragment.phoneStr)) {
                    phoneList.add(ZQYDetailFragment.phoneStr);

                }
                break;
            case 1:
                if (!TextUtils.isEmpty(ZQYDetailFragment.phoneStr)) {
                    phoneList.add(ZQYDetailFragment.phoneStr);

                }
                break;
            case 2:
                if (!TextUtils.isEmpty(ZQYDetailFragment.guHuaStr)) {
                    phoneList.add(ZQYDetailFragment.guHuaStr);
                }
                break;
        }

        // The adapter gets a list local to this call, so rebuilding the rows means running
        // initData again.
        adapter = new ZQYDPAdapter(getContext(), phoneList);
        //添加适配器
        recyclerView.setAdapter(adapter);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }
}
