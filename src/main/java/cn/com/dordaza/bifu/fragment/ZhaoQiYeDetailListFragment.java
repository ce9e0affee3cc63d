/*
 * Lists the entries of a ZQYDetailListModel for one section through ZqyDetailPreviewAdapter. An
 * inflated "no data" placeholder replaces the list when it is empty, and a "more" row stays
 * visible when it has more than three entries. Tapping an item and tapping the "more" row both
 * start ZhaoQiYeProductActivity with the whole model under "data" and the section number under
 * "pos". onCreateView reads the section number before initView, which needs it for the adapter and
 * the visibility rules.
 */
package cn.com.dordaza.bifu.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.com.dordaza.bifu.R;
import cn.com.dordaza.bifu.radar.model.ShangJiQuanModel;
import cn.com.dordaza.bifu.radar.model.ZQYDetailListModel;
import cn.com.dordaza.bifu.radar.ui.ZhaoQiYeProductActivity;
import cn.com.dordaza.bifu.adapter2.ZqyDetailPreviewAdapter;

import java.util.ArrayList;

public class ZhaoQiYeDetailListFragment extends BaseFragment implements View.OnClickListener {

    private static final String ARG_SECTION_NUMBER = "section_number";

    SwipeRefreshLayout swipeRefresh;
    RecyclerView recyclerView;
    ZqyDetailPreviewAdapter adapter;
    View rootView;
    RelativeLayout moreLayout;
    ZQYDetailListModel detailList;
    LinearLayout noDataLayout; //无数据
    View noDataView;//无数据控件
    int pageIndex = 0;
    ArrayList<ShangJiQuanModel> items = new ArrayList<>();

    int sectionNumber = 0;

    public ZhaoQiYeDetailListFragment() {
    }

    /**
     * A null model gets past the visibility checks. The list is then shown, the placeholder hidden
     * and the "more" row left visible.
     */
    public static ZhaoQiYeDetailListFragment newInstance(int sectionNumber, ZQYDetailListModel detailModel) {
        ZhaoQiYeDetailListFragment fragment = new ZhaoQiYeDetailListFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_SECTION_NUMBER, sectionNumber);
        args.putSerializable("data", detailModel);
        fragment.setArguments(args);
        return fragment;
    }

    private void simulateRefresh() {
        swipeRefresh.setRefreshing(true);
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                swipeRefresh.setRefreshing(false);
            }
        }, 1000);
    }

    private void initView() {

        detailList = (ZQYDetailListModel) getArguments().getSerializable("data");
        noDataLayout = (LinearLayout) rootView.findViewById(R.id.layout_no_data);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycle_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        DividerItemDecoration divider = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.divider_line));
        recyclerView.addItemDecoration(divider);

        adapter = new ZqyDetailPreviewAdapter(getContext(), detailList, sectionNumber);
        recyclerView.setAdapter(adapter);

        // The tapped position is not used. Every item opens the product screen with the same model
        // and section number.
        adapter.setListener(new ZqyDetailPreviewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos, View v) {
                Intent intent = new Intent(getContext(), ZhaoQiYeProductActivity.class);
                intent.putExtra("data", detailList);
                intent.putExtra("pos", sectionNumber);
                getContext().startActivity(intent);
            }
        });


        // The placeholder is inflated with no parent and attached to noDataLayout by hand, with
        // its message set before it is added.
        noDataView = View.inflate(getContext(), R.layout.no_data, null);
        TextView no = (TextView) noDataView.findViewById(R.id.tv_msg);
        no.setText("暂无数据");
        noDataLayout.addView(noDataView);

        moreLayout = (RelativeLayout) rootView.findViewById(R.id.company_more);
        moreLayout.setOnClickListener(this);
        // Both switches act only on sections 0 to 3; other sections keep the visibilities declared
        // in the layout. With five entries the "more" row stays, and with three or fewer it is
        // hidden.
        switch (sectionNumber) {
            case 0:
            case 1:
            case 2:
            case 3:
                // Assumes getData() is non-null whenever the model is present.
                if (detailList != null && detailList.getData().size() <= 3) {
                    moreLayout.setVisibility(View.GONE);
                }
                break;
        }
        //详情不为空布局方式显示
        switch (sectionNumber) {
            case 0:
            case 1:
            case 2:
            case 3:
                // Empty data swaps the list for the placeholder. Non-empty data, or a null model,
                // shows the list and hides the placeholder.
                if (detailList != null && detailList.getData().size() == 0) {
                    noDataLayout.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                } else {
                    recyclerView.setVisibility(View.VISIBLE);
                    noDataLayout.setVisibility(View.GONE);
                }
                break;
        }
    }

    @SuppressLint({"ResourceAsColor", "ResourceType"})
    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_zhaoqiye_detail2, container, false);
        sectionNumber = getArguments().getInt(ARG_SECTION_NUMBER);
        initView();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (recyclerView == null) {
            simulateRefresh();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.company_more:
                Intent intent = new Intent(getContext(), ZhaoQiYeProductActivity.class);
                intent.putExtra("data", detailList);
                intent.putExtra("pos", sectionNumber);
                getContext().startActivity(intent);
                break;

        }
    }

}
