/*
 * Builds a one-column list of a company's contact strings for one tab. The tab's section number,
 * passed to newInstance, decides which of the static telephone, mobile and email values in
 * ZhaoQiYeDetailFragment to show. onCreateView copies that number into type before calling
 * initList. initList checks each value with its RadarTextUtils format test and gives the values
 * that pass to a PhoneAdapter. The static fields are read only when the view is built, so they
 * must hold their values before then; later changes do not reach the list.
 */
package cn.com.dordaza.bifu.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.dordaza.bifu.R;
import cn.com.dordaza.bifu.radar.model.ShangJiQuanModel;
import cn.com.dordaza.bifu.radar.util.RadarTextUtils;
import cn.com.dordaza.bifu.adapter2.PhoneAdapter;

import java.util.ArrayList;
import java.util.List;

public class ZhaoQiYeContactFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Bundle key shared by newInstance and onCreateView. If the key is missing, getInt returns 0,
     * which selects the all-contacts tab.
     */
    private static final String ARG_SECTION_NUMBER = "section_number";

    RecyclerView recyclerView;
    PhoneAdapter adapter;
    View rootView;
    int listType = 1;
    ArrayList<ShangJiQuanModel> items = new ArrayList<>();
    /**
     * Tab selector copied from the arguments. 0 shows all three contact kinds, 1 mobile, 2
     * landline and 3 email; any other value leaves the list empty.
     */
    int type = 0;

    public ZhaoQiYeContactFragment() {
    }

    /**
     * Stores the section number in the arguments so it is restored when the fragment is
     * re-created. Use this rather than the bare constructor, because onCreateView calls
     * getArguments() without a null check.
     */
    public static ZhaoQiYeContactFragment newInstance(int sectionNumber) {
        ZhaoQiYeContactFragment fragment = new ZhaoQiYeContactFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_SECTION_NUMBER, sectionNumber);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Must run after rootView is inflated. A value is added only if it is non-empty and passes its
     * format check, so a malformed number or address is left out of the list.
     */
    private void initList() {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.phone_RecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        DividerItemDecoration divider = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.divider_line));
        recyclerView.addItemDecoration(divider);
        List<String> list = new ArrayList<>();
        // Case 0 adds entries in the order landline, mobile, email. With all three valid the list
        // is [telephone, mobilePhone, email]; with only a valid email it holds that single entry.
        switch (type) {
            case 0:
                if (!TextUtils.isEmpty(ZhaoQiYeDetailFragment.telephone)
                        && RadarTextUtils.isTelephone(ZhaoQiYeDetailFragment.telephone)//验证规则
                ) {
                    list.add(ZhaoQiYeDetailFragment.telephone);

                }
                if (!TextUtils.isEmpty(ZhaoQiYeDetailFragment.mobilePhone)
                        && RadarTextUtils.isMobileNumber(ZhaoQiYeDetailFragment.mobilePhone)//验证规则
                ) {
                    list.add(ZhaoQiYeDetailFragment.mobilePhone);
                }

                if (!TextUtils.isEmpty(ZhaoQiYeDetailFragment.email)
                        && RadarTextUtils.isEmail(ZhaoQiYeDetailFragment.email)//验证规则
                ) {
                    list.add(ZhaoQiYeDetailFragment.email);
                }

                break;
            case 1:
                if (!TextUtils.isEmpty(ZhaoQiYeDetailFragment.mobilePhone)
                        && RadarTextUtils.isMobileNumber(ZhaoQiYeDetailFragment.mobilePhone)//验证规则
                ) {
                    list.add(ZhaoQiYeDetailFragment.mobilePhone);
                }
                break;
            case 2:
                if (!TextUtils.isEmpty(ZhaoQiYeDetailFragment.telephone)
                        && RadarTextUtils.isTelephone(ZhaoQiYeDetailFragment.telephone)//验证规则
                ) {
                    list.add(ZhaoQiYeDetailFragment.telephone);
                }
                break;
            case 3:
                if (!TextUtils.isEmpty(ZhaoQiYeDetailFragment.email)
                        && RadarTextUtils.isEmail(ZhaoQiYeDetailFragment.email)//验证规则
                ) {
                    list.add(ZhaoQiYeDetailFragment.email);
                }
                break;
            default:
                break;
        }

        // Each view creation gets a fresh adapter and list. An empty list gives an empty
        // RecyclerView with no placeholder.
        adapter = new PhoneAdapter(getContext(), list);
        recyclerView.setAdapter(adapter);
    }

    @SuppressLint({"ResourceAsColor", "ResourceType"})
    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_zhaoqiye_phone, container, false);
        // Read before initList, because its switch depends on type.
        type = getArguments().getInt(ARG_SECTION_NUMBER);
        initList();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (recyclerView == null) {
            reload();
        }
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    private void reload() {
    }

}
