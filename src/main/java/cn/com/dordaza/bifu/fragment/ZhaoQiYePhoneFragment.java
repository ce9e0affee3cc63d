/*
 * Lists the company's landline and mobile numbers for one tab, read from the static telephone and
 * mobilePhone fields of ZhaoQiYeDetailFragment. The section number in the arguments picks the tab:
 * 0 shows both, 1 mobile only, 2 landline only, and any other value nothing. Unlike
 * ZhaoQiYeContactFragment it only tests for emptiness, so any non-empty string is listed whatever
 * its format. Email is not shown here.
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
import cn.com.dordaza.bifu.adapter2.PhoneAdapter;

import java.util.ArrayList;
import java.util.List;

public class ZhaoQiYePhoneFragment extends BaseFragment implements View.OnClickListener {

    private static final String ARG_SECTION_NUMBER = "section_number";

    RecyclerView recyclerView;
    PhoneAdapter adapter;
    View rootView;
    int mode = 1;
    ArrayList<ShangJiQuanModel> items = new ArrayList<>();
    /**
     * Copied from the arguments in onCreateView before initList runs. It becomes 0, the
     * both-numbers tab, when the key is absent.
     */
    int phoneType = 0;

    public ZhaoQiYePhoneFragment() {
    }

    public static ZhaoQiYePhoneFragment newInstance(int sectionNumber) {
        ZhaoQiYePhoneFragment fragment = new ZhaoQiYePhoneFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_SECTION_NUMBER, sectionNumber);
        fragment.setArguments(args);
        return fragment;
    }

    private void initList() {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.phone_RecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        DividerItemDecoration divider = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.divider_line));
        recyclerView.addItemDecoration(divider);
        List<String> list = new ArrayList<>();
        // Case 0 adds the landline first, then the mobile. "123" with an empty mobile gives
        // ["123"], and if both fields hold the same string it appears twice.
        switch (phoneType) {
            case 0:
                if (!TextUtils.isEmpty(ZhaoQiYeDetailFragment.telephone)) {
                    list.add(ZhaoQiYeDetailFragment.telephone);
                }
                if (!TextUtils.isEmpty(ZhaoQiYeDetailFragment.mobilePhone)) {
                    list.add(ZhaoQiYeDetailFragment.mobilePhone);
                }
                break;
            case 1:
                if (!TextUtils.isEmpty(ZhaoQiYeDetailFragment.mobilePhone)) {
                    list.add(ZhaoQiYeDetailFragment.mobilePhone);
                }
                break;
            case 2:
                if (!TextUtils.isEmpty(ZhaoQiYeDetailFragment.telephone)) {
                    list.add(ZhaoQiYeDetailFragment.telephone);
                }
                break;
            default:
                break;
        }

        // The list is a snapshot of the static fields taken when the view is built; later changes
        // to those fields do not update it.
        adapter = new PhoneAdapter(getContext(), list);
        recyclerView.setAdapter(adapter);
    }

    @SuppressLint({"ResourceAsColor", "ResourceType"})
    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_zhaoqiye_phone, container, false);
        phoneType = getArguments().getInt(ARG_SECTION_NUMBER);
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
