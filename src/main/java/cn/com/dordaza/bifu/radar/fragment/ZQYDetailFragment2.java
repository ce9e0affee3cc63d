/*
 * Shows one section of company detail as a list, using ZQYDAdapter with the model from "data" and
 * the position index. When the model's data is empty, an inflated "暂无数据" placeholder replaces the
 * list. Tapping any row or the "more" view opens ZhaoQiYeProductActivity with the same model and
 * position as extras. The "more" view is hidden when the model holds three or fewer items.
 */
package cn.com.dordaza.bifu.radar.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.com.dordaza.bifu.R;
import cn.com.dordaza.bifu.fragment.BaseFragment;
import cn.com.dordaza.bifu.radar.adapter.ZQYDAdapter;
import cn.com.dordaza.bifu.radar.model.ShangJiQuanModel;
import cn.com.dordaza.bifu.radar.model.ZQYDetailListModel;
import cn.com.dordaza.bifu.radar.ui.ZhaoQiYeProductActivity;

import java.util.ArrayList;

public class ZQYDetailFragment2 extends BaseFragment implements View.OnClickListener {
    private static final String ARG_NUMBER = "section_number";
    View root;
    RecyclerView recyclerView;
    int index = 0;
    ArrayList<ShangJiQuanModel> usersData = new ArrayList();
    ZQYDAdapter adapter;
    SwipeRefreshLayout swipeRefreshLayout;
    ZQYDetailListModel detailModel;
    RelativeLayout more1;
    LinearLayout nodataLayout;
    View no_view;
    /**
     * Section position. Only the values 0 to 3 run the visibility checks in initData; any other
     * value leaves both views as the layout declares them.
     */
    int viewPos = 0;

    /**
     * onCreateView and initData both read these arguments back, so they must be set before the
     * view is created.
     */
    public static ZQYDetailFragment2 newInstance(int index, ZQYDetailListModel model) {
        ZQYDetailFragment2 fragment = new ZQYDetailFragment2();
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_NUMBER, index);
        bundle.putSerializable("data", model);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_zhaoqiye_detail2, container, false);
        viewPos = getArguments().getInt(ARG_NUMBER);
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
        swipeRefreshLayout.setRefreshing(true);
        // 刷新数据
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(false);

            }
        }, 1000);
    }

    private void initData() {
        detailModel = (ZQYDetailListModel) getArguments().getSerializable("data");

        nodataLayout = root.findViewById(R.id.layout_no_data);
        recyclerView = root.findViewById(R.id.recycle_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.divider_line));
        recyclerView.addItemDecoration(dividerItemDecoration);

        adapter = new ZQYDAdapter(getContext(), detailModel, viewPos);

        recyclerView.setAdapter(adapter);
        // Every row opens the same screen with the whole model and the section position. The
        // tapped row's index is not passed.
        adapter.setOnItemClick(new ZQYDAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                Intent intent = new Intent(getContext(), ZhaoQiYeProductActivity.class);
                intent.putExtra("data", detailModel);
                intent.putExtra("pos", viewPos);
                getContext().startActivity(intent);
            }
        });

        // The placeholder is inflated without a parent and then added to nodataLayout, so its
        // visibility follows nodataLayout's.
        no_view = View.inflate(getContext(), R.layout.no_data, null);
        TextView msg = no_view.findViewById(R.id.tv_msg);
        msg.setText("暂无数据");
        nodataLayout.addView(no_view);

        more1 = root.findViewById(R.id.company_more);
        more1.setOnClickListener(this);
        if (viewPos == 0 || viewPos == 1 || viewPos == 2 || viewPos == 3) {
            // For example, 3 items hide "more" and 4 items leave it visible. A null model skips
            // the check, so "more" stays visible.
            if (detailModel != null && detailModel.getData().size() <= 3) {
                more1.setVisibility(View.GONE);
            }
        }
        if (viewPos == 0 || viewPos == 1 || viewPos == 2 || viewPos == 3) {
            // An empty list shows the placeholder and hides the list. A null model fails this test
            // and falls to the else branch, which shows the list.
            if (detailModel != null && detailModel.getData().size() == 0) {
                nodataLayout.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            } else {
                recyclerView.setVisibility(View.VISIBLE);
                nodataLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.company_more:
                // Uses the same extras as the row click, so the product screen gets the model
                // under "data" and the position under "pos".
                Intent intent = new Intent(getContext(), ZhaoQiYeProductActivity.class);
                intent.putExtra("data", detailModel);
                intent.putExtra("pos", viewPos);
                getContext().startActivity(intent);
                break;
        }
    }
}
