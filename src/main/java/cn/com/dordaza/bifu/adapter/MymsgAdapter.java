package cn.com.dordaza.bifu.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.dordaza.bifu.R;
import cn.com.dordaza.bifu.bean.MymsgBean;

import e.d.a.c.a.a_2;
import e.d.a.c.a.f_2;

import java.util.List;

/**
 * Maps message rows onto a layout given by its resource id.
 */
public class MymsgAdapter extends a_2<MymsgBean.RowsBean, f_2> {
    public MymsgAdapter(int layoutResId, @Nullable List<MymsgBean.RowsBean> data) {
        super(layoutResId, data);
    }

    // Fills one message row: user name, time and company
    @Override
    protected void a(@NonNull f_2 helper, MymsgBean.RowsBean item) {
        helper.a(R.id.tv_username, item.getUsername());
        helper.a(R.id.tv_time, item.getCreateDate());
        helper.a(R.id.tv_content, item.getCompany());
    }
}
