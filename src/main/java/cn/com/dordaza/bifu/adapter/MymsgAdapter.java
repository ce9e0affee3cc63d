/*
 * Lists message rows on top of BaseItemDraggableAdapter. The base class inflates the given layout
 * for each row and manages the data list. convert fills one row from a bean.
 */
package cn.com.dordaza.bifu.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.dordaza.bifu.R;
import cn.com.dordaza.bifu.bean.MymsgBean;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MymsgAdapter extends BaseItemDraggableAdapter<MymsgBean.RowsBean, BaseViewHolder> {
    public MymsgAdapter(int layoutResId, @Nullable List<MymsgBean.RowsBean> data) {
        // The data list may be null, and the base class handles that case.
        super(layoutResId, data);
    }

    // Fills one message row: user name, time and company
    @Override
    protected void convert(@NonNull BaseViewHolder helper, MymsgBean.RowsBean item) {
        helper.setText(R.id.tv_username, item.getUsername());
        helper.setText(R.id.tv_time, item.getCreateDate());
        // The company value is shown in the view with the content id.
        helper.setText(R.id.tv_content, item.getCompany());
    }
}
