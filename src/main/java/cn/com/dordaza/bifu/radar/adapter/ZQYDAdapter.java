/*
 * Shows up to three entries of a ZQYDetailListModel's data list as item_zhaoqiye_detail rows. The
 * constructor takes the data list from the model once and stores curViewPos. onBindViewHolder uses
 * curViewPos to choose a binding branch, and each branch fills the title, a date trimmed to ten
 * characters and an optional logo. A tap passes the row's live adapter position and view to the
 * listener given to setOnItemClick.
 */
package cn.com.dordaza.bifu.radar.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.dordaza.bifu.R;
import cn.com.dordaza.bifu.radar.model.ShangJiQuanModel;
import cn.com.dordaza.bifu.radar.model.ZQYDetailListModel;
import cn.com.dordaza.bifu.smallclass.util.ImageLoader;
import cn.com.dordaza.bifu.utils.CommonAndroidUtils;

import java.util.ArrayList;
import java.util.List;

public class ZQYDAdapter extends RecyclerView.Adapter<ZQYDAdapter.VH> {
    View view;
    Context mContext;
    ArrayList<ShangJiQuanModel> users;
    OnItemClickListener mOnItemClick;
    ZQYDetailListModel model;
    /**
     * Stays null when the constructor receives a null model; getItemCount then reports 0 rows.
     */
    List<ZQYDetailListModel.DataBean> list;
    /**
     * Selects the binding branch in onBindViewHolder: values 0, 2 and 3 share one branch and 1 has
     * its own. The switch has no default, so any other value leaves each row showing only what the
     * layout or a recycled row already holds.
     */
    int curViewPos = 0;
    String type = "";

    public ZQYDAdapter(Context context, ZQYDetailListModel model, int viewPos) {
        this.mContext = context;
        this.model = model;
        this.curViewPos = viewPos;
        if (model != null) {
            list = model.getData();
        }

    }

    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewtype) {
        // Passing the parent with attachToRoot false applies the parent's layout params without
        // attaching the view, because RecyclerView attaches rows itself.
        view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_zhaoqiye_detail, viewGroup, false);

        // Each row reports its own adapter position and view; mOnItemClick must be set before the
        // first tap.
        final VH holder = new VH(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, not when the holder is created, because a
                // holder is reused for different positions. NO_POSITION appears while the row is
                // being removed or laid out again, so that tap is dropped.
                int pos = holder.getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) {
                    return;
                }
                mOnItemClick.onItemClick(pos, v);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(VH viewHolder, int position) {
        // Reached only if getItemCount was non-zero. The guard still prevents list.get from
        // failing when the list is null or empty.
        if (list == null || list.size() <= 0) {
            return;
        }
        switch (curViewPos) {
            case 0:
            case 2:
            case 3:
                ZQYDetailListModel.DataBean dataBean = list.get(position);
                viewHolder.content.setText(dataBean.getName());
                // The publish-time string must be non-null. A value longer than ten characters
                // keeps only its first ten: a 19-character timestamp shows characters 0 to 9. A
                // value of ten characters or fewer is shown unchanged.
                viewHolder.subContent.setText(dataBean.getProperties().getFaBuShiJian().length() > 10 ? dataBean.getProperties().getFaBuShiJian().substring(0, 10) : dataBean.getProperties().getFaBuShiJian());
                // Visibility is set in both branches because recycled rows carry the previous
                // row's state. A null or empty logo hides the image.
                if (TextUtils.isEmpty(dataBean.getProperties().getLogo())) {
                    viewHolder.zqydImg.setVisibility(View.GONE);
                } else {
                    viewHolder.zqydImg.setVisibility(View.VISIBLE);
                    // The third argument is 1dp converted to pixels for this screen's density.
                    ImageLoader.loadImage(viewHolder.zqydImg, dataBean.getProperties().getLogo(), CommonAndroidUtils.dip2px(mContext, 1));
                }
                break;
            // Binds the same title, date and logo as the other branch. It also walks
            // getZhongBiaoGongSi, so that list must be non-null for rows shown in this mode.
            case 1:

                ZQYDetailListModel.DataBean dataBean1 = list.get(position);
                viewHolder.content.setText(dataBean1.getName());
                StringBuilder GONGSILIST = new StringBuilder();
                for (int i = 0; i < dataBean1.getProperties().getZhongBiaoGongSi().size(); i++) {
                    GONGSILIST.append(dataBean1.getProperties().getZhongBiaoGongSi().get(i)).append("\n");
                }
                viewHolder.subContent.setText(dataBean1.getProperties().getFaBuShiJian().length() > 10 ? dataBean1.getProperties().getFaBuShiJian().substring(0, 10) : dataBean1.getProperties().getFaBuShiJian());

                if (TextUtils.isEmpty(dataBean1.getProperties().getLogo())) {
                    viewHolder.zqydImg.setVisibility(View.GONE);
                } else {
                    viewHolder.zqydImg.setVisibility(View.VISIBLE);
                    ImageLoader.loadImage(viewHolder.zqydImg, dataBean1.getProperties().getLogo(), CommonAndroidUtils.dip2px(mContext, 1));
                }

                break;

        }

    }

    @Override
    public int getItemCount() {
        if (list != null) {
            // Caps the row count at three: a list of 5 gives 3 rows, a list of 2 gives 2, and an
            // empty list gives 0.
            return list.size() <= 3 ? list.size() : 3;
        } else {
            return 0;
        }
    }

    /**
     * Must be called before the first tap, because the click handler calls mOnItemClick without a
     * null check.
     */
    public void setOnItemClick(OnItemClickListener onItemClick) {
        mOnItemClick = onItemClick;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View itemView);
    }

    /**
     * Looks up the three row views once per inflated row, so binding avoids repeated findViewById
     * calls.
     */
    class VH extends RecyclerView.ViewHolder {
        ImageView zqydImg;
        TextView content;
        TextView subContent;

        public VH(@NonNull View itemView) {
            super(itemView);
            zqydImg = itemView.findViewById(R.id.zqyd_img);
            content = itemView.findViewById(R.id.content_text);
            subContent = itemView.findViewById(R.id.sub_content);
        }
    }

}
